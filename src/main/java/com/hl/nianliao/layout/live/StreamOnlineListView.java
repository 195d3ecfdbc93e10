/*
 * Shows up to three room users in a horizontal, right-to-left strip, with a transparent overlay on
 * top that opens a bottom popup holding the spectator list. The constructor resolves the
 * activity-scoped StreamControlViewModel before building views, because both the delayed first
 * load and the click handler read the room id from it. The list is loaded 300 ms after
 * construction and again whenever the IM room reports a join, leave or gift; those observers are
 * added on attach and removed on detach. Each successful load replaces the shown list and
 * publishes the room total to roomUserNums. The context must be a FragmentActivity.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.RoomUserListModel;
import com.hl.nianliao.biz2.model.im.RoomEnter;
import com.hl.nianliao.biz2.model.im.RoomGift;
import com.hl.nianliao.biz2.model.im.RoomLeave;
import com.hl.nianliao.view.adapter.BaseViewPagerInfo;
import com.hl.nianliao.view.adapter.OnlineListAdapter;
import com.hl.nianliao.view.dialog.BottomListPopupView;
import com.hl.nianliao.view.fragment.SpectatorListFragment;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.ning.libnet.net2.RequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StreamOnlineListView extends FrameLayout {

    /**
     * Wall-clock time in milliseconds of the last request started through initData.
     */
    private long getDataTime = 0;
    private OnlineListAdapter onlineListAdapter;
    /**
     * Capacity 3 matches the page size of 3 requested in getOnlineList; a successful response
     * replaces this list entirely.
     */
    private List<RoomUserListModel.DataBean.ItemBean> data = new ArrayList<>(3);
    private StreamControlViewModel streamControlViewModel;

    public StreamOnlineListView(Context context) {
        this(context, null);
    }

    public StreamOnlineListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamOnlineListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both casts need a context that is a FragmentActivity, otherwise construction throws
        // ClassCastException.
        initListener((LifecycleOwner) context);
        init(context);
    }

    private void initListener(LifecycleOwner lifecycleOwner) {
        streamControlViewModel = ViewModelProviders.of((FragmentActivity) lifecycleOwner).get(StreamControlViewModel.class);
    }

    private void init(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(recyclerView);
        // Added after the RecyclerView, so it lies on top and takes every tap; single avatars are
        // never clicked on their own, and any tap opens the spectator popup.
        View clickView = new View(context);
        clickView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(clickView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // With RTL, position 0 sits at the right edge and later items extend to the left.
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        onlineListAdapter = new OnlineListAdapter(R.layout.stream_adapter_item_online_person);
        recyclerView.setAdapter(onlineListAdapter);
        // If the room id is still empty after 300 ms, initData returns without loading, and the
        // strip stays empty until a join or leave event arrives.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 300);

        clickView.setOnClickListener((v) -> {
            clickListener(v);
        });

        // Lets other code close the spectator popup through the event bus; the observation ends
        // with the context's lifecycle.
        LiveEventBus
                .get("close_spectator_list", Boolean.class)
                .observe(((LifecycleOwner) context), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean state) {
                        if (silentListPopup != null) {
                            silentListPopup.dismiss();
                        }
                    }
                });
    }

    private BottomListPopupView silentListPopup;
    private List<BaseViewPagerInfo> mSpectatorList;

    /**
     * The tab list is built once, on the first click, with the room id of that moment, so later
     * clicks reuse the same fragment. A new popup is created on every click, and
     * isDestroyOnDismiss releases it when dismissed.
     */
    private void clickListener(View view) {
        if (mSpectatorList == null) {
            mSpectatorList = new ArrayList<>();
            mSpectatorList.add(new BaseViewPagerInfo("观看列表", SpectatorListFragment.getInstance(streamControlViewModel.getRoomID())));
        }
        silentListPopup = new BottomListPopupView(getContext(), mSpectatorList, R.drawable.bg_bottom_list_pop_white, Color.parseColor("#FF333333"));
        new XPopup.Builder(getContext())
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .asCustom(silentListPopup)
                .show();
    }

    /**
     * Skips the request when the view model is missing or has no room id yet.
     */
    private void initData() {
        if (streamControlViewModel == null || TextUtils.isEmpty(streamControlViewModel.getRoomID()))
            return;
        getOnlineList(streamControlViewModel.getRoomID());
        getDataTime = System.currentTimeMillis();
    }

    /**
     * Requests page "1" with size "3". A failure is ignored, so the previous strip and count stay
     * on screen.
     */
    public void getOnlineList(String room_id) {
        LiveBiz.getInstance().getRoomUser(null, room_id, "1", "3", new RequestListener<RoomUserListModel>() {
            @Override
            public void onSuccess(String msg, RoomUserListModel data) {
                StreamOnlineListView.this.data = data.data.data;
                // Reverses in place so that, under RTL, the server order reads left to right:
                // response [A, B, C] becomes [C, B, A]; C is drawn at the right edge and A at the
                // far left, so the row shows A B C.
                Collections.reverse(StreamOnlineListView.this.data);
                onlineListAdapter.setNewData(StreamOnlineListView.this.data);
                // The total counts all users in the room, not just the three shown.
                streamControlViewModel.roomUserNums.setValue(data.data.total);
            }

            @Override
            public void onFailure(String errorCode, String errorHead, String errorMsg) {

            }

        });
    }

    /**
     * Join and leave go through initData, which keeps the empty room-id check and updates
     * getDataTime.
     */
    Observer<RoomEnter> joinObserver = new Observer<RoomEnter>() {
        @Override
        public void onChanged(RoomEnter roomBean) {
            initData();
        }
    };

    /**
     * A gift calls getOnlineList directly, without the empty room-id check.
     */
    Observer<RoomGift> giftObserver = new Observer<RoomGift>() {
        @Override
        public void onChanged(RoomGift giftBean) {
            getOnlineList(streamControlViewModel.getRoomID());
        }
    };
    Observer<RoomLeave> removeObserver = new Observer<RoomLeave>() {
        @Override
        public void onChanged(RoomLeave menberBean) {
            initData();
        }
    };

    /**
     * Each observer added here is removed in onDetachedFromWindow, so repeated attach and detach
     * cycles do not stack registrations.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HIMManager._getInstance().room.join.observe(joinObserver);
        HIMManager._getInstance().room.leaveroom.observe(removeObserver);
        HIMManager._getInstance().room.gift.observe(giftObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        HIMManager._getInstance().room.join.removeObserver(joinObserver);
        HIMManager._getInstance().room.leaveroom.removeObserver(removeObserver);
        HIMManager._getInstance().room.gift.removeObserver(giftObserver);
        super.onDetachedFromWindow();
    }

}
