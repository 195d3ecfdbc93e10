/*
 * Backs the list of users applying to join a live room's call, plus the actions on one
 * application. doLoadData pages through LiveBiz for the fixed roomId and publishes each result
 * tagged with its LoadEvent. agreeLiveCall and cancelLiveCall each create and return a new
 * LiveData per call, so the caller must observe the returned object rather than a shared field.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.model.ApplyCallListModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class ApplyCallViewModel(application: Application, private val roomId: String)
    : BaseListFragmentViewModel<ApplyCallListModel>(application) {

    override fun doLoadData(mPage: Int, event: LoadEvent) {
        LiveBiz.getInstance().getApplyCallList(null, roomId, mPage, object : RequestListener<ApplyCallListModel> {
            override fun onSuccess(reqId: String?, result: ApplyCallListModel?) {
                // A null result is published as null, so observers must handle a missing model.
                result?.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Failure publishes an empty model carrying the event and then calls loadError, so
                // the page request still resolves for the observer.
                val data = ApplyCallListModel()
                data.event = event
                try {
                    data.errCode = 1
                } catch (e: NumberFormatException) {
                    data.errCode = -1
                }
                _getData().value = data
                loadError()
            }
        })
    }

    fun agreeLiveCall(id: String): LiveData<BaseModel> {
        // Each call gets a fresh holder, which receives a single post: either the server model or
        // an error model.
        val data = MutableLiveData<BaseModel>()
        LiveBiz.getInstance().agreeLiveCall(null, id, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                data.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                val error = BaseModel()
                error.errCode = try {
                    // A null or non-numeric code falls back to -1.
                    code?.toInt() ?: -1
                } catch (e: Exception) {
                    -1
                }
                // The default message 连麦失败 is used only when the server gives none.
                error.errMsg = msg ?: "连麦失败"

                data.postValue(error)
            }
        })

        return data
    }

    // 拒绝连麦
    fun refuseLiveCall(id: String) {
        // Neither callback reports back, so the caller gets no result for a refusal.
        LiveBiz.getInstance().refuseLiveCall(null, id, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {

            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {

            }
        })
    }

    // 结束连麦
    fun cancelLiveCall(id: String): LiveData<BaseModel> {
        val data = MutableLiveData<BaseModel>()
        LiveBiz.getInstance().cancelLiveCall(null, id, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                data.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Unlike agreeLiveCall, this failure path fills only errMsg.
                data.postValue(BaseModel().apply {
                    this.errMsg = msg
                })
            }
        })

        return data
    }

}
