/*
 * Counts down from totalSecond to 0, sending each value to the given collector one second apart.
 */
package com.hl.nianliao.game

import com.ning.libnet.net2.PLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class GameActivityCountdownCoroutine(
    private val collect : FlowCollector<Int> ,
    private val totalSecond : Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope : CoroutineScope) {
        flow {
            // The range includes both ends, so 5 emits 6 values and 0 arrives after about 5
            // seconds; a negative total emits nothing.
            for (i in totalSecond downTo 0) {
                PLog.e(javaClass.simpleName , "playCountdown $i")
                emit(i)
                // The delay also runs after 0, so the coroutine ends about one second after the
                // last value.
                delay(1 * 1000)//每隔一秒发射一个递减的值
            }
        }.collect(collect)
    }
}
