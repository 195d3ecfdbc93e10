/*
 * Shows a bottom sheet with a send row and a get row for business cards. Each tap goes back to the
 * caller with an action code. The binding is inflated lazily and attached in addInnerContent, and
 * onCreate then sets up the lock icons and click handlers on that view.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.nianliao.databinding.LayoutChatBusinessCardPopupBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BottomPopupView

class BusinessCardBottomPopup(
    context: Context,
    private val unlockOrNot: Boolean,
    val itemClick: (BusinessCardBottomPopup, Int) -> Unit
) : BottomPopupView(context) {

    private val mBinding: LayoutChatBusinessCardPopupBinding by lazy {
        LayoutChatBusinessCardPopupBinding.inflate(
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
        // When true, both lock icons are hidden. When false, they stay as the layout defines them.
        if (unlockOrNot) {
            mBinding.sendLock.visibility = View.GONE
            mBinding.getLock.visibility = View.GONE

        }
        mBinding.businessSendLayout.setOnClick {
            // The callback gets this popup and the code. Nothing here dismisses the popup.
            itemClick.invoke(this, ACTION_TYPE_SEND)
        }
        mBinding.businessGetLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_GET)
        }
    }

    companion object {
        /**
         * Codes passed to itemClick: 1 for the send row and 2 for the get row.
         */
        const val ACTION_TYPE_SEND = 1

        const val ACTION_TYPE_GET = 2

    }
}
