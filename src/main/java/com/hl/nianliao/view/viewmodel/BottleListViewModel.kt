/*
 * Loads one page of bottle entries for the mType category through MineBiz into the list holder of
 * BaseListFragmentViewModel. Success tags the returned model with its LoadEvent. Failure publishes
 * an empty BottleListModel carrying that event and then calls loadError.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BottleListModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

class BottleListViewModel(application: Application, val mType: String) : BaseListFragmentViewModel<BottleListModel>(application) {
    /**
     * mType is fixed at construction, so one instance serves one category, and mPage from the base
     * class selects the page.
     */
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        MineBiz.getInstance().getUserBottles(mType, mPage, object : RequestListener<BottleListModel> {
            override fun onSuccess(reqId: String?, result: BottleListModel) {
                result.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                val data = BottleListModel().apply {
                    this.event = event
                    this.errCode = try {
                        1
                    } catch (e: NumberFormatException) {
                        -1
                    }
                }
                _getData().value = data
                loadError()
            }
        })

    }
}
