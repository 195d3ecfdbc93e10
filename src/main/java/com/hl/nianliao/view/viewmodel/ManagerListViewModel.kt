/*
 * Loads pages of one room's manager list with the same flow as the other list view models.
 * doLoadData asks LiveBiz for a page and tags the reply with its LoadEvent before setting it on
 * the base class's data. On failure it sets a blank model carrying the event, then calls
 * loadError(). delManager sends a removal request for one user in a given room.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.model.ManagerListModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

class ManagerListViewModel(application: Application, private val roomId: String) :
    BaseListFragmentViewModel<ManagerListModel>(application) {
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        // getMangerList takes the page before the room id, the reverse of the call-list request's
        // order.
        LiveBiz.getInstance().getMangerList(null,
            mPage, roomId, object : RequestListener<ManagerListModel> {
                override fun onSuccess(reqId: String?, result: ManagerListModel?) {
                    // A null result is set as null, without the event.
                    result?.let {
                        it.event = event
                    }
                    _getData().value = result
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    // The blank failure model keeps the event so observers can tell which load
                    // failed. loadError() is called only after the value has been set.
                    val mResult = ManagerListModel()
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

    /**
     * 删除申请管理员
     *
     */
    fun delManager(roomId: String, userId: String) {
        LiveBiz.getInstance().delManager(null, roomId, userId, object : RequestListener<ManagerListModel> {
            override fun onSuccess(reqId: String?, result: ManagerListModel?) {
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
            }
        })
    }
}
