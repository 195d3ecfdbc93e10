/*
 * Converts an amount of earnings through WalletBiz and publishes a success flag together with a
 * message to show.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.wallet.WalletBiz
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class ConvertEarningViewModel : ViewModel() {

    /**
     * The first value is the success flag and the second is the message; success always carries
     * "转换成功", and failure carries the server's message or "转换失败".
     */
    val convertResult = MutableLiveData<Pair<Boolean, String>>()

    fun convert(amount: String) {
        WalletBiz.getInstance().convert(amount, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                convertResult.postValue(true to "转换成功")
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                convertResult.postValue(false to (msg ?: "转换失败"))
            }
        })
    }
}
