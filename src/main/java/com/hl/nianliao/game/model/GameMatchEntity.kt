/*
 * Wraps a game match result with its message type and action.
 */
package com.hl.nianliao.game.model

data class GameMatchEntity(
        val type: String,
        var action: String,
        val data: GameMatchResult
)
