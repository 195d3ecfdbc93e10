package com.hl.nianliao.constants

@Retention(AnnotationRetention.SOURCE)
annotation class MsgType {
    /**
     * The values differ in case: ONE_CHAT is "CHAT" while the rest are lowercase or camelCase, so
     * keep each spelling exactly.
     */
    companion object {
        //普通消息
        const val MSG = "msg"

        //点对点消息
        const val ONE_CHAT = "CHAT"

        //入场进房间
        const val JOIN = "join"

        //礼物消息
        const val GIFT = "gift"

        //PK消息
        const val PK_INFO = "pkinfo"

        //红包系统消息
        const val PACKET = "packet"

        //连麦系统消息
        const val LIAN_MAI = "lianmai"

        //关闭 or 取消 连麦
        const val STOP = "stop"

        //请求连麦
        const val APPLY_LIAN_MAI = "applyLianmai"
    }
}
