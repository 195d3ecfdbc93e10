/*
 * Shows the managers of one room in a vertical RecyclerView. It does this by filling the base list
 * fragment's factory hooks for the status view, adapter, recycler, layout manager and view model.
 * The room id comes from the arguments that getInstance writes, and it goes both to the view-model
 * factory and to every delete request. The list first loads with an init-or-retry event once the
 * view exists, and it reloads as a pull-to-refresh whenever a String is posted on the LiveEventBus
 * channel named after this class.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.ManagerListModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.ManagerListAdapter
import com.hl.nianliao.view.fragment.base.BaseListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.ManagerListViewModel
import com.hl.nianliao.view.viewmodel.factory.ManagerListViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.JvmStatic

/**
 * 所有者管理房间- 管理员
 */
class ManagerListFragment : BaseListFragment<ManagerListViewModel, ManagerListModel>() {
    /**
     * Lazy, so the arguments are read on first use, after getInstance has set them; an empty
     * string is used when there is no ROOM_ID argument.
     */
    private val mRoomId: String by lazy {
        arguments?.getString("ROOM_ID") ?: ""
    }

    companion object {
        /**
         * Lets Java callers write ManagerListFragment.getInstance without going through Companion.
         */
        @JvmStatic
        fun getInstance(roomId: String): ManagerListFragment {
            val args = Bundle()
            args.putString("ROOM_ID", roomId)
            val fragment = ManagerListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The channel key is the runtime simple class name, so any String posted to that key
        // triggers a reload; observing with viewLifecycleOwner ends delivery when the view is
        // destroyed.
        LiveEventBus.get(javaClass.simpleName, String::class.java).observe(viewLifecycleOwner)
        {
            loadData(LoadEvent.EVENT_PULL_TO_REFRESH)
        }
    }

    override fun initdata() {
    }

    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(requireContext())
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val mAdapter = ManagerListAdapter()
        mAdapter.setOnItemChildClickListener { adapter1, view, position ->
            if (view.id == R.id.ivDelManager) {

                val bean = mAdapter.getItem(position)

                viewModel.delManager(mRoomId, bean?.id.toString())
                // The row is removed locally right after the request starts, without waiting for
                // its result.
                mAdapter.remove(position)
            }
        }
        return mAdapter
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)

    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun createViewModel(): ManagerListViewModel {

        // The factory hands the application and room id to the view model; scoping it to this
        // fragment keeps one instance across configuration changes.
        return ViewModelProviders.of(
            this, ManagerListViewModelFactory(
                requireActivity().application,
                mRoomId
            )
        ).get(ManagerListViewModel::class.java)
    }

    override fun getLayoutRes() = R.layout.fragment_only_recycler_no_refresh_transparent

}
