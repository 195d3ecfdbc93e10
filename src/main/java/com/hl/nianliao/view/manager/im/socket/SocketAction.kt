/*
 * Annotation that limits annotated String values, checked at compile time only, to the five socket
 * system-message action constants defined inside it.
 */
package com.hl.nianliao.view.manager.im.socket

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

/**
 * 系统消息类型
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(SocketAction.ONLINE_REMIND, SocketAction.GAME, SocketAction.START, SocketAction.FINISH, SocketAction.STOP)
annotation class SocketAction {
    companion object {
        const val ONLINE_REMIND = "online"//剩余时间提醒
        const val GAME = "game"//弹出游戏
        const val START = "start"//接通
        const val FINISH = "finish"//挂断
        const val STOP = "stop"//暂停更新時間
    }
}
