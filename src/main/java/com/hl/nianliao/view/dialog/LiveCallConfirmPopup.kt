/*
 * Shows a centered confirmation popup with a call candidate's profile and room size before a live
 * call request is sent. XPopup first calls addInnerContent, which attaches the lazily inflated
 * binding root, and then onCreate fills the views and wires the clicks. Confirm closes this popup
 * and opens a second CommonCenterPopup. Its lambda passes the same item to confirmBlock and then
 * dismisses that popup.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.nianliao.biz2.model.LiveCallConfirmModel
import com.hl.nianliao.databinding.LayouttLiveCallConfirmBinding
import com.hl.nianliao.view.helper.RankHelper
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
类说明: 直播间连麦按钮二次确认弹窗
 */
class LiveCallConfirmPopup(
    mContext: Context,
    private val mData: LiveCallConfirmModel.DataBean.ItemBean,
    private val confirmBlock: (LiveCallConfirmModel.DataBean.ItemBean) -> Unit
) :
    CenterPopupView(mContext) {

    /**
     * Inflating with centerPopupContainer as parent but not attached gives the root FrameLayout
     * layout params, which the cast in addInnerContent depends on.
     */
    private val mBinding by lazy {
        LayouttLiveCallConfirmBinding.inflate(
            LayoutInflater.from(mContext),
            centerPopupContainer,
            false
        )
    }

    override fun getMaxWidth(): Int {
        // Caps width at screen width minus 90dp, so a 1080px screen at density 3 gives 1080 - 270
        // = 810px.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 90.0)
    }


    override fun addInnerContent() {
        val layoutParams =
            mBinding.root.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setOnClick {
            dismiss()
        }
        mBinding.ivHeader.setImageURI(mData.user.avatar)
        mBinding.tvName.text = mData.user.nickname
        // Level 0 hides the badge, but the lines below still set its background and text.
        mBinding.tvLevel.visibility = if (mData.user.level != 0) View.VISIBLE else View.GONE
        mBinding.tvLevel.apply {
            // Gender 1 uses the male level background and any other value uses the female one.
            if (mData.user.gender == 1) setBackgroundResource(
                RankHelper.getMaleLevelBg(
                    mData.user.level
                )
            ) else setBackgroundResource(
                RankHelper.getFemaleLevelBg(mData.user.level)
            )
            text = mData.user.level.toString()
        }
        mBinding.genderView.apply {
            setGender(mData.user.gender)
            setAge(mData.user.age)
        }
        // A blank city or the literal text "null" (in any case) hides the field, but the text is
        // still assigned on the next line.
        if (mData.user.city.isNullOrBlank() || mData.user.city.equals("null", true)) {
            mBinding.tvAddress.visibility = View.GONE
        }
        mBinding.tvAddress.text = mData.user.city
        if (mData.user.work.isNullOrBlank() || mData.user.work.equals("null", true)) {
            mBinding.tvWork.visibility = View.GONE
        }
        mBinding.tvWork.text = mData.user.work
        mBinding.tvFansNum.text = "粉丝数量：${mData.user.fans}"
        mBinding.tvSpectatorNum.text = "直播间人数：${mData.number}"
        mBinding.tvCancel.setOnClick {
            dismiss()
        }
        // Closing this popup before the follow-up popup opens keeps only one of the two dialogs on
        // screen.
        mBinding.tvConfirm.setOnClick {
            dismiss()
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(
                CommonCenterPopup(
                    context,
                    "温馨提示",
                    "申请连麦后需等待对方通过申请，申请通过后，将会开启连麦",
                    "稍后再试", "立即申请"
                ) {
                    confirmBlock(mData)
                    it.dismiss()
                }
            ).show()
        }
    }
}
