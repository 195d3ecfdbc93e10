/*
 * Shows a gift giving ranking list for one room by overriding BaseListFragment's create hooks,
 * which supply the adapter, recycler view, vertical layout manager, empty-state view and
 * ViewModel. The room id travels in the arguments bundle under ROOM_ID and is read lazily into the
 * ViewModel factory. The first load runs once the view exists. Any String posted on the event bus
 * key named after this class triggers a pull-to-refresh load while the view is alive.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.GiftGivingRankModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.ManagerListStatusView
import com.hl.nianliao.view.adapter.GiftGivingRankAdapter
import com.hl.nianliao.view.fragment.base.BaseListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.GiftGivingRankViewModel
import com.hl.nianliao.view.viewmodel.factory.GiftGivingRankViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.JvmStatic

/**
 * 礼物赠送排行榜
 */
class GiftGivingRankFragment : BaseListFragment<GiftGivingRankViewModel, GiftGivingRankModel>() {
    companion object {
        @JvmStatic
        fun getInstance(roomId: String): GiftGivingRankFragment {
            val fragment: GiftGivingRankFragment = GiftGivingRankFragment()
            val bundle = Bundle().apply {
                putString("ROOM_ID", roomId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read on first access; missing arguments or a missing key yield an empty room id rather than
     * null.
     */
    private val mRoomId by lazy {
        arguments?.getString("ROOM_ID") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the view, so events stop once
        // the view is destroyed; the posted value itself is ignored.
        LiveEventBus.get<String>(this::class.java.simpleName, String::class.java)
            .observe(viewLifecycleOwner, {
                loadData(LoadEvent.EVENT_PULL_TO_REFRESH)
            })
    }

    override fun initdata() {
    }

    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_no_refresh_transparent
    }

    /**
     * The status view uses the rank-specific empty drawable when the list has nothing to show.
     */
    override fun createStatusView(): IStatusView {
        return ManagerListStatusView(
            requireContext(), null, 0,
            R.drawable.ic_gift_rank_list_empty
        )
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return GiftGivingRankAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                }
            }
        }
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * The factory receives the application and room id. ViewModelProviders returns the instance
     * already stored for this fragment if one exists, so mRoomId only takes effect on first
     * creation.
     */
    override fun createViewModel(): GiftGivingRankViewModel {
        //构造viewMode, 带构造参数
        val viewModel = ViewModelProviders.of(
            this, GiftGivingRankViewModelFactory(
                requireActivity().application, mRoomId
            )
        ).get(GiftGivingRankViewModel::class.java)
        return viewModel
    }
}
