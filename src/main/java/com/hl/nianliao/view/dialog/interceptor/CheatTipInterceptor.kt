/*
 * Shows a cheat warning popup when the network result says so, and otherwise passes the chain on.
 * While no result is set, the chain waits at this step. setNetResult stores the result and, if the
 * chain has already reached here, runs the check again.
 */
package com.hl.nianliao.view.dialog.interceptor

import com.hl.nianliao.view.dialog.CheatTipPopup
import com.lxj.xpopup.XPopup

/**
 * 功能：作弊提示拦截器
 * 1、如果需要提示 -> showPopup
 * 2、如果无需提示 -> chain.process()
 */
class CheatTipInterceptor(private var signInBlock: (() -> Unit)? = null) : BaseInterceptImpl() {

    private var needShow: Boolean? = null

    fun setNetResult(show: Boolean) {
        needShow = show
        mChain?.apply {
            intercept(this)
        }
    }

    override fun intercept(chain: InterceptChain) {
        super.intercept(chain)
        when (needShow) {
            true -> {
                showPopup(chain)
            }
            false -> {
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
        context.let {
            // Tapping outside does not close the popup, and the chain resumes from its dismiss
            // callback. The popup's sign-in action calls the constructor's signInBlock, if one was
            // given.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    CheatTipPopup(
                        context = it,
                        signInBlock = {
                            signInBlock?.invoke()
                        },
                        dismissBlock = {
                            chain.process()
                        }
                    )
                ).show()
        }
    }
}
