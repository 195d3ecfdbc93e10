/*
 * Holds the observable state of the gift screens: the coin balance, three gift lists, a banner and
 * the results of sending gifts in a live room, a chat or a game. Each public method starts one
 * GiftBiz or MineBiz request and writes its callback outcome into a field. The three send methods
 * share sendLiveGiftResult, and each calls getMyMoney() after a success, so the balance refreshes
 * after every accepted gift. Chat and game sends also notify other screens through LiveEventBus,
 * and a successful chat send stores a conversation row.
 */
package com.hl.nianliao.view.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hl.nianliao.biz2.gift.GiftBiz
import com.hl.nianliao.biz2.mine.MineBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.GiftBannerModel
import com.hl.nianliao.biz2.model.GiftListModel
import com.hl.nianliao.biz2.model.MyMoneyEntity
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.db.AppDataBase
import com.hl.nianliao.db.entity.ConversationEntity
import com.hl.nianliao.utils.Pair
import com.hl.nianliao.utils.SingleLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

/**
*   desc   : 礼物viewmodel
*/
class GiftViewModel : ViewModel() {
    /**
     * This list and the two below receive an empty list rather than null on failure or missing
     * data, so observers can render an empty state directly.
     */
    val mGiftListLiveData = MutableLiveData<List<GiftListModel.GiftEntity>>()
    val mUserGiftListLiveData = MutableLiveData<List<GiftListModel.GiftEntity>>()
    val mUserCardListLiveData = MutableLiveData<List<GiftListModel.GiftEntity>>()
    /**
     * Only getMyMoney() sets this. A failure leaves it unchanged, while a success whose data is
     * null posts null.
     */
    val myMoneyResult = SingleLiveData<MyMoneyEntity>()
    /**
     * sendLiveGift, sendChatGift and sendGameGift all write this field, so the value alone does
     * not show which kind of send it answers.
     */
    val sendLiveGiftResult = SingleLiveData<BaseModel>()
    /**
     * The first value tells whether the chat send succeeded. The second echoes the position given
     * to sendChatGift, so the UI can update the matching item.
     */
    val chatSendLiveGiftResult = SingleLiveData<Pair<Boolean, Int?>>()
    /**
     * Banner image and link; set only by getGiftBanner and only when the image is non-empty.
     */
    val mGiftBanner = MutableLiveData<Pair<String?, String?>>()

    fun getMyMoney() {
        MineBiz.getInstance().getMyMoney(object : RequestListener<BasicEntity<MyMoneyEntity>> {

            override fun onSuccess(reqId: String?, result: BasicEntity<MyMoneyEntity>?) {
                myMoneyResult.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {

            }

        })
    }

    fun getGiftList() {
        GiftBiz.getInstance().getGiftList(null, object : RequestListener<GiftListModel> {

            override fun onSuccess(reqId: String?, result: GiftListModel?) {
                // postValue lets this callback run off the main thread. When several posts happen
                // before the main thread handles them, only the last one is delivered.
                mGiftListLiveData.postValue(result?.data ?: listOf())
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // 失败时发送空列表
                mGiftListLiveData.postValue(listOf())
            }

        })
    }

    fun getUserGift() {
        GiftBiz.getInstance().getUserGift(null, object : RequestListener<GiftListModel> {

            override fun onSuccess(reqId: String?, result: GiftListModel?) {
                mUserGiftListLiveData.postValue(result?.data ?: listOf())
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // 失败时发送空列表
                mUserGiftListLiveData.postValue(listOf())
            }

        })
    }

    fun getUserCard() {
        GiftBiz.getInstance().getUserCard(null, object : RequestListener<GiftListModel> {

            override fun onSuccess(reqId: String?, result: GiftListModel?) {
                mUserCardListLiveData.postValue(result?.data ?: listOf())
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // 失败时发送空列表
                mUserCardListLiveData.postValue(listOf())
            }

        })
    }

    /**
     * pkId defaults to empty text, which is passed on as is.
     */
    fun sendLiveGift(roomId: String, giftId: String, num: String, pkId: String = "") {
        GiftBiz.getInstance().sendLiveGift(roomId, giftId, num, pkId, object : RequestListener<BaseModel> {

            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // The balance is requested again before the send result is published; its answer
                // arrives later through myMoneyResult.
                getMyMoney()
                sendLiveGiftResult.value = result
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                sendLiveGiftResult.value = BaseModel().apply {
                    // The server code string is parsed: "403" gives 403, while null or non-numeric
                    // text such as "x1" gives -1. errMsg keeps msg even when it is null.
                    this.errCode = try {
                        errCode?.toInt() ?: -1
                    } catch (e: Exception) {
                        -1
                    }
                    this.errMsg = msg
                }
            }

        })
    }

