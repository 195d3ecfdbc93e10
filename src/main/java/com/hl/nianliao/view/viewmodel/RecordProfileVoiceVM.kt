/*
 * Saves a recorded profile voice clip, given its uploaded URL and its duration, through MineBiz
 * and posts the outcome to addVoiceResult.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.user.ProfileVoiceBean
import com.ning.libnet.net2.RequestListener

class RecordProfileVoiceVM: ViewModel() {
    val addVoiceResult = MutableLiveData<BasicEntity<List<ProfileVoiceBean>>>()

    fun addVoice(ossUrl: String, voiceDuration: Int) {
        MineBiz.getInstance().addVoice(ossUrl, voiceDuration, object : RequestListener<BasicEntity<List<ProfileVoiceBean>>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<List<ProfileVoiceBean>>) {
                addVoiceResult.postValue(result)
            }
            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                // A failure posts a BasicEntity whose code is parsed to an Int: "500" gives 500,
                // and null or non-numeric gives -1. It uses the server message, or a fixed default
                // message when that is null.
                addVoiceResult.postValue(BasicEntity<List<ProfileVoiceBean>>().apply {
                    errCode = code?.toIntOrNull() ?: -1
                    errMsg = msg ?: "保存失败"
                })
            }
        })
    }
}
