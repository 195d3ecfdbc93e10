/*
 * Shared contract for share channels: one share(params) entry point, plus Int constants for share
 * types, channels and QQ bundle values.
 */
package com.hl.nianliao.share

interface IShare {

    fun share(params: ShareParams)

    companion object {
        const val ACTION_SHARE_QQ = 2

        const val ACTION_SHARE_QZONE = 3

        const val EXTRA_QQ_ACTION = "type"

        //分享类型
        const val SHARE_TYPE_DEFAULT = 0
        const val SHARE_TYPE_IMAGE = 1

        //渠道
        const val WECHAT = 1
        const val FRIEND_CIRCLE = 2
        const val QQ = 3
    }
}
