/*
 * The view model is created and observed in onCreate with the fragment as lifecycle owner, so one
 * observer lasts across view recreation. initViews builds the recycler and the adapter. Every
 * answer passes through setListData, which branches on the event carried by the model. The page
 * size is learned from the first page and used to detect the last one.
 */
package com.hl.nianliao.view.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.view.viewmodel.BaseListFragmentViewModel;
import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: the view model loads page 1 when the view is created (initDataInonViewCreated), the adapter's
 * load-more footer asks for the next page, and each answer (its event says which load it was) goes to the adapter
 * and the status view, which is the adapter's empty view.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseListFragment<VM extends BaseListFragmentViewModel, M extends BaseListModel>
        extends BaseStatusFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    protected VM viewModel;
    protected BaseQuickAdapter adapter;
    protected RecyclerView mRecyclerView;
    // Size of the latest first-page answer; a load-more page shorter than this ends paging.
    private int mPageSize;

    protected abstract VM createViewModel();

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract RecyclerView createRecyclerView();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        initObserver();
    }

    protected void initObserver() {
        viewModel.getData().observe(this, model -> {
            // Answers that arrive before initViews has built the adapter are dropped.
            if (model != null && adapter != null) setListData((M) model);
        });
    }

    @Override
    protected void initViews(View rootView) {
        mRecyclerView = createRecyclerView();
        mRecyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // statusView is used as the empty view only when it is a View.
        if (statusView instanceof View) adapter.setEmptyView((View) statusView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataInonViewCreated();
    }

    protected void initDataInonViewCreated() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY);
    }

    public void loadData(LoadEvent event) {
        // Only a first load or a retry shows the loading state; refresh and load-more keep the
        // list on screen.
        if (event == LoadEvent.EVENT_LOAD_INIT_OR_RETRY) showLoading();
        viewModel.loadData(event);
    }

    @Override
    protected void onErrorViewClicked() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(LoadEvent.EVENT_LOAD_MORE);
    }

    /** Called with each answer before it is applied; the refresh list finishes its pull-to-refresh here. */
    protected void onLoadFinished(LoadEvent event, boolean success) {
    }

    protected void userVisible() {
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        userVisible();
    }

    public void setListData(M model) {
        // A model without an event is handled as a first load.
        LoadEvent event = model.event == null ? LoadEvent.EVENT_LOAD_INIT_OR_RETRY : model.event;
        boolean success = model.errCode == 1;
        List list = model.getListData();
        boolean empty = list == null || list.isEmpty();
        onLoadFinished(event, success);
        if (event == LoadEvent.EVENT_LOAD_MORE) {
            if (!success) {
                adapter.loadMoreFail();
            } else if (empty) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.addData(list);
                // For example, a first page of 10 sets mPageSize to 10. A next page of 7 is added
                // and paging ends, while a page of 10 lets the footer ask again. Passing false to
                // loadMoreEnd keeps the end footer visible.
                if (list.size() < mPageSize) adapter.loadMoreEnd(false);
                else adapter.loadMoreComplete();
            }
            return;
        }
        if (!success) {
            // A failed first load or refresh shows the error only when no rows are on screen;
            // otherwise the old rows stay.
            if (adapter.getData().isEmpty()) showError();
            return;
        }
        // An empty page sets the size to 0 and clears the adapter before the empty state shows.
        // The list is copied, so the adapter holds its own list.
        mPageSize = empty ? 0 : list.size();
        adapter.setNewData(empty ? null : new ArrayList(list));
        if (empty) showEmpty();
        else showContent();
    }
}
