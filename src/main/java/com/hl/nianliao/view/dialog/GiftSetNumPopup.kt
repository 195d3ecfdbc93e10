/*
 * Shows a bottom popup where the user types a gift quantity. The confirm button hides the keyboard
 * and parses the text. Only a value above zero is passed to onNumChanged, after which the popup
 * closes. Empty or non-positive input leaves it open. beforeShow clears the field so every showing
 * starts blank.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.LayoutInflater
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.hl.nianliao.databinding.LayoutGiftInputNumDialogBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BottomPopupView

class GiftSetNumPopup(mContext: Context, private val onNumChanged: (Int) -> Unit) :
    BottomPopupView(mContext) {

    private val mBinding by lazy {
        LayoutGiftInputNumDialogBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.btnSure.setOnClick {
            KeyboardUtil.hideKeyboard(mBinding.etGiftNum)
            // Example: "0" fails the > 0 check and the popup stays open, while "5" calls
            // onNumChanged(5) and then dismisses.
            if (!mBinding.etGiftNum.text.isNullOrEmpty() && mBinding.etGiftNum.text.toString().toInt() > 0) {
                onNumChanged(mBinding.etGiftNum.text.toString().toInt())
                dismiss()
            }
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // Runs before every show, so a reused instance never shows the previous number.
        mBinding.etGiftNum.setText("")
    }

    override fun dismiss() {
        super.dismiss()
    }
}
