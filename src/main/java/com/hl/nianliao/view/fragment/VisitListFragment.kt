/*
 * Shows a refreshable, paged list of visitors and limits most actions to VIP users. The base
 * refresh-list fragment drives loading and calls back into the create methods for the layout,
 * recycler, refresh layout, adapter and view model. After each data load, pull-to-refresh is
 * switched on or off to match the DataBus VIP flag. Non-VIP users still see the first page, but
 * row taps, follow taps and further pages are blocked.
 */
package com.hl.nianliao.view.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.VisitListModel
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.utils.ToastUtils
import com.hl.nianliao.view.activity.PersonalCenterActivity
import com.hl.nianliao.view.adapter.VisitListAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.VisitListViewModel
import com.hl.nianliao.view.viewmodel.factory.VisitListViewModelFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class VisitListFragment : BaseRefreshListFragment<VisitListViewModel, BasicListEntity<VisitListModel>>() {

    companion object {
        fun getInstance(): VisitListFragment {
            val fragment = VisitListFragment()
            return fragment
        }
    }

    /**
     * Starts the first load with the init-or-retry event once the view exists.
     */
    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun initdata() {

    }

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
    }

    override fun setListData(data: BasicListEntity<VisitListModel>) {
        super.setListData(data)
        // Runs after the base class applies the data, so the VIP check decides refresh every time
        // data arrives; a user who becomes VIP gains refresh on the next load.
        smartRefreshLayout.setEnableRefresh(DataBus.instance().isVip)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = VisitListAdapter()
        adapter.setOnItemClickListener { _, _, i ->
            if (DataBus.instance().isVip) {
                val item = adapter.getItem(i)
                item?.let {
                    // Blocks opening a same-gender profile with a toast and returns from the
                    // listener only.
                    if (it.gender == DataBus.instance().gender) {
                        ToastUtils.show(requireContext(), "只能查看异性资料")
                        return@setOnItemClickListener
                    }
                    val intent = Intent(requireContext(), PersonalCenterActivity::class.java)
                    // The profile screen receives the visitor id as a string under the key "uid".
                    intent.putExtra("uid", it.id.toString())
                    requireContext().startActivity(intent)
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, i ->
            if (DataBus.instance().isVip) {
                when (view.id) {
                    R.id.ivFollowStatus -> {
                        val item = adapter.getItem(i)
                        item?.let {
                            // Same gender blocks only a new follow; with is_concern 1 the check
                            // fails and the toggle goes ahead, so an existing follow can be
                            // removed.
                            if (it.gender == DataBus.instance().gender && it.is_concern == 0) {
                                ToastUtils.show(requireContext(), "只能关注异性")
                                return@setOnItemChildClickListener
                            }

                            (viewModel as VisitListViewModel).changeFollowStatus(it.id) { status ->
                                it.is_concern = status
                                // The view model callback stores the returned status on the item,
                                // and then only that row is redrawn.
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
        return adapter
    }

    override fun onLoadMoreRequested() {
        // Paging is VIP-only; otherwise load-more ends at once with the gone flag true, so the
        // list stops at the first page.
        if (DataBus.instance().isVip) {
            super.onLoadMoreRequested()
        } else {
            adapter.loadMoreEnd(true)
        }
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun createViewModel(): VisitListViewModel {
        // The view model is scoped to this fragment and built by a factory given the application.
        return ViewModelProviders.of(this,
                VisitListViewModelFactory(this.requireActivity().application)
        )[VisitListViewModel::class.java]
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh
    }
}
