/*
 * Counts down the voice clip's seconds while it plays, writing each value to the length label. A
 * flow emits from totalSecond down to 0, one value per second, and the collector sets the text.
 * Once the player stops, the passed scope is cancelled and the flow returns early.
 */
package com.hl.nianliao.view.setting

import com.ning.libnet.net2.PLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class AccostEditActivityPlayCountdownCoroutine(
    private val totalSecond: Int,
    private val activity: AccostEditActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 开始一个协程作用域中的计时器
        flow<Int> {
            // With totalSecond 3 the label shows 3s, 2s, 1s, 0s, about a second apart; a negative
            // total emits nothing.
            for (i in totalSecond downTo 0) {
                // Checked before each emit, so a stop is seen within about one second.
                if (!activity.voicePlayer.isPlaying) {
                    scope.cancel()
                    PLog.e(this::class.java.simpleName, "playCountdown Cancel")
                    return@flow
                } else {
                    PLog.e(this::class.java.simpleName, "playCountdown $i")
                }

                emit(i)
                delay(1000)
            }
        }.collect {
            // 更新播放时长
            activity.mBinding.tvVoiceLength.setText("${it}s")
        }
    }
}
