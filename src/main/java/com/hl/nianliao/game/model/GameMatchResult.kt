/*
 * Payload for game matching; every field has a default, so it can be built empty.
 */
package com.hl.nianliao.game.model

import com.hl.nianliao.DirectApp
import com.hl.nianliao.view.AppVersionUtils

data class GameMatchResult @JvmOverloads constructor(
        var gameId: String = "",
        var userId: String = "",
        var platform: String = "android",
        var appVersion: String = AppVersionUtils.getVersionCode(DirectApp.mContext).toString(),
        var isMatch: Int = 0, // 是否匹配中
        var isClose: Int = 0,// 是否可约玩
        var msg: String = "",
        var roomId: String = "",
        var byUserId: String = ""
)
