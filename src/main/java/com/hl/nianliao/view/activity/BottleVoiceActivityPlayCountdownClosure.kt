package com.hl.nianliao.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

/**
 * 倒计时协程：构建倒计时 Flow 并交给收集器处理
 */
internal class BottleVoiceActivityPlayCountdownClosure(
    private val totalSecond: Int,
    private val activity: BottleVoiceActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow(BottleVoiceActivityPlayCountdownClosure1x1(totalSecond, activity, scope))
            .collect(BottleVoiceActivityPlayCountdownClosure1x2(activity))
    }
}
