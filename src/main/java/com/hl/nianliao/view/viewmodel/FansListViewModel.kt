/*
 * One view model serves two pages, the fans list and the follow list, and mType decides which
 * MineBiz call doLoadData makes. Both paths tag the response with the LoadEvent and publish it
 * through the base class's data holder. On failure they publish a placeholder and then call
 * loadError(). A separate method changes the follow status of a user through FollowBiz. It reports
 * the new status to a caller-supplied block and then refreshes that contact in
 * ConversationRepository.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.follow.FollowBiz
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.FansListModel
import com.hl.nianliao.biz2.model.FollowModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.db.ConversationRepository
import com.ning.libnet.net2.RequestListener

/**
 * mType must be exactly "FansList" or "follows"; any other value makes doLoadData do nothing, so
 * neither data nor an error is published.
 */
class FansListViewModel(application: Application, val mType: String) :
    BaseListFragmentViewModel<FansListModel>(application) {

    override fun doLoadData(mPage: Int, event: LoadEvent) {
        if (mType == "FansList") {
            MineBiz.getInstance().getFansList(
                null,
                mPage,
                object : RequestListener<FansListModel> {
                    // This listener declares result as non-null, so event is set on it directly
                    // without a null check.
                    override fun onSuccess(reqId: String?, result: FansListModel) {
                        result.event = event
                        _getData().value = result
                    }

                    // The failure placeholder carries the request's event and errCode 1, so
                    // observers can match it to the load that failed.
                    override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                        _getData().value = FansListModel().apply {
                            this.event = event
                            try {
                                this.errCode = 1
                            } catch (e:NumberFormatException){
                                this.errCode = -1
                            }
                        }

                        loadError()
                    }
                })
        } else if (mType == "follows") {
            // Same request shape as the fans branch, but it fetches the accounts the user follows.
            MineBiz.getInstance().getFollowList(
                null,
                mPage,
                object : RequestListener<FansListModel> {
                    override fun onSuccess(reqId: String?, result: FansListModel) {
                        result.event = event
                        _getData().value = result
                    }

                    override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                        _getData().value = FansListModel().apply {
                            this.event = event
                            try {
                                this.errCode = 1
                            } catch (e:NumberFormatException){
                                this.errCode = -1
                            }
                        }

                        loadError()
                    }
                })
        }
    }

    /**
     * The block runs only on success and receives the returned status, or 0 when the result, its
     * data or the status is missing.
     */
    fun changeFollowStatus(uid: Int?, block: (Int?) -> Unit) {
        FollowBiz.getInstance().addOrDeleteFollow(
            null,
            uid.toString(), "0", object : RequestListener<FollowModel> {
                override fun onSuccess(reqId: String?, result: FollowModel?) {
                    block.invoke(result?.data?.status ?: 0)
                    // The contact refresh starts after the block has run, and the empty subscribe
                    // handlers discard both its completion and any error.
                    ConversationRepository.updateContactInfo(uid.toString())
                        .subscribe({}, {})
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {

                }
            })
    }
}
