/*
 * Shows the intimacy list in a pull-to-refresh RecyclerView. Each override gives
 * BaseRefreshListFragment one part: the status view, adapter, views, layout manager, ViewModel and
 * layout.
 */
package com.hl.nianliao.view.fragment

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.IntimacyListModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.adapter.IntimacyListAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.IntimacyListViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ChatIntimacyListFragment : BaseRefreshListFragment<IntimacyListViewModel, IntimacyListModel>() {
    override fun initDataInonViewCreated() {
        // The first load uses the init-or-retry event.
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun createAdapter(): BaseQuickAdapter<*, *>? {
        return IntimacyListAdapter()
    }

    override fun createRecyclerView(): RecyclerView {
        // The list and refresh views are looked up in mRootView, so they need the
        // fragment_chat_list layout to contain both ids.
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        // Vertical and not reversed, so items run from top to bottom.
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun createViewModel(): IntimacyListViewModel {
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, unlike the gift
        // fragment's activity-scoped store.
        return ViewModelProviders.of(this).get(IntimacyListViewModel::class.java)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_chat_list
    }
}
