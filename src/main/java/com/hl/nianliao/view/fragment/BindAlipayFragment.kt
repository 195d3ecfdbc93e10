/*
 * Lets the user bind or change the Alipay withdrawal account, which is the type 1 entry in the
 * activity-scoped WithdrawViewModel's list. The list observer fills the form, and the bind button
 * checks the input, shows a loading popup and calls addAccount or editAccount. The result
 * observers close the popup, reload the list and then move forward after an add or go back after
 * an edit.
 */
package com.hl.nianliao.view.fragment

import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.WithdrawAccountEntity
import com.hl.nianliao.databinding.FragmentBindAlipayBinding
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ExtUtils
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.WithdrawViewModel
import com.lxj.xpopup.core.BasePopupView

class BindAlipayFragment : BaseStatusFragment() {

    private var mBinding: FragmentBindAlipayBinding? = null
    private val viewModel: WithdrawViewModel by activityViewModels()
    private var mAlipayAccount: WithdrawAccountEntity? = null
    /**
     * Set on each submit and cleared when a result arrives, so it is non-null only while this
     * fragment waits for its own request.
     */
    private var loadingView: BasePopupView? = null

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_bind_alipay
    }

    override fun initViews(rootView: View) {

        mBinding = FragmentBindAlipayBinding.bind(rootView)

        // Go back within the flow only when an Alipay account is already bound; otherwise close the screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (!viewModel.accountList.value.isNullOrEmpty()) {
                if (viewModel.accountList.value?.map { it.type }?.contains(1) == true) {
                    findNavController().popBackStack()
                    return@addCallback
                }
            }
            requireActivity().finish()
        }

        mBinding?.ivBack?.setOnClick {
            // Sends the toolbar back icon through the dispatcher so it follows the same rule as
            // the system back key.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        mBinding?.tvBind?.setOnClick {

            val name = mBinding?.etName?.text?.toString()?.trim()
            if (name.isNullOrBlank()) {
                ToastUtils.show(requireContext(), "请输入支付宝姓名")
                return@setOnClick
            }
            val account = mBinding?.etAccount?.text?.toString()?.trim()
            if (account.isNullOrBlank()) {
                ToastUtils.show(requireContext(), "请输入支付宝账号")
                return@setOnClick
            }
            this.loadingView = ExtUtils.showLoading(it.context)

            // With no known id the form creates a new account, and the literal "1" is the same
            // type the list is filtered by.
            if (mAlipayAccount?.id == null) {
                viewModel.addAccount("1", name, account)
            } else {
                // Changes the entry held in the shared list in place, so it shows the new values
                // before the list reloads.
                mAlipayAccount?.name = name
                mAlipayAccount?.account = account
                viewModel.editAccount(mAlipayAccount?.id.toString(), "1", name, account)
            }


        }

        viewModel.accountList.observe(viewLifecycleOwner) {
            // Only the first type 1 entry is used, and with none the form stays empty and keeps
            // its bind label.
            val alipay = it?.find { it.type == 1 }
            if (alipay != null) {
                this.mAlipayAccount = alipay
                mBinding?.etName?.setText(alipay.name)
                mBinding?.etAccount?.setText(alipay.account)
                mBinding?.tvBind?.text = "修改绑定"
            }
        }
        viewModel.addAccountResult.observe(viewLifecycleOwner) {
            // The view model outlives this view, so a new observer can get an earlier result
            // again, and with no pending popup that result is ignored.
            if (this.loadingView == null) return@observe
            this.loadingView?.dismiss()
            this.loadingView = null
            if (it) {
                //绑定成功
                viewModel.getAccountList_2()
                findNavController().navigate(R.id.action_toWithdrawInfoFragment)

            }
        }
        viewModel.editAccountResult.observe(viewLifecycleOwner) {
            if (this.loadingView == null) return@observe
            this.loadingView?.dismiss()
            this.loadingView = null
            if (it) {
                //绑定成功
                viewModel.getAccountList_2()
                findNavController().popBackStack()
            }
        }
    }

    override fun initdata() {
        //no-op
    }

    override fun onErrorViewClicked() {
    }

    override fun onDestroyView() {
        // The binding holds views, so it is dropped when the view goes while the fragment itself
        // may remain.
        mBinding = null
        super.onDestroyView()
    }
}
