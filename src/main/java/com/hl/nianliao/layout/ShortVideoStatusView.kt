/*
 * Black overlay that implements IStatusView by switching between loading, error and empty panels,
 * and hides itself entirely for content. The loading panel comes from the inflated layout. The
 * error and empty panels are ViewStubs inflated on first use and cached in fields, so later calls
 * only toggle visibility. setOnErrorClickListener must run before any showError call, because
 * showError reads the lateinit listener.
 */
package com.hl.nianliao.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewStub
import com.hl.nianliao.R
import com.hl.nianliao.view.fragment.base.IStatusView

/**
 * description：视频状态view
 */
class ShortVideoStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int=0
) : FrameLayout(context, attrs, defStyleAttr), IStatusView {
    var mLayoutLoading: View? = null
    var mLayoutError: View? = null
    /**
     * Reading this before setOnErrorClickListener has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mErrorListener: OnClickListener
    var mLayoutEmpty: View? = null
    init {
        setBackgroundColor(resources.getColor(R.color.black))
        View.inflate(context, R.layout.layout_shortvideo_load_status_view, this)
        mLayoutLoading = findViewById(R.id.layout_loading)
    }

    /**
     * Does not change the overlay's own visibility, so after showContent the loading panel stays
     * hidden.
     */
    override fun showLoading() {
        mLayoutLoading?.setVisibility(VISIBLE)
        mLayoutEmpty?.setVisibility(GONE)
        mLayoutError?.setVisibility(GONE)
    }

    override fun showError() {
        this.visibility = View.VISIBLE
        // A ViewStub can be inflated only once, so the result is kept and later calls skip the
        // lookup.
        if (mLayoutError == null) {
            val vsViewError = findViewById<View>(R.id.layout_error) as ViewStub
            mLayoutError = vsViewError.inflate()
        }
        if (mLayoutError!=null) {
            mLayoutError!!.setOnClickListener(mErrorListener)
            mLayoutError!!.visibility = View.VISIBLE
        }
        if (mLayoutEmpty!=null) {
            mLayoutEmpty!!.visibility = View.GONE
        }
        if (mLayoutLoading!=null) {
            mLayoutLoading!!.visibility = View.GONE
        }
    }

    override fun showError(msg: String?) {
        showError()
        if (mLayoutError!=null) {
            // A null or empty message keeps the text already in the error layout.
            if (!TextUtils.isEmpty(msg)) {
                val errorText = mLayoutError!!.findViewById<TextView>(R.id.tv_load_error)
                errorText.setText(msg)
            }
        }
    }

    override fun showEmpty() {
        visibility = View.VISIBLE
        // Same one-time stub inflation as the error panel.
        if (mLayoutEmpty == null) {
            val viewStub = findViewById<View>(R.id.layout_empty) as ViewStub
            mLayoutEmpty = viewStub.inflate()
        }
        if (mLayoutEmpty!=null) {
            mLayoutEmpty!!.visibility = View.VISIBLE
        }
        if (mLayoutError!=null) {
            mLayoutError!!.visibility = View.GONE
        }
        if (mLayoutLoading!=null) {
            mLayoutLoading!!.visibility = View.GONE
        }
    }

    override fun showEmpty(msg: String?) {
        showEmpty()
        if (mLayoutEmpty!=null) {
            if (!TextUtils.isEmpty(msg)) {
                val tvEmpty = mLayoutEmpty!!.findViewById<TextView>(R.id.tv_empty)
                tvEmpty.text = msg
            }
        }
    }

    override fun showEmpty(msg: String?, resId: Int) {
        showEmpty()
        if (mLayoutEmpty!=null) {
            // Unlike showEmpty(msg), the text is set even when msg is null or empty, replacing the
            // default.
            val tvEmpty = mLayoutEmpty!!.findViewById<TextView>(R.id.tv_empty)
            tvEmpty.text = msg
            // The image view is looked up as nullable, so a layout without it just skips the icon.
            val ivEmpty: ImageView? = mLayoutEmpty!!.findViewById<ImageView>(R.id.iv_empty)
            ivEmpty?.setImageResource(resId)
        }
    }

    override fun showEmpty(msg: String?, resId: Int, isShowBtn: Boolean) {
        TODO("Not yet implemented")
    }

    override fun showEmpty(
        msg: String?,
        resId: Int,
        isShowBtn: Boolean,
        isDynamicTip: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun setOnErrorClickListener(listener: OnClickListener) {
        mErrorListener = listener
    }

    /**
     * Hides the whole overlay as well as each panel that has been created.
     */
    override fun showContent() {
        visibility = View.GONE
        if (mLayoutEmpty!=null) {
            mLayoutEmpty!!.visibility = View.GONE
        }
        if (mLayoutError!=null) {
            mLayoutError!!.visibility = View.GONE
        }
        if (mLayoutLoading!=null) {
            mLayoutLoading!!.visibility = View.GONE
        }
    }

    /**
     * Returns null until showEmpty has inflated the empty panel.
     */
    override fun getEmptyView(): View? {
        return mLayoutEmpty
    }

}
