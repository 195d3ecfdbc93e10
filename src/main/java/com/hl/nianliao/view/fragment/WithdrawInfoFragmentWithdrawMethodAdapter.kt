/*
 * Binds withdrawal accounts to rows that show an icon, a label and a check mark, and tracks one
 * selected position. setSelected stores the new position and refreshes the rows at the old and new
 * positions. getSelectedItem reads the entry at the stored position. convert draws each row and
 * compares the row's adapter position with the stored one.
 */
package com.hl.nianliao.view.fragment

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.WithdrawAccountEntity
import me.jessyan.autosize.AutoSizeCompat

class WithdrawInfoFragmentWithdrawMethodAdapter internal constructor() :
    BaseQuickAdapter<WithdrawAccountEntity, BaseViewHolder>(R.layout.layout_pay_method_item) {
    /**
     * This starts at 0, so the first entry counts as selected until setSelected is called.
     */
    private var mSelectPosition = 0

    fun setSelected(position: Int) {
        val last = mSelectPosition
        mSelectPosition = position
        notifySetData(last)
        notifySetData(mSelectPosition)
    }

    fun getSelectedItem(): WithdrawAccountEntity? {
        return getItem(mSelectPosition)
    }

    override fun convert(helper: BaseViewHolder?, item: WithdrawAccountEntity?) {
        helper?.itemView?.resources?.let {
            // This applies the global screen-density adaptation to the row's resources before the
            // views are filled.
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
        if (item != null && helper != null) {
            val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
            val tvText = helper.getView<TextView>(R.id.tvText)
            val ivCheck = helper.getView<ImageView>(R.id.ivCheck)
            // Only the row whose adapter position equals the stored one is checked; with a
            // selection of 2, only the third row shows the mark.
            ivCheck.isSelected = mSelectPosition == helper.adapterPosition
            //类型:0微信,1支付宝,2银行卡
            when (item.type) {
                0 -> {
                    ivIcon.setImageResource(R.drawable.ic_wechat_pay)
                    tvText.text = "微信"
                }
                1 -> {
                    ivIcon.setImageResource(R.drawable.ic_alipay)
                    tvText.text = "支付宝"
                }
                2 -> {
                    tvText.text = "银行卡"
                }
            }
        }
    }
}
