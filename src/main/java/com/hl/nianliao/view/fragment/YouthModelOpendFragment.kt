/*
 * Screen with a single button that starts YouthModelActivity. It registers no back handler, so
 * back keeps its default behaviour.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.view.View
import com.hl.nianliao.R
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.YouthModelActivity
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView

class YouthModelOpendFragment : BaseStatusFragment() {
    override fun createStatusView(): IStatusView? {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes() = R.layout.fragment_youth_model_opened

    override fun initdata() {}

    override fun initViews(rootView: View) {
        val tvNext = rootView.findViewById<View>(R.id.tvNext)
        tvNext.setOnClick {
            // Started without flags, so the current activity stays underneath and back returns
            // here.
            startActivity(Intent(requireContext(), YouthModelActivity::class.java))
        }
    }

    override fun onErrorViewClicked() {}
}
