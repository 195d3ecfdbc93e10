/*
 * Process-wide call timer. It counts whole seconds on a java.util.Timer and publishes each count
 * as a pair of (seconds, still in free period). It also records the wall-clock connect time for
 * getCallDuration. The start and stop calls share the same timer, task, counter and connect time,
 * so start always stops the previous run first.
 */
package com.hl.nianliao.view.manager.voice

import com.hl.nianliao.utils.UnPeekLiveData
import com.ning.libnet.net2.PLog
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

object Timing {

    private var timer: Timer? = null
    private var mTimerTask: TimerTask? = null
    private var time: AtomicInteger = AtomicInteger(0)
    private val timingLiveEvent = UnPeekLiveData<Pair<Int, Boolean>>()
    private const val TAG = "Timing"
    //免费通话多少秒
    var freeTime = 0
    //是否在免费时常内
    private var isFree = false

    var timing: UnPeekLiveData<Pair<Int, Boolean>> = timingLiveEvent

    //连接成功时间
    private var connectSuccessTime: Long = 0

    @JvmStatic
    fun start(freeTime: Int) {
        PLog.d(TAG, "start")
        // Cancels any earlier timer and resets the counter to 0, so two starts never count
        // together.
        stop()
        this.freeTime = freeTime
        connectSuccessTime = System.currentTimeMillis()
        timer = Timer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                time.getAndIncrement()
                sendTiming()
                PLog.d(TAG,"" + time.get())
            }
        }
        // The first tick comes after one second, then one every second. The direct sendTiming call
        // publishes the 0-second state at once.
        timer?.scheduleAtFixedRate(mTimerTask, 1000, 1000)
        sendTiming()
    }

    private fun sendTiming() {
        // With freeTime 30: at 10 seconds this posts (10, true), and at 35 seconds it posts (5,
        // false), which is the time past the free period. With freeTime 0 it always posts the raw
        // count and false.
        isFree = freeTime > 0 && freeTime > time.get()
        timingLiveEvent.postValue(
            Pair<Int, Boolean>(
                if (isFree) time.get() else (time.get() - freeTime),
                isFree
            )
        )
    }

    @JvmStatic
    fun getCallDuration(): Long {
        // Returns 0 when no call is running, and also when less than one second has passed since
        // start.
        if (connectSuccessTime == 0L) return 0
        val currentTimeMillis = System.currentTimeMillis()
        PLog.d(TAG, "总时常>>>" + (currentTimeMillis - connectSuccessTime))
        return if ((currentTimeMillis - connectSuccessTime) >= 1000) {
            System.currentTimeMillis() - connectSuccessTime
        } else {
            0
        }
    }

    @JvmStatic
    fun stop() {
        PLog.d(TAG, "stop")
        timer?.cancel()
        mTimerTask?.cancel()
        // Setting connectSuccessTime to 0 makes getCallDuration return 0 until the next start.
        connectSuccessTime = 0
        timer = null
        mTimerTask = null
        time.set(0)
    }

}
