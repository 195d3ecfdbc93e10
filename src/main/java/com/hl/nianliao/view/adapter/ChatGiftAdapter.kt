/*
 * Lists gift entities in two layouts chosen by itemType. Type 1 is a reward card, shown with its
 * icon and a "card name x count" label. Other items are gifts, shown with image, name,
 * whole-number price and an optional struck-through original price. One selected position is
 * tracked. setSelected passes both the old and the new position to notifySetData, and only gift
 * rows mark themselves as selected.
 */
package com.hl.nianliao.view.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftListModel
import com.bririra.chatlive.image.ImageUrlUtils

import me.jessyan.autosize.AutoSizeCompat

class ChatGiftAdapter(
    private val showOriginPrice: Boolean = false
) : BaseMultiItemQuickAdapter<GiftListModel.GiftEntity, BaseViewHolder>(null) {

    /**
     * View type 0 maps to the gift layout and view type 1 to the card layout, matching the
     * itemType check in convert.
     */
    init {
        addItemType(0, R.layout.layout_chat_gift_item)
        addItemType(1, R.layout.layout_chat_card_item)
    }

    /**
     * Starts at 0, so the first item counts as selected until setSelected is called, which is the
     * only way to change it.
     */
    var selectedPosition = 0
        private set

    /**
     * Maps card_type codes to the card name used in the card label.
     */
    private val rewardTypeMap = mapOf(
        1 to "聊天卡",
        2 to "语音卡",
        3 to "视频卡"
    )

    /**
     * The old value is saved before it is overwritten so the previous row is passed as well as the
     * new one. Re-selecting the same row passes that position twice.
     */
    fun setSelected(position: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        notifySetData(oldSelectedPosition)
        notifySetData(selectedPosition)
    }

    /**
     * BaseQuickAdapter.getItem returns null for an out-of-range position, so this is null on an
     * empty list.
     */
    val selectedItem: GiftListModel.GiftEntity?
        get() = getItem(selectedPosition)

    override fun convert(helper: BaseViewHolder?, item: GiftListModel.GiftEntity?) {
        helper ?: return
        // Reapplies AutoSize's density conversion to the item's resources before any view is
        // bound.
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.resources)
        // Card rows return early, so they never set selection or price fields. For example,
        // card_type 2 with num 3 is labelled "语音卡x3".
        if (item?.itemType == 1) {
            helper.getView<SimpleDraweeView>(R.id.ivGiftIcon)?.setImageURI(ImageUrlUtils.getFullUrl(item.icon))
            helper.getView<TextView>(R.id.tvGiftName)?.text =
                "${rewardTypeMap.get(item.card_type)}x${item.num}"
            return
        }
        // Shadows the constructor flag: the original price shows only when the flag is on and
        // original_price is non-empty.
        val showOriginPrice = showOriginPrice && !item?.original_price.isNullOrEmpty()
        val layoutOriginalPrice  = helper.getView<View>(R.id.layoutOriginalPrice)
        layoutOriginalPrice.visibility = if (showOriginPrice) View.VISIBLE else View.GONE
        if(showOriginPrice) {
            helper.getView<TextView>(R.id.tvOriginalPrice).let {
                // Drops the decimal part, so "99.00" becomes "99". A string without "." is kept
                // whole.
                it.text = item?.original_price?.substringBefore(".")
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        // Selection is shown through itemView.isSelected, true only when this row's adapter
        // position equals selectedPosition.
        helper.itemView.isSelected = selectedPosition == helper.adapterPosition
        helper.getView<SimpleDraweeView>(R.id.ivGiftIcon)?.setImageURI(ImageUrlUtils.getFullUrl(item?.image))
        helper.getView<TextView>(R.id.tvGiftName)?.text = item?.name
        helper.getView<TextView>(R.id.tvGiftPrice)?.text =
                item?.price?.substringBefore(".")

    }
}
