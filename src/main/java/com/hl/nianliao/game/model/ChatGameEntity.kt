/*
 * Carries a game-related chat message: room and parent room ids, game identity, invite deadline,
 * and optional result fields. The secondary constructor also sets icon, winner avatar and win
 * status, and the icon and avatar getters turn relative paths into absolute URLs.
 */
package com.hl.nianliao.game.model

import android.text.TextUtils

/**
 * Description: This is ChatGameEntity  跟游戏相关的消息
 */
data class ChatGameEntity(
        var type: String,
        var roomId: String, // 房间id
        var parentRoomId: String,// 父房间id
        var localId: String,
        val gameId: String,
        val gameName: String,
        var endInviteTime: String // 邀请截止时间
) {
    var emMsgId: String? = null
    /**
     * On each read, a non-empty value not starting with "http" gets the asset base prefixed, so
     * "/a.png" becomes base + "/a.png"; an empty value stays empty.
     */
    var gameIcon: String = ""
        get() = if (field.isNotEmpty() && !field.startsWith("http")) {
            "https://assets.example" + field
        } else {
            field
        }

    var winStatus: String? = null

    /**
     * Same prefixing as gameIcon; null or empty comes back unchanged.
     */
    var winUserAvatar: String? = null
        get() = if (!field.isNullOrEmpty() && !field!!.startsWith("http")) {
            "https://assets.example" + field
        } else {
            field
        }

    constructor(type: String, roomId: String, parentRoomId: String, localId: String, gameId: String, gameIcon: String, gameName: String, winUserAvatar: String?, endInviteTime: String, winStatus: String) : this(type, roomId, parentRoomId, localId, gameId, gameName, endInviteTime) {
        this.winStatus = winStatus
        this.gameIcon = gameIcon
        this.winUserAvatar = winUserAvatar

    }

    /**
     * True when parentRoomId is empty or "0", meaning no parent room.
     */
    fun checkParentRoomId(): Boolean {
        return TextUtils.isEmpty(parentRoomId) || "0" == parentRoomId
    }


}
