/*
 * Implements a suspend (CoroutineScope) -> Unit function type, so the countdown runs by simply
 * invoking this object inside a coroutine.
 */
package com.hl.nianliao.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

/**
 * 倒计时协程：构建倒计时 Flow 并交给收集器处理
 */
internal class BottleVoiceActivityPlayCountdownCoroutine(
    private val totalSecond: Int,
    private val activity: BottleVoiceActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flow is cold, so nothing emits until collect starts, and invoke suspends until the
        // flow completes.
        flow(BottleVoiceActivityPlayCountdownEmitter(totalSecond, activity, scope))
            .collect(BottleVoiceActivityVoiceLengthCollector(activity))
    }
}
