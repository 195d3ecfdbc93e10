/*
 * Shows a bottom sheet with four action rows: clear unread, clear chat, chat options and cancel.
 * Each row passes the popup and its action code to itemClick, so the caller decides what happens,
 * closing the sheet included.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.LayoutInflater
import com.hl.nianliao.databinding.LayoutChatListMoreActionPopupBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BottomPopupView

open class ChatListMoreActionPopup(
    context: Context,
    val itemClick: (p: ChatListMoreActionPopup, type: Int) -> Unit
) : BottomPopupView(context) {

    /**
     * Inflated against bottomPopupContainer with attach false; addInnerContent adds the root
     * itself.
     */
    private val mBinding: LayoutChatListMoreActionPopupBinding by lazy {
        LayoutChatListMoreActionPopupBinding.inflate(
            LayoutInflater.from(context), this.bottomPopupContainer, false
        )
    }


    /**
     * The action codes are 1, 2, 3 and 5; there is no code 4.
     */
    companion object {
        //清除未读
        const val ACTION_TYPE_UNREAD = 1

        //清除聊天
        const val ACTION_TYPE_CLEAR_CHAT = 2

        //聊天选项
        const val ACTION_TYPE_CHAT_OPTION = 3

        //取消
        const val ACTION_TYPE_CANCEL = 5
    }

    /**
     * Reading mBinding here inflates the layout the first time, and its root goes into the sheet's
     * container.
     */
    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.tvClearUnRead.setOnClick {
            itemClick(this, ACTION_TYPE_UNREAD)
        }
        mBinding.tvClearChatList.setOnClick {
            itemClick(this, ACTION_TYPE_CLEAR_CHAT)
        }
        mBinding.tvChatOption.setOnClick {
            itemClick(this, ACTION_TYPE_CHAT_OPTION)
        }
        mBinding.tvClose.setOnClick {
            itemClick(this, ACTION_TYPE_CANCEL)
        }
    }

    override fun beforeShow() {
        super.beforeShow()
    }
}
