/*
 * Lets the user convert points into coins: it shows the current income from the shared user info
 * and a hint built from the ratio passed in the intent, then sends the typed amount to the view
 * model. A loading dialog opens on submit and closes when the view model posts its result. On
 * success the user info is refreshed and the screen closes.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.hl.nianliao.databinding.ActivityEarningConvertBinding
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.utils.KeyBoardUtils
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.viewmodel.ConvertEarningViewModel

class EarningConvertActivity : BaseStatusBarFragmentActivity() {

    private val mBinding: ActivityEarningConvertBinding by lazy { ActivityEarningConvertBinding.inflate(layoutInflater) }
    /**
     * Conversion ratio from the intent extra "ratio". It is 0 when the extra is absent, which
     * makes the hint show 0.
     */
    private val mRatio: Float by lazy { intent.getFloatExtra("ratio", 0F) }

    private val mViewModel: ConvertEarningViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)


        mBinding.ivBack.setOnClick {
            if (KeyBoardUtils.isKeyBoardShow(this@EarningConvertActivity)) {
                KeyBoardUtils.hideSoftInput(this@EarningConvertActivity)
            }
            finish()
        }

        mBinding.tvConvert.setOnClick {
            // Only emptiness is checked here; the trimmed text goes to the view model as a string.
            val nums = mBinding.etConvertNum.text.toString().trim()
            if (!TextUtils.isEmpty(nums)) {
                showDialogLoading()
                mViewModel.convert(nums)
            } else {
                ToastUtils.show(this, "请输入要转化的积分值")
            }
        }


        DataBus.instance().userInfo.observe(this) { userInfo ->
            mBinding.tvCoinNum.text = userInfo.data.income
        }
        val ratioStr = mRatio.toString()
        // Cuts the float text at the decimal point. For example, a ratio of 100.0 prints as
        // "100.0" and the hint shows 100.
        mBinding.tvConvertHint.text = "温馨提示：${ratioStr.subSequence(0, ratioStr.indexOf("."))}点积分等于1金币"

        observeConvertResult()
    }

    override fun onResume() {
        super.onResume()
        LoginManager.instance().refreshUserInfo(null)
    }

    private fun observeConvertResult() {
        // The first value decides success. The message is shown either way, and the loading dialog
        // opened by the convert click is closed.
        mViewModel.convertResult.observe(this) { (first, second) ->
            dismissDialogLoading()
            ToastUtils.show(this, second)
            if (first) {
                LoginManager.instance().refreshUserInfo(null)
                finish()
            }
        }
    }

}
