/*
 * Shows a pull-to-refresh list of dynamic posts, scoped either to one user id or to a feed type,
 * and handles likes, accost or chat, and owner actions (report, delete, pin). The view model is
 * built from the fragment arguments, and its LiveData results are applied back to the adapter's
 * items in place. A LiveEventBus channel can also trigger a reload. One shared, muted ExoVideoView
 * is moved into the player_container of whichever row is playing. mCurPos tracks that row, and
 * mLastPos keeps a row for resume() to replay. Scroll-idle, first page load and playback
 * completion all call startPlay. Row detach, pause and any switch to another row call
 * releaseVideoView.
 */
package com.hl.nianliao.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.biz2.model.DynamicTaskModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.layout.CommonStatusView;
import com.hl.nianliao.layout.OffsetLinearLayoutManager;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.ChatActivity;
import com.hl.nianliao.view.activity.DynamicDetailActivity;
import com.hl.nianliao.view.activity.DynamicPublishActivity;
import com.hl.nianliao.view.activity.MainActivity;
import com.hl.nianliao.view.activity.PersonalCenterActivity;
import com.hl.nianliao.view.activity.ReportActivity;
import com.hl.nianliao.view.adapter.DynamicListAdapter;
import com.hl.nianliao.view.dialog.AccostListPopup;
import com.hl.nianliao.view.dialog.DynamicTipPopup;
import com.hl.nianliao.view.fragment.base.BaseRefreshListFragment;
import com.hl.nianliao.view.fragment.base.IStatusView;
import com.hl.nianliao.view.helper.LocalHelper;
import com.hl.nianliao.view.manager.im.socket.NetworkUtil;
import com.hl.nianliao.view.viewmodel.DynamicListViewModel;
import com.hl.nianliao.view.viewmodel.factory.DynamicListViewModelFactory;
import com.hl.nianliao.view.widget.ExoVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * The base class supplies mRootView, mRecyclerView, adapter, viewModel, statusView,
 * smartRefreshLayout and loadData, which this class uses throughout.
 */
public class DynamicFragment extends BaseRefreshListFragment<DynamicListViewModel, DynamicModel> {

    /**
     * Kept so startPlay can map an adapter position to the row view currently laid out for it.
     */
    private OffsetLinearLayoutManager offsetLinearLayoutManager;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    private ExoVideoView mVideoView;
    /**
     * Adapter position whose row holds the player, or -1 when nothing is playing; startPlay and
     * releaseVideoView keep it in step.
     */
    protected int mCurPos = -1;
    /**
     * Set only when the player reports state 0, and replayed by resume(); it stays -1 until that
     * first happens.
     */
    protected int mLastPos = -1;

    /**
     * Bundle keys for the arguments; the ARG_RANKTYPE key carries the uid, not a type.
     */
    private static final String DYNAMIC_TYPE = "type";
    private static final String ARG_RANKTYPE = "uid";
    private String mType;
    private String mUid;

    private ImageView ivDynamicPublish;

    private AccostListPopup accostListPopup;
    private BottomListPopupView moreActionPopup;
    /**
     * Post id and adapter position picked when the owner menu opened; the menu's select callback
     * reads them later.
     */
    private Pair<String, Integer> mDelReadyModel;
    /**
     * Shown while a delete request runs and dismissed when delResult arrives.
     */
    private BasePopupView loadingPopup;
    private DynamicListAdapter dynamicListAdapter;


