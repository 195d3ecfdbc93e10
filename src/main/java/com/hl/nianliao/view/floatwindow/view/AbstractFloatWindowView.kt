/*
 * Provides the base for the floating call views: it reads the call parameters from the intent
 * extras, listens for call events while attached, and closes itself through exit(), which runs the
 * callback the manager passed in. It receives events from AgoraManager's VoiceCancel,
 * VoiceEnterSuccess and VoiceQuit and from the LiveEventBus keys "float_window_wait_msg" and
 * "ring_off", and maps each one to an open hook. mCurrentStatus follows call progress, with 1
 * meaning calling and 2 meaning in call.
 */
package com.hl.nianliao.view.floatwindow.view

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.Observer

import com.hl.nianliao.utils.Pair
import com.hl.nianliao.view.manager.live.AgoraManager
import com.hl.nianliao.view.manager.voice.Timing
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog

import java.text.DecimalFormat

abstract class AbstractFloatWindowView(
    context: Context,
    param: Intent,
    private val exitFloatWindow: () -> Unit
) : FrameLayout(context) {
    open fun getLogTag(): String {
        return "AbstractFloatWindowView"
    }

    val res = context.resources

    /**
     * Missing string extras become empty strings and missing booleans become false; the keys match
     * the FloatWindowsService constants.
     */
    val friendId = param.getStringExtra("friendId") ?: ""
    val friendIcon = param.getStringExtra("friendIcon") ?: ""
    val friendName = param.getStringExtra("friendName") ?: ""
    val orderId = param.getStringExtra("orderId") ?: ""


    val isFollowed = param.getBooleanExtra("isFollowed", false)

    val channelId = param.getStringExtra("channelId") ?: ""
    val isSender = param.getBooleanExtra("isSender", false)

    /**
     * Observers are held in fields so that unRegisterObserver removes the same instances that were
     * registered; a fresh lambda would not match, and the old one would keep firing.
     */
    private val voiceCancelObserver = Observer<Void> {
        onVoiceCancel()
    }

    private val voiceEnterFailObserver = Observer<Void> {
        onVoiceEnterFail()
    }
    private val voiceEnteringObserver by lazy {
        onVoiceEntering()
    }
    private val voiceEnterSuccessObserver = Observer<Void> {
        onVoiceEnterSuccess()
    }
    private val voiceQuitObserver = Observer<Void> {
        onVoiceQuit()
    }
    private val voiceRejectObserver by lazy {
        onVoiceReject()
    }
    private val waitMsgObserver = Observer<Pair<String, String>> {
        onWaitMsg(it.first)
    }


    private val ringOffObserver = Observer<Void> {
        ringOff()
    }
    /**
     * Takes a snapshot of the manager's status at construction; after that, only the hooks below
     * change it.
     */
    var mCurrentStatus = AgoraManager.instance().callStatus.get()

    /**
     * This runs after the property initialisers above it, since Kotlin runs initialisers in
     * declaration order; the open getLogTag is called before any subclass's own properties are
     * set.
     */
    init {
        printParam()
    }

    private fun printParam() {
        val param = StringBuilder().append("friendId: $friendId").append("\n")
            .append("friendName: $friendName").append("\n")
            .append("friendIcon: $friendIcon").append("\n")
            .append("isFollowed: $isFollowed").append("\n")
        PLog.d(getLogTag(), "init param: $param")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerObserver()
    }

    private fun registerObserver() {
        PLog.d(getLogTag(), "registerObserver")
        AgoraManager.instance().VoiceCancel.observe(voiceCancelObserver)

        AgoraManager.instance().VoiceEnterSuccess.observe(voiceEnterSuccessObserver)


        AgoraManager.instance().VoiceQuit.observe(voiceQuitObserver)


        // observeForever has no lifecycle owner, so the removal in unRegisterObserver is the only
        // thing that stops delivery after the view is detached.
        LiveEventBus.get<Pair<String, String>>("float_window_wait_msg")
            .observeForever(waitMsgObserver)
        LiveEventBus.get<Void>("ring_off").observeForever(ringOffObserver)


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegisterObserver()
    }

    private fun unRegisterObserver() {
        PLog.d(getLogTag(), "unRegisterObserver")
        AgoraManager.instance().VoiceCancel.removeObserver(voiceCancelObserver)

        AgoraManager.instance().VoiceEnterSuccess.removeObserver(voiceEnterSuccessObserver)

        AgoraManager.instance().VoiceQuit.removeObserver(voiceQuitObserver)

        LiveEventBus.get<Pair<String, String>>("float_window_wait_msg")
            .removeObserver(waitMsgObserver)
        LiveEventBus.get<Void>("ring_off").removeObserver(ringOffObserver)

    }

    /**
     * msg is the first element of the bus Pair; "1", "2" and "5" each close the window and end the
     * live session, and any other value is ignored.
     */
    open fun onWaitMsg(msg: String) {
        when (msg) {
            "1" -> {
                PLog.e(getLogTag(), "onWaitMsg1")

                exit()
                AgoraManager.instance().endLive()

            }
            "2" -> {
                exit()
                PLog.e(getLogTag(), "onWaitMsg2")
                Toast.makeText(context, "对方拒绝", Toast.LENGTH_SHORT).show()
                AgoraManager.instance().endLive()

            }
            "5" -> {
                PLog.e(getLogTag(), "onWaitMsg5")
                exit()
                Toast.makeText(context, "对方取消", Toast.LENGTH_SHORT).show()
                AgoraManager.instance().endLive()
            }

        }
    }


    open fun onVoiceCancel() {
        PLog.d(getLogTag(), "取消通话")
        exit()
    }

    open fun onVoiceEnterSuccess() {
        PLog.d(getLogTag(), "连接成功")
        // in call
        mCurrentStatus = 2
    }

    open fun onVoiceEntering() {
        // calling
        mCurrentStatus = 1
    }

    open fun onVoiceEnterFail() {
        exit()
        PLog.e(getLogTag(), "onVoiceEnterFail")

    }

    open fun onVoiceQuit() {
        PLog.d(getLogTag(), "退出")
        // Closes the order with code "6" and the call duration divided by 1000 as text, e.g. 65400
        // gives "65"; unlike ringOff, this does not call endLive.
        AgoraManager.instance().closeOrder(
            orderId, "6", (Timing.getCallDuration() / 1000).toString()
        )

        exit()
    }

    open fun onVoiceReject() {
        exit()
        PLog.e(getLogTag(), "onVoiceReject")
    }

    open fun exit() {
        PLog.e(getLogTag(), "exitFloatWindow.invoke(1")
        exitFloatWindow()
    }


    /**
     * A worked example: 3725 gives hour "01", minutes "02" and seconds "05", so "01:02:05"; 125
     * drops the zero hour and gives "02:05". DecimalFormat("00") sets a minimum width, so 100 or
     * more hours print three digits.
     */
    protected fun formatTime(time: Int): String {
        val df = DecimalFormat("00")
        val result: String
        val hour = df.format(time / 3600L)
        val minutes = df.format(time % 3600 / 60L)
        val seconds = df.format(time % 60L)
        result = if (hour == "00") {
            "$minutes:$seconds"
        } else {
            "$hour:$minutes:$seconds"
        }
        return result
    }

    /**
     * Runs on the "ring_off" event: closes the order with code "4" and the current duration, ends
     * the live session, and then removes the window.
     */
    protected fun ringOff() {
        PLog.e(getLogTag(), "ringOff")

        AgoraManager.instance().closeOrder(
            orderId, "4", (Timing.getCallDuration() / 1000).toString()
        )
        AgoraManager.instance().endLive()
        exit()
    }

    abstract fun getCallType(): Int
}
