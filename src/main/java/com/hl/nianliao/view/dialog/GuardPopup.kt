/*
 * Shows a centered popup for guarding another user, built through show() with outside-touch
 * dismissal and without auto keyboard focus. onCreate wires the confirm button to run confirmBlock
 * and then dismiss, and the close icon to only dismiss. The text and visible sections depend on
 * two things: isGuard, and whether uid matches the current user's uid from DataBus. If the current
 * user is already the guard, it shows the personal tip and a "like" label. If someone else guards,
 * it shows the general tip and a replace label with the price. If nobody guards yet, only a guard
 * label with the price is set. The content width is capped at 275 dp.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.hl.nianliao.R
import com.hl.nianliao.databinding.LayoutGuardPopupBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import me.jessyan.autosize.utils.AutoSizeUtils

class GuardPopup(
    context: Context,
    private val isGuard: Boolean,
    val avatar: String,
    val price: String,
    val uid: String,
    val tip: String,
    private val confirmBlock: () -> Unit

) : CenterPopupView(context) {



    /**
     * Inflated against centerPopupContainer so the root carries that parent's layout params, which
     * addInnerContent casts.
     */
    private val mBinding by lazy {
        LayoutGuardPopupBinding.inflate(LayoutInflater.from(context),  centerPopupContainer, false)
    }


    override fun addInnerContent() {
        // The unqualified LayoutParams resolves through the popup's FrameLayout ancestry.
        val layoutParams = mBinding.root.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(context, 275f)
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            isGuard: Boolean,
            avatar: String,
            price: String,
            uid: String,
            tip: String,
            confirmBlock: () -> Unit

        ) {
            // Dismisses on an outside touch, and disables auto focus and soft input so no keyboard
            // opens with the popup.
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(
                    GuardPopup(
                        context,
                        isGuard,
                        avatar,
                        price, uid, tip,
                        confirmBlock
                    )
                )
                .show()
        }
    }


    override fun onCreate() {
        super.onCreate()
        mBinding.tvGuard.setOnClick {
            // confirmBlock runs before dismiss, so anything it starts begins while the popup is
            // still showing.
            confirmBlock()
            dismiss()
        }
        mBinding.ivCloseGuard.setOnClick {
            dismiss()
        }
        if (isGuard) {
            // Compares the guarded uid with the logged-in user's uid to choose between the "my
            // guard" and "replace" layouts.
            if (uid == DataBus.instance().uid) {
                mBinding.llMyGuard.visibility = View.VISIBLE
                mBinding.guardTip.visibility = View.GONE
                mBinding.tvMyGuardTip.text = tip
                mBinding.tvGuard.text = "喜欢Ta"
            } else {
                mBinding.llMyGuard.visibility = View.GONE
                mBinding.guardTip.visibility = View.VISIBLE
                mBinding.tvGuard.text = "取代Ta(${price}金币)"
            }
            mBinding.ivGuardTip.setImageResource(R.drawable.ic_guard_tip)
            // Requires DataBus userInfo to hold a value, since its gender is read with !!; the
            // avatar and tip image are set only in the guarded branch.
            mBinding.ivGuardAvatar.setImageURIForGender(avatar, DataBus.instance().userInfo.value!!.data.gender)

        } else {
            // In the unguarded branch, visibility of the guard sections is left as the layout
            // defines it.
            mBinding.tvGuard.text = "守护Ta(${price}金币)"
        }
    }


    /**
     * Only delegates to super; adds no behaviour.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }


}
