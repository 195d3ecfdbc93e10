/*
 * Bottom-sheet comment input whose binding is inflated lazily and added to bottomPopupContainer.
 * onCreate sets an optional reply hint and the send handler, and beforeShow clears the text before
 * each show. On send the keyboard is hidden first; then non-empty text is trimmed, passed to
 * sureCallback, and the popup dismisses.
 */
package com.hl.nianliao.view.dialog

import com.hl.nianliao.view.ViewExt.setOnClick
import android.content.Context
import android.view.LayoutInflater
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.hl.nianliao.databinding.DialogInputBinding
import com.hl.nianliao.view.ViewExt
import com.lxj.xpopup.core.BottomPopupView

class DynamicInputPopup @JvmOverloads constructor(mContext: Context, val sureCallback: (String) -> Unit,private val replyName:String?=null) :
    BottomPopupView(mContext) {

    private val mBinding: DialogInputBinding by lazy {
        DialogInputBinding.inflate(LayoutInflater.from(context),bottomPopupContainer,false)
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        // The hint changes only when replyName is non-null and non-empty, e.g. replyName "A" gives
        // "回复 A：".
        if(!replyName.isNullOrEmpty()){
            mBinding.etComment.hint = "回复 $replyName："
        }
        mBinding.ivCommentSend.setOnClick {
            KeyboardUtil.hideKeyboard(mBinding.etComment)
            // The check runs on the raw text and trimming happens after it, so input of only
            // spaces still reaches the callback as an empty string.
            if(!mBinding.etComment.text.isNullOrEmpty()){
                sureCallback.invoke(mBinding.etComment.text.toString().trim())
                dismiss()
            }
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        mBinding.etComment.setText("")
    }

    override fun dismiss() {
        super.dismiss()
    }
}
