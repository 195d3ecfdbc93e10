/*
 * Verifies the currently bound phone number by SMS code before moving on to the change-phone
 * screen. The phone number comes from the user info held in DataBus. The get-code button asks
 * ChangePhoneViewModel to send a code, and the next button submits the typed code for checking.
 * Results come back through the view model's LiveData. Each result observer calls showContent to
 * end the loading started on click, and a successful check navigates onward.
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
import androidx.navigation.fragment.findNavController
import com.hl.nianliao.R
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.ChangePhoneViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ChangePhoneReceiveCodeFragment : BaseStatusFragment() {

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes() = R.layout.fragment_change_phone_receive_code

    private val viewModel: ChangePhoneViewModel by viewModels()

    /**
     * Kept as a field so countDown can update the button text and enabled state after initViews
     * returns.
     */
    var tvGetCode: TextView? = null

    override fun initViews(rootView: View) {
        val tvHint = rootView.findViewById<TextView>(R.id.tvHint)
        val etCode = rootView.findViewById<EditText>(R.id.etCode)
        tvGetCode = rootView.findViewById<TextView>(R.id.tvGetCode)?.apply {
            this.setOnClick {
                val phone = DataBus.instance().getUserInfo().value?.data?.mobile
                // With no stored phone number nothing is sent and no loading is shown.
                if (!phone.isNullOrEmpty() && !TextUtils.isEmpty(phone)) {
                    showLoading()
                    viewModel.sendSmsCode(phone)
                }
            }
        }
        rootView.findViewById<TextView>(R.id.tvNext).setOnClick {
            // Trimmed first, so input made only of spaces counts as empty.
            val code = etCode.text.trim().toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(requireContext(), "请输入验证码")
                return@setOnClick
            }
            val phone = DataBus.instance().getUserInfo().value?.data?.mobile
            if (!phone.isNullOrEmpty() && !TextUtils.isEmpty(phone)) {
                showLoading()
                viewModel.checkCode(phone, code)
            }
        }
        DataBus.instance().getUserInfo().observe(viewLifecycleOwner, {
            val phone = it.data?.mobile
            // replaceRange(3, 7) needs at least seven characters, so "13812345678" is shown as
            // "138****5678".
            if (!phone.isNullOrEmpty() && phone.length >= 7) {
                tvHint.text = "验证当前绑定手机号 ${phone?.replaceRange(3, 7, "****")}"
            }
        })
        viewModel.sendSmsResult.observe(viewLifecycleOwner, {
            showContent()
            // The 60-second lockout starts whether or not the send succeeded.
            countDown(60)
            if (it) {
                ToastUtils.show(requireContext(), "验证码已发送")
            } else {
                ToastUtils.show(requireContext(), "验证码发送失败")
            }
        })
        viewModel.checkCodeResult.observe(viewLifecycleOwner, {
            showContent()
            if (it) {
                findNavController().navigate(R.id.action_toChangePhoneFragment)
            } else {
                ToastUtils.show(requireContext(), "验证码校验失败")
            }
        })
    }

    private fun countDown(count: Int) {
        // Start time is taken in whole seconds at the moment of the call.
        val start = System.currentTimeMillis() / 1000

        lifecycleScope.launch() {
            // The block is cancelled when the lifecycle drops below STARTED and runs again from
            // the top when it returns.
            repeatOnLifecycle(state = Lifecycle.State.STARTED, block = {
                // Remaining seconds are computed from the wall clock, so a restart keeps the countdown in sync
                flow {
                    var index = count
                    while (index >= 0) {
                        index--
                        val timeConsume = ((System.currentTimeMillis() / 1000) - start).toInt()
                        // Remaining time is count minus elapsed seconds. For example, with count
                        // 60 and a return after 25 seconds, it emits 35. The index bounds the loop
                        // to count + 1 passes.
                        val now = count - timeConsume
                        emit(now)
                        // The first value below zero is still emitted, and the collector turns it
                        // into the re-enabled state before the flow ends.
                        if (now < 0) {
                            return@flow
                        }
                        delay(1000)
                    }
                }.collect {
                    // At zero or below, the button shows "重新获取" again and becomes clickable.
                    if (it > 0) {
                        tvGetCode?.text = "${it}s后可获取"
                        tvGetCode?.isEnabled = false
                    } else {
                        tvGetCode?.text = "重新获取"
                        tvGetCode?.isEnabled = true
                    }
                }
            })
        }
    }

    override fun onErrorViewClicked() {
    }

    override fun initdata() {
    }
}
