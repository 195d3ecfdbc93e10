/*
 * Counts down from totalSecond to zero and emits one value per second to a collector; its suspend
 * signature matches a flow builder block. The player's state is checked before each emission, and
 * once playback has stopped the whole launchScope is cancelled.
 */
package com.hl.nianliao.view.activity

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the remaining seconds once per second while the voice is playing
internal class BottleVoiceActivityPlayCountdownEmitter(
    private val totalSecond: Int,
    private val activity: BottleVoiceActivity,
    private val launchScope: CoroutineScope
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
                var second = totalSecond
                // Zero is included: a totalSecond of 3 emits 3, 2, 1 and 0, which is four values
                // over about four seconds.
                while (second>=0){
                  if(activity.voicePlayer.isPlaying){
                      Log.e(collector.javaClass.simpleName, "playCountdown $second")
                      collector.emit(second)
                      second--
                      delay(1000L)
                  }else{
                      launchScope.cancel()
                      Log.e(collector.javaClass.simpleName, "playCountdown Cancel")
                      return
                  }
                }
    }
}
