/*
 * Bottom popup with close, WeChat, friend circle and QQ buttons. Each channel button hands its
 * IShare channel constant to shareBlock and then dismisses the popup.
 */
package com.hl.nianliao.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.nianliao.databinding.LayoutSharePopupBinding
import com.hl.nianliao.utils.DisplayUtil
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BottomPopupView

class SharePopup(context: Context,private val shareBlock:(shareChannel:Int) -> Unit) : BottomPopupView(context) {

/**
 * The layout is inflated against the container for its layout params but not attached;
 * addInnerContent attaches it.
 */
private val mBinding:LayoutSharePopupBinding by lazy {
    LayoutSharePopupBinding.inflate(LayoutInflater.from(context),bottomPopupContainer as ViewGroup,false)
}
    /**
     * Caps the popup at 173 dp, converted to pixels for the current screen density.
     */
    override fun getMaxHeight(): Int {
        return DisplayUtil.Dp2Px(context,173f)
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }


    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setOnClick {
            dismiss()
        }
        mBinding.ivWechat.setOnClick {
            // The callback runs before dismiss, so the chosen channel is delivered even though the
            // popup closes right after.
            shareBlock.invoke(IShare.WECHAT)
            dismiss()
        }
        mBinding.ivFriendCircle.setOnClick {
            shareBlock.invoke(IShare.FRIEND_CIRCLE)
            dismiss()
        }
        mBinding.ivQQ.setOnClick {
            shareBlock.invoke(IShare.QQ)
            dismiss()
        }

    }
}
