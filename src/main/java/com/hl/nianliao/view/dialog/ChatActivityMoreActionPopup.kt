/*
 * Shows the more-actions bottom sheet for a chat: remark, pin to top, block, report and cancel.
 * Each row sends the popup and a distinct action code to the caller's itemClick. onCreate marks
 * the top-chat and block icons as selected from the constructor flags, after addInnerContent has
 * attached the lazily inflated binding.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.nianliao.databinding.LayoutChatMoreActionPopupBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BottomPopupView

class ChatActivityMoreActionPopup(
    context: Context,
    var isTopChat: Boolean,
    var isBlock: Boolean,
    val itemClick: (ChatActivityMoreActionPopup, Int) -> Unit
) : BottomPopupView(context) {

    private val mBinding: LayoutChatMoreActionPopupBinding by lazy {
        LayoutChatMoreActionPopupBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer as ViewGroup,
            false
        )
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        // The flags are read only here. Changing isTopChat or isBlock after onCreate does not
        // update the icons.
        mBinding.ivTopChat.isSelected = isTopChat
        mBinding.ivBlock.isSelected = isBlock
        mBinding.remarkLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_REMARK)
        }
        mBinding.topChatLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_TOP_CHAT)
        }
        mBinding.blockLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_BLOCK)
        }
        mBinding.reportLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_REPORT)
        }
        // Cancel also goes only through the callback, so the caller decides whether to dismiss.
        mBinding.cancelLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_CANCEL)
        }
    }

    /**
     * Adds nothing beyond the base behavior.
     */
    override fun beforeShow() {
        super.beforeShow()
    }

    companion object {
        /**
         * Codes 1 to 5 tell the rows apart in the itemClick callback.
         */
        const val ACTION_TYPE_REMARK = 1

        const val ACTION_TYPE_TOP_CHAT = 2

        const val ACTION_TYPE_BLOCK = 3

        const val ACTION_TYPE_REPORT = 4

        const val ACTION_TYPE_CANCEL = 5

    }
}
