/*
 * Shows today's sign-in popup when the stored model's status is 1, and passes the chain on when it
 * is 0. Any other status, or no model yet, leaves the chain waiting here. setNetResult stores the
 * model and re-runs the check if the chain has already arrived.
 */
package com.hl.nianliao.view.dialog.interceptor

import com.hl.nianliao.biz2.model.TodaySignInModel
import com.hl.nianliao.view.dialog.TodaySignInPopup
import com.lxj.xpopup.XPopup

/**
 * 功能：签到拦截器
 * 1、如果 status == 0，回调 chain.process()
 * 2、如果 status == 1，弹出 TodaySignInPopup
 */
class SignInInterceptor(
    private var signInBlock: (() -> Unit)? = null
) : BaseInterceptImpl() {

    private var signInModel: TodaySignInModel? = null


    fun setNetResult(data: TodaySignInModel) {
        this.signInModel = data
        mChain?.apply {
            intercept(this)
        }
    }

    /**
     * Replaces the sign-in callback. The popup's lambda reads this field only when its sign-in
     * action fires, so a later call still applies to an open popup.
     */
    fun signIn(signInBlock: () -> Unit) {
        this.signInBlock = signInBlock
    }

    override fun intercept(chain: InterceptChain) {
        super.intercept(chain)
        when (signInModel?.status) {
            1 -> {
                showPopup(chain)
            }
            0 -> {
                chain.process()
            }
            else -> {
                // 网络请求中
            }
        }
    }

    private fun showPopup(chain: InterceptChain) {
        val context = chain.activity ?: chain.fragment?.requireContext()
        ?: throw Exception("context is Null")
        // The chain resumes from the popup's dismiss callback.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                TodaySignInPopup(
                    context = context,
                    signInData = signInModel!!,
                    signInBlock = {
                        signInBlock?.invoke()
                    },
                    dismissBlock = {
                        chain.process()
                    })
            ).show()
    }
}
