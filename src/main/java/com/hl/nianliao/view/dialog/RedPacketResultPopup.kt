/*
 * Shows a centred popup with the result of grabbing a red packet. A null or blank money string
 * selects the failure background and hides the success group. Any other value selects the success
 * background and shows the amount exactly as given. The layout is inflated lazily and placed
 * inside the centre container with extra top padding. Clicks are wired in onCreate: close only
 * dismisses, while confirm runs the caller's listener first.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.nianliao.R
import com.hl.nianliao.databinding.LayoutRedPacketResultBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * @功能: 抢红包后用户的结果弹窗成功和失败的时候
 * @描述: 红包金额为空弹出的红包失败的ui，否则显示具体的数值
 */
class RedPacketResultPopup(
    mContext: Context, private val money: String? = null,
    private val confirmListener: RedPacketResultPopup.() -> Unit = {}
) :
    CenterPopupView(mContext) {
    // Inflated against centerPopupContainer without attaching, so its root gets that container's
    // layout params, which addInnerContent casts to FrameLayout.LayoutParams.
    private val mBinding: LayoutRedPacketResultBinding by lazy {
        LayoutRedPacketResultBinding.inflate(
            LayoutInflater.from(
                mContext
            ), centerPopupContainer, false
        )
    }

    override fun getMaxWidth(): Int = UIUtil.dip2px(context, 257.0)

    override fun addInnerContent() {
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
        centerPopupContainer.setPadding(
            centerPopupContainer.paddingLeft,
            centerPopupContainer.paddingTop + UIUtil.dip2px(context, 38.0),
            centerPopupContainer.paddingRight,
            centerPopupContainer.paddingBottom
        )
    }

    override fun onCreate() {
        super.onCreate()
        if (money.isNullOrBlank()) {
            mBinding.bgView.setBackgroundResource(R.drawable.bg_red_packet_failure)
            mBinding.groupSuccess.visibility = View.GONE
        } else {
            mBinding.bgView.setBackgroundResource(R.drawable.bg_red_packet_success)
            mBinding.tvMoney.text = money
            mBinding.groupSuccess.visibility = View.VISIBLE
        }

        mBinding.ivClose.setOnClick { dismiss() }
        mBinding.btnConfirm.setOnClick {
            // The listener runs with the popup as receiver before dismissal, so it can still reach
            // the popup's members.
            confirmListener()
            dismiss()
        }
    }

}
