/*
 * Loads the paged audience list of one room through LiveBiz, and accepts or refuses a live call by
 * id. doLoadData tags each page result with its LoadEvent and stores it in the base class's data.
 * On failure it substitutes an empty model with an error code and calls loadError. The two call
 * actions report nothing back: neither of their callbacks posts a value.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.model.RoomUserListModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

/**
 * desc:观众列表
 */
class SpectatorListViewModel(
    application: Application,
    private val roomId: String
) : BaseListFragmentViewModel<RoomUserListModel>(application) {

    override fun doLoadData(mPage: Int, event: LoadEvent?) {
        // Sends the page number as text, along with a fixed page size of "10".
        LiveBiz.getInstance().getRoomUser(null, roomId, mPage.toString(), "10",
            object : RequestListener<RoomUserListModel?> {
                override fun onSuccess(reqId: String?, result: RoomUserListModel?) {
                    result?.event = event
                    // setValue must run on the main thread, so this relies on the listener calling
                    // back there.
                    _getData().value = result
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    // The failure model keeps the event, so observers can still tell which load
                    // failed, and carries errCode 1.
                    val m = RoomUserListModel()
                    m.event = event
                    try {
                        m.errCode = 1
                    } catch (e: NumberFormatException) {
                        m.errCode = -1
                    }
                    _getData().value = m
                    loadError()
                }
            })
    }

    /**
     * The result is ignored either way, so the UI gets neither confirmation nor error from this
     * call.
     */
    fun agreeLiveCall(id:String){
        LiveBiz.getInstance().agreeLiveCall(null,id,object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {}

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {}

        })
    }

    /**
     * Like agreeLiveCall, the outcome is not reported to any observer.
     */
    fun refuseLiveCall(id:String){
        LiveBiz.getInstance().refuseLiveCall(null, id,object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {}

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {}

        })
    }

}
