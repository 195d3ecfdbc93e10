/*
 * Shows a given fragment inside a bottom sheet popup and tells the stream control view model when
 * the popup closes. addInnerContent attaches an empty FrameLayout, and onCreate then adds the
 * fragment to that container through the host activity's fragment manager. If the context is not a
 * FragmentActivity, onCreate throws. onDestroy clears the gift popup flag on the shared view
 * model.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hl.nianliao.R
import com.hl.nianliao.layout.live.BottomToolsView
import com.hl.nianliao.view.viewmodel.StreamControlViewModel
import com.lxj.xpopup.core.BottomPopupView

class BottomPopup(
    val mContext: Context, val fragment: Fragment
) : BottomPopupView(mContext) {
    private val mControllerViewModel: StreamControlViewModel by lazy {
        BottomToolsView.obtainStreamControlViewModel(context as FragmentActivity)
    }

    private val mRootView: FrameLayout by lazy {
        FrameLayout(mContext).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // onCreate finds this container by its fixed id when it adds the fragment, so
            // addInnerContent must have attached the container first.
            id = R.id.gift_fragment_container
        }
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mRootView)
    }

    override fun onCreate() {
        super.onCreate()
        if (mContext is FragmentActivity) {
            (mContext as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(mRootView.id, fragment, fragment.javaClass.simpleName)
                .commitNowAllowingStateLoss()
        } else {
            throw RuntimeException("请在FragmentActivity中使用")
        }
    }

    override fun getInternalFragmentNames(): MutableList<String> {
        // Returns the same simple class name that onCreate used as the fragment tag.
        return arrayListOf<String>(fragment.javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the flag when the popup is destroyed, whatever way it was dismissed.
        mControllerViewModel.isShowGiftPop.value = false
    }
}
