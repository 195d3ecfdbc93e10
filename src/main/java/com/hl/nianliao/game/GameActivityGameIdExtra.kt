package com.hl.nianliao.game

internal class GameActivityGameIdExtra(private val activity : GameActivity) : () -> Long {

    override fun invoke(): Long = activity.intent.getLongExtra("GAME_ID", 1676069429630722049)

}
