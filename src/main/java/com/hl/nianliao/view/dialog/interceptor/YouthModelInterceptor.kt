/*
 * Shows the youth mode popup when the network result asks for it, and otherwise passes the chain
 * on. With no result yet, the chain waits, and setNetResult re-runs the check once the chain has
 * arrived.
 */
package com.hl.nianliao.view.dialog.interceptor

import com.hl.nianliao.view.dialog.YouthModelPopup
import com.lxj.xpopup.XPopup
import com.bririra.storage.Key
import com.bririra.storage.Storage

/**
 * 功能：青少年模式拦截
 * 1、检查开关
 */
class YouthModelInterceptor : BaseInterceptImpl() {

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
            // Tapping outside does not close the popup. Its action stores the current time in
            // milliseconds under SHOW_YOUTH_MODEL, then resumes the chain.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    YouthModelPopup(
                        context = it,
                        doBlock = {
                            // 记录青少年模式弹窗的显示时间
                            Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis())
                            chain.process()
                        }
                    )
                ).show()
        }
    }
}
