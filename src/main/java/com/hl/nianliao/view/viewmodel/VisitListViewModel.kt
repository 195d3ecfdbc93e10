/*
 * Loads pages of the visit list through MineBiz and publishes each page into the list LiveData
 * inherited from BaseListFragmentViewModel, tagging it with the LoadEvent that asked for it. On
 * failure it publishes an empty entity that carries an error code, and then calls loadError(). It
 * also changes the follow state of a user from this list.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.follow.FollowBiz
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.FollowModel
import com.hl.nianliao.biz2.model.VisitListModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.db.ConversationRepository
import com.ning.libnet.net2.RequestListener

class VisitListViewModel(application: Application) :
    BaseListFragmentViewModel<BasicListEntity<VisitListModel>>(application) {
    /**
     * mPage and event are passed straight through; the event is copied onto whatever entity is
     * posted, so an observer of _getData() can tell which load a page or an error belongs to.
     */
    override fun doLoadData(mPage: Int, event: LoadEvent?) {
        MineBiz.getInstance()
            .getVisitList(null, mPage, object : RequestListener<BasicListEntity<VisitListModel>> {
                override fun onSuccess(reqId: String?, result: BasicListEntity<VisitListModel>?) {
                    // A null result is still posted as null, with no event attached and no
                    // loadError() call.
                    result?.event = event
                    _getData().value = result
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    val entity = BasicListEntity<VisitListModel>()
                    entity.event = event
                    try {
                        // The posted entity always carries errCode 1 here; the server's errCode
                        // string is not read.
                        entity.errCode = 1
                    } catch (e: NumberFormatException) {
                        entity.errCode = -1
                    }
                    _getData().value = entity
                    // The value is posted before loadError() runs, so observers already hold the
                    // error entity when the error hook fires.
                    loadError()
                }
            })
    }

    /**
     * block gets the new status from the server, or 0 when the response has no status; it is never
     * called on failure.
     */
    fun changeFollowStatus(uid: Int?, block: (Int) -> Unit) {
        FollowBiz.getInstance().addOrDeleteFollow(
            null,
            uid.toString(),
            "0",
            object : RequestListener<FollowModel> {
                override fun onSuccess(reqId: String?, result: FollowModel?) {
                    block(result?.data?.status ?: 0)
                    // Refreshes the stored contact for this uid after the change; the empty
                    // handlers mean both the outcome and any error of that refresh are ignored.
                    ConversationRepository.updateContactInfo(uid.toString())
                        .subscribe({}, {})
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                }

            })
    }   


}
