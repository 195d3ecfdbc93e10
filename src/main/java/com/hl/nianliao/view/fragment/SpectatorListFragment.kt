/*
 * Lists the spectators in a room, one page at a time. The room id comes from arguments written by
 * getInstance and reaches the view model through its factory. An initial load runs when the view
 * is created, and a post on the event-bus channel named after this class's simple name triggers a
 * pull-to-refresh load. More pages are requested only while the latest response says pages remain.
 * Tapping a spectator posts close_spectator_list and then open_usercard with that user's id, so
 * observers of those channels can close the list and show the card.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.RoomUserListModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.SpectatorListAdapter
import com.hl.nianliao.view.fragment.base.BaseListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.SpectatorListViewModel
import com.hl.nianliao.view.viewmodel.factory.SpectatorListViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述：观众列表
 */
class SpectatorListFragment : BaseListFragment<SpectatorListViewModel, RoomUserListModel>(){

    /**
     * Lazily read; becomes an empty string if there are no arguments or no ROOM_ID entry.
     */
    private val mRoomId by lazy {
        arguments?.getString(ROOM_ID) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //加载数据
        LiveEventBus.get(javaClass.simpleName, String::class.java).observe(viewLifecycleOwner, Observer {
            loadData(LoadEvent.EVENT_PULL_TO_REFRESH)
        })
    }

    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    /**
     * Uses the last response held in viewModel.data. For example, current_page "2" with last_page
     * 5 loads the next page, while 5 and 5 ends loading. If no response has arrived yet, nothing
     * happens.
     */
    override fun onLoadMoreRequested() {
        viewModel.data.value?.data?.let {
            if (it.last_page > it.current_page.toInt()){
                loadData(LoadEvent.EVENT_LOAD_MORE)
            }else{
                // Passing true hides the load-more footer once there is nothing left.
                adapter.loadMoreEnd(true)
            }
        }
    }

    override fun createStatusView(): IStatusView {
        // Zero names no image resource, so only the hint is shown for an empty list.
        return ManagerListStatusView(requireContext(),emptySrc = 0,emptyHint = "暂无观众")
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val spectatorAdapter = SpectatorListAdapter()
        spectatorAdapter.setOnItemClickListener{adapter, view, position ->
            spectatorAdapter.getItem(position)?.let {
                // Closing is posted before the user-card request; both go out on the global event
                // bus.
                LiveEventBus.get<Any>("close_spectator_list").post(true)
                LiveEventBus.get<Any>("open_usercard").post(it.id)
            }
        }
        return spectatorAdapter
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
    }

    override fun createViewModel(): SpectatorListViewModel {
        val application = requireActivity().application
        // Reading mRoomId here requires the arguments to be set before the view model is created.
        return ViewModelProviders.of(
            this,
            SpectatorListViewModelFactory(
                application,
            mRoomId
            )
        ).get(SpectatorListViewModel::class.java)
    }

    override fun initdata() {


    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_no_refresh_transparent
    }

    companion object {
        private const val ROOM_ID = "ROOM_ID"
        @JvmStatic
        fun getInstance(roomId: String): SpectatorListFragment{
            return SpectatorListFragment().apply {
                arguments = Bundle().apply {
                    putString(ROOM_ID,roomId)
                }
            }
        }
    }

}
