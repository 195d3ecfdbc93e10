/*
 * Shows a centered popup whose rule text is rendered from the HTML string passed in, with a close
 * icon that dismisses it.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.nianliao.databinding.LayoutBottleRulePopBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class BottleRulePopup @JvmOverloads constructor(mContext: Context, private val text: String = "") : CenterPopupView(mContext) {
    private val mBinding by lazy {
        LayoutBottleRulePopBinding.inflate(LayoutInflater.from(mContext),
            centerPopupContainer,
            false)
    }

    override fun getMaxWidth(): Int {
        // Subtracts 45dp in total from the screen width.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 45.0)
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(mBinding.root,
                (mBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER
                })
        // Adds 50dp to whatever bottom padding the container already has, so the content sits
        // higher than plain centering would put it.
        centerPopupContainer.setPadding(centerPopupContainer.paddingLeft, centerPopupContainer.paddingTop,
                centerPopupContainer.paddingRight, centerPopupContainer.paddingBottom + UIUtil.dip2px(context, 50.0))
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setOnClick {
            dismiss()
        }
        // The single-argument fromHtml is used at every API level; with the default empty text the
        // view stays empty.
        mBinding.tvRule.text = Html.fromHtml(text)
    }
}
