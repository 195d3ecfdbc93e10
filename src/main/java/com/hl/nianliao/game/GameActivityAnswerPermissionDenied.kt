/*
 * Closes the activity's order through AgoraManager with arguments "2" and "0" when permission to
 * answer is refused.
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.manager.live.AgoraManager

internal class GameActivityAnswerPermissionDenied(private val activity : GameActivity) : () -> Unit {

    override fun invoke() {
        AgoraManager.instance().closeOrder(activity.orderId  , "2" , "0")
    }

}
