/*
 * Attach popup whose width limit is the full screen width. Its content is inflated from
 * custom_attach_popup, and the attach container is made to fill the width and wrap its height
 * before the view is added.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.LayoutInflater
import com.hl.nianliao.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * @功能: 宽度为全屏的附着弹窗
 */
class SplashAttachPopup(context: Context) : AttachPopupView(context) {

    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context)
    }

    override fun addInnerContent() {
        val view = LayoutInflater.from(context)
            .inflate(implLayoutId, attachPopupContainer, false)
        val layoutParams = attachPopupContainer.layoutParams
        // 宽度撑满，高度自适应
        layoutParams.width = -1
        layoutParams.height = -2
        // Reassigning the params makes the container apply the changed size.
        attachPopupContainer.layoutParams = layoutParams
        attachPopupContainer.addView(view)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.custom_attach_popup
    }
}
