/*
 * Drives a phone-number change in three LoginBiz calls: send an SMS code, verify it, then submit
 * the new number with the code. Each step reports on its own SingleLiveData, so the screen
 * advances by observing them in turn. The ViewModel keeps no state between steps and does not
 * enforce their order.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.login.LoginBiz
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class ChangePhoneViewModel : ViewModel() {
    /**
     * sendSmsResult and checkCodeResult carry only true or false, and the server's message is
     * dropped.
     */
    val sendSmsResult = SingleLiveData<Boolean>()
    val checkCodeResult = SingleLiveData<Boolean>()
    val updateResult = SingleLiveData<BaseModel?>()

    fun sendSmsCode(phone: String) {
        LoginBiz.getInstance().sendSms(null, phone, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                sendSmsResult.postValue(true)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                sendSmsResult.postValue(false)
            }
        })
    }

    // 验证验证码
    fun checkCode(phone: String, code: String) {
        LoginBiz.getInstance().checkCode(null, phone, code, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                checkCodeResult.postValue(true)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                checkCodeResult.postValue(false)
            }
        })
    }

    // 提交手机号
    fun updatePhone(phone: String, code: String) {
        // The same phone and code are sent again here, so the caller must keep both from the check
        // step.
        LoginBiz.getInstance().updatedPhone(null, phone, code, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // Success posts the server model and failure posts null, so observers treat null
                // as a failed update.
                updateResult.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                updateResult.postValue(null)
            }
        })
    }
}
