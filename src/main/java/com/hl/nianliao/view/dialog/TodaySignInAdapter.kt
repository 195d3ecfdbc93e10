/*
 * Binds each day of a sign-in reward list into a grid cell, reading the already-signed day count
 * from the owning popup's signInData. A cell is today when its day is one past sign_day. Binding
 * records that cell's adapter position so notifySigned can later set todaySign and refresh that
 * position. The last entry uses a second view type, which the popup also uses as its grid span
 * size.
 */
package com.hl.nianliao.view.dialog

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.TodaySignInModel
import com.bririra.chatlive.image.ImageUrlUtils

import me.jessyan.autosize.AutoSizeCompat

class TodaySignInAdapter(
    private val popup: TodaySignInPopup,
    list: MutableList<TodaySignInModel.ListBean>
) : BaseMultiItemQuickAdapter<TodaySignInModel.ListBean, BaseViewHolder>(list) {
    /**
     * Reward type codes 1 to 4 map to the labels shown before the amount, as in label x amount.
     */
    val rewardTypeMap = mapOf(
        1 to "金币",
        2 to "聊天卡",
        3 to "语音卡",
        4 to "视频卡"
    )
    var todaySign = false
    var todayPosition = 0

    init {
        addItemType(1, R.layout.layout_popup_sign_in_item)
        addItemType(2, R.layout.layout_popup_sign_in_last_item)
    }


    fun notifySigned() {
        todaySign = true
        notifySetData(todayPosition)
    }

    /**
     * Only the final item gets type 2. With 7 days in a 4-column grid, six 1-span cells and one
     * 2-span cell fill exactly two rows.
     */
    override fun getDefItemViewType(position: Int) =
        if (position == data.size - 1) 2 else 1

    override fun convert(helper: BaseViewHolder?, item: TodaySignInModel.ListBean?) {
        helper?.itemView?.resources?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
        item?.let {
            if (helper == null) return@let
            // With sign_day = 3, day 4 is today and days 1 to 3 count as signed. Day 4 also counts
            // as signed once todaySign is set.
            val today = it.day == popup.signInData.sign_day + 1
            helper.itemView.isSelected = today
            if (today) {
                // todayPosition stays 0 until the today cell has been bound at least once.
                todayPosition = helper.adapterPosition
            }
            val signed = it.day <= popup.signInData.sign_day || today && todaySign
            helper.itemView.isEnabled = !signed
            helper.itemView.alpha = if (signed) 0.7f else 1f
            helper.setVisible(R.id.tvStatus, signed)
            val tvDays = helper.getView<TextView>(R.id.tvDays)
            val tvCoinNum = helper.getView<TextView>(R.id.tvCoinNum)
            val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
            val color = Color.parseColor(
                if (today && !signed)
                    "#FFFFFFFF" else "#FF333333"
            )
            tvDays.setTextColor(color)
            Glide.with(mContext).load(ImageUrlUtils.getFullUrl(it.icon)).into(ivIcon)
            tvDays.text = "第${it.day}天"
            tvCoinNum.setTextColor(color)
            tvCoinNum.text = "${rewardTypeMap[it.type]}x${it.amount}"
        }
    }

}
