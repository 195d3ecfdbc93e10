/*
 * Implements the same status interface with its own layouts. The loading page is part of the base
 * binding, while the empty and error pages are inflated on first use and cached. show() hides the
 * view entirely for content or displays exactly one page. The error message is a TextView added in
 * code, and taps on the error page go to the stored listener.
 */
package com.hl.nianliao.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.hl.nianliao.R
import com.hl.nianliao.databinding.LayoutManagerListLoadStatusViewBinding
import com.hl.nianliao.databinding.LayoutManagerListStatusEmptyBinding
import com.hl.nianliao.databinding.LayoutManagerListStatusErrorBinding
import com.hl.nianliao.view.fragment.base.IStatusView

/**
 * Status view of the small lists (live room managers, ranks, logs, notices): loading first, an empty page with the
 * list's own image and hint, an error page whose click retries. Callers name the empty image emptySrc or emptyImgRes
 * and the hint emptyHint, message or emptyTip.
 */
class ManagerListStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    emptySrc: Int = 0,
    emptyHint: String? = null,
    emptyImgRes: Int = emptySrc,
    message: String? = emptyHint,
    emptyTip: String? = message
) : FrameLayout(context, attrs, defStyleAttr), IStatusView {
    private val mEmptyImage = emptyImgRes
    /**
     * When no hint is given under any name, the default text is used.
     */
    private val mEmptyText = emptyTip ?: "暂无数据"
    /**
     * This initializer runs before init, so the base layout is attached by the time init sets
     * layout params.
     */
    private val mBinding = LayoutManagerListLoadStatusViewBinding.inflate(LayoutInflater.from(context), this)
    private var mEmpty: LayoutManagerListStatusEmptyBinding? = null
    private var mError: LayoutManagerListStatusErrorBinding? = null
    private var mErrorText: TextView? = null
    private var mErrorListener: OnClickListener? = null

    init {
        // Built from code without attributes, the view fills its parent; built from XML, it keeps
        // the layout's own size attributes.
        if (attrs == null) layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Returns the cached page, or inflates the stub once. The also block stores the new binding in
     * mEmpty and sets vertical, centred layout in code.
     */
    private fun empty(): LayoutManagerListStatusEmptyBinding = mEmpty ?: run {
        mBinding.layoutEmpty.layoutResource = R.layout.layout_manager_list_status_empty
        LayoutManagerListStatusEmptyBinding.bind(mBinding.layoutEmpty.inflate()).also {
            it.root.orientation = LinearLayout.VERTICAL
            it.root.gravity = Gravity.CENTER
            mEmpty = it
        }
    }

    private fun error(): LayoutManagerListStatusErrorBinding = mError ?: run {
        mBinding.layoutError.layoutResource = R.layout.layout_manager_list_status_error
        LayoutManagerListStatusErrorBinding.bind(mBinding.layoutError.inflate()).also {
            it.root.gravity = Gravity.CENTER
            // The text view is created here rather than found in the layout, so mErrorText stays
            // null until error() has run. showError calls error() first for that reason.
            mErrorText = TextView(context).apply { it.root.addView(this) }
            // Unlike CommonStatusView, only the page root takes the click. The listener is read at
            // click time, so a later setOnErrorClickListener still applies.
            it.root.setOnClickListener { v -> mErrorListener?.onClick(v) }
            mError = it
        }
    }

    /** Shows only the given page (null: none). */
    private fun show(page: View?) {
        visibility = if (page == null) GONE else VISIBLE
        mBinding.layoutLoading.root.visibility = if (page == mBinding.layoutLoading.root) VISIBLE else GONE
        // If mEmpty is null, page == mEmpty?.root could compare null with null and be true, but
        // the ?. skips the assignment anyway.
        mEmpty?.root?.visibility = if (page == mEmpty?.root) VISIBLE else GONE
        mError?.root?.visibility = if (page == mError?.root) VISIBLE else GONE
    }

    override fun showLoading() = show(mBinding.layoutLoading.root)

    override fun showContent() = show(null)

    /**
     * Falls back to the constructor's image rather than to no image.
     */
    override fun showEmpty() = showEmpty(null, mEmptyImage)

    override fun showEmpty(msg: String?) = showEmpty(msg, mEmptyImage)

    override fun showEmpty(msg: String?, resId: Int) = showEmpty(msg, resId, false)

    override fun showEmpty(msg: String?, resId: Int, isShowBtn: Boolean) = showEmpty(msg, resId, isShowBtn, false)

    override fun showEmpty(msg: String?, resId: Int, isShowBtn: Boolean, isDynamicTip: Boolean) {
        val empty = empty()
        // A null or an empty msg both fall back to mEmptyText.
        empty.tvEmpty.text = if (msg.isNullOrEmpty()) mEmptyText else msg
        if (resId != 0) empty.ivEmpty.setImageResource(resId)
        // A resId of 0 hides the image, even when the constructor configured one.
        empty.ivEmpty.visibility = if (resId != 0) VISIBLE else GONE
        show(empty.root)
    }

    override fun showError() = showError(null)

    override fun showError(msg: String?) {
        val error = error()
        mErrorText?.text = if (msg.isNullOrEmpty()) "加载失败，点击重试" else msg
        show(error.root)
    }

    override fun setOnErrorClickListener(listener: OnClickListener?) {
        mErrorListener = listener
    }

    /**
     * Returns null until the first showEmpty inflates the page.
     */
    override fun getEmptyView(): View? = mEmpty?.root
}
