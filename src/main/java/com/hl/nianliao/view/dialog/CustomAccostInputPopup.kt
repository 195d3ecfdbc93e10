/*
 * Shows a bottom popup with a single text field. Pressing btnSure hides the keyboard, ignores an
 * empty field, and otherwise passes the trimmed text to sureCallback and dismisses. The field is
 * reset before every show.
 */
package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.hl.nianliao.databinding.LayoutCustomAccostPopupBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class CustomAccostInputPopup(
    mContext: Context,
    val sureCallback: (text: String) -> Unit
) : BottomPopupView(mContext) {
    private val mBinding by lazy {
        LayoutCustomAccostPopupBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer,
            false
        )
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.btnSure.setOnClick {
            KeyboardUtil.hideKeyboard(mBinding.etContent)
            // The check runs on the untrimmed text, so input made only of whitespace passes and
            // reaches sureCallback as an empty string.
            if (mBinding.etContent.text.isNullOrEmpty()) {
                return@setOnClick
            }
            sureCallback(mBinding.etContent.text.toString().trim())
            dismiss()
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // The field is cleared here so that a reused instance never shows the previous entry.
        mBinding.etContent.setText("")
    }

    override fun dismiss() {
        super.dismiss()
    }

}