    /**
     * position is only echoed back through chatSendLiveGiftResult, and user_gift_id defaults to
     * "0".
     */
    fun sendChatGift(
        position: Int? = -1,
        userId: String,
        giftId: String,
        num: String,
        user_gift_id: String? = "0"
    ) {
        GiftBiz.getInstance().sendChatGift(userId, giftId, num, user_gift_id, object : RequestListener<BaseModel> {

            override fun onSuccess(reqId: String?, result: BaseModel?) {
                getMyMoney()
                sendLiveGiftResult.value = result
                // The success flag is posted before the local conversation row below is inserted.
                chatSendLiveGiftResult.postValue(Pair(true, position))
                // 插入数据
                val time = System.currentTimeMillis()
                // The row id joins the current uid, the receiver id and the send time in
                // milliseconds; for example, uid 7, userId 42 and time 1000 give "7_42_1000".
                val realId = "${DataBus.instance().getUid()}_${userId}_$time"
                // Arguments are positional. giftId, userId, the time as text and num come from
                // this send; the other arguments are fixed.
                val conversationEntity = ConversationEntity(
                    realId,
                    "",
                    5,
                    giftId,
                    2000,
                    userId,
                    "",
                    "",
                    time.toString() ,
                    2,
                    num,
                    "",
                    "",
                    "",
                    "",
                    "",
                )
                conversationEntity.playStatus = true
                AppDataBase.getInstance().conversationDao.insertConversation(conversationEntity)
                // Observers of the "chat_send_gift" key receive the gift id only after the row has
                // been inserted.
                LiveEventBus.get<String>("chat_send_gift").post(giftId)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // On failure the position comes back paired with false, and the error BaseModel is
                // built with the same parsing as in sendLiveGift.
                chatSendLiveGiftResult.postValue(Pair(false, position))
                sendLiveGiftResult.postValue(BaseModel().apply {
                    this.errCode = try {
                        errCode?.toInt() ?: -1
                    } catch (e: Exception) {
                        -1
                    }
                    this.errMsg = msg
                })
            }

        })
    }

    fun sendGameGift(userId: String, giftId: String, num: String) {
        GiftBiz.getInstance().sendGameGift(userId, giftId, num, object : RequestListener<BaseModel> {

            override fun onSuccess(reqId: String?, result: BaseModel?) {
                getMyMoney()
                sendLiveGiftResult.value = result
                // Posts a map describing the game gift under "game_send_gift". The sender is the
                // current uid and the receiver is userId, and the map also carries giftId and num
                // as giftNum.
                LiveEventBus.get<MutableMap<String, String?>>("game_send_gift").post(
                    mutableMapOf(
                        "userId" to DataBus.instance().getUid(),
                        "toUserId" to userId,
                        "giftId" to giftId,
                        "giftNum" to num
                    )
                )
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                sendLiveGiftResult.postValue(BaseModel().apply {
                    this.errCode = try {
                        errCode?.toInt() ?: -1
                    } catch (e: Exception) {
                        -1
                    }
                    this.errMsg = msg
                })
            }

        })
    }

    fun getGiftBanner() {
        GiftBiz.getInstance().getGiftBanner(object : RequestListener<BasicEntity<GiftBannerModel>> {

            override fun onSuccess(reqId: String?, result: BasicEntity<GiftBannerModel>?) {
                val model = result?.data
                // With an empty or missing image nothing is posted, so observers keep the last
                // banner. Failures are silent as well.
                if (!TextUtils.isEmpty(model?.image)) mGiftBanner.postValue(Pair(model?.image, model?.url))
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
            }

        })
    }
}
