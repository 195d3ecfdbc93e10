package com.hl.nianliao.constants

@Retention(AnnotationRetention.SOURCE)
annotation class ChatLocation {
    /**
     * Offsets are multiples of 1000 so adding a ChatType below 1000 still gives distinct values.
     */
    companion object {
        const val LEFT = 1000  //收到的消息
        const val RIGHT = 2000  //发出的消息
        const val CENTER = 3000  //中间展示, 红包打招呼 等系统消息通知
    }
}
