package com.hl.nianliao.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.LiveListModel;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.layout.CommonStatusView;
import com.hl.nianliao.view.activity.LiveActivity;
import com.hl.nianliao.view.adapter.LiveListAdapter;
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment;
import com.hl.nianliao.view.fragment.base.IStatusView;
import com.hl.nianliao.view.viewmodel.LiveListViewModel;
import com.hl.nianliao.view.viewmodel.factory.LiveListViewModelFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Two-column grid of live rooms. Tapping one opens LiveActivity with the room id.
 */
public class LiveRecommendFragment extends BaseRefreshListFragment<LiveListViewModel, LiveListModel> {

    private static final String ARG_RANKTYPE = "type";


    private String mType;


    /**
     * The type is kept in the arguments so it survives fragment recreation.
     */
    public static LiveRecommendFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_RANKTYPE, type);
        LiveRecommendFragment fragment = new LiveRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout createSmartRefreshLayout() {
        return (SmartRefreshLayout) mRootView.findViewById(R.id.sf_layout);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        LiveListAdapter adapter = new LiveListAdapter(R.layout.item_live);
        adapter.setOnItemClickListener(this::onItemClick);
        return adapter;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LiveEventBus
                .get("main_tab_refresh")
                .observe(getViewLifecycleOwner(), new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        // The payload must be an Integer; any other type throws
                        // ClassCastException, and null throws on unboxing. Only index 1 refreshes,
                        // and only while this fragment is visible.
                        int index = (int) o;
                        if (index != 1) return;
                        if (getUserVisibleHint()) {
                            smartRefreshLayout.autoRefresh();
                        }
                    }
                });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveListModel.DataBean.ItemBean itemBean = (LiveListModel.DataBean.ItemBean)adapter.getItem(position);
        Intent intent = new Intent(view.getContext(), LiveActivity.class);
        intent.putExtra("roomId", itemBean.getId());
        requireContext().startActivity(intent);
    }


    @Override
    protected RecyclerView createRecyclerView() {
        return (RecyclerView) mRootView.findViewById(R.id.rv_recycler);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }



    @Override
    protected LiveListViewModel createViewModel() {
        return obtainStreamViewModel(this, mType);
    }

    @Override
    protected void initdata() {
        loadData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected IStatusView createStatusView() {
        return new CommonStatusView(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mType is read before super.onCreate, so it is already set if createViewModel runs during
        // it. Creating the fragment without newInstance leaves getArguments() null and throws
        // here.
        mType = getArguments().getString(ARG_RANKTYPE);
        super.onCreate(savedInstanceState);
    }


    /**
     * The model is scoped to the fragment. The factory, and so the type, is used only when the
     * model is first created; later calls return the same instance.
     */
    public static LiveListViewModel obtainStreamViewModel(Fragment fragment, String type) {
        return ViewModelProviders.of(
                fragment,
                new LiveListViewModelFactory(fragment.getActivity().getApplication(), type)
        ).get(LiveListViewModel.class);
    }
}
