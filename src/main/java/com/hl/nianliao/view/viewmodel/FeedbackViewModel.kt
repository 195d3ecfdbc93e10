/*
 * Sends feedback text and an images string through MineBiz, and always posts a non-null BaseModel
 * to feedbackResult.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class FeedbackViewModel : ViewModel() {

    val feedbackResult = SingleLiveData<BaseModel>()

    fun feedback(content: String, images: String) {
        MineBiz.getInstance().feedback(content, images, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // A null success result is replaced by a model whose errMsg is "反馈失败", so
                // observers never receive null.
                feedbackResult.postValue(result ?: BaseModel().apply {
                    errMsg = "反馈失败"
                })
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure, the server's message is used when present, and "反馈失败" otherwise.
                feedbackResult.postValue(BaseModel().apply {
                    errMsg = msg ?: "反馈失败"
                })
            }
        })
    }
}
