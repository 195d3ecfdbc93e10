/*
 * Builds a refreshable list of official notifications by handing the base refresh-list fragment
 * the pieces it needs: a status view for the empty state, an OfficialNotifyAdapter, a linear
 * layout manager, a view model scoped to this fragment, and the recycler and refresh layout. The
 * recycler and refresh layout are looked up in mRootView, so they only resolve once the layout
 * from getLayoutRes has been inflated.
 */
package com.hl.nianliao.view.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.OfficialNotifyEntity
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.OfficialNotifyAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.OfficialNotifyVM
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 *  描述：官方通知
 */
class OfficialNotifyFragment : BaseRefreshListFragment<OfficialNotifyVM, OfficialNotifyEntity>(){
    override fun createStatusView(): IStatusView {
        // Zero is not a valid resource id, so no empty-state image is named and only the hint text
        // is given.
        return ManagerListStatusView(requireContext(), emptySrc = 0, emptyHint = "没有数据")
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return OfficialNotifyAdapter()
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun createViewModel(): OfficialNotifyVM {
        // Reading value creates or fetches the instance held by this fragment's ViewModelStore, so
        // it survives configuration changes.
        return viewModels<OfficialNotifyVM>().value
    }

    override fun initdata() {

    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh_official
    }
}
