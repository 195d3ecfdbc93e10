package com.hl.nianliao.share

import android.widget.Toast
import com.hl.nianliao.DirectApp

/** WeChat sharing is an outside sign-in/share service, not available here: shares nothing and reports the failure. */
class WechatShare : IShare {
    override fun share(params: ShareParams) {
        Toast.makeText(DirectApp.mContext, "微信分享不可用", Toast.LENGTH_SHORT).show()
    }
}
