/*
 * Centered reward-tip popup for the dynamic-post task. show builds it so that tapping outside
 * closes it and it is destroyed on dismiss, displays it, then stores IS_SHOW_DYNAMIC_TASK as
 * false. onCreate parses the task JSON saved under DYNAMIC_TASK_INFO into a DynamicTaskModel and
 * fills in the description, count and reward icon. The publish button opens DynamicPublishActivity
 * and dismisses, so the popup expects that task JSON to be stored before it is shown.
 */
package com.hl.nianliao.view.dialog

import com.hl.nianliao.view.ViewExt.setOnClick
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.DynamicTaskModel
import com.hl.nianliao.databinding.LayoutDynamicTipPopupBinding
import com.hl.nianliao.utils.GsonUtils
import com.hl.nianliao.view.ViewExt
import com.hl.nianliao.view.activity.DynamicPublishActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.bririra.storage.Key
import com.bririra.storage.Storage
import kotlin.jvm.JvmStatic
import me.jessyan.autosize.utils.AutoSizeUtils

class DynamicTipPopup(context: Context) : CenterPopupView(context) {

    companion object {
        @JvmStatic
        fun show(context: Context) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(DynamicTipPopup(context))
                .show()

            // Written right after show() is called, regardless of what the user does next, not
            // when the popup is dismissed.
            Storage.instance().set(Key.IS_SHOW_DYNAMIC_TASK,false)
        }
    }

    private val mBinding: LayoutDynamicTipPopupBinding by lazy {
        LayoutDynamicTipPopupBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
    }

    override fun addInnerContent() {
        // The cast relies on the binding having been inflated against centerPopupContainer, a
        // FrameLayout, which supplies FrameLayout.LayoutParams; gravity CENTER then centres the
        // content inside it.
        val layoutParams = mBinding.root.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 275dp, converted to pixels for the current screen.
        return AutoSizeUtils.dp2px(context, 275f)
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.ivCloseGuard.setOnClick {
            dismiss()
        }

        mBinding.tvPublishDynamic.setOnClick {
            context.startActivity(Intent(context,DynamicPublishActivity::class.java))
            dismiss()
        }

        // Read and parsed again on every onCreate; all the text and the icon below come from this
        // model.
        val taskModel = GsonUtils.fromJson(Storage.instance().getString(Key.DYNAMIC_TASK_INFO), DynamicTaskModel::class.java)

        // The description is shown with an "x " prefix.
        mBinding.tip.text = "x ${taskModel.task_desc}"
        mBinding.tvNum.text = taskModel.number.toString()
        // reward_type is a string code: "1" gold, "2" chat card, "3" phone card, "4" video card;
        // any other value leaves ivType with whatever image the layout gives it.
        if(taskModel.reward_type == "1"){
            mBinding.ivType.setImageResource(R.drawable.ic_gold_big)
        }else if(taskModel.reward_type == "3"){
            mBinding.ivType.setImageResource(R.drawable.ic_phone_card_big)
        }else if(taskModel.reward_type == "2"){
            mBinding.ivType.setImageResource(R.drawable.ic_chat_card_big)
        }else if(taskModel.reward_type == "4"){
            mBinding.ivType.setImageResource(R.drawable.ic_video_card_big)
        }

    }

    override fun beforeDismiss() {
        super.beforeDismiss()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }
}
