/*
 * Base fragment that shows a paged list in a ViewPager2 inside a SmartRefreshLayout and drives it
 * through a view model. Subclasses supply the layout, pager, adapter and view model through the
 * create methods. Requests go out through loadListData, and results come back through the view
 * model's data observer into setListData. setListData picks the view state and the adapter update
 * from the event the model carries. The view model and its observer are set up in onCreate, and
 * the views in initViews, so the adapter exists before onViewCreated reads it.
 */
package com.hl.nianliao.view.fragment.base

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.nianliao.databus.LoadEvent
import com.hl.nianliao.view.viewmodel.BaseListFragmentViewModel
import com.hl.nianliao.view.viewmodel.BaseListModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BaseListViewpager2Fragment<ViewModel : BaseListFragmentViewModel<Model>, Model : BaseListModel<M>, M : Any> :
        BaseStatusFragment() {

    /**
     * Set to true when a request is sent and back to false when the next model reaches
     * setListData.
     */
    var mIsLoadingListData = false
    lateinit var viewModel: ViewModel
    lateinit var smartRefreshLayout: SmartRefreshLayout
    lateinit var adapter: BaseQuickAdapter<M, BaseViewHolder>
    lateinit var viewPager2: ViewPager2
    var eName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be assigned before initObserver, because the observer reads
        // viewModel.data.
        viewModel = createViewModel()
        initObserver()
    }

   override fun initViews(rootView: View) {
        smartRefreshLayout = createSmartRefreshLayout()
        viewPager2 = createViewPager2()
        adapter = createAdapter()
        // The adapter is attached right after creation so that setListData always updates the
        // adapter the pager shows.
        viewPager2.adapter=adapter

        smartRefreshLayout.run {
            setEnableRefresh(true)
            // Load more only starts from an explicit gesture, never automatically. Both gestures
            // go through loadListData with their own event, so setListData can tell the results
            // apart.
            setEnableAutoLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableScrollContentWhenRefreshed(false)
            setEnableScrollContentWhenLoaded(false)
            setOnRefreshListener { loadListData(LoadEvent.EVENT_PULL_TO_REFRESH) }
            setOnLoadMoreListener { loadListData(LoadEvent.EVENT_LOAD_MORE) }
        }
    }

    abstract fun createSmartRefreshLayout(): SmartRefreshLayout

    abstract fun createAdapter(): BaseQuickAdapter<M, BaseViewHolder>

    abstract fun createViewModel(): ViewModel

    abstract fun createViewPager2(): ViewPager2

    override fun onErrorViewClicked() {
        loadListData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load only runs when the adapter has no items, so existing items are not
        // fetched again. This needs initViews to have assigned adapter first, or the lateinit
        // access throws.
        if (adapter.data.isEmpty()) loadListData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    fun loadListData(loadEvent: LoadEvent) {
        mIsLoadingListData = true
        viewModel.loadData(loadEvent)
        // A load-more that ran out of data calls finishLoadMoreWithNoMoreData. Every new request
        // clears that flag, so load-more works again after a refresh.
        smartRefreshLayout.setNoMoreData(false)
    }


    private fun initObserver() {
        // The fragment itself is the lifecycle owner, so results are delivered while the fragment
        // is started and stop after it is destroyed.
        viewModel.data.observe(this,{
            setListData(it)
        })
    }

    fun loadDataByEvent() {
        loadListData(LoadEvent.EVENT_PULL_TO_REFRESH)
    }

    /**
     * Any errCode other than 1 counts as a failure. A null list and an empty list are both treated
     * as empty.
     */
    open fun setListData(model: Model) {
        mIsLoadingListData = false
        when (model.event) {
            LoadEvent.EVENT_LOAD_INIT_OR_RETRY -> {
                /*设置视图*/
                if (model.errCode != 1) {
                    showError()
                    // On a failed first load or retry, the list is cleared, so the error view has
                    // no stale items behind it.
                    adapter.setNewData(null)
                    return
                }
                // 加载成功
                if (model.listData == null || model.listData.size == 0) {
                    showEmpty()
                    adapter.setNewData(null)
                } else {
                    showContent()
                    adapter.setNewData(model.listData)
                }
            }
            LoadEvent.EVENT_PULL_TO_REFRESH -> {
                // The refresh indicator is finished first, so it stops on success and on failure
                // alike.
                smartRefreshLayout.finishRefresh()
                // 刷新失败
                if (model.errCode!=1) {
                    // A failed refresh keeps the items already shown. The error state only appears
                    // when the list was empty, for example a first refresh with no data.
                    if (adapter.data.size <= 0) {
                        showError()
                        adapter.setNewData(null)
                    }
                    return
                }
                // 刷新成功
                val listEmpty = model.listData == null || model.listData.size == 0
                if (listEmpty) {
                    showEmpty()
                    adapter.setNewData(null)
                } else {
                    showContent()
                    // The pager jumps to page 0 without animation before the new data replaces the
                    // old pages.
                    viewPager2.setCurrentItem(0,false)
                    adapter.setNewData(model.listData)
                }
            }
            LoadEvent.EVENT_LOAD_MORE -> {
                // 加载失败
                if (model.errCode != 1) {
                    // Passing false marks the load-more as failed, and no items are added.
                    smartRefreshLayout.finishLoadMore(false)
                    return
                }
                // 加载成功  没更多了
                if (model.listData == null || model.listData.size == 0) {
                    // An empty page ends paging until the next loadListData call resets it.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    smartRefreshLayout.finishLoadMore()
                    adapter.addData(model.listData)
                }
            }
        }
    }
}
