/*
 * Builds the fixed overlay of a live room: host name and avatar, viewer count, follow and close
 * buttons, a red packet view, the bottom tools bar and a muted-user popup. The constructor first
 * takes the activity-scoped StreamControlViewModel and LiveRoomViewModel and registers observers
 * on them, then inflates the views. Those observers keep the viewer count and the follow button in
 * step with LiveData. Host info is filled in one second after the view is attached to a window.
 * Clicks are passed on as view model calls or LiveEventBus posts, so this view never closes the
 * room or opens a user card itself.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.LockableScrollView;
import com.hl.nianliao.view.adapter.BaseViewPagerInfo;
import com.hl.nianliao.view.dialog.BottomListPopupView;
import com.hl.nianliao.view.fragment.SilentListFragment;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.viewmodel.LiveRoomViewModel;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.bririra.chatlive.image.FrescoLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveFixInteractionLayout extends LockableScrollView implements View.OnClickListener {
    private RedPacketView  redPacketView;
    private RelativeLayout fix_layout;
    private ImageView      ivClose, ivFollow;
    private SimpleDraweeView ivHostAvatar;

    private TextView             tvHostName, hostNums, managerCloseSpeak;
    private StreamControlViewModel liveRoomControlViewModel;
    private List<BaseViewPagerInfo> silentListFragment;
    private LiveRoomViewModel liveRoomViewModel;

    public LiveFixInteractionLayout(Context context) {
        this(context, null);
    }

    public LiveFixInteractionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFixInteractionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context is cast to FragmentActivity, so this view must be inflated inside one. Its view
     * models are shared with every other view that asks the same activity for them.
     */
    private void init(Context context) {
        initViewModel((FragmentActivity) context);
        inflate(context, R.layout.layout_live_intercation_fix, this);
        initView(context);
    }


    /**
     * Found in initView and used only to pass the manager tools switch through.
     */
    private BottomToolsView bottomToolsView;

    private void initView(Context context) {
        fix_layout = findViewById(R.id.fix_layout);
        ivClose = findViewById(R.id.iv_live_room_close);
        ivHostAvatar = findViewById(R.id.iv_host_photo);
        tvHostName = findViewById(R.id.tv_host_name);
        hostNums = findViewById(R.id.tv_host_num);
        ivFollow = findViewById(R.id.iv_follow);
        redPacketView = findViewById(R.id.redPacketView);
        managerCloseSpeak = findViewById(R.id.tv_manager_close_speak);
        bottomToolsView = findViewById(R.id.ll_room_bottom_tools);

        ivClose.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        ivHostAvatar.setOnClickListener(this);
        // The mute list button gets its own lambda instead of going through onClick.
        managerCloseSpeak.setOnClickListener(v -> {
            showMuteList(v);
        });
    }

    /**
     * 显示管理工具
     *
     * @params enable true显示 false隐藏
     */
    public void showManagerTools(boolean enable) {
        bottomToolsView.showManagerTools(enable);
    }

    /**
     * The Handler is created from onAttachedToWindow, so it runs on the UI thread. setHostInfo
     * runs 1000 ms later, and every new attach posts it again.
     */
    private void initData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setHostInfo();
            }
        }, 1000);

    }

    /**
     * An empty avatar string falls back to the default circle avatar at index 0; any other value
     * is loaded from the network through Fresco. getHostAvatar must not return null, because
     * equals is called on it. The follow button is hidden for female users, and the red packet
     * list is refreshed each time this runs.
     */
    public void setHostInfo() {
        tvHostName.setText(liveRoomControlViewModel.getHostName());
        if (liveRoomControlViewModel.getHostAvatar().equals("")) {
            ivHostAvatar.setImageResource(RankHelper.getDefautCircleAvatar(0));
        } else {
            FrescoLoadUtil.getInstance().loadImageNetWork(ivHostAvatar, 0, 0, liveRoomControlViewModel.getHostAvatar());
        }
        if (DataBus.instance().isFemale()) {
            ivFollow.setVisibility(GONE);//女生不允许关注
        }
        redPacketView.refreshRedPacketList();
    }

    /**
     * 显示禁言名单
     */
    private void showMuteList(View v) {
        String roomId = liveRoomControlViewModel.getRoomID();
        // The page list and its SilentListFragment are built only on the first open and reused
        // afterwards. The room and group ids are therefore taken from the view model at that first
        // call.
        if (silentListFragment == null) {
            silentListFragment = new ArrayList<>();
            silentListFragment.add(new BaseViewPagerInfo("已禁言", SilentListFragment.getInstance(roomId, liveRoomControlViewModel.getGroupId())));
        }
        BottomListPopupView bottomListPopupView = new BottomListPopupView(getContext(), silentListFragment);

        // A new popup is built on every click and destroyed on dismiss, with dragging and both
        // shadows turned off.
        new XPopup.Builder(getContext())
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .asCustom(bottomListPopupView)
                .show();
    }

    private void initViewModel(FragmentActivity context) {
        liveRoomControlViewModel = obtainStreamControlViewModel(context);
        liveRoomViewModel = obtainLiveRoomViewModel(context);
        liveRoomControlViewModel.roomUserNums.observe(context, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The viewer count string is shown with " 人" appended, for example "25" becomes
                // "25 人".
                hostNums.setText(s + " 人");
            }
        });
        liveRoomControlViewModel.isFollow.observe(context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 means the host is not followed, so the button shows unless the user is female.
                // Any other value hides it.
                if (integer == 0) {
                    if (DataBus.instance().isFemale()) {
                        ivFollow.setVisibility(GONE);//女生不显示关注
                    } else {
                        ivFollow.setVisibility(VISIBLE);//没关注
                    }
                } else {
                    ivFollow.setVisibility(GONE);//已关注
                }
            }
        });
        liveRoomViewModel.followData.observe(context, new Observer<FollowModel>() {
            @Override
            public void onChanged(FollowModel followModel) {
                // A nonzero status from a follow request hides the button and shows a "已关注" toast.
                // A status of 0 leaves the view unchanged.
                if (followModel.data.status != 0) {
                    ivFollow.setVisibility(GONE);
                    Toast.makeText(context, "已关注", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Only the inner fix_layout is resized, not this scroll view.
     */
    public void setParams(int width, int height) {
        ViewGroup.LayoutParams lp = fix_layout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        fix_layout.setLayoutParams(lp);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_live_room_close) {
            // closeRoom is used as a signal; null is posted and whatever observes it handles the
            // close.
            liveRoomControlViewModel.closeRoom.setValue(null);
        } else if (v.getId() == R.id.iv_follow) {
            // Sends the host uid and room id to addOrDelFollow. The button is then hidden by the
            // followData or isFollow observers, not here.
            liveRoomViewModel.addOrDelFollow(liveRoomControlViewModel.getHostUid(), liveRoomControlViewModel.getRoomID());
        }else if (v.getId() == R.id.iv_host_photo) {
            // Opening the host's user card is left to whoever listens on the "open_usercard"
            // event, which receives the host uid.
            LiveEventBus.get("open_usercard").post(liveRoomControlViewModel.getHostUid());
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initData();
    }


    /**
     * ViewModelProviders returns the same instance for the same activity, so this view,
     * LiveInteractionLayout and LiveSendMessageLayout all share one StreamControlViewModel.
     */
    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(StreamControlViewModel.class);
    }

    public static LiveRoomViewModel obtainLiveRoomViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
    }
}
