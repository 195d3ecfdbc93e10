/*
 * Adds pull-to-refresh on top of the paged list. The refresh layout's own load-more is off because
 * the adapter's footer does the paging. A pull sends a refresh event through loadData, and
 * onLoadFinished closes the header with the answer's success flag.
 */
package com.hl.nianliao.view.fragment.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.view.viewmodel.BaseListFragmentViewModel;
import com.hl.nianliao.view.viewmodel.BaseListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A paged list under a SmartRefreshLayout: pulling down reloads page 1; more pages come from the adapter's footer. */
@SuppressWarnings("rawtypes")
public abstract class BaseRefreshListFragment<VM extends BaseListFragmentViewModel, M extends BaseListModel>
        extends BaseListFragment<VM, M> implements OnRefreshListener {
    protected SmartRefreshLayout smartRefreshLayout;

    protected abstract SmartRefreshLayout createSmartRefreshLayout();

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Looked up after super.initViews, so the recycler and the adapter are already set up.
        smartRefreshLayout = createSmartRefreshLayout();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(LoadEvent.EVENT_PULL_TO_REFRESH);
    }

    @Override
    protected void onLoadFinished(LoadEvent event, boolean success) {
        // Only refresh answers end the header; a first load or a load-more answer leaves it alone.
        if (event == LoadEvent.EVENT_PULL_TO_REFRESH) smartRefreshLayout.finishRefresh(success);
    }
}
