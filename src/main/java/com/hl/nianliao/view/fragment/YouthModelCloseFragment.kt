/*
 * Collects a PIN from a PinView, asks YouthModelViewModel to close youth mode with it, and handles
 * the result. Next stays disabled until the PinView reports completion. On success MainActivity
 * starts in a fresh task; on failure the message is toasted.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.hl.nianliao.R
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.activity.MainActivity
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.YouthModelViewModel
import com.hl.nianliao.view.widget.PinView

class YouthModelCloseFragment : BaseStatusFragment() {
    private val viewModel: YouthModelViewModel by viewModels()

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun initViews(rootView: View) {
        // Back press finishes the whole activity rather than popping this fragment, and the
        // callback lives only as long as this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            requireActivity().finish()
        }
        val pvCode = rootView.findViewById<PinView>(R.id.pvCode)
        val tvNext = rootView.findViewById<TextView>(R.id.tvNext)
        tvNext.isEnabled = false
        pvCode.setOnCompleteListener {
            tvNext.isEnabled = true
        }
        tvNext.setOnClick {
            val code = pvCode.text.toString().trim()
            // Input shorter than four trimmed characters is ignored silently, so no loading state
            // starts.
            if (code.isNotEmpty() && code.length >= 4) {
                showLoading()
                viewModel.closeYouthModel(code)
            }
        }

        // first marks success and second holds the failure text. showContent runs before the
        // branch so loading ends either way.
        viewModel.closeYouthModelResult.observe(this) {
            showContent()
            if (it.first) {
                val intent = Intent(requireContext(), MainActivity::class.java)
                // Clearing the task removes this screen and the rest of the back stack before
                // MainActivity appears.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                requireContext().startActivity(intent)
            } else {
                ToastUtils.show(requireContext(), it.second)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_youth_model_close

    override fun onErrorViewClicked() {}

    override fun initdata() {

    }
}
