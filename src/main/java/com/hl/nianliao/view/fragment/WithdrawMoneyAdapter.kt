/*
 * Binds the withdrawal amount options and keeps a single selected position. Each row is enabled
 * only when the fragment's myMoney covers its amount, and the highlight is drawn only on an
 * enabled selected row.
 */
package com.hl.nianliao.view.fragment

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.WithdrawMoneyEntity
import me.jessyan.autosize.AutoSizeCompat

class WithdrawMoneyAdapter(private val fragment: WithdrawInfoFragment) :
    BaseQuickAdapter<WithdrawMoneyEntity, BaseViewHolder>(
        R.layout.layout_withdraw_item,
    ) {
    /**
     * -1 means no selection. The position is not reset when new data is set.
     */
    private var mSelectPosition = -1

    fun setSelected(position: Int) {
        // The old position is captured before it is overwritten, so both the old and the new row
        // get refreshed.
        val oldPosition = mSelectPosition
        mSelectPosition = position
        notifySetData(oldPosition)
        notifySetData(mSelectPosition)
    }

    val selectedItem: WithdrawMoneyEntity?
        get() = getItem(mSelectPosition)

    override fun convert(helper: BaseViewHolder?, item: WithdrawMoneyEntity?) {
        // The AutoSize density is applied before the null check, so it runs on every bind.
        if (helper?.itemView?.resources != null) {
            AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.resources)
        }
        if (item == null || helper == null) return
        val ivItemBg = helper.getView<ImageView>(R.id.ivItemBg)
        val ivTag = helper.getView<ImageView>(R.id.ivTag)
        val tvMoneyNum = helper.getView<TextView>(R.id.tvMoneyNum)
        val tvHint = helper.getView<TextView>(R.id.tvHint)
        val myMoney = fragment.myMoney

        if (myMoney >= item.money) {
            helper.itemView.isEnabled = true
            ivItemBg.isEnabled = true
            tvMoneyNum.setTextColor(Color.parseColor("#333333"))
            tvHint.setTextColor(Color.parseColor("#333333"))
            tvHint.text = "可提现"
        } else {
            helper.itemView.isEnabled = false
            ivItemBg.isEnabled = false
            tvMoneyNum.setTextColor(Color.parseColor("#AAAAAA"))
            tvHint.setTextColor(Color.parseColor("#AAAAAA"))
            tvHint.text = "余额不足"
        }

        // A selected row that became unaffordable shows no highlight but stays selectedItem, and
        // the submit balance check then rejects it.
        ivItemBg.isSelected = ivItemBg.isEnabled && mSelectPosition == helper.adapterPosition
        // The tag image shows only when is_second equals 1.
        ivTag.isVisible = item.is_second == 1
        // Amounts are shown truncated to whole yuan, so 9.9 displays as 9元.
        tvMoneyNum.text = "${item.money.toInt()}元"
    }
}
