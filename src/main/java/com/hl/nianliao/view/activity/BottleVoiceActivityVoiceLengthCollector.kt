/*
 * Shows each countdown value it receives in the activity's length label with an s suffix, so 7
 * becomes 7s.
 */
package com.hl.nianliao.view.activity

import kotlinx.coroutines.flow.FlowCollector

internal class BottleVoiceActivityVoiceLengthCollector(private val activity:BottleVoiceActivity):FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.mBinding.tvVoiceLength.text = "$value"+"s"
    }
}
