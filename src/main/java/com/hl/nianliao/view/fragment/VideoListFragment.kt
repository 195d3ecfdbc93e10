/*
 * A two-column grid of short videos built on the shared refresh-list base. The base drives loading
 * and paging, while this fragment supplies the views, the adapter and a view model made for its
 * type. A tap hands the whole loaded list to the player screen and starts it at the tapped
 * position.
 */
package com.hl.nianliao.view.fragment

import com.hl.nianliao.view.tiktok.TikTokVideoActivity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.BasicListEntity
import com.hl.nianliao.biz2.model.VideoEntity
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.adapter.VideoListAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.VideoListVM
import com.hl.nianliao.view.viewmodel.factory.VideoListViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Short videos of one kind ("0" hot, "1" followed) in two columns; a tap plays them in TikTokVideoActivity
 * which reads the list from "tikTokVideoInfo".
 */
class VideoListFragment : BaseRefreshListFragment<VideoListVM, BasicListEntity<VideoEntity?>>() {

    companion object {
        @JvmStatic
        fun newInstance(type: String): VideoListFragment {
            // The type goes into the arguments Bundle; mType reads it back lazily and falls back
            // to "0".
            return VideoListFragment().apply { arguments = Bundle().apply { putString("type", type) } }
        }
    }

    private val mType by lazy { arguments?.getString("type") ?: "0" }

    override fun createStatusView(): IStatusView = CommonStatusView(requireContext())

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = VideoListAdapter()
        // The loaded list is posted under "tikTokVideoInfo" before the activity starts, under the
        // same key the player reads.
        adapter.setOnItemChildClickListener { _, _, position ->
            LiveEventBus.get<List<VideoEntity>>("tikTokVideoInfo").post(adapter.data)
            // mPage counts 10 items per page: 25 loaded items give 25 / 10 + 1 = 3, and 20 items
            // also give 3.
            startActivity(Intent(requireContext(), TikTokVideoActivity::class.java)
                .putExtra("curPos", position).putExtra("type", mType)
                .putExtra("mPage", adapter.data.size / 10 + 1))
        }
        return adapter
    }

    /**
     * Uses mRootView, which is already inflated when initViews asks for the views.
     */
    override fun createRecyclerView(): RecyclerView = mRootView.findViewById(R.id.rv_recycler)

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 2)

    override fun createViewModel(): VideoListVM {
        // The factory passes the type and the Application to the view model; ViewModelProviders
        // keeps one instance per fragment.
        return ViewModelProviders.of(this, VideoListViewModelFactory(mType, requireActivity().application))[VideoListVM::class.java]
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout = mRootView.findViewById(R.id.sf_layout)

    override fun getLayoutRes(): Int = R.layout.fragment_only_recycler_refresh
}
