/*
 * Fetches one page of the gift rank list for the constructor's roomId through LiveBiz and stores
 * it in the value from _getData(). Each outcome carries the caller's LoadEvent. A failure produces
 * an empty GiftRankModel in place of a server result.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application

import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.model.GiftRankModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

/**
 * 礼物排行viewmodel
 */
class GiftRankViewModel(application: Application, private val roomId: String)
    : BaseListFragmentViewModel<GiftRankModel>(application) {
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        LiveBiz.getInstance().getGiftRankList(null, roomId, mPage, object : RequestListener<GiftRankModel> {

            override fun onSuccess(reqId: String?, result: GiftRankModel?) {
                // When the result is null, null is published and no event is set.
                result?.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // errCode is set to the constant 1 regardless of the errCode argument, and
                // loadError() runs only after this value is published.
                _getData().value = GiftRankModel().apply {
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
