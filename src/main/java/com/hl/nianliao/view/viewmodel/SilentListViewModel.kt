/*
 * Loads the paged list of users muted in one room, and removes a user from that list, using
 * LiveBiz. doLoadData stores one page in the base class's data. It tags each result with the
 * LoadEvent it was given, so an observer can match the result to the load that asked for it. On
 * failure it stores an empty model with a nonzero errCode and then calls loadError.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.model.SilentListModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

/**
 * desc: 禁言列表
 */
class SilentListViewModel(
    application: Application,
    private val roomId: String
) : BaseListFragmentViewModel<SilentListModel>(application) {

    /**
     * roomId comes from the constructor, so one instance serves only one room.
     */
    override fun doLoadData(mPage: Int, event: LoadEvent?) {
        LiveBiz.getInstance().getSilentList(null, mPage, roomId,
            object : RequestListener<SilentListModel?> {
                override fun onSuccess(reqId: String?, result: SilentListModel?) {
                    result?.event = event
                    // Assigning value is setValue, which must run on the main thread, unlike the
                    // postValue calls in the other view models.
                    _getData().value = result
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    // Even on failure a model is published, carrying the event and errCode 1,
                    // before loadError is called.
                    val m = SilentListModel()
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
     * The roomId parameter shadows the constructor property, so the room passed here is the one
     * used. Both callbacks are empty, so nothing here refreshes the list after removal.
     */
    fun delSilent(roomId: String, userId: String) {
        LiveBiz.getInstance().delSilent(null, roomId, userId,
            object : RequestListener<SilentListModel?> {
                override fun onSuccess(reqId: String?, result: SilentListModel?) {}
                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {}
            })
    }
}
