/*
 * Loads one page of accost entries of the given type into the shared list holder of
 * BaseListFragmentViewModel. doLoadData passes the page number and type to MineBiz. Both callback
 * paths tag the published BasicListEntity with the LoadEvent, so the observer can match each reply
 * to the load that caused it.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.AccostListEntity
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

class AccostListViewModel(application: Application, private val type: String) :
    BaseListFragmentViewModel<BasicListEntity<AccostListEntity>>(application) {
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        MineBiz.getInstance().getAccostList(type, mPage, object : RequestListener<BasicListEntity<AccostListEntity>> {
            override fun onSuccess(reqId: String?, result: BasicListEntity<AccostListEntity>) {
                result.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure an empty entity still carries the event, so the failed page request
                // still produces a result for the observer before loadError runs.
                val data = BasicListEntity<AccostListEntity>().apply {
                    this.event = event
                    this.errCode = try { 1 } catch (e: NumberFormatException) { -1 }
                }
                _getData().value = data
                loadError()
            }
        })
    }
}
