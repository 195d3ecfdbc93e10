/*
 * Shares a ShareParams to QQ through the Tencent SDK. shareParam2Bundle checks the params and
 * copies them into a Bundle. That bundle is then passed, with the top live activity, to
 * Tencent.shareToQQ. One Tencent instance is kept in the companion and reused by every QQShare.
 */
package com.hl.nianliao.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.hl.nianliao.DirectApp
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent

class QQShare : IShare {
    companion object {
        private var tencent: Tencent? = null

        /**
         * The instance is created on the first call and kept for the process, so later calls
         * return the same one.
         */
        fun getTencent(): Tencent? {
            if (tencent == null) {
                tencent =
                    Tencent.createInstance("YOUR_QQ_APP_ID", DirectApp.mContext as Context)
            }
            return tencent
        }

    }

    /**
     * This runs before any share, so gotoShare, which reads the field directly, finds an instance
     * already created.
     */
    init {
        getTencent()
    }

    /**
     * 分享到QQ
     * @param activity
     * @param shareBundle
     */
    private fun gotoShare(activity: Activity, shareBundle: Bundle) {
        tencent?.shareToQQ(activity, shareBundle, object : DefaultUiListener() {

        })
    }

    private fun shareParam2Bundle(param: ShareParams): Bundle {
        val shareBundle = Bundle()
        // A null shareType, or any value other than 0 or 1, skips both checked blocks, so no
        // title, targetUrl or req_type is written.
        if (param.shareType == IShare.SHARE_TYPE_DEFAULT) {
            if (TextUtils.isEmpty(param.url)) {
                throw IllegalArgumentException("必需填写这条分享消息被好友点击后的跳转URL")
            }
            if (TextUtils.isEmpty(param.title)) {
                throw IllegalArgumentException("必需填写分享的标题")
            }
            shareBundle.putString("title", param.title)
            shareBundle.putString("targetUrl", param.url)
            shareBundle.putInt("req_type", 1)
        }
        if(param.shareType ==IShare.SHARE_TYPE_IMAGE) {
            if (TextUtils.isEmpty(param.imagePath)) {
                throw IllegalArgumentException("必需填写需要分享的本地图片路径")
            }
            shareBundle.putInt(
                "req_type",
                5
            )
            shareBundle.putString("imageLocalUrl", param.imagePath)
        }

        if (!TextUtils.isEmpty(param.text)) {
            shareBundle.putString("summary", param.text)
        }
        // imageUrl wins over imagePath. For example, with imageUrl empty and imagePath "/a.png",
        // "/a.png" is stored under the imageUrl key.
        if (!TextUtils.isEmpty(param.imageUrl)) {
            shareBundle.putString("imageUrl", param.imageUrl)
        } else if (!TextUtils.isEmpty(param.imagePath)) {
            shareBundle.putString("imageUrl", param.imagePath)
        }
        if (!TextUtils.isEmpty(param.appName)) {
            shareBundle.putString("appName", param.appName)
        }
        if (param.shareType == IShare.ACTION_SHARE_QZONE) {
            shareBundle.putInt(
                "cflag",
                2
            )
        }
        shareBundle.putInt(IShare.EXTRA_QQ_ACTION, IShare.ACTION_SHARE_QQ)
        return shareBundle
    }

    override fun share(params: ShareParams) {
        // If no activity is alive the call returns before the bundle is built, so no validation
        // exception is thrown.
        gotoShare(DirectApp.getTopAliveActivity() ?: return, shareParam2Bundle(params))
    }

}
