/*
 * Shows the user's earning records as a vertical, pull-to-refresh list built on
 * BaseRefreshListFragment, binding each EarningEntity into the consume-log row layout. The base
 * class calls the create* hooks to get the views, the inline adapter and the ViewModel. The
 * ViewModel is fetched with the host activity as owner, so any fragment of the same activity
 * asking for EarningLogViewModel shares this instance and its data. Each pull-down refresh also
 * asks LoginManager to reload the user info.
 */
package com.hl.nianliao.view.fragment

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.EarningEntity
import com.hl.nianliao.biz2.model.EarningListEntity
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.viewmodel.EarningLogViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import me.jessyan.autosize.AutoSizeCompat

class EarningLogFragment : BaseRefreshListFragment<EarningLogViewModel, EarningListEntity>() {

    companion object {
        fun getInstance(): EarningLogFragment {
            return EarningLogFragment()
        }
    }

    override fun createStatusView(): IStatusView {
        // The given text is passed as emptyTip, for the status view to show when no records come
        // back.
        return ManagerListStatusView(requireContext(), emptyTip = "暂无积分")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Runs after the superclass refresh, so each pull-down also re-fetches user info without
        // waiting on a callback.
        LoginManager.instance().refreshUserInfo(null)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // Reuses the consume-log row layout, which holds memo, time, prefix and price views.
        return object : BaseQuickAdapter<EarningEntity, BaseViewHolder>(R.layout.layout_consume_log_item) {
            override fun convert(helper: BaseViewHolder?, item: EarningEntity?) {
                helper?.itemView?.resources?.apply {
                    // The density is reset on the row's resources before anything is bound, so the
                    // views are sized with the AutoSize global density.
                    AutoSizeCompat.autoConvertDensityOfGlobal(this)
                }
                item?.let {
                    helper?.setText(R.id.tvConsumeMemo, it.content)
                    helper?.setText(R.id.tvConsumeTime, it.createtime)
                    val tvPrefix = helper?.getView<TextView?>(R.id.tvPrefix)
                    val tvPrice = helper?.getView<TextView>(R.id.tvConsumePrice)
                    // The prefix and price are selected only when type is null, empty or "+". Any
                    // other value clears the selection: "-" gives false, while "" or "+" gives
                    // true.
                    if (!TextUtils.isEmpty(it.type) && it.type != "+") {
                        tvPrefix?.isSelected = false
                        tvPrice?.isSelected = false
                    } else {
                        tvPrefix?.isSelected = true
                        tvPrice?.isSelected = true
                    }

                    // The type string itself becomes the prefix text, so "+" or "-" appears before
                    // the price as given.
                    tvPrefix?.text = it.type
                    tvPrice?.text = it.price
                }
            }
        }
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById<RecyclerView>(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById<SmartRefreshLayout>(R.id.sf_layout)
    }

    override fun initdata() {

    }

    override fun createViewModel(): EarningLogViewModel {
        // Owned by requireActivity(), not the fragment, so the instance outlives this fragment and
        // is shared across the activity.
        return ViewModelProviders.of(requireActivity()).get(EarningLogViewModel::class.java)
    }

    override fun getLayoutRes(): Int {
        // Uses the transparent variant of the recycler-and-refresh layout, which holds the
        // rv_recycler and sf_layout ids used below.
        return R.layout.fragment_only_recycler_refresh_transparent
    }
}
