/*
 * Lets the user replace the account phone number: one button sends an SMS code to the entered
 * number, another submits the number with the code. Each click checks the trimmed fields for
 * emptiness, shows the loading state and hands off to the view model. Results come back through
 * two observed LiveData values, which restore the content view. A send result starts a 60-second
 * lockout on the send button, and a non-null update result logs the user out and finishes the host
 * activity.
 */
package com.hl.nianliao.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hl.nianliao.R
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.viewmodel.ChangePhoneViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 更换手机号码 fragment
 */
class ChangePhoneFragment : BaseStatusFragment() {

    private val viewModel: ChangePhoneViewModel by viewModels()
    /**
     * Kept as a field rather than a local so that countDown can update the button text and enabled
     * state after initViews returns.
     */
    private var tvGetCode: TextView? = null

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_change_phone
    }

    override fun initdata() {
    }

    override fun initViews(rootView: View) {

        tvGetCode = rootView.findViewById(R.id.tvGetCode)
        val etPhone = rootView.findViewById<EditText>(R.id.etPhone)
        val etCode = rootView.findViewById<EditText>(R.id.etCode)

        tvGetCode?.setOnClick {
            val phone = etPhone.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(requireContext(), "请输入手机号")
                return@setOnClick
            }
            showLoading()
            viewModel.sendSmsCode(phone)
        }
        rootView.findViewById<TextView>(R.id.tvFinish).setOnClick {
            val phone = etPhone.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(requireContext(), "请输入手机号")
                return@setOnClick
            }
            val code = etCode.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(requireContext(), "请输入验证码")
                return@setOnClick
            }
            showLoading()
            viewModel.updatePhone(phone, code)
        }

        // The countdown starts on both success and failure, so the button stays locked for the
        // full period either way.
        viewModel.sendSmsResult.observe(this) {
            showContent()
            countDown(60)
            if (it) {
                ToastUtils.show(requireContext(), "验证码已发送")
            } else {
                ToastUtils.show(requireContext(), "验证码发送失败")
            }

        }
        viewModel.updateResult.observe(this) {
            showContent()
            // Only null counts as failure here, and any non-null result is treated as a completed
            // change.
            if (it != null) {
                ToastUtils.show(requireContext(), "手机号码更换成功，请重新登陆")
                // 退出登录
                LoginManager.instance().logout()
                requireActivity().finish()
            } else {
                ToastUtils.show(requireContext(), "更换失败")
            }
        }

    }

    private fun countDown(count: Int) {
        // Captured once, outside repeatOnLifecycle, so a restarted flow measures elapsed
        // wall-clock time. For example, with count 60, stopping at 20s and returning 30s later
        // makes the first emission 60 - 50 = 10.
        val startTime = System.currentTimeMillis() / 1000

        lifecycleScope.launch {
            // Collection is cancelled while the fragment is below STARTED and re-runs from the top
            // on each return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emits the remaining seconds, measured from startTime, once per second
                val timerFlow = flow {
                    for (i in count downTo 0) {
                        val currentTime = System.currentTimeMillis() / 1000
                        val remaining = count - (currentTime - startTime).toInt()
                        emit(remaining)
                        // Returning after the period has passed yields a negative first value. It
                        // is still emitted so the collector re-enables the button before the loop
                        // stops.
                        if (remaining < 0) {
                            break
                        }
                        delay(1000)
                    }
                }
                timerFlow.collect {
                    // Both zero and negative values fall through to the re-enabled state.
                    if (it > 0) {
                        tvGetCode?.text = "${it}s后可获取"
                        tvGetCode?.isEnabled = false
                    } else {
                        tvGetCode?.text = "重新获取"
                        tvGetCode?.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onErrorViewClicked() {
    }
}
