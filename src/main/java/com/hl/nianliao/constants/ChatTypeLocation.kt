package com.hl.nianliao.constants

@Retention(AnnotationRetention.SOURCE)
annotation class ChatTypeLocation {
    /**
     * Each value is a ChatType plus a ChatLocation offset. For example LEFT_IMAGE = 2 + 1000 =
     * 1002 and RIGHT_TEXT = 1 + 2000 = 2001; subtracting the offset gives back the ChatType.
     */
    companion object {

        //LEFT start
        const val LEFT_TEXT = ChatType.TEXT + ChatLocation.LEFT //文字

        const val LEFT_IMAGE = ChatType.IMAGE + ChatLocation.LEFT //图片

        const val LEFT_VOICE = ChatType.VOICE + ChatLocation.LEFT  //语音

        const val LEFT_VIDEO = ChatType.VIDEO + ChatLocation.LEFT //视频

        const val LEFT_GIFT = ChatType.GIFT + ChatLocation.LEFT //礼物

        const val LEFT_VOICE_CALL = ChatType.VOICECALL + ChatLocation.LEFT //语音通话

        const val LEFT_VIDEO_CALL = ChatType.VIDEOCALL + ChatLocation.LEFT //视频通话

        const val LEFT_SYSTEM_MSG = ChatType.SYSTEM_MSG + ChatLocation.LEFT  //系统消息

        const val LEFT_CONTACT = ChatType.CONTACT_MSG + ChatLocation.LEFT  //名片

        /**
         * CHAT_SYSTEM_MSG has no LEFT or RIGHT entry. It exists only as CENTER_CHAT_SYSTEM_MSG =
         * 10 + 3000 = 3010.
         */
        const val LEFT_GAME_CARD = ChatType.CHAT_GAME_MSG + ChatLocation.LEFT //游戏卡片
        //LEFT end

        //Right start
        const val RIGHT_TEXT = ChatType.TEXT + ChatLocation.RIGHT //文字

        const val RIGHT_IMAGE = ChatType.IMAGE + ChatLocation.RIGHT //图片

        const val RIGHT_VOICE = ChatType.VOICE + ChatLocation.RIGHT //语音

        const val RIGHT_VIDEO = ChatType.VIDEO + ChatLocation.RIGHT //视频

        const val RIGHT_GIFT = ChatType.GIFT + ChatLocation.RIGHT //礼物

        const val RIGHT_VOICE_CALL = ChatType.VOICECALL + ChatLocation.RIGHT //语音通话

        const val RIGHT_VIDEO_CALL = ChatType.VIDEOCALL + ChatLocation.RIGHT //视频通话

        const val RIGHT_SYSTEM_MSG = ChatType.SYSTEM_MSG + ChatLocation.RIGHT  //系统消息

        const val RIGHT_CONTACT = ChatType.CONTACT_MSG + ChatLocation.RIGHT  //名片
        //Right end

        //Right start
        //其他来源消息
        const val RIGHT_GAME_CARD = ChatType.CHAT_GAME_MSG + ChatLocation.RIGHT //游戏卡片

        //CENTER IM 发送的消息, 与其他人无关的
        const val CENTER_CHAT_SYSTEM_MSG =ChatType.CHAT_SYSTEM_MSG + ChatLocation.CENTER  //系统消息

    }
}
