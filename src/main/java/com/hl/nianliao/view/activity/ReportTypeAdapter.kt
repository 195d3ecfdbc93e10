/*
 * Grid adapter for report types that keeps one selected row, tracked by position and shown through
 * the text view's selected state.
 */
package com.hl.nianliao.view.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.ReportTypeModel
import me.jessyan.autosize.AutoSizeCompat

class ReportTypeAdapter: BaseQuickAdapter<ReportTypeModel,BaseViewHolder>(R.layout.layout_report_type_item){
    /**
     * Starts at 0, so the first type is selected by default.
     */
    private var mSelectPosition = 0
    fun setSelected(position:Int){
        val oldIndex = mSelectPosition
        mSelectPosition = position
        // The old and new positions are both refreshed so the previous row loses its selected
        // state.
        notifySetData(oldIndex)
        notifySetData(mSelectPosition)
    }
    val selectedItem get() = getItem(mSelectPosition)
    override fun convert(helper: BaseViewHolder?, item: ReportTypeModel?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        val textView = helper?.getView<TextView>(R.id.tvText)
        textView?.text = item?.name
        textView?.isSelected = mSelectPosition == helper?.adapterPosition
    }

}
