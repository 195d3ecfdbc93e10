/*
 * Second step of the password flow: the user re-enters a PIN, which is compared with the one
 * handed over in the arguments, and on a match the view model is asked to turn the mode on. The
 * click handler shows loading and starts the request. The observer registered below hides loading,
 * then either restarts the main screen or shows the returned message.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.hl.nianliao.R
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.MainActivity
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.YouthModelViewModel
import com.hl.nianliao.view.widget.PinView

class YouthModelConfirmPwdFragment : BaseStatusFragment() {

    /**
     * Read once on first use; with no "PWD" argument it is empty, so no entered PIN of 4 or more
     * characters can ever match.
     */
    private val firstPwd: String by lazy {
        arguments?.getString("PWD") ?: ""
    }

    private val viewModel: YouthModelViewModel by viewModels()

    override fun createStatusView(): IStatusView? {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes() = R.layout.fragment_youth_model_confirm_pwd

    override fun initdata() {}

    override fun initViews(rootView: View) {
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
        }

        val pvCode = rootView.findViewById<PinView>(R.id.pvCode)
        val tvNext = rootView.findViewById<TextView>(R.id.tvNext)
        // Stays disabled until the PinView reports completion.
        tvNext.isEnabled = false
        pvCode.setOnCompleteListener {
            tvNext.isEnabled = true
        }
        tvNext.setOnClick {
            val pwd = pvCode.text.toString().trim()
            // Short input such as "12" is ignored without feedback.
            if (pwd.isEmpty() || pwd.length < 4) {
                return@setOnClick
            }
            if (firstPwd != pwd) {
                ToastUtils.show(requireContext(), "两次输入的密码不一样")
                return@setOnClick
            }
            // The observer below calls showContent for both outcomes, so loading never stays on
            // after a result arrives.
            showLoading()
            viewModel.openYouthModel(pwd)
        }

        viewModel.openYouthModelResult.observe(this){
            showContent()
            if (it.first) {
                val intent = Intent(requireContext(), MainActivity::class.java)
                // Clearing the task drops this flow, so back from MainActivity does not return
                // here.
                intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                requireActivity().startActivity(intent)
            } else {
                ToastUtils.show(requireContext(), it.second)
            }
        }
    }

    override fun onErrorViewClicked() {}
}
