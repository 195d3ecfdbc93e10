/*
 * Shows the update popup when the stored model says an update exists, and passes the chain on when
 * it says there is none. While no model is set, the chain waits at this step.
 */
package com.hl.nianliao.view.dialog.interceptor

import com.hl.nianliao.biz2.model.AppUpdateModel
import com.hl.nianliao.view.AppVersionUtils

/**
 * 功能： 升级拦截器
 * 1、如果有升级 -> showPopup
 * 2、如果无升级 -> chain.process()
 */
class AppUpdateInterceptor : BaseInterceptImpl() {

    private var appUpdateModel: AppUpdateModel? = null

    /**
     * Takes the network result. If the chain has already reached this step and stalled, mChain is
     * set and the check runs again now.
     */
    fun updateNetData(appUpdateModel: AppUpdateModel) {
        this.appUpdateModel = appUpdateModel
        mChain?.apply {
            intercept(this)
        }
    }

    override fun intercept(chain: InterceptChain) {
        super.intercept(chain)
        when (appUpdateModel?.isUpdate) {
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
        // The chain moves on from the popup's callback.
        AppVersionUtils.showAppUpdatePopup(context, appUpdateModel!!) {
            chain.process()
        }
    }
}
