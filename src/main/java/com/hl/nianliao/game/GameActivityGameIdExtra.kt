/*
 * Reads the game id from the launching intent and uses GameActivity.GOBANG when the extra is
 * absent.
 */
package com.hl.nianliao.game

internal class GameActivityGameIdExtra(private val activity : GameActivity) : () -> Long {

    override fun invoke(): Long = activity.intent.getLongExtra("GAME_ID", GameActivity.GOBANG)

}
