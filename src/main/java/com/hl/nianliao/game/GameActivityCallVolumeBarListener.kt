/*
 * Sets the remote call volume from a seek bar and hides the volume panel automatically. Touching
 * the bar cancels any pending countdown. Releasing it starts a new 5-second countdown that hides
 * the panel when it reaches 0.
 */
package com.hl.nianliao.game

import android.view.View
import android.widget.SeekBar
import com.hl.nianliao.view.manager.live.AgoraManager
import kotlinx.coroutines.flow.FlowCollector

class GameActivityCallVolumeBarListener(private val activity: GameActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        activity.countDownJob?.cancel()
    }
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.countDown(5 , FlowCollector { value ->
            if (value == 0) {
                activity.mBinding.volumeLayout.visibility = View.GONE
            }
        })
    }
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Runs on every progress change, because fromUser is not checked.
        AgoraManager.instance().setRemoteSignalVolume(progress)
    }
}
