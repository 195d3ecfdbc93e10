/*
 * Issues red-packet requests through the LiveBiz singleton and turns each callback into a value on
 * a LiveData that the UI observes. Sending, receiving and listing each write to their own
 * long-lived field, so repeated calls reuse the same stream. Fetching the balance instead creates
 * a new SingleLiveData on every call. Every failure path still posts a value, so observers learn
 * of failures through the same stream as successes.
 */
package com.hl.nianliao.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.live.LiveBiz
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.MyMoneyEntity
import com.hl.nianliao.biz2.model.RedPacketListModel
import com.hl.nianliao.biz2.model.RedPacketResultModel
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class RedPacketViewModel : ViewModel() {
    /**
     * Receives the send outcome. Failures also arrive here, as a model with errCode -1, so
     * observers must check errCode rather than wait for a separate error signal.
     */
    var sendRedPacketResult: MutableLiveData<RedPacketResultModel> = MutableLiveData()
    var receiveRedPacketResult: MutableLiveData<RedPacketResultModel> = MutableLiveData()
    /**
     * Holds null when the request succeeds with no body or no listData, but an empty list when the
     * request fails.
     */
    var redPacketList: MutableLiveData<List<RedPacketListModel.RedPacketEntity.ItemEntity>> =
        MutableLiveData()


    fun sendRedPacket(price: String?, num: String?, roomId: String?, pkId: String?) {
        LiveBiz.getInstance()
            .sendRedPacket(price, num, roomId, pkId, object : RequestListener<RedPacketResultModel> {
                override fun onSuccess(reqId: String, result: RedPacketResultModel) {
                    // postValue hands the value to the main thread, so this callback may run on
                    // any thread. If two posts land before the main thread runs, only the later
                    // one is delivered.
                    sendRedPacketResult.postValue(result)
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                    // The listener's errCode string is dropped. errCode is always set to -1, and
                    // only the message is kept.
                    sendRedPacketResult.postValue(RedPacketResultModel().also {
                        it.errMsg = msg
                        it.errCode = -1
                    })
                }
            })
    }

    fun receiveRedPacket(packetId: String?) {
        LiveBiz.getInstance()
            .receiveRedPackets(packetId, object : RequestListener<RedPacketResultModel> {
                override fun onSuccess(reqId: String, result: RedPacketResultModel) {
                    receiveRedPacketResult.postValue(result)
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                    receiveRedPacketResult.postValue(RedPacketResultModel().also {
                        it.errMsg = msg
                        it.errCode = -1
                    })
                }
            })
    }

    fun getRedPacketList(roomId: String) {
        LiveBiz.getInstance()
            .redPacketList(roomId, object : RequestListener<RedPacketListModel> {
                override fun onSuccess(reqId: String?, result: RedPacketListModel?) {
                    redPacketList.postValue(result?.listData)
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    redPacketList.postValue(emptyList())
                }
            })
    }

    /**
     * Each call starts a new request and returns a new SingleLiveData, so callers must observe the
     * returned object rather than a shared field.
     */
    fun getMyMoney(): LiveData<MyMoneyEntity?> {
        val data: SingleLiveData<MyMoneyEntity?> = SingleLiveData<MyMoneyEntity?>()
        MineBiz.getInstance()
            .getMyMoney(object : RequestListener<BasicEntity<MyMoneyEntity>> {
                override fun onSuccess(
                    reqId: String?,
                    result: BasicEntity<MyMoneyEntity>?
                ) {
                    data.postValue(result?.data)
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    // null stands both for a failed request and for a success that carried no
                    // data.
                    data.postValue(null)
                }
            })
        return data
    }
}
