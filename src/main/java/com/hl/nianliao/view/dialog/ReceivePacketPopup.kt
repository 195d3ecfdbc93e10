/*
 * Shows a centered popup of fixed maximum width that displays nickName, with a close icon and a
 * receive button. The overridden dismiss runs dismissCallback before closing, and the close icon
 * goes through it. The receive button instead hands the popup itself to confirmListener and closes
 * through the parent dismiss, so dismissCallback does not run on that path.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.nianliao.databinding.LayoutRedPacketReceiveBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class ReceivePacketPopup constructor(
    mContext: Context,
    private val nickName: String,
    private val dismissCallback: () -> Unit,
    private val confirmListener: (ReceivePacketPopup) -> Unit
) : CenterPopupView(mContext) {

    /**
     * Inflated against the container but not attached, so addInnerContent can cast the root's
     * layout params to FrameLayout.LayoutParams.
     */
    private val mBinding: LayoutRedPacketReceiveBinding by lazy {
        LayoutRedPacketReceiveBinding.inflate(LayoutInflater.from(mContext), centerPopupContainer, false)
    }

    override fun getMaxWidth(): Int {
        // A fixed 257dp cap that does not depend on screen size. For example, at 3x density it is
        // 771px.
        return UIUtil.dip2px(context, 257.0)
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(
            mBinding.root, (mBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
            }
        )
        // Adds 38dp above the existing top padding and leaves the other sides unchanged.
        centerPopupContainer.setPadding(
            centerPopupContainer.paddingLeft, centerPopupContainer.paddingTop + UIUtil.dip2px(context, 38.0),
            centerPopupContainer.paddingRight, centerPopupContainer.paddingBottom
        )
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvNickname.text = nickName
        mBinding.ivClose.setOnClick { dismiss() }
        mBinding.receiveRedPacket.setOnClick {
            // The listener gets this popup instance and runs while the popup is still showing.
            confirmListener(this@ReceivePacketPopup)
            // Bypasses dismissCallback on purpose: only a plain close reports it
            super.dismiss()
        }
    }

    override fun dismiss() {
        // Runs before the parent dismiss, so the callback fires while the popup is still shown.
        // Any outside call to dismiss() on this popup triggers it too.
        dismissCallback()
        super.dismiss()
    }

}
