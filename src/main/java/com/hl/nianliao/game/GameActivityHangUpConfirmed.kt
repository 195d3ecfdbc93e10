/*
 * When the user confirms hang-up, closes the order with code "4" and the call duration, ends the
 * live session, deselects and enables the mic button, then dismisses the prompt.
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.manager.live.AgoraManager
import com.hl.nianliao.view.manager.voice.Timing

internal class GameActivityHangUpConfirmed(private val activity : GameActivity) : (CommonCenterPopup) -> Unit {

    override fun invoke(pop: CommonCenterPopup) {
        // Timing's call duration is divided by 1000 before being sent as a string.
        AgoraManager.instance().closeOrder(activity.orderId, "4", (Timing.getCallDuration() / 1000).toString())
        AgoraManager.instance().endLive()
        activity.mBinding.ivActionMIC.isSelected = false
        activity.mBinding.ivActionMIC.isEnabled = true
        pop.dismiss()
    }

}
