/*
 * Shows a centered warning popup whose content comes from a view binding placed in the library's
 * center container. The next button runs the caller's sign-in callback, changes its own label and
 * opens a web page. The close button only dismisses, and every dismissal runs the dismiss
 * callback.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.nianliao.databinding.LayoutPopupCheatTipBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.AgentWebActivity
import com.lxj.xpopup.core.CenterPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class CheatTipPopup @JvmOverloads constructor(
    context: Context,
    private val signInBlock: () -> Unit,
    private val dismissBlock: () -> Unit = {}
) : CenterPopupView(context) {

    // Inflated with the container as parent but not attached, so the root gets FrameLayout params
    // that addInnerContent can read.
    private val mBinding: LayoutPopupCheatTipBinding by lazy {
        LayoutPopupCheatTipBinding.inflate(
            LayoutInflater.from(context),
            centerPopupContainer,
            false
        )
    }

    private var signIn = false;

    override fun getMaxWidth(): Int {
        // Example: a 1080px wide screen at density 3 turns 60dp into 180px, so the width is capped
        // at 900px.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 60.toDouble());
    }

    override fun addInnerContent() {
        val layoutParams = mBinding.root.layoutParams
        // This cast works only because inflation used the FrameLayout container as the parent.
        val params = layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        val view = mBinding.root;
        centerPopupContainer.addView(view, params)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setOnClick {
            dismiss()
        }
        // The button stays enabled, so each later tap runs the callback again and opens the page
        // again.
        mBinding.tvNext.setOnClick {
            signIn = true;
            signInBlock.invoke()
            mBinding.tvNext.text = "了解更多诈骗套路";
            AgentWebActivity.go(context, "https://h5.app.example/#/app/female", "提醒", true);
        }
    }

    override fun onDismiss() {
        super.onDismiss();
        dismissBlock.invoke()
    }
}
