/*
 * Binds pay-type entries to rows and tracks one selected position, starting at 0, which decides
 * the check mark on each row.
 */
package com.hl.nianliao.view.dialog

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PayTypeEntity
import me.jessyan.autosize.AutoSizeCompat

class PayTypeAdapter(list: ArrayList<PayTypeEntity>) :
    BaseQuickAdapter<PayTypeEntity, BaseViewHolder>(R.layout.layout_pay_method_item, list) {

    private var mSelectPosition = 0

    /**
     * Example: moving from 0 to 1 passes 0 and then 1 to notifySetData, so both the old row and
     * the new row are redrawn.
     */
    fun setSelected(position: Int) {
        val tempP = mSelectPosition
        this.mSelectPosition = position
        notifySetData(tempP)
        notifySetData(mSelectPosition)
    }

    fun getSelectedItem(): PayTypeEntity? {
        // Nullable because the stored position is not checked against the list.
        return getItem(mSelectPosition)
    }

    override fun convert(helper: BaseViewHolder?, item: PayTypeEntity?) {
        helper?.itemView?.resources?.apply {
            AutoSizeCompat.autoConvertDensityOfGlobal(this)
        }
        if (item != null) {
            if (helper != null) {
                helper.getView<ImageView>(R.id.ivIcon)
                    .setImageResource(item.payIcon)
                helper.getView<TextView>(R.id.tvText)
                    .text = item.payName
                helper.getView<ImageView>(R.id.ivCheck)
                    .isSelected = mSelectPosition == helper.adapterPosition
            }
        }
    }
}
