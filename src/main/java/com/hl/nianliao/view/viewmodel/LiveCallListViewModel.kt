/*
 * Pages through one room's call list for a list screen. The base list view model calls doLoadData
 * with a page and a LoadEvent; this class asks LiveBiz for that page of the roomId given at
 * construction and sets the reply on the base class's shared data. sendLiveCall sends a separate
 * request for a room passed in on each call.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.model.LiveCallConfirmModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class LiveCallListViewModel(application: Application, private val roomId: String) :
    BaseListFragmentViewModel<LiveCallConfirmModel>(application) {
    var sendCall = MutableLiveData<Void>()

    /**
     * LiveData.value must be set on the main thread. A successful reply is tagged with the event
     * that started the load before it is published. A null result is published as null, with no
     * event attached.
     */
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        LiveBiz.getInstance().getLiveCallList(null, roomId, mPage, object : RequestListener<LiveCallConfirmModel> {
            override fun onSuccess(reqId: String?, result: LiveCallConfirmModel?) {
                result?.let {
                    it.event = event
                }
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure a blank model still carries the event, so observers can match the
                // failure to its load. It is published before the base class's loadError() runs.
                val mResult = LiveCallConfirmModel()
                mResult.event = event
                mResult.errCode = try {
                    1
                } catch (e: NumberFormatException) {
                    -1
                }
                _getData().value = mResult
                loadError()
            }
        })
    }

    fun sendLiveCall(roomId: String?, type: String?, live_type: String?) {
        LiveBiz.getInstance().sendLiveCall(null, roomId, type, live_type, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String, result: BaseModel?) {
            }

            override fun onFailure(reqId: String, errCode: String, msg: String) {
            }
        })
    }
}
