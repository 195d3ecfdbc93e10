/*
 * Creates the adapter for the public chat message list. It binds each CharSequence item into the
 * publishMsg view of the item layout.
 */
package com.hl.nianliao.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R

internal object GameActivityPublicMsgAdapterInitializer : () -> BaseQuickAdapter<CharSequence , BaseViewHolder> {

    /**
     * Describe：公屏消息
     */
    override fun invoke(): BaseQuickAdapter<CharSequence , BaseViewHolder> =
        object : BaseQuickAdapter<CharSequence , BaseViewHolder>(R.layout.layout_game_public_message_item){
            override fun convert(helper: BaseViewHolder?, item: CharSequence?) {
                // A null holder skips binding through the safe call, while a null item is passed
                // on to setText.
                helper?.setText(R.id.publishMsg , item)
            }
        }

}
