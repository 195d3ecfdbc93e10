/*
 * Runs game-related requests: replaying a room's game, updating game status, and creating,
 * answering and updating a call order. Each outcome is published to a LiveData field. Every
 * callback except those of updateGameStatus uses postValue, so a callback may run off the main
 * thread. A failure becomes a model of the same type carrying a numeric errCode, set to -1 when
 * the code is missing or not an integer, plus the message. This lets observers read success and
 * failure from one stream.
 */
package com.hl.nianliao.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.nianliao.biz2.call.CallBiz
import com.hl.nianliao.biz2.chat.ChatBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.biz2.model.CallOrderModel
import com.hl.nianliao.biz2.model.UpdataOrderModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.game.model.CreateGameResult
import com.hl.nianliao.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class GameViewModel : ViewModel() {

    val createOrderResult = SingleLiveData<CallOrderModel>()
    val updateOrderResult = SingleLiveData<UpdataOrderModel>()
    val gameAgainResult = SingleLiveData<BasicEntity<CreateGameResult>>()
    /**
     * This is a plain MutableLiveData declared as var, so an observer that attaches later still
     * receives the last posted answer.
     */
    var callAnswerResult = MutableLiveData<BaseModel>()

    //在房间再来一局
    fun gameAgain(roomId: String) {
        ChatBiz.getInstance().gameAgain(roomId, object :
            RequestListener<BasicEntity<CreateGameResult>> {
            override fun onSuccess(reqId: String, result: BasicEntity<CreateGameResult>) {
                gameAgainResult.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                gameAgainResult.postValue(BasicEntity<CreateGameResult>().apply {
                    // An errCode of "500" becomes 500, while null or text such as "timeout"
                    // becomes -1. A null msg falls back to the default text.
                    this.errCode = errCode?.toIntOrNull() ?: -1
                    this.errMsg = msg ?: "保存失败"
                })
            }
        })
    }

    /**
     * Both callbacks are empty, so neither success nor failure reaches any observer. emMsgId may
     * be null and is passed through unchanged.
     */
    fun updateGameStatus(mRoomId: String, status: String, emMsgId: String?) {
        ChatBiz.getInstance().updateGameStatus(mRoomId, status, emMsgId, object : RequestListener<BasicEntity<*>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<*>?) {}

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {}
        })
    }

    //创建游戏订单
    fun createOrder(by_user_id: Int) {
        // The leading null and the fixed values 1 and 3 are passed as they are. The caller
        // supplies only by_user_id, and the requesting uid comes from DataBus.
        CallBiz.getInstance().createOrder(
            null, 1, by_user_id, 3, DataBus.instance().uidNum,
            object : RequestListener<CallOrderModel> {
                override fun onSuccess(reqId: String, result: CallOrderModel) {
                    createOrderResult.postValue(result)
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                    val callOrderModel = CallOrderModel()
                    // toInt throws for text such as "E01", and the catch maps that case to -1.
                    try {
                        callOrderModel.errCode = errCode.toInt()
                    } catch (e: Exception) {
                        callOrderModel.errCode = -1
                    }
                    callOrderModel.errMsg = msg
                    createOrderResult.postValue(callOrderModel)
                }
            })
    }

    //游戏接听
    fun callAnswer(orderId: String?) {
        CallBiz.getInstance().callAnswer(orderId, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String, result: BaseModel) {
                callAnswerResult.postValue(result)
            }

            override fun onFailure(reqId: String, errCode: String, msg: String) {
                val baseModel = BaseModel()
                try {
                    baseModel.errCode = errCode.toInt()
                } catch (e: Exception) {
                    baseModel.errCode = -1
                }
                baseModel.errMsg = msg
                callAnswerResult.postValue(baseModel)
            }
        })
    }

    //更新订单
    fun updateOrder(orderId: String?) {
        CallBiz.getInstance()
            .updateOrder(
                null,
                orderId,
                object : RequestListener<UpdataOrderModel> {
                    override fun onSuccess(reqId: String, result: UpdataOrderModel) {
                        updateOrderResult.postValue(result)
                    }

                    override fun onFailure(reqId: String, errCode: String, msg: String) {
                        val baseModel = UpdataOrderModel()
                        // eCode starts at -1, and the empty catch leaves it there when errCode is
                        // not an integer. This gives the same -1 fallback as the other handlers.
                        var eCode = -1
                        try {
                            eCode = errCode.toInt()
                        } catch (e: Exception) {
                        }
                        baseModel.errCode = eCode
                        baseModel.errMsg = msg
                        updateOrderResult.postValue(baseModel)
                    }

                })
    }

}
