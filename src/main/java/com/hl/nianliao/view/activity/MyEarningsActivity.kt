/*
 * Shows the user's earnings screen. Income from the shared user info is divided by a withdraw
 * ratio from the view model to show an approximate cash amount, and points typed into the field
 * are divided by a conversion ratio to preview coins. Converting asks for confirmation, then calls
 * the view model; on success user info is refreshed, which comes back through the user-info
 * observer. Both ratios arrive asynchronously, so the displays wait on their observers.
 */
package com.hl.nianliao.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.databinding.ActivityMyEarningsBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.dialog.CommonCenterPopup
import com.hl.nianliao.view.fragment.EarningLogFragment
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.viewmodel.EarningLogViewModel
import com.lxj.xpopup.XPopup
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min

class MyEarningsActivity : BaseStatusBarFragmentActivity() {

    private val mBinding: ActivityMyEarningsBinding by lazy {
        ActivityMyEarningsBinding.inflate(layoutInflater)
    }
    internal val mViewModel: EarningLogViewModel by viewModels()

    /**
     * Income parsed from user info; 0 when it is missing or not a number.
     */
    private var income: Float = 0f

    /**
     * Points per coin, set by the mRatio observer; 0 until it first arrives.
     */
    private var mRatio = 0f
    /**
     * Income units per yuan; 0 means not yet known, and setMyMoney then does nothing.
     */
    private var withDrawRatio = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBar.with(this).titleBar(mBinding.toolbarLayout).run {
            statusBarDarkFont(false)
            keyboardEnable(true)
            init()
        }

        mBinding.ivBack.setOnClick { finish() }

        mBinding.etConvertNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    mBinding.tvCoinValue.text = "金币"
                } else {
                    try {
                        // Input like ".5" is rewritten to "0.5" with the cursor at the end;
                        // setText fires this watcher again, and that second pass computes the
                        // coins.
                        if (s.startsWith(".")) {
                            val newText = "0$s"
                            mBinding.etConvertNum.setText(newText)
                            mBinding.etConvertNum.setSelection(newText.length)
                        } else {
                            // With ratio 100, "250" gives 2.5, and 1 over 3 points gives
                            // "0.33333334", cut to "0.33" below.
                            val coin = s.toString().toFloat() / mRatio
                            // Keep at most two digits after the decimal point
                            mBinding.tvCoinValue.text = coin.toString().let { str ->
                                if (str.contains(".")) str.substring(0, min(str.indexOf(".") + 3, str.length))
                                else str
                            }
                        }

                    } catch (e: Exception) {
                        // toFloat throws on text such as "1.2.3", so the label falls back to the
                        // plain coin word.
                        mBinding.tvCoinValue.text = "金币"
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        mBinding.tvConvert.setOnClick {
            val inputNum = mBinding.etConvertNum.text.toString().trim()
            if (TextUtils.isEmpty(inputNum)) {
                ToastUtils.show(this, "请输入要转化的积分值")
                return@setOnClick
            }
            // The popup can't be closed by tapping outside; confirming closes it, shows loading
            // and sends the trimmed input.
            XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                .asCustom(CommonCenterPopup(this, "提醒", "积分转成金币后，只能用于App内消费，无法提现。是否继续？",
                    confirmBtn = {
                        it.dismiss()
                        showDialogLoading()
                        mViewModel.convert(inputNum)
                    })).show()
        }

        mBinding.tvWithdrawNow.setOnClick {
            startActivity(Intent(this, WithdrawActivity::class.java))
        }

        mBinding.tvWithdraw.setOnClick {
            startActivity(Intent(this, WithdrawActivity::class.java))
        }

        initObserver()

        supportFragmentManager.beginTransaction()
                .add(mBinding.frameContainer.id, EarningLogFragment.getInstance()).commit()

        // The result arrives through the withDrawRatio observer, which calls setMyMoney.
        mViewModel.getWithdrawRatio()
    }

    private fun initObserver() {

        DataBus.instance().getUserInfo().observe(this) {
            // setMyMoney returns early until the withdraw ratio is known.
            income = it.data.income?.toFloatOrNull() ?: 0f
            setMyMoney()
        }

        mViewModel.mRatio.observe(this) {
            mRatio = it
            mBinding.tvConvertHint.text = "(${mRatio.toInt()}点积分等于1金币)"
        }

        // A pair of success flag and message; loading is dismissed either way, and user info is
        // refreshed only on success so the income updates.
        mViewModel.convertResult.observe(this) {
            dismissDialogLoading()
            ToastUtils.show(this, it.second)
            if (it.first) {
                LoginManager.instance().refreshUserInfo(null)
            }
        }

        mViewModel.withDrawRatio.observe(this) {
            // A zero ratio is ignored, keeping the earlier value and avoiding division by zero in
            // setMyMoney.
            if (it.ratio == 0) return@observe
            withDrawRatio = it.ratio
            setMyMoney()

        }
    }

    private fun setMyMoney() {
        if (withDrawRatio == 0) return
        // When income is still 0, it is read again from the current user-info value.
        if (income == 0f) income = DataBus.instance().getUserInfo().value?.data?.income?.toFloatOrNull() ?: 0f
        val r = (income / (1.0f * withDrawRatio))
        mBinding.tvEarningValue.text = income.toString()
        try {
            // Income 1234.5 with ratio 100 gives r = 12.345, floored to 12.34 and shown as
            // "（≈12.34元）".
            mBinding.tvEarningValue2.text = "（≈${BigDecimal(r.toString()).setScale(2, RoundingMode.FLOOR)}元）"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, such as returning from WithdrawActivity, so the income observer
        // gets fresh data.
        LoginManager.instance().refreshUserInfo(null)
    }
}
