package com.hl.nianliao.view.activity

import kotlinx.coroutines.flow.FlowCollector

internal class BottleVoiceActivityPlayCountdownClosure1x2(private val activity:BottleVoiceActivity):FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.mBinding.tvVoiceLength.text = "$value"+"s"
    }
}
