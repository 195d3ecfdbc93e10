/*
 * A bottom popup of actions on another user's profile. The binding is inflated lazily and attached
 * in addInnerContent. onCreate fills the remark label and the block state from the user data, then
 * routes each row's click to the callback. The popup does not dismiss itself; the callback
 * receives the popup so it can.
 */
package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo
import com.hl.nianliao.databinding.LayoutPersonCenterMoreActionPopupBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 个人主页"更多"菜单：备注名称、拉黑/取消拉黑、举报、取消；点击回调 (popup, ACTION_TYPE_*)。
 */
@SuppressLint("ViewConstructor")
class PersonCenterMoreActionPopup(
    context: Context,
    private val userInfo: PersonalCenterUserInfo.DataBean,
    private val itemClick: (PersonCenterMoreActionPopup, Int) -> Unit
) : BottomPopupView(context) {

    /**
     * Inflated against the popup container without attaching, so its layout params fit that
     * container; addInnerContent then adds it.
     */
    private val mBinding by lazy {
        LayoutPersonCenterMoreActionPopupBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvRemark.text = if (TextUtils.isEmpty(userInfo.notes_name)) "设置备注" else "修改备注"
        // Any nonzero is_block counts as blocked and selects the block icon.
        mBinding.ivBlock.isSelected = userInfo.is_block != 0
        mBinding.remarkLayout.setOnClickListener { itemClick(this, ACTION_TYPE_REMARK) }
        mBinding.blockLayout.setOnClickListener { itemClick(this, ACTION_TYPE_BLOCK) }
        mBinding.reportLayout.setOnClickListener { itemClick(this, ACTION_TYPE_REPORT) }
        mBinding.cancelLayout.setOnClickListener { itemClick(this, ACTION_TYPE_CANCEL) }
    }

    companion object {
        const val ACTION_TYPE_REMARK = 1
        const val ACTION_TYPE_BLOCK = 2
        const val ACTION_TYPE_REPORT = 3
        const val ACTION_TYPE_CANCEL = 4
    }
}
