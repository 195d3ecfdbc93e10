/*
 * Shows a vertically paged feed of live rooms. The feed is fetched page by page through LiveBiz,
 * with one pager page per list item. Each page is first inflated as a placeholder showing the
 * item's avatar. When a page settles fully in view, the page transformer moves the LiveProxy root
 * view into it and calls onAdd with that item, so one proxy view travels from page to page.
 * Pull-to-refresh and onResume reload from page 1, and moving forward near the end of the list
 * requests the next page. Lifecycle callbacks are passed on to the proxy, except that pause and
 * stop are skipped after a leave-channel event has already stopped it.
 */
package com.hl.nianliao.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.LiveListModel;
import com.hl.nianliao.layout.LoadingView;
import com.hl.nianliao.layout.VerticalViewPager;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.fragment.base.BaseFragment;
import com.hl.nianliao.view.manager.live.LiveProxy;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.RequestListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment {
    /**
     * When the user moves forward onto the item this many places from the end, the next page is
     * requested; for example, with 10 items, reaching index 8 triggers it.
     */
    private static int PRELOAD_OFFSET = 2;

    private VerticalViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private SmartRefreshLayout refreshLayout;
    private List<LiveListModel.DataBean.ItemBean> mList = new ArrayList<>();
    /**
     * Holds current_page from the last response, while mPages holds last_page.
     */
    private int mPage = 1;
    private int mPages;
    private int mLastPosition = -1;//记录上次滑动的位置
    private int mCurrentItem;//当前Item

    private LiveProxy mLiveProxy ;
    private LoadingView mLoadView;
    private boolean mIsFirst = true;

    /**
     * True only while onSuccess runs notifyDataSetChanged, so the scroll and transform callbacks
     * fired by that data change are ignored and do not move the live view.
     */
    private boolean mIsNotifyData;

    /**
     * Highest page number loaded so far; it is compared with mPages to decide whether another page
     * exists.
     */
    private int mNextPrePageNO = 0;

    private TextView tvTip;
    private RelativeLayout rlNoData;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live_list_portrait;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initViews(View view) {

        mViewPager = mRootView.findViewById(R.id.view_pager);
        mLoadView = mRootView.findViewById(R.id.activity_view_loading);//需要自己添加进布局一个用来做loading的view
        rlNoData = mRootView.findViewById(R.id.rl_no_data);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        tvTip = mRootView.findViewById(R.id.tv_tip);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While the call window service runs, refreshing shows the no-data panel with a
                // call-in-progress message instead of loading.
                if(FloatWindowsService.Companion.getIS_RUN()){
                    rlNoData.setVisibility(View.VISIBLE);
                    tvTip.setText("正在通话中，无法观看直播");
                }else {
                    getDate(1);
                }
            }
        });
        mLoadView.show();
        mLiveProxy = new LiveProxy(requireActivity());
        mPagerAdapter = new PagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIsNotifyData) {
                    return;
                }
                // The reported position is the top page of the visible pair, so it equals the
                // fully shown page once scrolling settles.
                mCurrentItem = position;

            }
        });

        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (mList.size() == 0) {
                    return;
                }
                if (mIsNotifyData) {
                    return;
                }
                // instantiateItem sets each page's id to its adapter position, which is why the id
                // is compared with mCurrentItem.
                ViewGroup viewGroup = (ViewGroup) page;
                //此处判断是否是切换的上个界面
                if (position < 0 && viewGroup.getId() != mCurrentItem) {
                    // A page that has moved off on the negative side and is not current gives up
                    // its room_container, and the proxy is told it was removed.
                    View iRoot = viewGroup.findViewById(R.id.room_container);
                    if (iRoot != null && iRoot.getParent() != null) {
                        if (iRoot.getParent() instanceof ViewGroup) {
                            ((ViewGroup) iRoot.getParent()).removeView(iRoot);
                            mLiveProxy.onRemove();
                        }
                    }
                }

                //一定是正在显示的View

                if (viewGroup.getId() == mCurrentItem && position == 0) {
                    // Position exactly 0 means the current page is fully in view; the root view is
                    // detached from its previous page first, since a view can have only one
                    // parent.
                    View iRoot = mLiveProxy.getRootView();

                    if (iRoot.getParent() != null) {
                        if (iRoot.getParent() instanceof ViewGroup) {
                            ((ViewGroup) iRoot.getParent()).removeView(iRoot);
                            mLiveProxy.onRemove();
                        }
                    }
                    // Refresh is enabled only on the first item.
                    if (mCurrentItem == 0) {
                        refreshLayout.setEnabled(true);

                    } else {
                        refreshLayout.setEnabled(false);
                    }
                    loadData(viewGroup, mCurrentItem);
                }

            }
        });

        // Stops the proxy when no call window runs and none of the four named activities is alive.
        // Clearing isNeedStop keeps onPause and onStop from pausing or stopping it again until
        // onResume sets the flag back.
        LiveEventBus.get("live_leave_channel").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object roomData) {
                if (mLiveProxy!=null&&!FloatWindowsService.Companion.getIS_RUN()&&DirectApp.isDestroy("GameActivity")&&DirectApp.isDestroy("GameMatchActivity")&&DirectApp.isDestroy("StreamActivity")&&DirectApp.isDestroy("LiveActivity")){
                    mLiveProxy.onStop();
                    isNeedStop=false;
                }

            }
        });

    }

    private boolean isNeedStop=true;


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the list is reloaded from page 1 each time
        // unless a call is running.
        if(FloatWindowsService.Companion.getIS_RUN()){
            rlNoData.setVisibility(View.VISIBLE);
            tvTip.setText("正在通话中，无法观看直播");
        }else{
            tvTip.setText("当前无直播，请稍后再来");
            getDate(1);
        }
        isNeedStop=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isNeedStop){
            mLiveProxy.onPause();
        }

    }

    /**
     * Unlike pause and stop, start is passed to the proxy regardless of isNeedStop.
     */
    public void onStart() {
        super.onStart();
        mLiveProxy.onStart();

    }


    public void onStop() {
        super.onStop();
        if (isNeedStop){
            mLiveProxy.onStop();
        }

    }

    private class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mList.size();
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            // Looks the page up by the id instantiateItem gave it, which equals its position.
            container.removeView(container.findViewById(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent, so layout params come from the container when it is
            // added.
            View root = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_loading_live_item, null);
            LiveListModel.DataBean.ItemBean itemBean = mList.get(position);
            ImageView ivBg = root.findViewById(R.id.iv_bg);
            Glide.with(getActivity()).load(itemBean.getAvatar()).centerCrop().into(ivBg);
            root.setId(position);

            container.addView(root);
            return root;
        }

    }

    private void loadData(ViewGroup parent, int position) {
        // The item is taken from mCurrentItem; the position argument is used only for the preload
        // bookkeeping below.
        LiveListModel.DataBean.ItemBean itemBean = getActualPositionBean(mCurrentItem);
        if (parent == null) return;
        // Clears the placeholder content so the live root view takes its place.
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        View root = mLiveProxy.getRootView();

        parent.addView(root);

        mLiveProxy.onAdd(itemBean);

        // The first call only records the position. Later calls act only when moving forward: with
        // 10 items, mPages 3 and mNextPrePageNO 1, arriving at index 8 calls getDate(2). Moving
        // backward leaves mLastPosition unchanged.
        if (mLastPosition == -1) {
            mLastPosition = position;
        } else if (position > mLastPosition) {
            if (position == mList.size() - PRELOAD_OFFSET) {
                if (mPages > mNextPrePageNO) {
                    getDate(mNextPrePageNO + 1);
                }
            }
            mLastPosition = position;
        }

    }

    private LiveListModel.DataBean.ItemBean getActualPositionBean(int position) {
        return mList.get(position);
    }

    private void getDate(int page) {
        // Page 1 counts as a fresh load: the list is cleared and the adapter notified at once, so
        // the pager empties before the request returns.
        mIsFirst = page == 1;
        if (page == 1) {
            mList.clear();
        }
        mPagerAdapter.notifyDataSetChanged();
        LiveBiz.getInstance().getLiveList(null,page,"0",new RequestListener<LiveListModel>() {
            @Override
            public void onSuccess(String s, LiveListModel data) {
                refreshLayout.finishRefresh();
                // Results are appended, so later pages extend the current list.
                mList.addAll(data.getData().getData());
                mPages = data.getData().getLast_page();
                mPage = data.getData().getCurrent_page();
                mIsNotifyData = true;
                mPagerAdapter.notifyDataSetChanged();
                mIsNotifyData = false;
                mLoadView.hide();
                // On a fresh load the pager jumps to the entry position without animation, and the
                // live view is attached to the current view here. An empty result shows the
                // no-data panel instead; later pages only record their page number.
                if (mIsFirst) {
                    mIsFirst = false;
                    mNextPrePageNO = mPage;
                    int position = getEnterPosition(mList);
                    mViewPager.setCurrentItem(position, false);

                    View root = (View) mViewPager.getCurrentView();
                    if (data.getData().getData().size()!=0){
                        loadData((ViewGroup) root, mCurrentItem);
                        rlNoData.setVisibility(View.GONE);
                    }else{
                        rlNoData.setVisibility(View.VISIBLE);
                    }



                } else {
                    mNextPrePageNO = mPage;
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2) {
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Always returns 0, so a fresh load opens on the first item.
     */
    private int getEnterPosition(List<LiveListModel.DataBean.ItemBean> mList) {
        return 0;
    }

}
