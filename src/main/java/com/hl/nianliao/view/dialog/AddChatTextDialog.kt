/*
 * A centred popup for adding, editing or deleting one chat phrase, which reports the user's choice
 * through callback. defaultEntity decides the mode: when it is null, bindEntity shows the add
 * title and hides delete; otherwise it fills the input with the entity's content. Both delete and
 * confirm close with dismissWith, so callback runs only after the popup has closed.
 */
package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.nianliao.biz2.model.AccostModel
import com.hl.nianliao.databinding.LayoutAddChatTextBinding
import com.hl.nianliao.utils.ToastUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 新增 / 编辑 / 删除聊天常用语。
 * 回调 (entity, content)：entity 为空表示新增；entity 不为空且 content 为空表示删除，否则为修改。
 */
@SuppressLint("ViewConstructor")
class AddChatTextDialog(
    context: Context,
    private val callback: (AccostModel.AccostEntity?, String) -> Unit
) : CenterPopupView(context) {

    private var defaultEntity: AccostModel.AccostEntity? = null

    private val mBinding by lazy {
        LayoutAddChatTextBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
    }

    fun setDefaultEntity(entity: AccostModel.AccostEntity?) {
        defaultEntity = entity
        // When the popup is already showing, the views refresh at once; otherwise beforeShow binds
        // them on the next show.
        if (isShow) bindEntity()
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(mBinding.root, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onCreate() {
        super.onCreate()
        // The filter caps the input at MAX_LENGTH characters, so the counter never goes past
        // 30/30.
        mBinding.etText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        mBinding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvTextLen.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }
        })
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.ivDel.setOnClickListener {
            // Delete does nothing in add mode.
            val entity = defaultEntity ?: return@setOnClickListener
            dismissWith { callback(entity, "") }
        }
        mBinding.tvConfirm.setOnClickListener {
            val content = mBinding.etText.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show(context, "请输入常用语")
                return@setOnClickListener
            }
            // Read before dismissing, so the callback receives the entity as it was at the moment
            // of the tap.
            val entity = defaultEntity
            dismissWith { callback(entity, content) }
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        bindEntity()
    }

    private fun bindEntity() {
        val entity = defaultEntity
        mBinding.tvTitle.text = if (entity == null) "添加常用语" else "编辑常用语"
        mBinding.ivDel.visibility = if (entity == null) View.GONE else View.VISIBLE
        mBinding.etText.setText(entity?.content ?: "")
        // Puts the cursor after the prefilled text; setText also triggers the counter update.
        mBinding.etText.setSelection(mBinding.etText.text.length)
    }

    companion object {
        private const val MAX_LENGTH = 30
    }
}
