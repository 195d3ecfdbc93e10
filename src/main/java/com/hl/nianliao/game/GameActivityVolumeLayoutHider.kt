/*
 * Receives countdown values and hides the volume panel when the value reaches 0; it ignores every
 * other value.
 */
package com.hl.nianliao.game

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class GameActivityVolumeLayoutHider(private val activity : GameActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value == 0) {
            activity.mBinding.volumeLayout.visibility = View.GONE
        }
    }
}
