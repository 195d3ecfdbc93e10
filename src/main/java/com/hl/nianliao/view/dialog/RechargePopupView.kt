/*
 * Shows a bottom sheet where the user picks a coin package and a payment method, agrees to the
 * recharge terms, and then starts payment. onCreate sets up the views, subscribes to the view
 * model's LiveData, and requests the balance and the package list. The container opens only when
 * the package list arrives. Pressing pay shows a loading dialog and asks the view model for an
 * order. The payParam observer then hides the loading dialog and passes the parameters, with the
 * chosen pay type, to PayUtils, whose callback reports the purchase and closes the sheet on code
 * 1. The popup is its own ViewModelStoreOwner, so its view model lives until the view detaches.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.applog.game.GameReportHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fm.openinstall.OpenInstall
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.PayTypeEntity
import com.hl.nianliao.biz2.model.RechargeCoinEntity
import com.hl.nianliao.databinding.LayoutRechargePopupViewBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.pay.PayUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.AgentWebActivity
import com.hl.nianliao.view.viewmodel.RechargeViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.bririra.storage.Key
import com.bririra.storage.Storage
import me.jessyan.autosize.AutoSizeCompat

open class RechargePopupView(context: Context, private val title: String) : BottomPopupView(context),
    ViewModelStoreOwner {

    companion object {
        /**
         * Returns early while the last created popup is still showing; otherwise it builds a new
         * popup and stores it. Because the popup is destroyed on dismiss, each later call creates
         * fresh views and a fresh view model.
         */
        @JvmStatic
        @JvmOverloads
        fun show(context: Context, title: String = "余额不足") {
            if (rechargePopupView != null && rechargePopupView!!.isShow) return
            rechargePopupView = RechargePopupView(context, title)
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(rechargePopupView)
                .show()
        }

        /**
         * Only the most recent popup is kept, for the duplicate check in show; a new show
         * overwrites it and nothing here clears it.
         */
        private var rechargePopupView: RechargePopupView? = null
    }

    /**
     * Built on the first pay attempt and reused after that.
     */
    private var popupView: LoadingPopupView? = null

    private val mViewModelStore: ViewModelStore by lazy(RechargePopupViewViewModelStoreInitializer)

    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    /**
     * Clearing the store on detach ends the view model held in it together with the popup's
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModelStore.clear()
    }

    /**
     * The view model is taken from this popup's own store, so each popup instance gets its own
     * RechargeViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RechargeViewModel::class.java)
    }

    private val mBinding by lazy {
        // Inflated without attaching; addInnerContent adds the root to bottomPopupContainer
        // itself.
        LayoutRechargePopupViewBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<RechargeCoinEntity, BaseViewHolder>(R.layout.layout_recharge_item) {
            /**
             * Index of the highlighted package. It starts at 0, so the first package is
             * preselected once data arrives, and setNewData does not reset it.
             */
            private var mSelectPosition = 0

            fun setSelected(position: Int) {
                val oldPosition = mSelectPosition
                mSelectPosition = position
                notifySetData(oldPosition)
                notifySetData(mSelectPosition)
            }

            fun getSelectedItem(): RechargeCoinEntity? {
                // BaseQuickAdapter.getItem returns null for an out-of-range index, so this is null
                // while the list is still empty.
                return getItem(mSelectPosition)
            }

            override fun convert(helper: BaseViewHolder?, item: RechargeCoinEntity?) {
                // AutoSize density is reapplied before binding, and before the null check, so it
                // runs even for null rows.
                helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
                if (item == null || helper == null) return

                // The background's selected state follows mSelectPosition, matched against the
                // holder's adapterPosition.
                helper.getView<ImageView>(R.id.ivItemBg).isSelected = mSelectPosition == helper.adapterPosition

                helper.getView<View>(R.id.ivFirstOffer).visibility =
                    if (item.is_first_give == 1) View.VISIBLE else View.GONE

                helper.getView<TextView>(R.id.tvCoinNum).text = "${item.amount}"

                // The bonus is first_give_coin plus give_coin. For example, 0 and 20 show
                // "额外赠送20金币", while 0 and 0 hide the label.
                val discounts = item.first_give_coin + item.give_coin

                helper.getView<TextView>(R.id.tvDiscounts).also {
                    it.visibility = if (discounts > 0) View.VISIBLE else View.GONE
                    it.text = "额外赠送${discounts}金币"
                }

                helper.getView<TextView>(R.id.tvPrice).text = "￥${item.price}"
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                setSelected(position)
            }
        }
    }

    private val mPayTypeList: ArrayList<PayTypeEntity> by lazy {
        arrayListOf(
            PayTypeEntity(R.drawable.ic_alipay, "支付宝支付", "alipay"),
            PayTypeEntity(R.drawable.ic_wechat_pay, "微信支付", "wechat")
        )
    }

    private val mPayTypeAdapter by lazy {
        // The list holds two fixed pay types, so index 0 (alipay) is selected at first, which
        // matches the default of mPayType.
        object : BaseQuickAdapter<PayTypeEntity, BaseViewHolder>(R.layout.layout_recharge_pay_type_item, mPayTypeList) {
            private var mSelectPosition = 0

            fun setSelected(position: Int) {
                val oldPosition = mSelectPosition
                mSelectPosition = position
                notifySetData(oldPosition)
                notifySetData(mSelectPosition)
            }

            fun getSelectedItem(): PayTypeEntity? {
                return getItem(mSelectPosition)
            }

            override fun convert(helper: BaseViewHolder?, item: PayTypeEntity?) {
                helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
                if (item == null || helper == null) return
                helper.getView<ImageView>(R.id.ivIcon).setImageResource(item.payIcon)
                helper.getView<TextView>(R.id.tvTitle).text = item.payName
                helper.itemView.isSelected = mSelectPosition == helper.adapterPosition
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                setSelected(position)
                // The chosen type's code is copied into mPayType, which both the pay button and
                // PayUtils read.
                getSelectedItem()?.also { item ->
                    this@RechargePopupView.mPayType = item.payType
                }
            }
        }
    }

    /**
     * This default must stay in step with the pay-type adapter's initial selection at index 0.
     */
    private var mPayType = "alipay"

    override fun addInnerContent() {
        // XPopup calls this to get content; the lazily inflated root goes into the bottom
        // container.
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        // The cached balance is shown at once; myMoneyResult replaces it when getBalance returns.
        mBinding.tvCoinNum.text = "金币余额：${DataBus.instance().userInfo.value!!.data.money}"
        initObserve()
        viewModel.getBalance()
        viewModel.getRechargeList_2()
    }

    private fun initView() {
        // The checkbox starts from the stored agreement flag, so acceptance carries over to later
        // popups.
        mBinding.ivRechargeCheck.isSelected = Storage.instance().getBoolean(Key.RECHARGE_PROTOCOL)
        mBinding.tvTitle.text = title
        mBinding.recyclerRecharge.adapter = mAdapter
        mBinding.payTypeList.adapter = mPayTypeAdapter

        mBinding.tvToPay.setOnClick {
            // Payment is blocked until the agreement box is checked. With no package selected, the
            // click does nothing and shows no message.
            if (!mBinding.ivRechargeCheck.isSelected) {
                ToastUtils.show(context, "请阅读并同意《充值协议》")
                return@setOnClick
            }
            if (null != mAdapter.getSelectedItem()) {
                showDialogLoading()
                // Sends the package id as a string, the current pay type, and a fixed source
                // label. The loading dialog stays up until payParam emits.
                viewModel.coinOrderPay(mAdapter.getSelectedItem()!!.id.toString(), mPayType, "App快充")
            }
        }

        mBinding.ivRechargeCheck.setOnClick {
            val isChecked = !it.isSelected
            // The new state is stored at once, so later popups open with it.
            Storage.instance().set(Key.RECHARGE_PROTOCOL, isChecked)
            mBinding.ivRechargeCheck.isSelected = isChecked
        }

        mBinding.tvRechargeProtocol.setOnClick {
            AgentWebActivity.go(context, "https://h5.app.example/#/agreement?name=recharge_agreement", "充值协议", false)
        }

        mBinding.ivClose.setOnClick { dismiss() }
    }

    private fun initObserve() {
        viewModel.myMoneyResult.observe(this) {
            it?.also { data ->
                DataBus.instance().refreshMoney(data.money)
                mBinding.tvCoinNum.text = "金币余额：${data.money}"
            }
        }
        viewModel.rechargeList.observe(this) {
            mAdapter.setNewData(it)
            // The sheet opens only after the packages have arrived.
            bottomPopupContainer.open()
        }
        viewModel.payParam.observe(this) { payParam ->
            dismissDialogLoading()
            if (TextUtils.isEmpty(payParam)) return@observe
            PayUtils.goPay(context, mPayType, payParam) { code, msg ->
                if (code == 1) {
                    OpenInstall.reportEffectPoint("android_pay", 1, hashMapOf<String, String>().apply {
                        // Reads whichever package is selected when the callback runs.
                        put("price", mAdapter.getSelectedItem()?.price.toString())
                        put("userId", DataBus.instance().uid)
                        put("type", "coin")
                    })
                    GameReportHelper.onEventPurchase("coin", mAdapter.getSelectedItem()?.id.toString(), mAdapter.getSelectedItem()?.id.toString(), 1, "coin", "¥", true, mAdapter.getSelectedItem()?.price!!.toInt())
                    dismiss()
                }
                ToastUtils.show(context, msg)
            }
        }
    }

    /**
     * 加载中
     */
    protected fun showDialogLoading() {
        // Created once with isDestroyOnDismiss(false), so the same dialog can be shown again.
        if (null == popupView) {
            popupView = XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .asLoading()
        }
        popupView?.show()
    }

    /**
     * 取消
     */
    protected fun dismissDialogLoading() {
        popupView?.dismiss()
    }
}
