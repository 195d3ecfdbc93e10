/*
 * Shows one home list whose content depends on a type string passed in the arguments. The type
 * selects the view model through HomeListViewModelFactory, and for "4" it also changes the adapter
 * flag and the empty and error screens, which then depend on the location permission.
 * BaseRefreshListFragment handles refresh, paging and status display, fed by this class's
 * recycler, layout manager, refresh layout, status view and view model. The say-hi button either
 * opens a reused accost popup or goes to chat. The list reloads on tab-refresh and location
 * events, and whenever the page becomes visible while empty.
 */
package com.hl.nianliao.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.HomeListModel;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.layout.HomeCommonStatusView;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.ChatActivity;
import com.hl.nianliao.view.adapter.HomeListAdapter;
import com.hl.nianliao.view.dialog.AccostListPopup;
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment;
import com.hl.nianliao.view.fragment.base.IStatusView;
import com.hl.nianliao.view.viewmodel.HomeListViewModel;
import com.hl.nianliao.view.viewmodel.factory.HomeListViewModelFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeListFragment extends BaseRefreshListFragment<HomeListViewModel, HomeListModel> {

    /**
     * The type is the only argument; onCreate reads it back before anything uses mType.
     */
    public static HomeListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_RANKTYPE, type);
        HomeListFragment fragment = new HomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_RANKTYPE = "type";

    private String mType;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_only_recycler_refresh_tran;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The flag is true only for type "4"; HomeListAdapter decides what it changes.
        HomeListAdapter adapter = new HomeListAdapter(mType.equals("4"));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops repeated taps that ViewExt.isFastClick treats as too fast.
                if (ViewExt.isFastClick(view)) return;
                if (view.getId() == R.id.iv_say_hi) {
                    HomeListModel.DataBean.ItemBean itemBean = (HomeListModel.DataBean.ItemBean) adapter.getItem(position);

                    if (itemBean == null) return;

                    // An accost of 0 opens the popup and sets the item to 1 at once; any other
                    // value opens ChatActivity for that user id.
                    if (itemBean.accost == 0) {
                        // One popup is created on first use and kept, since
                        // isDestroyOnDismiss(false) lets it be shown again; later taps only change
                        // its user id and position. Its callback receives a position and resets
                        // that item's accost to 0, which brings back the popup path for that row.
                        if (accostListPopup == null) {
                            accostListPopup = new AccostListPopup(requireContext(), itemBean.id + "", position, new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    HomeListModel.DataBean.ItemBean _bean = (HomeListModel.DataBean.ItemBean) adapter.getItem(integer);
                                    if (_bean == null) return null;
                                    _bean.accost = 0;
                                    adapter.notifyItemChanged(integer);

                                    return null;
                                }
                            });
                        } else {
                            accostListPopup.setUserId(itemBean.id + "");
                            accostListPopup.setPosition(position);
                        }

                        new XPopup.Builder(requireContext())
                                .isDestroyOnDismiss(false)
                                .asCustom(accostListPopup)
                                .show();

                        // Set before any popup result arrives, so the row changes state right
                        // away; notifySetData then refreshes that position.
                        itemBean.accost = 1;

                        ((HomeListAdapter) adapter).notifySetData(position);
                    } else {
                        ChatActivity.toChatActivity(requireContext(), itemBean.id + "");

                    }


                }
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return mRootView.findViewById(R.id.rv_recycler);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected HomeListViewModel createViewModel() {
        // Scoped to this fragment and built with its own type, so each page gets a separate view
        // model.
        return obtainStreamViewModel(this, mType);
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LiveEventBus.get("main_tab_refresh")
                .observe(getViewLifecycleOwner(), new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // Only a payload of 0 triggers a refresh, and only on the page currently
                        // visible to the user, so the other pages kept alive offscreen are not
                        // refreshed.
                        if ((int) o == 0) {
                            if (getUserVisibleHint()) {
                                smartRefreshLayout.autoRefresh();
                            }
                        }
                    }
                });

        // Observed with the activity as owner, unlike the tab-refresh observer, so it lives as
        // long as the activity. It reloads only when the page is visible, the list is empty and
        // the payload is true.
        LiveEventBus.get("get_local_suc")
                .observe(HomeListFragment.this.requireActivity(), new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        //是否活动在附近界面
                        if (getUserVisibleHint() && adapter.getData().size() == 0 && (boolean) o) {
                            statusView.showLoading();
                            loadData(LoadEvent.EVENT_PULL_TO_REFRESH);
                        }
                    }
                });

    }

    @Override
    protected IStatusView createStatusView() {
        return new HomeCommonStatusView(getActivity());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that mType is set before anything the base class starts
        // there; getArguments holds the type when the fragment comes from newInstance.
        mType = getArguments().getString(ARG_RANKTYPE);
        super.onCreate(savedInstanceState);
    }

    public static HomeListViewModel obtainStreamViewModel(Fragment fragment, String type) {
        HomeListViewModelFactory factory = new HomeListViewModelFactory(fragment.getActivity().getApplication(), type);
        return ViewModelProviders.of(fragment, factory).get(HomeListViewModel.class);
    }


    @Override
    protected SmartRefreshLayout createSmartRefreshLayout() {
        return mRootView.findViewById(R.id.sf_layout);
    }


    /**
     * For type "4", a missing fine-location permission shows the location prompt with the last
     * argument true, while a granted permission shows the plain empty message; other types use the
     * two-argument form.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        if (statusView != null) {
            if (mType.equals("4")) {
                if (!PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    statusView.showEmpty("开启定位后才能看到附近的人", R.drawable.no_local, true);
                } else
                    statusView.showEmpty("暂无内容", R.drawable.no_data, false);
            } else {
                statusView.showEmpty("暂无内容", R.drawable.no_data);
            }
        }
    }

    protected String[] getDependPermission() {
        return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    /**
     * Returns true as soon as any permission from getDependPermission is not granted. With the
     * single coarse-location entry, that is true exactly when that permission is missing.
     */
    protected boolean isNeedCheckPermission() {
        boolean denied = false;
        for (String pm : getDependPermission()) {
            if (ContextCompat.checkSelfPermission(getActivity(), pm)
                    != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                break;
            }
        }
        return denied;
    }

    /**
     * Loads the list when the page becomes visible with no items. Returns early while the adapter
     * is still null.
     */
    @Override
    protected void userVisible() {
        super.userVisible();
        if (adapter == null) {
            return;
        }
        if (adapter.getData().size() == 0) {
            loadData(LoadEvent.EVENT_PULL_TO_REFRESH);
        }
    }

    /**
     * Uses the same location check as showEmpty for type "4"; otherwise shows the network image
     * with empty text.
     */
    @Override
    protected void showError() {
        super.showError();
        if (mType.equals("4")) {
            if (!PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                statusView.showEmpty("开启定位后才能看到附近的人", R.drawable.no_local, true);
            } else {
                statusView.showEmpty("", R.drawable.no_net, false);
            }
        } else {
            statusView.showEmpty("", R.drawable.no_net, false);
        }

    }



    /**
     * The one popup reused across say-hi taps; created on first use in createAdapter.
     */
    private AccostListPopup accostListPopup;
}
