/*
 * Loads one page of the gift-giving rank for the room fixed at construction and writes the result
 * to the value returned by _getData(). The LoadEvent passed in is attached to the result on both
 * paths, so the receiver can tell which load produced it.
 */
package com.hl.nianliao.view.viewmodel

import android.app.Application

import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.model.GiftGivingRankModel
import com.hl.nianliao.databus.LoadEvent
import com.ning.libnet.net2.RequestListener

/**
 * 送礼排行viewmodel
 */
class GiftGivingRankViewModel(application: Application, private val roomId: String)
    : BaseListFragmentViewModel<GiftGivingRankModel>(application) {
    override fun doLoadData(mPage: Int, event: LoadEvent) {
        LiveBiz.getInstance().getGiftGivingRankList(null, roomId, mPage, object : RequestListener<GiftGivingRankModel> {

            override fun onSuccess(reqId: String?, result: GiftGivingRankModel?) {
                // A null result is published as null with no event attached.
                result?.event = event
                _getData().value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The failure model carries errCode 1 whatever code the server sent. It is
                // published before loadError() is called.
                _getData().value = GiftGivingRankModel().apply {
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
