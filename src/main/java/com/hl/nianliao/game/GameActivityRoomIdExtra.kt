/*
 * Reads the GAME_ROOM_ID intent extra and returns "1000" when it is absent.
 */
package com.hl.nianliao.game

internal class GameActivityRoomIdExtra(
    private val activity: GameActivity
) : () -> String {
    override fun invoke(): String = activity.intent.getStringExtra("GAME_ROOM_ID") ?: "1000"
}
