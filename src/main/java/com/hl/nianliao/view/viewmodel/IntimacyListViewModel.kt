/*
 * Requests one page of the user's intimacy list from MessageBiz and places the outcome in the
 * value from _getData(). The caller's LoadEvent is attached to the result. On failure, an empty
 * IntimacyListModel with the same event and errCode 1 is published, and loadError() follows.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application

import com.hl.nianliao.biz2.message.MessageBiz
import com.hl.nianliao.biz2.model.IntimacyListModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

/**
 *   desc   : 亲密度列表viewmodel
 */
class IntimacyListViewModel(application: Application) : BaseListFragmentViewModel<IntimacyListModel>(application) {

    override fun doLoadData(mPage: Int, event: LoadEvent) {
        MessageBiz.getInstance().getUserIntimacyList(null, mPage, object : RequestListener<IntimacyListModel> {

            override fun onSuccess(reqId: String?, result: IntimacyListModel) {
                // result is declared non-null here, so the event is set on every successful page
                // before it is published.
                result.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                _getData().value = IntimacyListModel().apply {
                    this.event = event
                    try {
                        this.errCode = 1
                    } catch (e: NumberFormatException) {
                        this.errCode = -1
                    }
                }
                loadError()
            }

        })
    }
}
