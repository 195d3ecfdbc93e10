/*
 * Closes the activity's order through AgoraManager with arguments "2" and "0" when the user
 * rejects a call invite.
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.manager.live.AgoraManager

internal class GameActivityCallInviteRejected(private val activity : GameActivity) : (CommonCenterPopup) -> Unit {

    override fun invoke(it: CommonCenterPopup) {
        AgoraManager.instance().closeOrder(activity.orderId, "2", "0")
    }
}
