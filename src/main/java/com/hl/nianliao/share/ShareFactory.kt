/*
 * Routes a ShareParams to the share class for its channel. For params whose from is "h5", it also
 * requests a MineBiz task after the dispatch.
 */
package com.hl.nianliao.share

import com.hl.nianliao.biz2.mine.MineBiz
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

object ShareFactory {
    fun share(params: ShareParams) {
        when (params.shareChannel) {
            IShare.WECHAT,IShare.FRIEND_CIRCLE ->  WechatShare().share(params)
            IShare.QQ -> QQShare().share(params)
        }
        // This runs even when shareChannel matched no branch and nothing was shared.
        if(params.from =="h5"){
            MineBiz.getInstance().doTask("5",object : RequestListener<BaseModel>{
                override fun onSuccess(reqId: String?, result: BaseModel?) {
                }

                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                }
            })
        }
    }
}
