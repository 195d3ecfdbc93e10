/*
 * Shows a bottom sheet that lists two payment methods and reports the chosen method code on
 * confirm. Tapping an item moves the adapter's highlight and copies that entry's code into
 * mPayType. Confirm passes this popup and the code to the listener without dismissing, so closing
 * is left to the listener. Cancel dismisses directly.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.view.LayoutInflater
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PayTypeEntity
import com.hl.nianliao.databinding.LayoutPayTypeChooseBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class ChoosePayTypePop(
    context: Context,
    private val onSelectListener: (BasePopupView, String) -> Unit
) : BottomPopupView(context) {

    /**
     * Starts as alipay to match the adapter's initial selection at index 0, so confirming without
     * any tap reports alipay.
     */
    private var mPayType = "alipay";

    private val mBinding by lazy {
        LayoutPayTypeChooseBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer,
            false
        )
    }

    private val mPayTypeList: ArrayList<PayTypeEntity> by lazy {
        arrayListOf(
            PayTypeEntity(R.drawable.ic_alipay, "支付宝支付", "alipay"),
            PayTypeEntity(R.drawable.ic_wechat_pay, "微信支付", "wechat")
        )
    }

    private val mAdapter: PayTypeAdapter by lazy {
        PayTypeAdapter(mPayTypeList).apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
                // If no entry can be found, mPayType keeps its previous value.
                getSelectedItem()?.payType?.also {
                    mPayType = it
                }
            }
        }
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.rvPayType.adapter = mAdapter
        mBinding.tvConfirm.setOnClick {
            onSelectListener.invoke(this, mPayType)
        }
        mBinding.tvCancel.setOnClick {
            dismiss()
        }
    }
}
