/*
 * Loads pages of interaction notices of one kind, chosen by mType, and publishes them through the
 * value from _getData(). On every load the kind text is first mapped to a numeric type string, and
 * then MineBiz is called. Each outcome carries the caller's LoadEvent.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application

import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.InteractiveNotifyListModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

class InteractiveNotifyListViewModel(application: Application, val mType: String) : BaseListFragmentViewModel<InteractiveNotifyListModel>(application) {

    var type = "1"
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        // "likes", "comment" and "reply" map to "1", "2" and "3"; for example, "comment" sends
        // type "2". Any other mType leaves type as it was, which is "1" unless it was changed from
        // outside.
        when(mType) {
            "likes" -> type = "1"
            "comment" -> type = "2"
            "reply" -> type = "3"
        }
        MineBiz.getInstance().getInteractiveNotifyList(null, mPage, type, object : RequestListener<InteractiveNotifyListModel> {

            override fun onSuccess(reqId: String?, result: InteractiveNotifyListModel) {
                result.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // A failure publishes an empty model tagged with the event and errCode 1, and then
                // calls loadError().
                _getData().value = InteractiveNotifyListModel().apply {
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
