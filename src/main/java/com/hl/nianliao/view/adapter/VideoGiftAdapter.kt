/*
 * Shows a grid of gifts and tracks one selected index. setSelected records the new index and
 * passes both the old and the new position to notifySetData. convert then marks the row's itemView
 * as selected when its adapter position equals that index. getSelectedItem reads the gift back
 * through the same index. Prices are shown without their decimal part, and the struck-through
 * original price is shown only when the constructor flag is set and the item has one.
 */
package com.hl.nianliao.view.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftListModel
import com.bririra.chatlive.image.ImageUrlUtils

import me.jessyan.autosize.AutoSizeCompat

class VideoGiftAdapter @JvmOverloads constructor(private val showOriginPrice: Boolean = false) :
    BaseQuickAdapter<GiftListModel.GiftEntity, BaseViewHolder>(R.layout.layout_gift_item) {
    /**
     * Starts at 0, so the first gift counts as selected until setSelected is called. The value is
     * not checked against the list size.
     */
    private var selectedPosition: Int = 0

    /**
     * The old index is kept before it is overwritten so that both the row losing the selection and
     * the row gaining it are handed to notifySetData.
     */
    fun setSelected(position: Int) {
        val tmp = selectedPosition
        selectedPosition = position
        notifySetData(tmp)
        notifySetData(selectedPosition)
    }

    fun getSelectedItem(): GiftListModel.GiftEntity? {
        // BaseQuickAdapter.getItem returns null for an index outside the data, so this returns
        // null for an empty list or a stale index.
        return getItem(selectedPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun convert(helper: BaseViewHolder?, item: GiftListModel.GiftEntity?) {
        helper?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it.itemView.resources);

            // 显示原价
            val showOriginal = if (showOriginPrice) {
                // Needs both the flag and a non-empty original_price; a null item counts as empty.
                !item?.original_price.isNullOrEmpty()
            } else false

            // 根据价格显示隐藏原价布局
            it.getView<View>(R.id.layoutOriginalPrice).visibility = if (showOriginal) View.VISIBLE else View.GONE

            if (showOriginal) {
                // substringBefore(".") drops the fraction, so "12.50" shows as "12", while a value
                // without a dot is shown whole.
                val tvOriginalPrice = it.getView<TextView>(R.id.tvOriginalPrice)
                // 显示原价
                tvOriginalPrice.text = item?.original_price?.substringBefore(".")
                // 显示中划线
                tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // 选中
            it.itemView.setSelected(selectedPosition == it.adapterPosition)

            // 礼物icon
            it.getView<SimpleDraweeView>(R.id.ivGiftIcon)?.apply {
                setImageURI(ImageUrlUtils.getFullUrl(item?.image))
            }

            // 礼物名字
            it.getView<TextView>(R.id.tvGiftName)?.apply {
                text = item?.name
            }

            // 礼物价格
            it.getView<TextView>(R.id.tvGiftPrice)?.apply {
                // The price is cut at the first dot in the same way, so "100.00" shows "100".
                text = item?.price?.substringBefore(".")
            }
        }
    }
}
