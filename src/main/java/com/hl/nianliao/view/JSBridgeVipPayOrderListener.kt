/*
 * Handles the response to a VIP order request. It closes the loading popup, then passes the
 * returned order string to PayUtils.goPay. When payment reports code 1, it refreshes the web page,
 * reports the purchase to two analytics services and reloads user info. Messages from both the
 * payment step and request failures are toasted.
 */
package com.hl.nianliao.view

import com.bytedance.applog.game.GameReportHelper
import com.fm.openinstall.OpenInstall
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.pay.PayUtils
import com.hl.nianliao.view.activity.AgentWebActivity
import com.hl.nianliao.view.manager.login.LoginManager
import com.lxj.xpopup.core.BasePopupView
import com.ning.libnet.net2.RequestListener

class JSBridgeVipPayOrderListener(
    private val loading: BasePopupView,
    private val activity: AgentWebActivity,
    private val payType: String,
    private val priceId: String
) :
    RequestListener<BasicEntity<String>> {

    override fun onSuccess(reqId: String, result: BasicEntity<String>?) {
        loading.dismiss()
        // A null result or null data skips payment entirely, leaving only the popup dismissed.
        result?.data?.let {
            PayUtils.goPay(activity, payType, it) { code, message ->
                if (code == 1) {
                    activity.refreshH5Page()
                    val map: MutableMap<String, String> = HashMap()
                    map["price"] = priceId // vip开通，传价格id
                    map["userId"] = DataBus.instance().getUid() // 用户ID
                    map["type"] = "vip"
                    OpenInstall.reportEffectPoint("android_pay", 1, map)
                    GameReportHelper.onEventPurchase(
                        "vip",
                        priceId,
                        priceId,
                        1,
                        payType,
                        "¥",
                        true,
                        0
                    )
                    LoginManager.instance().refreshUserInfo(null)
                }
                ToastUtils.show(activity, message)
            }
        }
    }

    override fun onFailure(reqId: String, errCode: String, msg: String) {
        loading.dismiss()
        ToastUtils.show(activity, msg)
    }
}
