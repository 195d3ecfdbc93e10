/*
 * Shows the signed-in user's consumption records as a vertical, pull-to-refresh list built on
 * BaseRefreshListFragment, which calls the create* hooks below to get its views, adapter, status
 * view and ViewModel. The ViewModel is scoped to this fragment, so each instance gets its own.
 * Every resume and every pull-down refresh reload the list, and each refresh also asks
 * LoginManager to reload the user info.
 */
package com.hl.nianliao.view.fragment

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.ConsumeEntity
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.ConsumeLogAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.manager.login.LoginManager
import com.hl.nianliao.view.viewmodel.ConsumeLogViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class ConsumeLogFragment : BaseRefreshListFragment<ConsumeLogViewModel, BasicListEntity<ConsumeEntity>>() {

    companion object {
        fun getInstance(): ConsumeLogFragment {
            return ConsumeLogFragment()
        }
    }

    override fun createStatusView(): IStatusView {
        // The given text is passed as emptyTip to the list status view, which shows it when the
        // list has no records.
        return ManagerListStatusView(requireContext(), emptyTip = "暂无消费记录")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Runs after the superclass refresh, so a pull-down also re-fetches user info; the null
        // argument means no callback is waited on.
        LoginManager.instance().refreshUserInfo(null)
    }

    override fun onResume() {
        super.onResume()
        // Starting a refresh on every resume reloads the list each time the fragment comes back
        // into view, and through onRefresh also reloads the user info.
        smartRefreshLayout.autoRefresh()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ConsumeLogAdapter()
    }

    override fun createRecyclerView(): RecyclerView {
        // mRootView must already be inflated from getLayoutRes, because the views are looked up by
        // id in that layout.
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

    override fun createViewModel(): ConsumeLogViewModel {
        return ViewModelProviders.of(this).get(ConsumeLogViewModel::class.java)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh
    }
}
