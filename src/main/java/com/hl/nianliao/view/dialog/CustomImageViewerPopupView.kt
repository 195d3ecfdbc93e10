/*
 * Replaces the library image viewer's built-in save button with a save icon from its own layout.
 * The inherited save flag is kept false, and the caller's choice is stored in showSaveIcon
 * instead. initPopupContent reads that flag to either show the icon and wire it to save() or hide
 * it. So isShowSaveButton takes effect only if it is called before the content is initialised.
 */
package com.hl.nianliao.view.dialog

import com.hl.nianliao.view.ViewExt.setOnClick
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.hl.nianliao.R
import com.hl.nianliao.view.ViewExt
import com.lxj.xpopup.core.ImageViewerPopupView

/**
 * 说明：自定义图片viewer
 */
class CustomImageViewerPopupView(context: Context) : ImageViewerPopupView(context) {

    /**
     * Resolved on first access, which happens in initPopupContent after super.initPopupContent has
     * run.
     */
    private val saveIcon by lazy {
        customView.findViewById<ImageView>(R.id.iv_save)
    }

    /**
     * Defaults to true, so the icon shows unless isShowSaveButton(false) is called first.
     */
    private var showSaveIcon = true

    init {
        isShowSaveBtn = false
    }

    override fun initPopupContent() {
        super.initPopupContent()

        if (showSaveIcon) {
            saveIcon.visibility = View.VISIBLE

            saveIcon.setOnClick {
                // 保存
                save()
            }
        } else {
            saveIcon.visibility = View.GONE
        }
    }

    override fun isShowSaveButton(isShowSaveBtn: Boolean): ImageViewerPopupView {
        // Keeps the inherited flag false, as init does, and routes the caller's choice to
        // showSaveIcon; returns this for builder-style chaining.
        this.isShowSaveBtn = false
        this.showSaveIcon = isShowSaveBtn
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_xpopup_image_viewer_popup_view
    }
}
