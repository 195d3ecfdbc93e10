/*
 * Shows a room's muted users and lets a row be unmuted. The room and group ids come from arguments
 * written by getInstance. The room id goes to the view model through its factory, and the group id
 * goes to the IM manager. An initial load runs when the view is created. Any string posted on the
 * event-bus channel named after this class's simple name triggers a pull-to-refresh load while the
 * view exists. Tapping the delete icon unmutes in IM, informs the view model and drops the row
 * locally.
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
import com.hl.nianliao.biz2.model.SilentListModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.SilentListAdapter
import com.hl.nianliao.view.fragment.base.BaseListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.manager.im.HIMManager
import com.hl.nianliao.view.viewmodel.SilentListViewModel
import com.hl.nianliao.view.viewmodel.factory.SilentListViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述：禁言列表
 */
class SilentListFragment :  BaseListFragment<SilentListViewModel, SilentListModel>(){
    /**
     * Lazily read; becomes an empty string if the fragment has no arguments or no ROOM_ID entry.
     */
    private val mRoomId by lazy {
        arguments?.getString(ROOM_ID) ?: ""
    }

    private val mGroupId by lazy {
        arguments?.getString(GROUP_ID) ?: ""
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

    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(requireContext(),emptySrc = R.drawable.ic_silent_list_empty)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return SilentListAdapter().apply{
             // Only clicks on the ivDelSilent child act; any other child click does nothing.
             setOnItemChildClickListener { adapter, view, position ->
                 if(view.id == R.id.ivDelSilent){
                     val item = getItem(position)
                     // The IM unmute is keyed by the group id, while the view model call below is
                     // keyed by the room id; both receive the same user id string.
                     HIMManager._getInstance().unMuteUser(mGroupId,item?.id.toString())
                     viewModel.delSilent(mRoomId,item?.id.toString())
                     // The row is removed from the adapter right after both calls, so the list
                     // changes without a reload.
                     remove(position)
                 }
             }
        }
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
    }

    override fun createViewModel(): SilentListViewModel {
        val application = requireActivity().application
        // A factory is used because the view model needs the application and the room id. Reading
        // mRoomId here means the arguments must already be set.
        return ViewModelProviders.of(
            this,
            SilentListViewModelFactory(
                application,
            mRoomId
            )
        ).get(SilentListViewModel::class.java)
    }

    override fun initdata() {


    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_no_refresh_transparent
    }

    companion object {
        private const val ROOM_ID = "ROOM_ID"
        private const val GROUP_ID = "GROUP_ID"
        @JvmStatic
        fun getInstance(roomId: String,groupId: String): SilentListFragment{
            return SilentListFragment().apply {
                arguments = Bundle().apply {
                    putString(ROOM_ID,roomId)
                    putString(GROUP_ID,groupId)
                }
            }
        }
    }

}
