/*
 * Each countdown gets its own LiveData and its own main-thread coroutine that waits one second per
 * step. It emits START with the full count, then TICK values, then COMPLETE at zero, so 3 gives
 * START 3, TICK 2, TICK 1, COMPLETE 0. A count of 0 stays at START.
 */
package com.hl.nianliao.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Counts down by the second on the main thread; each tick is published as TickerData. */
class Ticker {

    enum class TickerState { START, TICK, COMPLETE, CANCEL }

    data class TickerData(val residue: Long, val state: TickerState)

    class TickerJob internal constructor(private val job: Job, private val data: MutableLiveData<TickerData>) {
        val liveData: LiveData<TickerData> get() = data

        fun cancel() {
            // If the job has finished or COMPLETE was already reached, cancel publishes nothing,
            // so COMPLETE stays the last value.
            val done = !job.isActive || data.value?.state == TickerState.COMPLETE
            job.cancel()
            if (done) return
            // CANCEL carries the last residue published, for example 2 after one tick of a
            // 3-second countdown.
            data.value = TickerData(data.value?.residue ?: 0L, TickerState.CANCEL)
        }
    }

    fun startNewCountDown(seconds: Long): TickerJob {
        val data = MutableLiveData(TickerData(seconds, TickerState.START))
        // A fresh scope per countdown ends only by finishing the loop or through TickerJob.cancel.
        val job = CoroutineScope(Dispatchers.Main).launch {
            var residue = seconds
            while (residue > 0) {
                delay(1000)
                residue--
                data.value = TickerData(residue, if (residue == 0L) TickerState.COMPLETE else TickerState.TICK)
            }
        }
        return TickerJob(job, data)
    }
}
