/*
 * Shows an ongoing one-to-one voice call as a floating window with only a time label. The caller
 * arms a 60-second no-answer timer when mCurrentStatus is 0, and cancels it when the call
 * connects, when the window is tapped or when it is detached. While attached, it follows
 * AgoraManager's timing events. Once mCurrentStatus is 2, it shows the formatted time and runs the
 * per-minute charge and retry cycle through updataOrder and processData. Tapping closes the window
 * and reopens the caller or receiver voice screen.
 */
package com.hl.nianliao.view.floatwindow.view

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.hl.nianliao.R
import com.hl.nianliao.biz2.call.CallBiz
import com.hl.nianliao.biz2.model.UpdataOrderModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.view.activity.VoiceReceiveActivity
import com.hl.nianliao.view.activity.VoiceSendActivity
import com.hl.nianliao.view.dialog.RechargePopupView
import com.hl.nianliao.view.manager.live.AgoraManager
import com.ning.libnet.net2.PLog
import com.ning.libnet.net2.RequestListener

class VoiceFloatWindow(context: Context,param:Intent,private val  exitFloatWindow: () -> Unit): AbstractFloatWindowView(context,param,exitFloatWindow) {

    companion object{
        private const val TAG = "VoiceFloatWindow"
    }

    private var countDownTimer: CountDownTimer? = null

    private lateinit var timeTv:TextView

    init {
        View.inflate(context,R.layout.layout_voice_float_window,this)
        timeTv = findViewById(R.id.time)
        setOnClickListener{onClick()}
        // Unlike the video window, this reads the base class's mCurrentStatus rather than
        // AgoraManager's callStatus.
        if(mCurrentStatus == 0&&isSender){
            initWaitTime()
        }
    }

    private fun isCountDownTimerInit(): Boolean {
        return null != countDownTimer
    }

    /***
     * 初始化拨打等待超时取消时间
     */
    private fun initWaitTime(){
        // After 60 s without connecting, onFinish shows a toast and closes the order through
        // AgoraManager; the per-second ticks do nothing.
        countDownTimer = object : CountDownTimer(60 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                Toast.makeText(context, "暂时无人接听", Toast.LENGTH_SHORT).show()
                AgoraManager.instance().closeOrder(orderId, "1", "0")
            }
        }
        countDownTimer!!.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The label starts as the waiting text until a timing event reports status 2.
        timeTv.text = "等待接听"
        AgoraManager.instance().timingLiveEvent.observeForever(timingObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timeTv.text = "等待接听"
        // Cancelling on detach keeps the timeout from closing the order after the window is
        // removed.
        if (isCountDownTimerInit()) {
            countDownTimer!!.cancel()
        }
        AgoraManager.instance().timingLiveEvent.removeObserver(timingObserver)
    }

    override fun onVoiceEnterSuccess() {
        super.onVoiceEnterSuccess()
        if (isCountDownTimerInit()) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Declared after the init block, so it is still unassigned while init runs. It is first used
     * in onAttachedToWindow and must be removed on detach, since observeForever has no lifecycle
     * owner.
     */
    private val timingObserver = Observer<Pair<Int, Boolean>> {
        onTiming(it.first)
    }

    /**
     * 点击悬浮窗返回通话界面
     */
    fun onClick(){
        PLog.d(TAG, "click")
        // The window closes and the timer stops before the call screen opens, so the timeout
        // cannot close the order afterwards.
        exit()
        if (isCountDownTimerInit()) {
            countDownTimer!!.cancel()
        }
        // 准备跳转到通话界面，应该根据接听方还是拨号方做一次逻辑判断
        if (isSender) {
            val intent = Intent(context, VoiceSendActivity::class.java)
            intent.putExtra("uid", friendId)
            intent.putExtra("avatar", friendIcon)
            intent.putExtra("name", friendName)
            intent.putExtra("follow", isFollowed)

            intent.putExtra("IS_RECOVER", true)
            intent.putExtra("ORDER_ID", orderId)

            // Needed because the view's context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, VoiceReceiveActivity::class.java)
            intent.putExtra("uid", friendId)
            intent.putExtra("avatar", friendIcon)
            intent.putExtra("name", friendName)
            intent.putExtra("follow", isFollowed)
            intent.putExtra("IS_RECOVER", true)
            intent.putExtra("ORDER_ID", orderId)
            intent.putExtra("channelId", channelId)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 变更悬浮窗计时数值
     */
    private fun onTiming(time:Int){
        // 2 marks an accepted call. Any other status shows the waiting text and skips charging.
        if (mCurrentStatus == 2) {
            // 双方互相同意接受通话后
            PLog.e(TAG, "FloatWindow通话时间>>>$time")
            timeTv!!.text =formatTime(time)
            //计时扣费逻辑
            callTimeObserver(time)

        } else {
            PLog.e(TAG,"等待接听")
            timeTv.text = "等待接听"

        }
    }


    private var isCanUpdateOrder = false

    override fun getCallType(): Int = 0

    override fun getLogTag(): String = TAG

    private var isNeedReConnect = false
    // 扣费失败重试次数
    private var count = 0
    /**
     * A tick at a multiple of 60 arms isCanUpdateOrder (unless isFemale()), and the next tick
     * charges, e.g. 120 arms it and 121 sends. After a failure, each tick at a multiple of 3
     * retries, until the fifth count hangs up.
     */
    private fun callTimeObserver(time:Int){
        if (isCanUpdateOrder) {
            isCanUpdateOrder = false
            updataOrder(orderId)
            PLog.e(TAG, "FloatWindow扣费$time")
        }
        if(time%60==0){
            if(!DataBus.instance().isFemale()){isCanUpdateOrder = true }
        }
        if (isNeedReConnect) {
            if(time%3==0){
                PLog.e(TAG, "FloatWindow扣费失败，重试")
                count++
                if (count >= 5) {
                    Toast.makeText(context, "通话异常", Toast.LENGTH_SHORT).show()
                    ringOff()
                } else {
                    updataOrder(orderId)
                }
            }
        }
    }

    /**
     * 调用扣费接口
     */
    private fun updataOrder(order_id: String) {
        // Failures are wrapped into an UpdataOrderModel so processData handles both outcomes;
        // errCode must parse as an Int.
        CallBiz.getInstance().updateOrder(
            null,
            order_id,
            object : RequestListener<UpdataOrderModel> {
                override fun onSuccess(reqId: String, result: UpdataOrderModel) {
                    processData(result)
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                    val baseModel = UpdataOrderModel()
                    baseModel.errCode = errCode.toInt()
                    baseModel.errMsg = msg
                    processData(baseModel)
                }
            }
        )
    }

    /**
     * 处理扣费结果
     *
     * @param baseModel
     */
    fun processData(baseModel: UpdataOrderModel) {
        // 101 ends the call with the server message. 1 clears the retry state and may open the
        // recharge popup. Other codes mark a retry.
        if (baseModel.errCode == 101) {
            ringOff()
            PLog.e(TAG, "余额不足")
            Toast.makeText(context, baseModel.errMsg, Toast.LENGTH_SHORT).show()
        } else if (baseModel.errCode == 1) {
            isNeedReConnect = false
            count = 0
            if (baseModel.data.is_broke == 1) {
                RechargePopupView.show(context)
            }
        } else {
            isNeedReConnect = true
        }
    }

}
