/*
 * Sends seek bar progress to the game view model as the game sound volume. Touching the bar
 * cancels any pending countdown. Releasing it starts a new 5-second countdown that hides the
 * volume panel at 0.
 */
package com.hl.nianliao.game

import android.view.View
import android.widget.SeekBar
import kotlinx.coroutines.flow.FlowCollector

class GameActivityGameVolumeBarListener(private val activity: GameActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        activity.countDownJob?.cancel()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Sent on every progress change, whether or not the user made it.
        activity.gameViewModel.notifyAPPCommonGameSoundVolume(progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.countDown(5 , FlowCollector { value ->
            if (value == 0) {
                activity.mBinding.volumeLayout.visibility = View.GONE
            }
        })
    }
}