    /**
     * Either value may be null or empty; createViewModel picks the user-scoped or type-scoped list
     * from them.
     */
    public static DynamicFragment newInstance(String type, String uid) {
        Bundle args = new Bundle();
        args.putString(ARG_RANKTYPE, uid);
        args.putString(DYNAMIC_TYPE, type);
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so any setup the base class does there
        // already sees mUid and mType.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mUid = bundle.getString(ARG_RANKTYPE);
            mType = bundle.getString(DYNAMIC_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Applied only when the request reports success (first == true). The item's like state is
        // then flipped locally, with no reload. Example: like = 0 and is_like = 1 gives is_like =
        // 0 and like = max(0, -1) = 0, so the count never goes negative.
        viewModel.dynamicLike.observe(this, new androidx.lifecycle.Observer<Pair<Boolean, Integer>>() {
            @Override
            public void onChanged(Pair<Boolean, Integer> booleanIntegerPair) {
                if (booleanIntegerPair.first) {
                    // The position is the one captured when the tap happened; if the row is gone
                    // by then, getItem yields null and the result is dropped.
                    DynamicModel.DataBean.ItemBean item = (DynamicModel.DataBean.ItemBean) dynamicListAdapter.getItem(booleanIntegerPair.second);
                    if (item == null) {
                        return;
                    }
                    if (item.is_like == 1) {
                        item.is_like = 0;
                        item.like = Math.max(0, item.like - 1);
                    } else {
                        item.is_like = 1;
                        item.like = Math.max(0, item.like + 1);
                    }

                    dynamicListAdapter.notifyItemChanged(booleanIntegerPair.second);
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout createSmartRefreshLayout() {
        return mRootView.findViewById(R.id.smartrefreshlayout);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        dynamicListAdapter = new DynamicListAdapter(new DynamicListAdapter.DynamicActionListener() {
            @Override
            public void onItemLike(DynamicListAdapter adapter, DynamicModel.DataBean.ItemBean item, int position) {
                // The id is sent as a string, and the row position travels with it so the result
                // observer can update the same row.
                viewModel.dynamicLike(item.id + "", position);
            }

            @Override
            public void onItemComment(DynamicListAdapter adapter, DynamicModel.DataBean.ItemBean item, int position) {
                toDynamicDetailActivity(item);
            }

            @Override
            public void onItemShare(DynamicListAdapter adapter, DynamicModel.DataBean.ItemBean item, int position) {

            }
        });

        // A tap on the whole row opens the same detail screen as the comment action.
        dynamicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicModel.DataBean.ItemBean item = (DynamicModel.DataBean.ItemBean) dynamicListAdapter.getItem(position);
                toDynamicDetailActivity(item);
            }
        });

        dynamicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounces repeated taps on the same child view.
                if (ViewExt.isFastClick(view)) {
                    return;
                }
                final DynamicModel.DataBean.ItemBean item = (DynamicModel.DataBean.ItemBean) dynamicListAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                // The current user's own posts get the owner menu instead of accost or chat.
                if (item.user_id == DataBus.instance().getUidNum()) {
                    showMorePopup(item.id + "", position, item.is_top);
                    return;
                }

                // accost == 0 means no accost yet, so the accost popup opens; any other value
                // opens a chat with the author.
                if (item.user.accost == 0) {
                    if (accostListPopup == null) {
                        // The popup is built once and reused. Its callback gets a row position
                        // back, then resets accost to 0 on every row by the same author, so the
                        // accost button returns for all of them.
                        accostListPopup = new AccostListPopup(requireContext(), item.user_id + "", position, new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer p) {
                                DynamicModel.DataBean.ItemBean item = (DynamicModel.DataBean.ItemBean) dynamicListAdapter.getItem(p);
                                for (int i = 0; i < dynamicListAdapter.getItemCount(); i++) {
                                    DynamicModel.DataBean.ItemBean item1 = (DynamicModel.DataBean.ItemBean) dynamicListAdapter.getItem(i);
                                    if (item1 != null && item1.user.id == item.user.id) {
                                        item1.user.accost = 0;
                                        dynamicListAdapter.notifySetData(i);
                                    }
                                }
                                return null;
                            }
                        });
                    } else {
                        // On reuse, only the target user and row are swapped in; the callback
                        // written at creation is kept.
                        accostListPopup.setUserId(item.user_id + "");
                        accostListPopup.setPosition(position);
                    }
                    // isDestroyOnDismiss(false) keeps the cached popup usable for the next show.
                    new XPopup.Builder(requireContext())
                            .isDestroyOnDismiss(false)
                            .asCustom(accostListPopup)
                            .show();

                    // Marked as accosted right away, on every row by this author and not just the
                    // tapped one, so a second tap goes straight to chat.
                    item.user.accost = 1;
                    for (int i = 0; i < dynamicListAdapter.getItemCount(); i++) {
                        DynamicModel.DataBean.ItemBean item1 = (DynamicModel.DataBean.ItemBean) dynamicListAdapter.getItem(i);
                        if (item1 != null && item1.user.id == item.user.id) {
                            item1.user.accost = 1;
                            dynamicListAdapter.notifySetData(i);
                        }
                    }
                } else {
                    ChatActivity.toChatActivity(requireContext(), item.user_id + "");
                }
            }
        });
        return dynamicListAdapter;
    }


    /**
     * The menu index maps to the switch cases: 0 report, 1 delete, 2 pin or unpin. Inside
     * MainActivity only two entries are offered, so case 2 can only come from other hosts.
     */
    private void showMorePopup(String rcid, int position, int is_top) {
        mDelReadyModel = new Pair<>(rcid, position);
        String[] items;
        if (getActivity() instanceof MainActivity){
            items = new String[]{"举报", "删除"};
        } else {
            items = new String[]{"举报", "删除", is_top == 1 ? "取消置顶" : "置顶"};
        }

        moreActionPopup = new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .borderRadius(UIUtil.dip2px(requireContext(), 16))
                .asBottomList("", items, new OnSelectListener() {
                    @Override
                    public void onSelect(int pos, String text) {
                        // The pending post is read from the field rather than the parameters,
                        // except for pinning, which uses the captured rcid.
                        if (mDelReadyModel == null) return;

                        switch (pos) {
                            case 0:
                                ReportActivity.toActivity(requireContext(), 1, mDelReadyModel.first);
                                break;
                            case 1:
                                // The loading popup is kept in a field so the delResult observer
                                // can dismiss it.
                                loadingPopup = ExtUtils.showLoading(requireContext());
                                viewModel.delDynamic(mDelReadyModel.first, mDelReadyModel.second);
                                break;
                            case 2:
                                viewModel.setDynamicTop(rcid);
                                break;
                        }
                    }
                });
        moreActionPopup.show();
    }

    /**
     * show_top is true only outside MainActivity, matching where the pin entry is offered.
     */
    private void toDynamicDetailActivity(DynamicModel.DataBean.ItemBean item) {
        Intent intent = new Intent(requireContext(), DynamicDetailActivity.class);
        intent.putExtra("dynamic_rcid", String.valueOf(item.id));
        intent.putExtra("show_top", !(requireActivity() instanceof MainActivity));
        requireContext().startActivity(intent);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        //需要在布局里设置
        return mRootView.findViewById(R.id.recyclerview);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        offsetLinearLayoutManager = new OffsetLinearLayoutManager(getContext());
        return offsetLinearLayoutManager;
    }

    @Override
    protected DynamicListViewModel createViewModel() {
        // A non-empty uid gives a user-scoped list with an empty type; otherwise uid -1 is used
        // with mType. A non-numeric uid makes Integer.valueOf throw NumberFormatException.
        if (null != mUid && !mUid.equals("")) {
            return obtainStreamViewModel(this, Integer.valueOf(mUid), "");
        }
        return obtainStreamViewModel(this, -1, mType);
    }

    @Override
    protected IStatusView createStatusView() {
        return new CommonStatusView(getActivity());
    }

    /**
     * The ViewModel is scoped to the fragment, so ViewModelProviders returns the existing instance
     * for the same owner, and the factory's uid and type only matter on the first request.
     */
    public static DynamicListViewModel obtainStreamViewModel(Fragment fragment, int uid, String type) {
        return ViewModelProviders.of(fragment,
                new DynamicListViewModelFactory(fragment.getActivity().getApplication(), uid, type)).get(DynamicListViewModel.class);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        // The player must exist before the listeners below can compare detached children against
        // it.
        initVideoView();
        //设置子View Attach/Detach监听器，在Item滑出屏幕时将其释放
        //释放的是整个播放器，与item无关，所以写在fragment中，每个item都可能因滑出屏幕需要释放播放器
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player_container are skipped.
                CardView card = view.findViewById(R.id.player_container);
                if (card == null) {
                    return;
                }
                // startPlay inserts the player at index 0, so checking only the first child is
                // enough to tell whether this row holds it.
                View v = card.getChildAt(0);
                if (v == null) {
                    return;
                }
                //若滑出屏幕的Item中的VideoView已开始播放，则将其释放
                if (v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is only tried once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);

                    if (getActivity() instanceof MainActivity) {
                        // Inside MainActivity, each idle scroll shows the task tip while the
                        // stored flag is true.
                        boolean isShow = Storage.instance().getBoolean(Key.IS_SHOW_DYNAMIC_TASK);
                        if (isShow) {
                            DynamicTipPopup.show(requireContext());
                        }
                    }

                }
            }
        });


        ivDynamicPublish = mRootView.findViewById(R.id.iv_dynamic_publish);

        // The personal center hosts this list without the publish button and shows the view_tran
        // view instead.
        if (getActivity() instanceof PersonalCenterActivity) {
            ivDynamicPublish.setVisibility(View.GONE);
        }

        if (getActivity() instanceof PersonalCenterActivity) {
            mRootView.findViewById(R.id.view_tran).setVisibility(View.VISIBLE);
        }

        ivDynamicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing is blocked while the app-wide flag says a video post is still
                // uploading.
                if (DirectApp.mContext.isPublishDynamic.get()) {
                    ToastUtils.show(requireContext(), "视频动态发布中，请等待发布完成");
                    return;
                }

                Intent intent = new Intent(getActivity(), DynamicPublishActivity.class);
                startActivity(intent);
            }
        });

        // Only acts on a Boolean payload of true, while the fragment is visible and the list is
        // still empty. It then shows loading and starts a full refresh.
        LiveEventBus.get("get_local_suc").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (getUserVisibleHint() && (adapter.getData().size() == 0)) {
                    if ((Boolean) o) {
                        statusView.showLoading();
                        loadData(LoadEvent.EVENT_PULL_TO_REFRESH);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Payload 2 selects this tab; other values are ignored, and so is a hidden fragment.
        LiveEventBus.get("main_tab_refresh").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Integer type = (Integer) o;
                if (type == 2 && getUserVisibleHint()) {
                    smartRefreshLayout.autoRefresh();
                }
            }
        });

        // The position is the one saved when delete was chosen; the row is removed only when
        // errCode is 1, which is the success code used throughout.
        viewModel.delResult.observe(getViewLifecycleOwner(), new Observer<Pair<Integer, BaseModel>>() {
            @Override
            public void onChanged(Pair<Integer, BaseModel> pair) {
                Integer position = pair.first;
                BaseModel result = pair.second;

                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                if (result.errCode != 1) {
                    ToastUtils.show(requireContext(), result.errMsg);
                    return;
                }

                ToastUtils.show(requireContext(), "删除成功");
                adapter.remove(position);
                // When the last row is deleted, the empty state takes over.
                if (adapter.getItemCount() == 0) {
                    showEmpty();
                }
            }
        });

        viewModel.setTop.observe(getViewLifecycleOwner(), new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // After a successful pin change the list reloads and scrolls to the top, because
                // the pinned order has changed.
                if (baseModel.errCode == 1) {
                    loadData(LoadEvent.EVENT_PULL_TO_REFRESH);
                    mRecyclerView.scrollToPosition(0);
                    Toast.makeText(requireContext(), "操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Any payload forces a reload from the top.
        LiveEventBus.get("center_refresh_dynamic").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                loadData(LoadEvent.EVENT_PULL_TO_REFRESH);
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (statusView != null) {
            // For type "1", a missing fine-location permission shows the location prompt, passing
            // true as the last flag; otherwise the plain empty message is shown.
            if (mType.equals("1")) {
                boolean isGranted = PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (!isGranted) {
                    statusView.showEmpty("开启定位后才能看到附近的人", R.drawable.no_local, true);
                } else {
                    statusView.showEmpty("暂无动态", R.drawable.no_data, false);
                }
            } else {
                // The task info is parsed from stored JSON. The variant with the extra true flag
                // is used only when the user is not female, is viewing their own uid's list, and
                // is_show equals 1.
                DynamicTaskModel model = GsonUtils.fromJson(Storage.instance().getString(Key.DYNAMIC_TASK_INFO), DynamicTaskModel.class);
                if (!DataBus.instance().isFemale() && DataBus.instance().getUid().equals(mUid) && model != null && model.getIs_show() == 1) {
                    statusView.showEmpty("暂无动态", R.drawable.no_data, false, true);
                } else {
                    statusView.showEmpty("暂无动态", R.drawable.no_data);
                }
            }
        }
    }

    @Override
    protected void showError() {
        // Errors reuse the empty view: the location prompt when type "1" lacks permission,
        // otherwise the no-network image with no text.
        super.showError();
        if (mType.equals("1")) {
            boolean isGranted = PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isGranted) {
                statusView.showEmpty("开启定位后才能看到附近的人", R.drawable.no_local, true);
            } else {
                statusView.showEmpty("", R.drawable.no_net, false);
            }
        } else {
            statusView.showEmpty("", R.drawable.no_net, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With an empty type "1" list and permission granted, a LocalHelper is constructed and not
        // kept, so only its constructor's side effects matter.
        if (adapter != null && adapter.getData().size() == 0) {
            boolean isGranted = PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (isGranted && mType.equals("1")) {
                new LocalHelper(getActivity());
            }
        }

        // Replays the row remembered in mLastPos, if any.
        resume();

        if (mType.equals("1")) {
            // With no stored city, type "1" keeps showing the empty or location state.
            if (Storage.instance().getString(Key.CITY).equals("")) {
                showEmpty();
            }
        }
    }

    private void autoPlayVideo(RecyclerView recyclerView) {

        // Autoplay runs only on Wi-Fi.
        if (!NetworkUtil.isWifiConnected(requireContext())) return;

        if (recyclerView == null) {
            return;
        }
        int count = recyclerView.getChildCount();
        L.d("ChildCount:" + count);
        //判断Item中视频的可见范围，若滑动后VideoView完全显示则自动开始播放当前视频
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            BaseViewHolder viewHolder = (BaseViewHolder) child.getTag();
            if (viewHolder == null) {
                continue;
            }
            Rect bounds = new Rect();
            ViewGroup playerContainer = viewHolder.getView(R.id.player_container);
            if (playerContainer != null) {
                playerContainer.getLocalVisibleRect(bounds);
                int videoHeight = playerContainer.getHeight();
                if (bounds.top == 0 && bounds.bottom == videoHeight) {
                    // The layout position includes header rows, so the header count is subtracted
                    // to get the data index. Example: one header and layout position 3 gives
                    // startPlay(2).
                    startPlay(viewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    /**
     * 初始化VideoView
     */
    protected void initVideoView() {
        // One player is created per fragment view and moved between rows, instead of one per row.
        mVideoView = new ExoVideoView(getActivity());
        mVideoView.setMute(true);
        mVideoView.setCacheEnabled(true);
        mVideoView.setScreenScaleType(5);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                PLog.e("Video", "playState = " + playState);

                if (playState == 5) {
                    // 播放完成，接着播放下一个
                    startPlay((mCurPos + 1) % adapter.getItemCount());
                } else if (playState == 0) {
                    // In state 0 the player is detached, and the row it was on is remembered for
                    // resume().
                    removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });

        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mVideoView.setVideoController(mController);
    }


    /**
     * 开始播放指定位置的视频
     */
    protected void startPlay(int position) {
        // Calling again for the row already playing does nothing; otherwise the previous playback
        // is released first.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        DynamicModel.DataBean.ItemBean videoBean = (DynamicModel.DataBean.ItemBean) adapter.getItem(position);
        if (videoBean == null) {
            return;
        }
        // The URL is set before the empty check, so a post without video still replaces the
        // player's URL but does not start it.
        mVideoView.setUrl(videoBean.video);
        if (TextUtils.isEmpty(videoBean.video)) return;
        // Only rows currently laid out can host the player. An off-screen position returns here
        // with mCurPos already reset to -1.
        View itemView = offsetLinearLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
        // The row's prepare_view is registered with the controller so it reacts to this playback.
        mController.addControlComponent((IControlComponent) viewHolder.getView(R.id.prepare_view), true);
        // The player is detached from its previous row before being inserted at index 0 of the new
        // container, where the detach listener looks for it.
        removeViewFormParent(mVideoView);
        ((ViewGroup) viewHolder.getView(R.id.player_container)).addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;

    }

    /**
     * 释放
     */
    private void releaseVideoView() {
        // Releasing also leaves fullscreen and forces portrait, then clears mCurPos; mLastPos is
        // left as it was.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity() != null &&
                getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    /**
     * 把VideoView从父容器中移除
     */
    private void removeViewFormParent(View v) {
        // Only FrameLayout parents are handled; CardView extends FrameLayout, so the row's
        // player_container qualifies.
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    @Override
    public void setListData(DynamicModel data) {
        super.setListData(data);
        // Only a first load, retry or pull-to-refresh that leaves the list non-empty starts the
        // first item; load-more pages do not.
        if ((data.event == LoadEvent.EVENT_LOAD_INIT_OR_RETRY || data.event == LoadEvent.EVENT_PULL_TO_REFRESH) && adapter.getItemCount() > 0) {
            //播放布局中的第一个item
            mRecyclerView.post(() -> {
                // Posted so the rows are laid out before findViewByPosition(0) runs, and Wi-Fi is
                // checked at that moment.
                if (!NetworkUtil.isWifiConnected(requireContext())) return;
                startPlay(0);
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops playback.
        pause();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dynamic;
    }


    protected void pause() {
        releaseVideoView();
    }

    protected void resume() {
        // Does nothing until the player has reported state 0 at least once.
        if (mLastPos == -1) return;
        startPlay(mLastPos);
    }

}
