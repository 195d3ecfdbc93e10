/*
 * Bottom sheet offering two call types. Each row passes the popup itself and an action constant to
 * itemClick. The popup never dismisses itself, so the caller decides when to close it.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.LayoutInflater
import com.hl.nianliao.databinding.LayoutChatSelectCallPopupBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BottomPopupView

/**
 * @功能: 开启语音视频弹窗
 */
class SelectCallModelBottomPopup(context: Context, val itemClick: (data: SelectCallModelBottomPopup, actionType: Int) -> Unit) : BottomPopupView(context) {

    private val mBinding: LayoutChatSelectCallPopupBinding by lazy {
        LayoutChatSelectCallPopupBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        // The send row maps to video (2) and the get row maps to voice (1).
        mBinding.businessSendLayout.setOnClick {
            itemClick(this, ACTION_TYPE_VIDEO)
        }
        mBinding.businessGetLayout.setOnClick {
            itemClick(this, ACTION_TYPE_VOICE)
        }
    }

    companion object {
        const val ACTION_TYPE_VIDEO = 2
        const val ACTION_TYPE_VOICE = 1
    }
}
