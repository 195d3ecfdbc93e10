/*
 * Handles an accepted call invite by asking for permission, then either answering the order or
 * closing it with "2" and "0".
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.manager.live.AgoraManager

internal class GameActivityCallInviteAccepted(private val activity : GameActivity) : (CommonCenterPopup) -> Unit {

    override fun invoke(pop: CommonCenterPopup) {
        activity.requestPermission(
            { activity.viewModel.callAnswer(activity.orderId) } ,
            { AgoraManager.instance().closeOrder(activity.orderId  , "2" , "0") }
        )
        // The popup is dismissed here, whichever of the two permission callbacks ends up running.
        pop.dismiss()
    }

}
