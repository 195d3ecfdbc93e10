/*
 * Shows a bottom sheet of greeting phrases and sends the tapped one to userId through
 * AccostViewModel; it also lets the user add a phrase of their own. Each showing resets the
 * success flag and reloads the list from the view model. The list LiveData fills the adapter, and
 * the result LiveData shows a toast and closes the sheet. Closing without a successful send hands
 * position back through notAccosted.
 */
package com.hl.nianliao.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.home.HomeBiz
import com.hl.nianliao.biz2.model.AccostModel
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.databinding.LayoutAccostListPopupBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.viewmodel.AccostViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ning.libnet.net2.RequestListener

/**
 * 搭讪弹窗：列出搭讪语，点一条向 userId 发起搭讪；可自定义一条搭讪语加入列表。
 * 关闭时若没有搭讪成功，回调 notAccosted(position)，让列表恢复"未搭讪"状态。
 */
@SuppressLint("ViewConstructor")
class AccostListPopup(
    context: Context,
    var userId: String,
    var position: Int,
    private val notAccosted: (Int) -> Unit
) : BottomPopupView(context), ViewModelStoreOwner {

    /**
     * The popup owns its own store, so ViewModelProvider(this) keeps the AccostViewModel here.
     * onDestroy clears the store, which ends the view model together with the popup.
     */
    private val mViewModelStore = ViewModelStore()
    override fun getViewModelStore(): ViewModelStore = mViewModelStore
    /**
     * Cleared in beforeShow and set only by a result with errCode 1. onDismiss reads it to decide
     * whether to call notAccosted.
     */
    private var accosted = false

    /**
     * Inflated against bottomPopupContainer to get its layout params, but not attached to it;
     * addInnerContent does the attaching.
     */
    private val mBinding by lazy {
        LayoutAccostListPopupBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    private val viewModel: AccostViewModel by lazy {
        ViewModelProvider(this).get(AccostViewModel::class.java)
    }

    private val mAdapter = object : BaseQuickAdapter<AccostModel.AccostEntity, BaseViewHolder>(R.layout.layout_accost_item) {
        // Every bind writes the same ivDel setting, so a recycled row cannot keep a different one.
        override fun convert(helper: BaseViewHolder, item: AccostModel.AccostEntity) {
            helper.setText(R.id.tvText, item.content)
            helper.setGone(R.id.ivDel, false)
        }
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.rvAccostList.layoutManager = LinearLayoutManager(context)
        mBinding.rvAccostList.adapter = mAdapter
        // The tapped row's content goes to sendAccost for userId. The outcome arrives later
        // through the accostResult observer.
        mAdapter.setOnItemClickListener { _, _, position -> viewModel.sendAccost(userId, mAdapter.getItem(position)?.content) }
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.customAccostTxt.setOnClickListener {
            // The input popup is destroyed on dismiss, so each tap builds a fresh one. Its text
            // goes to addAccostText.
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asCustom(CustomAccostInputPopup(context) { addAccostText(it) }).show()
        }
        // The received list is copied into a mutable list before it replaces the adapter's data.
        viewModel.accostList.observe(this) { mAdapter.setNewData(it?.toMutableList()) }
        // accosted is set before dismiss() runs, so onDismiss sees the success. On failure the
        // popup closes too, after showing the server's errMsg or a fallback text.
        viewModel.accostResult.observe(this) {
            if (it.errCode == 1) {
                accosted = true
                ToastUtils.show(context, "搭讪成功")
            } else {
                ToastUtils.show(context, it.errMsg ?: "搭讪失败")
            }
            dismiss()
        }
    }

    private fun addAccostText(text: String) {
        HomeBiz.getInstance().addChatAccost(text, 1, object : RequestListener<BasicEntity<String>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<String>?) {
                // A successful add reloads the whole list, so the new phrase appears in it. An add
                // that fails only shows a toast.
                if (result?.errCode == 1) viewModel.getAccostList_2() else ToastUtils.show(context, result?.errMsg ?: "添加失败")
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                ToastUtils.show(context, msg ?: "添加失败")
            }
        })
    }

    override fun beforeShow() {
        super.beforeShow()
        // Cleared on every showing, so a success in an earlier showing cannot suppress notAccosted
        // in this one.
        accosted = false
        viewModel.getAccostList_2()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Any close without a successful send, including a failed send or the close button,
        // returns position to the caller.
        if (!accosted) notAccosted(position)
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModelStore.clear()
    }
}
