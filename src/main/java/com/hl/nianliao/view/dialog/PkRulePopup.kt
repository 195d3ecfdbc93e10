/*
 * Shows a centered popup where the user types a penalty text. The confirm button rejects blank
 * input with a toast; otherwise it passes the trimmed text to confirmListener and closes. The
 * close icon calls cancelListener before closing. The layout is inflated lazily and attached in
 * addInnerContent, and its click handlers are bound in onCreate.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.nianliao.databinding.LayoutPkRuleBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * pk--发起对话框
 */
class PkRulePopup @JvmOverloads constructor(
    mContext: Context,
    private val confirmText: String = "确定发起",
    private val cancelListener: () -> Unit = {},
    private val confirmListener: (String) -> Unit
) :
    CenterPopupView(mContext) {

    // Inflated against the container but not attached to it, so the root carries layout params
    // that addInnerContent casts to FrameLayout.LayoutParams.
    private val mBinding: LayoutPkRuleBinding by lazy {
        LayoutPkRuleBinding.inflate(LayoutInflater.from(mContext), centerPopupContainer, false)
    }

    override fun getMaxWidth(): Int {
        // The width cap is the screen width minus 45dp. For example, 1080px at 3x density gives
        // 1080 − 135 = 945px.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 45.0)
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(
            mBinding.root, (mBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
            }
        )
        // Adds 50dp to the existing bottom padding and keeps the other three sides as they were.
        centerPopupContainer.setPadding(
            centerPopupContainer.paddingLeft,
            centerPopupContainer.paddingTop,
            centerPopupContainer.paddingRight,
            centerPopupContainer.paddingBottom + UIUtil.dip2px(context, 50.0)
        )
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setOnClick {
            cancelListener()
            dismiss()
        }
        mBinding.tvConfirm.text = confirmText
        mBinding.tvConfirm.setOnClick {
            // Whitespace-only input counts as blank, so the toast shows and the popup stays open.
            if (mBinding.etPkRule.text.isNullOrBlank()) {
                ToastUtils.show(context, "请输入失败惩罚")
                return@setOnClick
            }
            // Surrounding spaces never reach the listener, and dismiss runs only after the
            // callback returns.
            confirmListener(mBinding.etPkRule.text.trim().toString())
            dismiss()
        }
    }

}
