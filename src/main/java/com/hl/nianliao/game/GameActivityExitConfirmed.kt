/*
 * Handles a confirmed exit from the center popup. It first tells the game decorator that
 * self-playing is off, passing empty strings, and then finishes with the activity's default back
 * handling.
 */
package com.hl.nianliao.game

import com.hl.nianliao.view.dialog.CommonCenterPopup

internal class GameActivityExitConfirmed(
    private val activity: GameActivity
) : (CommonCenterPopup) -> Unit {
    override fun invoke(centerPop: CommonCenterPopup) {
        activity.gameViewModel.sudFSTAPPDecorator.notifyAPPCommonSelfPlaying(
            false,
            "",
            ""
        )
        // Runs the activity's default back handling (super.onBackPressed)
        activity.superOnBackPressed()
    }
}
