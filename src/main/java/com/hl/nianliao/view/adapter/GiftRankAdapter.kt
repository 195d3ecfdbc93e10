/*
 * Binds one row of a gift ranking: the gift's gif_image, name and price, plus the entity's count.
 */
package com.hl.nianliao.view.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftRankModel.GiftRankEntity
import me.jessyan.autosize.AutoSizeCompat

class GiftRankAdapter : BaseQuickAdapter<GiftRankEntity, BaseViewHolder>(R.layout.layout_gift_rank_item) {

    override fun convert(helper: BaseViewHolder?, item: GiftRankEntity?) {
        helper?.itemView?.resources?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
        item?.let {
            // The icon URI is a fixed prefix string followed by the gif_image path. A missing gift
            // leaves the name and price text null.
            helper?.getView<SimpleDraweeView>(R.id.ivGiftIcon)?.setImageURI("https://cdn.example" + it.gift?.gif_image)
            helper?.getView<TextView>(R.id.tvGiftName)?.text = it.gift?.name
            helper?.getView<TextView>(R.id.tvGiftPrice)?.text = it.gift?.price
            helper?.getView<TextView>(R.id.tvGiftNum)?.text = it.count

        }

    }
}
