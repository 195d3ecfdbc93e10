/*
 * Centred popup for sending red packets. It shows the given money value. When the send button is
 * pressed, it reads the typed amount and count and rejects either one with a toast if it is blank
 * or parses to zero. Only when both pass does it call confirmListener with the two trimmed strings
 * and dismiss.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.nianliao.databinding.LayoutSendRedPacketBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * @功能: 发红包的弹窗
 */
class SendRedPacketsPopup(
    mContext: Context, private val money: String,
    private val confirmListener: (money: String, num: String) -> Unit
) :
    CenterPopupView(mContext) {
    private val mBinding: LayoutSendRedPacketBinding by lazy {
        LayoutSendRedPacketBinding.inflate(
            LayoutInflater.from(mContext), centerPopupContainer, false
        )
    }

    /**
     * Width is the screen width minus 118dp; for example, 1080px at density 3 gives 1080 - 354 =
     * 726px.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context) - XPopupUtils.dp2px(
            context,
            118F
        )
    }

    override fun addInnerContent() {
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvMoney.text = money
        mBinding.ivClose.setOnClick {
            dismiss()
        }
        mBinding.ivSendRedPacket.setOnClick {
            // This local money shadows the constructor field, so the listener gets the typed
            // amount rather than the displayed one.
            val money = mBinding.etPacketMoney.text?.trim()?.toString()
            if (money.isNullOrBlank()) {
                ToastUtils.show(context, "\u8bf7\u8f93\u5165\u7ea2\u5305\u91d1\u989d")
                return@setOnClick
            }
            // Text that does not parse as an Int, such as 1.5, also yields 0 and is rejected here.
            if (money.strToInt() == 0) {
                ToastUtils.show(context, "\u53d1\u9001\u7684\u7ea2\u5305\u91d1\u989d\u4e0d\u80fd\u4e3a0")
                return@setOnClick
            }
            val num = mBinding.etPacketNum.text?.trim()?.toString()
            if (num.isNullOrBlank()) {
                ToastUtils.show(context, "\u8bf7\u8f93\u5165\u7ea2\u5305\u6570\u91cf")
                return@setOnClick
            }
            if (num.strToInt() == 0) {
                ToastUtils.show(context, "\u53d1\u9001\u7684\u7ea2\u5305\u6570\u91cf\u4e0d\u80fd\u4e3a0")
                return@setOnClick
            }
            confirmListener(money, num)
            dismiss()
        }
    }

    /**
     * Returns the Int value, or 0 for null or on any parse exception; for example, "12" gives 12
     * and "abc" gives 0.
     */
    private fun String?.strToInt(): Int {
        return try {
            this?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

}
