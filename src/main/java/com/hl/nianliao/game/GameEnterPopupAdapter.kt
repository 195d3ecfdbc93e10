/*
 * Binds each game entity to the chat game item layout. It sets the game name and loads the chat
 * icon into the ImageView with Glide.
 */
package com.hl.nianliao.game

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.game.model.GameItemEntity

class GameEnterPopupAdapter(list: List<GameItemEntity>) :
    BaseQuickAdapter<GameItemEntity, BaseViewHolder>(R.layout.layout_chat_game_enter_item, list) {

    override fun convert(helper: BaseViewHolder?, item: GameItemEntity?) {
        // If the holder or the item is null, the row is left unbound instead of throwing.
        helper ?: return
        item ?: return
        helper.setText(R.id.tvGameName, item.game_name)
        val ivGameIcon = helper.getView<ImageView>(R.id.ivGameIcon)
        // The icon URL is passed to Glide as is, and Glide handles a null or failed load without a
        // crash here.
        Glide.with(ivGameIcon).load(item.game_chat_icon).into(ivGameIcon)
    }

}
