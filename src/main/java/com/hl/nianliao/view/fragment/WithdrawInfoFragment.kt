/*
 * Shows the withdrawal screen: it turns the user's income into a withdrawable balance, lists
 * amount options with a footer of rules and payout methods, and submits the chosen pair. User info
 * and the ratio response arrive separately, and each calls setMyMoney, which does nothing until a
 * non-zero ratio is known. The balance it computes is stored in myMoney, which
 * WithdrawMoneyAdapter reads to grey out amounts the user cannot afford. Observers are registered
 * first and the requests are fired last, so each response reaches a live observer.
 */
package com.hl.nianliao.view.fragment

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.hl.nianliao.R
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.viewmodel.WithdrawViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class WithdrawInfoFragment : BaseStatusFragment() {
    private var tvMoneyRates: TextView? = null
    private var tvMoneyReal: TextView? = null
    /**
     * Divisor from income to withdrawable money; 0 means not yet loaded.
     */
    private var ratio = 0
    private var income = 0f
    /**
     * Public because WithdrawMoneyAdapter reads it while binding each row.
     */
    var myMoney = 0f
    /**
     * Fee as a fraction: a withdrawal_rate of 5 becomes 0.05, so amounts are multiplied by 0.95.
     */
    private var moneyRatio = 0f
    private val viewModel: WithdrawViewModel by activityViewModels()

    /**
     * Inflated with no parent and only on first access; it holds the rule text and the
     * payout-method list.
     */
    private val mFooterView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(
                R.layout.layout_withdraw_footer_view,
                null,
            )
    }
    private val mWithdrawRule: TextView by lazy {
        mFooterView.findViewById(
            R.id.tv_withdraw_rule,
        )
    }
    private val rvWithdrawMethod: RecyclerView by lazy {
        mFooterView.findViewById(
            R.id.rvWithdrawMethod,
        )
    }
    /**
     * Being lazy, the adapter is attached to rvWithdrawMethod only when first used, by the account
     * observer or the submit click.
     */
    private val mWithdrawMethodAdapter: WithdrawInfoFragmentWithdrawMethodAdapter by lazy {
        WithdrawInfoFragmentWithdrawMethodAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
            rvWithdrawMethod.adapter = this
        }
    }
    private val mAdapter: WithdrawMoneyAdapter by lazy {
        WithdrawMoneyAdapter(this).apply {
            addFooterView(mFooterView)
            setOnItemClickListener { _, _, position ->
                setSelected(position)
                this.selectedItem?.apply {
                    tvMoneyReal?.text = calculateRealMoney(this.money, 1.0 - moneyRatio)
                }
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_withdraw_info

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun initViews(rootView: View) {
        // Back finishes the whole activity instead of popping the nav graph, and ivBack goes
        // through the same dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            requireActivity().finish()
        }
        rootView.findViewById<ImageView>(R.id.ivBack)?.apply {
            setOnClick { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        rootView.findViewById<TextView>(R.id.tvAccountList)?.apply {
            setOnClick { findNavController().navigate(R.id.action_to_accountListFragment) }
        }
        rootView.findViewById<RecyclerView>(R.id.rvWithdrawList)?.apply {
            adapter = mAdapter
        }
        rootView.findViewById<TextView>(R.id.tvWithdraw)?.apply {
            setOnClick {
                // Checks run in order (amount chosen, balance covers it, method chosen), and the
                // first failure toasts and stops.
                val selectedItem = mAdapter.selectedItem
                if (selectedItem == null) {
                    ToastUtils.show(requireContext(), "请选择提现金额")
                    return@setOnClick
                }
                if (myMoney < selectedItem.money) {
                    ToastUtils.show(requireContext(), "可提现余额不足")
                    return@setOnClick
                }
                val selectedItem2 = mWithdrawMethodAdapter.getSelectedItem()
                if (selectedItem2 == null) {
                    ToastUtils.show(requireContext(), "请选择提现方式")
                    return@setOnClick
                }
                viewModel.applyWithdraw(selectedItem.money.toString(), selectedItem2.id.toString())
            }
        }
        val tvMoney = rootView.findViewById<TextView>(R.id.tvMoney)
        tvMoneyReal = rootView.findViewById(R.id.tvMoneyReal)
        tvMoneyRates = rootView.findViewById(R.id.tvMoneyRates)
        // Only accounts of type 1 are offered as payout methods.
        viewModel.accountList.observe(viewLifecycleOwner) {
            mWithdrawMethodAdapter.setNewData(
                it?.filter { item ->
                    item.type == 1
                },
            )
        }
        DataBus.instance().userInfo.observe(viewLifecycleOwner) {
            // A missing or unparsable income counts as 0, which makes setMyMoney retry the cached
            // user info.
            income = it.data.income?.toFloatOrNull() ?: 0f
            setMyMoney(tvMoney)
        }
        viewModel.ratio.observe(viewLifecycleOwner) {
            // A zero ratio is dropped because setMyMoney divides by it.
            if (it.ratio == 0) return@observe
            this.ratio = it.ratio
            // If the rate cannot be converted, the fee falls back to 0 instead of failing the
            // screen.
            moneyRatio = try {
                it.withdrawal_rate.toInt() / 100f
            } catch (ignore: Exception) {
                0f
            }
            setMyMoney(tvMoney)
        }
        viewModel.withdrawMoneyList.observe(viewLifecycleOwner) {
            mAdapter.setNewData(it)
            mAdapter.selectedItem?.apply {
                tvMoneyReal?.text = calculateRealMoney(this.money, 1.0 - moneyRatio)
            }
        }
        viewModel.applyWithdrawResult.observe(viewLifecycleOwner) {
            // first marks success and second carries the server message; only success leaves the
            // screen.
            if (it.first) {
                ToastUtils.show(requireContext(), it.second)
                findNavController().popBackStack()
            } else {
                ToastUtils.show(requireContext(), it.second)
            }
        }
        viewModel.withdrawRuleLiveData.observe(viewLifecycleOwner) {
            mWithdrawRule.text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(it)
            }
        }
        LoginManager.instance().refreshUserInfo(null)
        viewModel.getWithdrawRatio()
        viewModel.getWithdrawMoney()
        viewModel.getWithdrawRule()
    }

    /**
     * Both factors go through their string forms so BigDecimal gets short decimals, and
     * ratio.toFloat() drops the noise from widening the Float fee to Double. Example: 10.5 with
     * 0.95 gives 9.975, which floors to 9.97.
     */
    private fun calculateRealMoney(money: Float, ratio: Double): String {
        val realMoney = BigDecimal(money.toString()).multiply(BigDecimal(ratio.toFloat().toString()))
        return realMoney.setScale(2, RoundingMode.FLOOR).toString()
    }

    /**
     * Example: with income 1000 and ratio 100, myMoney becomes 10.00.
     */
    private fun setMyMoney(tvMoney: TextView?) {
        if (ratio == 0) {
            return
        }
        // Fall back to the cached user info when no income has been received yet
        if (income == 0f) {
            income = DataBus.instance().userInfo.value?.data?.income?.toFloatOrNull() ?: 0f
        }
        myMoney = income / (ratio * 1f)
        tvMoney?.apply {
            text = BigDecimal(myMoney.toString()).setScale(2, RoundingMode.FLOOR).toString()
        }
        // The after-fee value of the whole balance is shown first and is overwritten by the
        // selected amount when there is one.
        tvMoneyReal?.text = calculateRealMoney(myMoney, 1.0 - moneyRatio)
        mAdapter.selectedItem?.apply {
            tvMoneyReal?.text = calculateRealMoney(this.money, 1.0 - moneyRatio)
        }
        tvMoneyRates?.text = "(手续费${moneyRatio * 100}%)"
        // Every row is rebound so its enabled state reflects the new myMoney.
        mAdapter.notifyDataSetChanged()
    }

    override fun initdata() {
    }

    override fun onErrorViewClicked() {
    }
}
