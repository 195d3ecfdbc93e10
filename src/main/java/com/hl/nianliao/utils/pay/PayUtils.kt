/* Stands in for the payment SDKs (Alipay, WeChat Pay): a payment is never completed unless a test sets it paid. */
package com.hl.nianliao.utils.pay

import android.content.Context
import android.os.Handler
import android.os.Looper

object PayUtils {
    const val PAY_SUCCESS = 1
    const val PAY_CANCEL = 0

    @Volatile
    private var paid = false

    /** For tests only: whether the next payments complete. */
    @JvmStatic
    fun setPaid(paid: Boolean) {
        this.paid = paid
    }

    /** Starts a payment of payType ("alipay", "wechat"...) with the server's order parameters; reports (code, message), code 1 = paid. */
    @JvmStatic
    fun goPay(context: Context, payType: String, payParam: String, callback: (Int, String) -> Unit) {
        val done = paid && payParam.isNotEmpty()
        Handler(Looper.getMainLooper()).post {
            if (done) callback(PAY_SUCCESS, "支付成功") else callback(PAY_CANCEL, "支付已取消")
        }
    }
}
