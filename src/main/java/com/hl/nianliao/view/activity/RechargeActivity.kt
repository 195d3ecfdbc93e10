/*
 * Shows a coin recharge screen: a list of coin packages, with a footer that holds the
 * payment-method choice and a tip, and a pay button that only works once the recharge agreement
 * box is ticked. Tapping pay sends the selected package and mPayType to the view model, and the
 * payParam observer passes the result to PayUtils.goPay. On success it reports the purchase and
 * reloads the list. mPayType and the adapter's selection are read at request time and read again
 * in the payment callback.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.R
import com.hl.nianliao.databinding.ActivityRechargeBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.utils.pay.PayUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.RechargeViewModel
import com.bytedance.applog.game.GameReportHelper
import com.fm.openinstall.OpenInstall
import com.bririra.storage.Key
import com.bririra.storage.Storage
import java.util.HashMap

class RechargeActivity : BaseStatusBarFragmentActivity() {

    private val mBinding by lazy {
        ActivityRechargeBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<RechargeViewModel>()

    /**
     * The footer is inflated with no parent and attached by the adapter below the coin rows, so
     * the five lookups below search inside it rather than the activity layout.
     */
    private val mFooterView by lazy {
        LayoutInflater.from(this).inflate(R.layout.layout_recharge_footer, null)
    }

    private val layoutAliPay by lazy { mFooterView.findViewById<LinearLayout>(R.id.layoutAliPay) }
    private val layoutWechat by lazy { mFooterView.findViewById<LinearLayout>(R.id.layoutWechat) }
    private val ivAliPayCheck by lazy { mFooterView.findViewById<ImageView>(R.id.ivAliPayCheck) }
    private val ivWechatCheck by lazy { mFooterView.findViewById<ImageView>(R.id.ivWechatCheck) }
    private val tvTip by lazy { mFooterView.findViewById<TextView>(R.id.tvTip ) }

    /**
     * Only "alipay" or "wechat" is ever assigned here. It starts as "alipay", which matches the
     * check icons set in onCreate.
     */
    private var mPayType = "alipay"

    /**
     * The footer is added once, when the adapter is built. A row tap only moves the highlight; no
     * order is placed until the pay button is pressed.
     */
    private val mAdapter by lazy {
        RechargeCoinAdapter().apply {
            addFooterView(mFooterView)
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        mBinding.ivBack.setOnClick {
            finish()
        }
        ivAliPayCheck.run { isSelected = true }
        ivWechatCheck.run { isSelected = false }

        mBinding.rechargeList.adapter = mAdapter
        // Each user-info update rewrites the balance label from data.money.
        DataBus.instance().userInfo.observe(this) {
            mBinding.tvCoinNum.text = it.data.money
        }

        // The agreement state is restored from Storage, and the toggle below writes each change
        // back, so a tick persists across visits.
        mBinding.ivRechargeCheck.isSelected = Storage.instance().getBoolean(Key.RECHARGE_PROTOCOL)
        layoutAliPay.setOnClick {
            ivAliPayCheck.isSelected = true
            ivWechatCheck.isSelected = false
            mPayType = "alipay"
        }
        layoutWechat.setOnClick {
            ivAliPayCheck.isSelected = false
            ivWechatCheck.isSelected = true
            mPayType = "wechat"
        }

        // The checks run in this order: agreement first (a toast if it is not ticked), then a
        // selected package (a silent return if null). The loading dialog opens only after both
        // pass, and the payParam observer closes it.
        mBinding.tvToPay.setOnClick {
            if (!mBinding.ivRechargeCheck.isSelected) {
                ToastUtils.show(this, "请阅读并同意《充值协议》")
                return@setOnClick
            }
            val item = mAdapter.selectedItem ?: return@setOnClick
            showDialogLoading()
            viewModel.coinOrderPay(item.id.toString(), mPayType, "App直充")
        }

        mBinding.ivRechargeCheck.setOnClick {
            val checked = !it.isSelected
            Storage.instance().set(Key.RECHARGE_PROTOCOL, checked)
            mBinding.ivRechargeCheck.isSelected = checked
        }

        mBinding.tvRechargeProtocol.setOnClick {
            AgentWebActivity.go(this, "https://h5.app.example/#/agreement?name=recharge_agreement", "充值协议", false)
        }

        // The dialog is dismissed before the empty check, so an empty payParam still clears it but
        // starts no payment.
        viewModel.payParam.observe(this, {
            dismissDialogLoading()
            if (TextUtils.isEmpty(it)) return@observe
            PayUtils.goPay(this, mPayType, it) { state, msg ->
                // 1 means the payment succeeded
                if (state == 1) {
                    // State 1 is the only branch that reports. It sends the package price, the
                    // user id and type "coin", then a purchase event that uses the package id as
                    // both name and id, quantity 1, and the price converted to Int.
                    val extraData: MutableMap<String, String> = HashMap()
                    extraData["price"] = "${mAdapter.selectedItem?.price}"
                    extraData["userId"] = "${DataBus.instance().uid}"
                    extraData["type"] = "coin"
                    OpenInstall.reportEffectPoint("android_pay", 1, extraData)

                    GameReportHelper.onEventPurchase("coin",
                        mAdapter.selectedItem?.id.toString(),
                        mAdapter.selectedItem?.id.toString(),
                        1,
                        "coin",
                        "¥",
                        true,
                        mAdapter.selectedItem?.price!!.toInt())

                    // The package list is reloaded so that flags such as is_first_give come from
                    // fresh data.
                    viewModel.getRechargeList_2()
                }
                // msg is shown for every payment outcome, not only success.
                ToastUtils.show(this, msg)
            }
        })

        // The rows are replaced, but the adapter's selected index is kept as it was.
        viewModel.rechargeList.observe(this, {
            mAdapter.setNewData(it)
        })

        // The tip is replaced only when remind is non-null, and it is rendered as HTML.
        viewModel.rechargeTip.observe(this) {
            it?.data?.remind?.let { remind ->
                tvTip.text = Html.fromHtml(remind)
            }
        }
        // Both loads start after every observer is registered.
        viewModel.getRechargeList_2()
        viewModel.getRechargeTip_2()
    }

}
