/*
 * Shows one notification kind (like, live reminder or system, chosen by the TYPE argument) as a
 * paged list with refresh and load-more. Each time the fragment becomes visible, autoRefresh fires
 * the refresh listener, which resets mPage to 0 and fetches that page. Load-more advances mPage
 * and fetches the next page. Each fetch observes a LiveData from the view model: page 0 either
 * replaces the adapter data or shows the empty status, and later pages either append or mark that
 * there is no more data.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hl.nianliao.R
import com.hl.nianliao.databinding.FragmentNotificationListBinding
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.NotificationListAdapter
import com.hl.nianliao.view.fragment.base.BaseStatusFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.NotificationListViewModel
import com.ning.libnet.net2.PLog

class NotificationListFragment : BaseStatusFragment() {

    /**
     * Falls back to TYPE_SYSTEM_NOTIFY only when there are no arguments; if arguments exist
     * without TYPE, Bundle.getInt returns 0.
     */
    private val mType: Int by lazy { arguments?.getInt("TYPE") ?: TYPE_SYSTEM_NOTIFY }
    /**
     * Stays null until initViews binds the root view; every use goes through ?., so earlier calls
     * do nothing.
     */
    private var mBinding: FragmentNotificationListBinding? = null
    private val viewModel: NotificationListViewModel by viewModels()
    /**
     * Zero-based page index shared by both listeners.
     */
    private var mPage = 0
    private val mAdapter: NotificationListAdapter by lazy { NotificationListAdapter() }

    companion object {
        const val TYPE_LIKE_NOTIFY = 0x001 // 点赞通知
        const val TYPE_LIVE_NOTIFY = 0x002 // 直播提醒
        const val TYPE_SYSTEM_NOTIFY = 0x003 // 系统通知
        fun getInstance(type: Int): NotificationListFragment {
            val args = Bundle()
            args.putInt("TYPE", type)
            val fragment = NotificationListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createStatusView(): IStatusView {
        // Empty-state view with its own "暂无消息" message.
        return ManagerListStatusView(requireContext(), message = "暂无消息")
    }

    override fun initViews(rootView: View?) {
        rootView?.let { mBinding = FragmentNotificationListBinding.bind(it) }
        mBinding?.apply {
            rvRecycler.layoutManager = LinearLayoutManager(requireContext())
            rvRecycler.adapter = mAdapter
        }
        mBinding?.sfLayout?.setOnRefreshListener {
            mPage = 0
            getDataList(mPage)
        }
        mBinding?.sfLayout?.setOnLoadMoreListener {
            // Increments before fetching, so the first load-more after a refresh asks for page 1.
            mPage++
            getDataList(mPage)
        }
    }

    override fun initdata() {

    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        mBinding?.sfLayout?.autoRefresh()
    }

    private fun getDataList(page: Int) {
        PLog.e("NOTIFY", "Type: $mType")
        // Every call adds a new observer tied to viewLifecycleOwner.
        viewModel.getDataList(mType, page).observe(viewLifecycleOwner) {
            for (entity in it) {
                PLog.e("NOTIFY", "Entity: $entity")
            }
            // Page 0 comes from a refresh: the refresh indicator is finished, and an empty result
            // shows the empty view instead of replacing the list.
            if (page == 0) {
                mBinding?.sfLayout?.finishRefresh()
                if (it.isEmpty()) {
                    showEmpty()
                    return@observe
                }
                showContent()
                mAdapter.setNewData(it)
            } else {
                // An empty later page tells the layout that there is no more data and adds
                // nothing.
                if (it.isEmpty()) {
                    mBinding?.sfLayout?.finishLoadMoreWithNoMoreData()
                    return@observe
                } else {
                    mBinding?.sfLayout?.finishLoadMore()
                }
                mAdapter.addData(it)
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_notification_list

    /**
     * Clicking the error view does nothing; reloads come only from refresh or from the fragment
     * becoming visible.
     */
    override fun onErrorViewClicked() {}

}
