/*
 * Shows a gift ranking list for one room in a vertical RecyclerView, plugging into
 * BaseListFragment through its create hooks for the adapter, layout manager, status view and
 * ViewModel. The room id goes from getInstance's argument Bundle through mRoomId into the
 * ViewModel factory, so the fragment needs to be built with getInstance for the id to be
 * non-empty. initDataInonViewCreated asks for the initial-or-retry load, and any String posted on
 * the event bus channel named after this class starts a pull-to-refresh reload.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftRankModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.GiftRankAdapter
import com.hl.nianliao.view.fragment.base.BaseListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.GiftRankViewModel
import com.hl.nianliao.view.viewmodel.factory.GiftRankViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus

class GiftRankFragment:BaseListFragment<GiftRankViewModel,GiftRankModel>() {

    /**
     * Read from the arguments on first use, and an empty string when there are no arguments or no
     * key.
     */
    private val mRoomId:String by lazy {
        arguments?.getString("ROOM_ID") ?:""
    }

    override fun initdata() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The channel key is the runtime simple class name, so posters must use that same string;
        // the payload is ignored, and binding to viewLifecycleOwner ends delivery when the view is
        // destroyed.
        LiveEventBus.get(javaClass.simpleName, String::class.java).observe(viewLifecycleOwner, Observer {
            loadData(LoadEvent.EVENT_PULL_TO_REFRESH)
        })
    }

    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(requireContext(),emptyImgRes = R.drawable.ic_gift_rank_list_empty)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {

        var adapter = GiftRankAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                when(view.id) {
                    else ->{}
                }
            }
        }


        return adapter
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun createViewModel(): GiftRankViewModel {

        // The provider keeps one instance per fragment scope, so the factory and mRoomId only take
        // effect when the ViewModel is first created.
        return ViewModelProviders.of(this, GiftRankViewModelFactory(requireActivity().application,mRoomId)).get(GiftRankViewModel::class.java)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_no_refresh_transparent
    }


    companion object{
        @JvmStatic
        fun getInstance(roomId:String):GiftRankFragment{
            val fragment = GiftRankFragment()
            val bundle = Bundle()
            // This key must match the one mRoomId reads.
            bundle.putString("ROOM_ID",roomId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
