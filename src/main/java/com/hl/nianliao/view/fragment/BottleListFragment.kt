/*
 * Lists the user's bottles of one type, either the ones sent out or the ones picked up, in a
 * refreshable list. The type is read from the fragment arguments that getInstance writes. It is
 * passed to the adapter and, through a factory, to the view model, so both work with the same
 * list. Loading starts as soon as the view is created.
 */
package com.hl.nianliao.view.fragment

import android.os.Bundle
import androidx.annotation.StringDef
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hl.nianliao.R
import com.hl.nianliao.biz2.model.BottleListModel
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.layout.CommonStatusView
import com.hl.nianliao.view.adapter.BottleListAdapter
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment
import com.hl.nianliao.view.fragment.base.IStatusView
import com.hl.nianliao.view.viewmodel.BottleListViewModel
import com.hl.nianliao.view.viewmodel.factory.BottleListViewModelFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 我的瓶子列表
 */
class BottleListFragment : BaseRefreshListFragment<BottleListViewModel, BottleListModel>() {

    companion object {
        // 我发出去的
        const val SEND_LIST = "1"

        // 我捞的
        const val GET_LIST = "2"

        /**
         * Stores the type under the same "TYPE" key that mType reads; pass SEND_LIST or GET_LIST.
         */
        fun getInstance(mType: String): BottleListFragment {
            val fragment = BottleListFragment()
            val bundle = Bundle()
            bundle.putString("TYPE", mType)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * This annotation only limits, at source level, which strings count as a type; it has no
     * effect at runtime.
     */
    @StringDef(SEND_LIST, GET_LIST)
    @Retention(AnnotationRetention.SOURCE)
    annotation class BottleListType

    /**
     * Falls back to SEND_LIST when no arguments or no type were given; because it is lazy, the
     * value is read once and then kept.
     */
    private val mType: String by lazy {
        arguments?.getString("TYPE") ?: SEND_LIST
    }

    override fun initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun initdata() {
    }

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return BottleListAdapter(mType)
    }

    override fun createRecyclerView(): RecyclerView {
        return mRootView.findViewById(R.id.rv_recycler)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * The provider reuses the instance already kept for this fragment, so the type given the first
     * time stays in effect.
     */
    override fun createViewModel(): BottleListViewModel {
        val factory = requireActivity().let {
            BottleListViewModelFactory(it.application, mType)
        }
        return ViewModelProviders.of(this, factory).get(BottleListViewModel::class.java)
    }

    override fun createSmartRefreshLayout(): SmartRefreshLayout {
        return mRootView.findViewById(R.id.sf_layout)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_only_recycler_refresh_tran
    }
}
