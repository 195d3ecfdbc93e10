/*
 * Binds the gifts of one page and tracks a single selected position. setSelected refreshes the old
 * and the new position. convert marks the row whose adapter position matches selectedPosition, and
 * getSelectedItem returns the item at that position. The original-price strip appears only when
 * the constructor flag is set.
 */
package com.hl.nianliao.view.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.legacy.view.SimpleDraweeView
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftListModel.GiftEntity
import me.jessyan.autosize.AutoSizeCompat

class GiftAdapter @JvmOverloads constructor(private val showOriginPrice:Boolean = false) : BaseQuickAdapter<GiftEntity, BaseViewHolder>(R.layout.layout_gift_item) {

    /**
     * Starts at 0, so the first gift counts as selected before any call to setSelected.
     */
    private var selectedPosition: Int = 0


    fun setSelected(position: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        // refresh both the previously and the newly selected item
        notifySetData(oldSelectedPosition)
        notifySetData(selectedPosition)
    }

    fun getSelectedItem(): GiftEntity? {
        return getItem(selectedPosition)
    }

    override fun convert(helper: BaseViewHolder?, item: GiftEntity?) {
        helper?.itemView?.apply {
            resources.let {
                AutoSizeCompat.autoConvertDensityOfGlobal(it)
            }
        }

        //原价显示
        val showOriginPriceLayout = showOriginPrice  && item?.original_price.isNullOrEmpty() != true
        helper?.getView<View>(R.id.layoutOriginalPrice)?.isVisible = showOriginPriceLayout
        if(showOriginPriceLayout) {
            helper?.getView<TextView>(R.id.tvOriginalPrice)?.apply {
                item?.original_price?.let {
                    // Drops everything from the first dot, so "520.00" shows as "520". A price
                    // with no dot is shown whole. The gift price further down is trimmed the same
                    // way.
                    text = it.substringBefore(".")
                }
                //删除线
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        helper?.itemView?.isSelected = (selectedPosition == helper?.adapterPosition)
        helper?.getView<SimpleDraweeView>(R.id.ivGiftIcon)?.setImageURI("https://cdn.example" + item?.image)

        helper?.getView<TextView>(R.id.tvGiftName)?.text = item?.name
        helper?.getView<TextView>(R.id.tvGiftPrice)?.text = item?.price?.let { it.substringBefore(".") }
    }
}
