/*
 * Declares a source-retained annotation of integer send states for local messages, running from 0
 * (sending) to 3 (failed, no retry).
 */
package com.hl.nianliao.constants

/**
 * Description:
 * 本地消息发送状态
 **/
@Retention(AnnotationRetention.SOURCE)
annotation class SendStatus {
    companion object {
        const val STATUS_SENDING = 0

        const val STATUS_FAILURE = 1

        const val STATUS_SUCCESS = 2

        //用于撤回类型消息的状态 发送失败
        const val STATUS_FAILURE_NOT_RETRY = 3
    }
}
