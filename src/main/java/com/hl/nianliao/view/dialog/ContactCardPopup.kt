/*
 * Shows a centered popup where the user picks one of three contact fields (tvPhoneNum,
 * tvWeChatNum, tvQQNum) and confirms it as a JSON string passed to confirmBlock. The popup is its
 * own ViewModelStoreOwner so that MyContactInfoVM can prefill the fields from myContactInfo. The
 * current choice lives only in the isSelected flags of the three check icons, and getContactText
 * reads those flags on confirm. When the popup is dismissed after the data has loaded,
 * beforeDismiss sends all three edited fields back through editMyContactInfo. The store is cleared
 * on detach.
 */
package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.hl.nianliao.databinding.LayoutContactCardPopupBinding
import com.hl.nianliao.utils.GsonUtils
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.MyContactInfoVM
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.regex.Pattern

@SuppressLint("ViewConstructor")
class ContactCardPopup @JvmOverloads constructor(
    context: Context,
    private val msgId: String? = null,
    private val refuseBlock: () -> Unit = {},
    private val confirmBlock: (contact: String) -> Unit
) : CenterPopupView(context), ViewModelStoreOwner {

    // Inflating with centerPopupContainer as the parent but not attached gives the root layout
    // params made by that container, and addInnerContent relies on them being
    // FrameLayout.LayoutParams.
    private val mBinding by lazy {
        LayoutContactCardPopupBinding.inflate(
            LayoutInflater.from(context),
            centerPopupContainer,
            false
        )
    }

    // Owning the store ties MyContactInfoVM to this popup instance rather than to the host screen,
    // and onDetachedFromWindow clears it.
    private val mViewModelStore by lazy { ViewModelStore() }
    override fun getViewModelStore(): ViewModelStore = mViewModelStore
    private val mViewModel by lazy { ViewModelProvider(this)[MyContactInfoVM::class.java] }

    // 11-digit mainland mobile number starting with 13x-19x
    private val mobileRegEx = "^1[3-9][0-9]{9}$"

    // This flag is set on the first delivery of myContactInfo, even when its data is null, and it
    // gates the save in beforeDismiss.
    private var mContactLoaded = false

    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            msgId: String? = null,
            refuseBlock: () -> Unit = {},
            confirmBlock: (contact: String) -> Unit
        ) {
            // isDestroyOnDismiss builds a fresh popup, view model and binding on every show. With
            // autoOpenSoftInput off, the keyboard opens only through the edit icons.
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(ContactCardPopup(context, msgId, refuseBlock, confirmBlock)).show()
        }
    }

    override fun addInnerContent() {
        val layoutParams = mBinding.root.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    override fun getMaxWidth(): Int = AutoSizeUtils.dp2px(context, 275f)

    override fun onCreate() {
        super.onCreate()
        // The fields are filled only when data is non-null, and the observer is registered before
        // the request below is issued.
        mViewModel.myContactInfo.observe(this) {
            mContactLoaded = true
            if (null != it.data) {
                mBinding.tvPhoneNum.setText(it.data.phone_number)
                mBinding.tvWeChatNum.setText(it.data.wechat_number)
                mBinding.tvQQNum.setText(it.data.qq_number)
            }
        }
        mViewModel.getMyContactInfo_2()
        // Phone starts selected, and each row's click handler sets exactly its own icon, so
        // exactly one icon is selected at any time.
        mBinding.ivPhoneCheck.isSelected = true
        mBinding.layoutPhoneNum.setOnClick {
            mBinding.ivPhoneCheck.isSelected = true
            mBinding.ivWeChatCheck.isSelected = false
            mBinding.ivQQCheck.isSelected = false
        }
        mBinding.layoutWeChat.setOnClick {
            mBinding.ivPhoneCheck.isSelected = false
            mBinding.ivWeChatCheck.isSelected = true
            mBinding.ivQQCheck.isSelected = false
        }
        mBinding.layoutQQ.setOnClick {
            mBinding.ivPhoneCheck.isSelected = false
            mBinding.ivWeChatCheck.isSelected = false
            mBinding.ivQQCheck.isSelected = true
        }
        mBinding.ivPhoneEdit.setOnClick {
            KeyboardUtils.showSoftInput(mBinding.tvPhoneNum)
        }
        mBinding.ivWeChatEdit.setOnClick {
            KeyboardUtils.showSoftInput(mBinding.tvWeChatNum)
        }
        mBinding.ivQQEdit.setOnClick {
            KeyboardUtils.showSoftInput(mBinding.tvQQNum)
        }
        // An empty result means validation failed and a toast was already shown, so the popup
        // stays open.
        mBinding.tvConfirm.setOnClick {
            val contactJsonStr = getContactText()
            if (TextUtils.isEmpty(contactJsonStr)) {
                return@setOnClick
            }
            confirmBlock.invoke(contactJsonStr)
            dismiss()
        }
        mBinding.tvRefuse.setOnClick {
            refuseBlock.invoke()
            dismiss()
        }
    }

    // This runs for every dismissal path, including confirm, refuse and a touch outside. It saves
    // all three trimmed fields whatever the selection is, and empty fields are included.
    override fun beforeDismiss() {
        super.beforeDismiss()
        // If the popup closes before the contact info arrives, the save is skipped, so the stored
        // values are not overwritten with empty fields.
        if (!mContactLoaded) {
            return
        }
        val map = mutableMapOf<String, String>()
        val phone = mBinding.tvPhoneNum.text.toString().trim()
        val wechat = mBinding.tvWeChatNum.text.toString().trim()
        val qq = mBinding.tvQQNum.text.toString().trim()
        map["phone_number"] = phone
        map["wechat_number"] = wechat
        map["qq_number"] = qq
        mViewModel.editMyContactInfo(map)
    }

    // The JSON has an optional msgId, a type label and the number. For example, msgId "42" with
    // phone "13900000000" gives msgId "42", the phone type label and number "13900000000". An
    // empty string is returned on invalid input.
    private fun getContactText(): String {
        val map = mutableMapOf<String, String>()
        if (!TextUtils.isEmpty(msgId)) {
            // msgId is added only when it is non-null and non-empty.
            map["msgId"] = msgId!!
        }
        when {
            mBinding.ivPhoneCheck.isSelected -> {
                val phone = mBinding.tvPhoneNum.text.toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(context, "请输入手机号")
                    return ""
                }
                // The regex requires 11 digits, with 1 first and 3 to 9 second. So "12345678901"
                // fails, and so does a 10-digit number.
                if (!Pattern.compile(mobileRegEx).matcher(phone).matches()) {
                    ToastUtils.show(context, "请输入正确的手机号")
                    return ""
                }
                map["type"] = "手机"
                map["number"] = phone
                return GsonUtils.toJson(map)
            }
            mBinding.ivWeChatCheck.isSelected -> {
                val wechat = mBinding.tvWeChatNum.text.toString().trim()
                if (TextUtils.isEmpty(wechat)) {
                    ToastUtils.show(context, "请输入微信号")
                    return ""
                }
                map["type"] = "微信"
                map["number"] = wechat
                return GsonUtils.toJson(map)
            }
            mBinding.ivQQCheck.isSelected -> {
                val qq = mBinding.tvQQNum.text.toString().trim()
                if (TextUtils.isEmpty(qq)) {
                    ToastUtils.show(context, "请输入QQ号")
                    return ""
                }
                map["type"] = "QQ"
                map["number"] = qq
                return GsonUtils.toJson(map)
            }
            else -> return GsonUtils.toJson(map)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the store lets MyContactInfoVM run its onCleared when the popup leaves the
        // window.
        mViewModelStore.clear()
    }

}
