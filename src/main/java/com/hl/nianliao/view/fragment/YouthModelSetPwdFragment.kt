/*
 * First step of the password flow: the user enters a PIN, and once it is complete and at least 4
 * characters long it is passed on to the confirm screen in the arguments bundle. Nothing is stored
 * here, because the confirm screen does the comparison and the request.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.hl.nianliao.R
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.widget.PinView

class YouthModelSetPwdFragment : BaseStatusFragment() {
    override fun createStatusView(): IStatusView? {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes() = R.layout.fragment_youth_model_set_pwd

    override fun initdata() {}

    override fun initViews(rootView: View) {

        // Back pops one navigation entry, returning to the previous screen.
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
            if (pwd.isEmpty() || pwd.length < 4) {
                return@setOnClick
            }
            // The "PWD" key must match the one YouthModelConfirmPwdFragment reads, or that screen
            // gets an empty string.
            findNavController().navigate(R.id.action_toConfirmPwdFragment, Bundle().apply {
                putString("PWD", pwd)
            })
        }
    }

    override fun onErrorViewClicked() {

    }
}
