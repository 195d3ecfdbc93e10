/*
 * Shows a centered user card filled from constructor arguments, hiding each row or button whose
 * value is absent. The close icon, back press and all three buttons dismiss the popup. The close
 * icon and back press call closeBlock, while the left, right and retry buttons call their own
 * blocks, the first two with id, nickName and avatar. The Boolean results of these blocks are not
 * read here.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.hl.nianliao.databinding.LayoutUserInfoPopupBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.helper.RankHelper
import com.lxj.xpopup.core.CenterPopupView

import net.lucode.hackware.magicindicator.buildins.UIUtil

class UserInfoPopup(
    mContext: Context,
    private val id: String,
    private val avatar: String,
    private val nickName: String,
    private val onLineStatus: Int? = null,
    private val gender: Int = 0,
    private val age: Int? = null,
    private val level: Int? = null,
    private val city: String? = null,
    private val work: String? = null,
    private val intro: String? = null,
    private val title: String? = null,
    private val leftBtnText: String? = null,
    private val rightBtnText: String? = null,
    private val leftBtnBlock: ((id: String, nickName: String, avatar: String) -> Boolean)? = null,
    private val confirmBlock: ((id: String, nickName: String, avatar: String) -> Boolean)? = null,
    private val retryBlock: (() -> Boolean)? = null,
    private val closeBlock: (() -> Unit)? = null
) : CenterPopupView(mContext) {

    private val mBinding by lazy {
        LayoutUserInfoPopupBinding.inflate(
            LayoutInflater.from(mContext),
            centerPopupContainer, false
        )
    }


    /**
     * Caps the card at the screen width minus 90dp.
     */
    override fun getMaxWidth() = UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 90.0)

    /**
     * closeBlock runs before the default back handling, matching what the close icon does.
     */
    override fun onBackPressed(): Boolean {
        closeBlock?.invoke()
        return super.onBackPressed()
    }

    override fun addInnerContent() {
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setOnClick {
            this@UserInfoPopup.dismiss()
            closeBlock?.invoke()
        }
        // Hiding depends on age alone; setAge below still receives 0 when age is null.
        if (age == null) {
            mBinding.genderView.isVisible = false
        }
        // isEmpty treats null and empty text alike for city, work and intro. Title and button
        // texts are hidden only when null, so an empty string still shows an empty view.
        if (TextUtils.isEmpty(city)) {
            mBinding.tvAddress.isVisible = false
        }
        if (TextUtils.isEmpty(work)) {
            mBinding.tvWork.isVisible = false
        }

        if (TextUtils.isEmpty(intro)) {
            mBinding.tvIntro.isVisible = false
        }
        if (title == null) {
            mBinding.tvTitle.isVisible = false
        }
        if (leftBtnText == null) {
            mBinding.tvCancel.isVisible = false
        }
        if (rightBtnText == null) {
            mBinding.tvConfirm.isVisible = false
        }
        mBinding.tvTitle.text = title
        mBinding.ivHeader.setImageURI(avatar)
        mBinding.tvName.text = nickName
        // A null level is not 0, so the badge stays visible with the text 0 and the level-0
        // background.
        mBinding.tvLevel.isVisible = level != 0
        // Only gender 1 picks the male background. The default 0 and any other value use the
        // female one.
        if (gender == 1) {
            mBinding.tvLevel.setBackgroundResource(RankHelper.getMaleLevelBg(level ?: 0))
        } else {
            mBinding.tvLevel.setBackgroundResource(RankHelper.getFemaleLevelBg(level ?: 0))
        }
        mBinding.tvLevel.text = (level ?: 0).toString()
        mBinding.genderView.setGender(gender)
        mBinding.genderView.setAge(age ?: 0)
        mBinding.tvAddress.text = city
        mBinding.tvWork.text = work
        mBinding.tvIntro.text = intro
        mBinding.tvCancel.text = leftBtnText
        mBinding.tvConfirm.text = rightBtnText
        // Each button requests dismissal before its callback runs.
        mBinding.tvCancel.setOnClick {
            this@UserInfoPopup.dismiss()
            leftBtnBlock?.invoke(id, nickName, avatar)
        }
        mBinding.tvConfirm.setOnClick {
            this@UserInfoPopup.dismiss()
            confirmBlock?.invoke(id, nickName, avatar)
        }
        // Without a retryBlock the retry view is hidden, though its click listener is still
        // attached.
        if (retryBlock == null) {
            mBinding.retry.isVisible = false
        }
        mBinding.retry.setOnClick {
            this@UserInfoPopup.dismiss()
            retryBlock?.invoke()
        }
    }
}
