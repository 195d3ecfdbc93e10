/*
 * Declares a source-retained annotation holding integer chat message type codes, a set of
 * MSG_TYPE_ aliases with the same values, and ALL_TYPE, the list of supported codes.
 * ChatTypeLocation adds these codes to the ChatLocation bases 1000, 2000 and 3000, so every code
 * must stay below 1000 for each sum to stay distinct.
 */
package com.hl.nianliao.constants

@Retention(AnnotationRetention.SOURCE)
annotation class ChatType {
    companion object {

        /**
         * -1 cannot clash with any of the positive type codes.
         */
        const val NONE = -1 //设置为-1表示无（不存在）

        const val TEXT = 1 //文字

        const val IMAGE = 2 //图片

        const val VOICE = 3  //语音

        const val VIDEO = 4 //视频

        const val GIFT = 5 //礼物

        const val VOICECALL = 6 //语音通话

        const val VIDEOCALL = 7 //视频通话

        /**
         * The codes skip from 7 to 9, so no type uses 8.
         */
        const val SYSTEM_MSG = 9  //系统消息

        const val CHAT_SYSTEM_MSG = 10//系统公告

        const val CONTACT_MSG = 11//好友名片

        const val CHAT_GAME_MSG = 12//游戏消息

        // 会话列表使用的名称
        const val MSG_TYPE_TEXT = TEXT
        const val MSG_TYPE_IMG = IMAGE
        const val MSG_TYPE_AUDIO = VOICE
        const val MSG_TYPE_VIDEO = VIDEO
        const val MSG_TYPE_GIFT = GIFT
        const val MSG_TYPE_AV = VOICECALL
        const val MSG_TYPE_VV = VIDEOCALL
        const val MSG_TYPE_SYSTEM = SYSTEM_MSG
        const val MSG_TYPE_QR_CARD = CONTACT_MSG
        const val MSG_TYPE_WEB_GAME = CHAT_GAME_MSG

        // 支持的聊天类型
        val ALL_TYPE = arrayListOf(TEXT, IMAGE, VOICE, VIDEO, GIFT, VOICECALL, VIDEOCALL, SYSTEM_MSG, CHAT_SYSTEM_MSG,CONTACT_MSG,CHAT_GAME_MSG)
    }
}
