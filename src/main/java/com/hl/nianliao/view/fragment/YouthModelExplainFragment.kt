/*
 * Screen with one button that moves on to the password-setting step.
 */
package com.hl.nianliao.view.fragment

import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.hl.nianliao.R
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView

class YouthModelExplainFragment : BaseStatusFragment() {
    override fun createStatusView(): IStatusView? {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes() = R.layout.fragment_youth_model_explain

    override fun initdata() {}

    override fun initViews(rootView: View) {

        // Back finishes the whole host activity rather than popping a navigation entry.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }

        val tvNext = rootView.findViewById<View>(R.id.tvNext)
        tvNext.setOnClick {
            // The action must exist for this destination in the navigation graph, or navigate
            // throws.
            findNavController().navigate(R.id.action_toSetPwdFragment)
        }
    }

    override fun onErrorViewClicked() {}
}
