/*
 * Declares a source-retained annotation of task identifiers held as strings "1" to "12". They
 * compare as text, so sorting them puts "10" before "2".
 */
package com.hl.nianliao.constants

@Retention(AnnotationRetention.SOURCE)
annotation class TaskType {
    companion object {
        const val REGISTER = "1"
        const val COMPLETE_INFO = "2"
        const val FIRST_CHARGE = "3"
        const val BIND_PHONE = "4"
        const val INVITE = "5"
        const val FRIEND_CHARGE = "6"
        const val SEND_LIVE_MESSAGE = "7"
        const val PUBLISH_DYNAMIC = "8"
        const val PUBLISH_ALBUM = "9"
        const val MATCH = "10"
        const val AUDIO = "11"
        const val SEND_GIFTS = "12"
    }
}
