/*
 * Shows a centered popup that lists accost candidates with check marks. When send is pressed, it
 * passes the selected ids and the model's accost_list to accostBlock. The binding and adapter are
 * built lazily; addInnerContent places the binding root in the popup container, and onCreate then
 * wires the close button, the list and the send button. dismissBlock runs only from the close
 * button, not after a send.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.nianliao.biz2.model.TodayAccostModel
import com.hl.nianliao.databinding.LayoutPopupTodayAccostBinding
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.CenterPopupView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class TodayAccostPopup @JvmOverloads constructor(context: Context, private val data: TodayAccostModel, private val accostBlock: (idSet: Set<String>, text: List<String>) -> Unit, private val dismissBlock: () -> Unit = {}) : CenterPopupView(context) {
    private val mBinding: LayoutPopupTodayAccostBinding by lazy { LayoutPopupTodayAccostBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false) }
    private val mAdapter: TodayAccostAdapter by lazy {
        TodayAccostAdapter(data.list).apply {
            this.setOnItemClickListener { adapter, view, position ->
                this.changeSelected(position)
            }
        }
    }

    override fun getMaxWidth(): Int {
        // Width is capped at screen width minus 80dp. For example, a 1080px screen at density 3
        // gives 1080 − 240 = 840px.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 80.0)
    }

    override fun addInnerContent() {
        // The cast works because the binding is inflated with centerPopupContainer as parent,
        // which gives the root that container's layout params.
        val layoutParams = (mBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
        }
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setOnClick {
            dismissBlock.invoke()
            dismiss()
        }
        mBinding.rvContent.setAdapter(mAdapter)
        mBinding.ivSendAccost.setOnClick {
            // With nothing selected, a toast is shown and the popup stays open.
            if (mAdapter.getSelectedIdSet().isEmpty()) {
                ToastUtils.show(context, "请先选中要搭讪的用户")
                return@setOnClick
            }
            accostBlock.invoke(mAdapter.getSelectedIdSet(), data.accost_list)
            dismiss()
        }
    }
}
