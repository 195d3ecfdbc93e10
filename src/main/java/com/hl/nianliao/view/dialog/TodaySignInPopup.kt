/*
 * Shows a centered dialog holding a four-column grid of sign-in days and a two-stage action
 * button. The first tap runs signInBlock, tells the adapter that today is signed, and relabels the
 * button. Later taps open a web page in AgentWebActivity and dismiss the dialog. dismissBlock runs
 * on every dismissal, including through the close icon.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.hl.nianliao.biz2.model.TodaySignInModel
import com.hl.nianliao.databinding.LayoutPopupSignInBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.AgentWebActivity
import com.lxj.xpopup.core.CenterPopupView

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 今日签到弹窗
 */
class TodaySignInPopup @JvmOverloads constructor(
    context: Context,
    internal val signInData: TodaySignInModel,
    private val signInBlock: () -> Unit,
    private val dismissBlock: () -> Unit = {}
) : CenterPopupView(context) {

    // Set on the first action tap and never cleared, so signInBlock runs at most once per popup
    // instance.
    private var signIn: Boolean = false
    private val mBinding by lazy {
        LayoutPopupSignInBinding.inflate(
            LayoutInflater.from(context),
            centerPopupContainer, false
        )
    }

    private val mAdapter by lazy {
        TodaySignInAdapter(
            this,
            signInData.list
        )
    }

    // Caps the dialog at the screen width minus 60dp.
    override fun getMaxWidth() = UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 60.0)

    override fun addInnerContent() {
        // The cast depends on the binding having been inflated against centerPopupContainer, so
        // the root carries that container's FrameLayout params.
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
    }

    override fun onCreate() {
        super.onCreate()
        val manager = GridLayoutManager(context, 4)
        mBinding.rvSignInList.layoutManager = manager
        mBinding.rvSignInList.adapter = mAdapter
        // Span equals view type, so the last day takes 2 of the 4 columns and every other day
        // takes 1.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                mAdapter.getItemViewType(position)
        }
        mBinding.ivClose.setOnClick {
            this@TodaySignInPopup.dismiss()
        }
        mBinding.tvNext.setOnClick {
            if (signIn) {
                AgentWebActivity.go(it.context, "https://app.example/#/app/sign")
                dismiss()
            } else {
                signIn = true
                signInBlock()
                mAdapter.notifySigned()
                mBinding.tvNext.text = "发现更多奖励"
            }
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        dismissBlock()
    }
}
