/*
 * Builds the live room's bottom bar and turns taps into actions. Most taps set a value on the
 * activity-scoped StreamControlViewModel, which other code observes; gifts, sharing, red packets
 * and the list sheets are opened here directly. The co-hosting (lianmai), PK-start and
 * red-packet-result LiveData, and the "close_live_call_list_popup" bus event, switch which buttons
 * show and report results. The anchor (hosting in StreamActivity) also keeps a badge with the
 * count of pending co-host applications. The badge is fetched again when the view is attached,
 * when an IM application arrives and when the list sheet is closed.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.share.ShareParams;
import com.hl.nianliao.share.ShareUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.activity.ChatActivity;
import com.hl.nianliao.view.activity.StreamActivity;
import com.hl.nianliao.view.adapter.BaseViewPagerInfo;
import com.hl.nianliao.view.dialog.BottomListPopupView;
import com.hl.nianliao.view.dialog.BottomPopup;
import com.hl.nianliao.view.dialog.SendRedPacketsPopup;
import com.hl.nianliao.view.fragment.ApplyCallListFragment;
import com.hl.nianliao.view.fragment.GiftFragment;
import com.hl.nianliao.view.fragment.LiveCallListFragment;
import com.hl.nianliao.view.fragment.SilentListFragment;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.viewmodel.RedPacketViewModel;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.hl.nianliao.view.viewmodel.StreamViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Bottom bar of a live room, for the anchor (in StreamActivity) and for viewers: message input, gifts, share, red
 * packets, co-hosting (viewers apply, the anchor answers applications and invites other anchors, either side ends
 * it), PK (anchor, while co-hosting), the mute list for room managers and a private chat with the anchor.
 */
public class BottomToolsView extends RelativeLayout implements View.OnClickListener {
    /**
     * The host context must be a FragmentActivity; the constructor casts it and scopes every view
     * model to it.
     */
    private final FragmentActivity activity;
    private final boolean isAnchor;
    private final StreamControlViewModel controlViewModel;
    private final RedPacketViewModel redPacketViewModel;
    /**
     * Set only for the anchor, inside observe(); refreshCallCount() relies on it staying null for
     * viewers.
     */
    private StreamViewModel streamViewModel;

    private final View ivPk;
    private final View rlLiveCall;
    private final View rlEndCall;
    private final View ivManagerCloseSpeak;
    private final TextView tvCallCount;
    /**
     * Kept so that the close event can dismiss the call-list sheet; it is replaced each time the
     * sheet opens.
     */
    private BasePopupView callListPopup;
    /**
     * Mirrors isStartPK, so the one PK button either ends the running PK or asks to create one.
     */
    private boolean pkRunning;

    /**
     * Held in a field so that the same instance can be removed in onDetachedFromWindow.
     */
    private final Observer<String> applyObserver = s -> refreshCallCount();

    public BottomToolsView(Context context) {
        this(context, null);
    }

    public BottomToolsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (FragmentActivity) context;
        // The role is taken only from the activity type: inside StreamActivity the view acts for
        // the anchor, anywhere else for a viewer.
        isAnchor = context instanceof StreamActivity;
        inflate(context, R.layout.pl_stream_layout_bottom_tools, this);
        // Activity-scoped, so this view and the room's fragments and dialogs share the same
        // instance and its LiveData.
        controlViewModel = obtainStreamControlViewModel(activity);
        redPacketViewModel = ViewModelProviders.of(activity).get(RedPacketViewModel.class);

        ivPk = findViewById(R.id.ivPkBtn);
        rlLiveCall = findViewById(R.id.rl_live_call);
        rlEndCall = findViewById(R.id.rl_live_end_call);
        ivManagerCloseSpeak = findViewById(R.id.iv_manager_close_speak);
        tvCallCount = findViewById(R.id.tv_lianmai_num);
        // Every id listed here is routed to onClick, which tells the buttons apart by id.
        int[] clickable = {R.id.ivSendMsgBtn, R.id.ivGiftBtn, R.id.iv_share, R.id.ivRedPacket, R.id.ivPkBtn,
                R.id.rl_live_call, R.id.rl_live_end_call, R.id.iv_manager_close_speak, R.id.rl_to_chat};
        for (int id : clickable) findViewById(id).setOnClickListener(this);

        // The anchor gets no gift button and no private-chat button.
        findViewById(R.id.ivGiftBtn).setVisibility(isAnchor ? GONE : VISIBLE);
        findViewById(R.id.rl_to_chat).setVisibility(isAnchor ? GONE : VISIBLE);
        // These start hidden; the observers and showManagerTools() turn them on later.
        ivManagerCloseSpeak.setVisibility(GONE);
        ivPk.setVisibility(GONE);
        rlEndCall.setVisibility(GONE);
        tvCallCount.setVisibility(GONE);
        observe();
    }

    private void observe() {
        controlViewModel.lianmai.observe(activity, coHosting -> {
            // A null value counts as not co-hosting. The start and end buttons swap, and ending a
            // call also hides PK, since PK is only offered while co-hosting.
            boolean on = Boolean.TRUE.equals(coHosting);
            rlLiveCall.setVisibility(on ? GONE : VISIBLE);
            rlEndCall.setVisibility(on ? VISIBLE : GONE);
            if (!on) ivPk.setVisibility(GONE);
        });
        controlViewModel.isStartPK.observe(activity, started -> pkRunning = Boolean.TRUE.equals(started));
        redPacketViewModel.getSendRedPacketResult().observe(activity, result -> {
            // errCode 1 means success. The server's data is then sent as an IM red-packet message
            // to the room's group, so others see it. Any other code shows the server's message.
            if (result.errCode == 1) {
                HIMManager._getInstance().sendRedPacketMsg(controlViewModel.getGroupId(), result.data);
                ToastUtils.show(activity, "红包已发出");
            } else {
                ToastUtils.show(activity, result.errMsg);
            }
        });
        // Posted when a list fragment is finished. It closes the sheet, if one was opened, and
        // fetches the application count again.
        LiveEventBus.get("close_live_call_list_popup").observe(activity, o -> {
            if (callListPopup != null) callListPopup.dismiss();
            refreshCallCount();
        });
        if (isAnchor) {
            streamViewModel = ViewModelProviders.of(activity).get(StreamViewModel.class);
            // Any value posted shows the PK button; only the end of co-hosting hides it again.
            controlViewModel.showPkBtn.observe(activity, v -> ivPk.setVisibility(VISIBLE));
            streamViewModel.callCount.observe(activity, count -> {
                // A null result counts as 0, and the badge is hidden at 0. For example, 3 shows
                // "3" and 0 hides it.
                int n = count == null ? 0 : count.data;
                tvCallCount.setText(String.valueOf(n));
                tvCallCount.setVisibility(n > 0 ? VISIBLE : GONE);
            });
        }
    }

    /** Shows or hides the room manager's tools (the mute list). */
    public void showManagerTools(boolean enable) {
        ivManagerCloseSpeak.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSendMsgBtn) {
            controlViewModel.showPanel.setValue(true);
        } else if (id == R.id.ivGiftBtn) {
            showGifts();
        } else if (id == R.id.iv_share) {
            share();
        } else if (id == R.id.ivRedPacket) {
            sendRedPacket();
        } else if (id == R.id.ivPkBtn) {
            // Nothing is done here beyond posting the request; whatever observes clickEndPk or
            // clickCreatePk runs the PK flow.
            if (pkRunning) controlViewModel.clickEndPk.setValue(null);
            else controlViewModel.clickCreatePk.setValue(null);
        } else if (id == R.id.rl_live_call) {
            // The anchor opens the application and anchor lists; a viewer only posts the request
            // to co-host.
            if (isAnchor) showCallLists();
            else controlViewModel.liveClickLianmai.setValue(null);
        } else if (id == R.id.rl_live_end_call) {
            controlViewModel.clickEndLianmai.setValue(null);
        } else if (id == R.id.iv_manager_close_speak) {
            // The mute list sheet has a single page, built for the current room and group ids.
            List<BaseViewPagerInfo> pages = new ArrayList<>();
            pages.add(new BaseViewPagerInfo("已禁言",
                    SilentListFragment.getInstance(text(controlViewModel.getRoomID()), text(controlViewModel.getGroupId()))));
            showBottomList(pages);
        } else if (id == R.id.rl_to_chat) {
            ChatActivity.toChatActivity(activity, controlViewModel.getHostUid());
        }
    }

    private void showGifts() {
        controlViewModel.isShowGiftPop.setValue(true);
        GiftFragment fragment = GiftFragment.getInstance(GiftFragment.LIVE_GIFT,
                text(controlViewModel.getHostName()), text(controlViewModel.getHostUid()));
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .asCustom(new BottomPopup(activity, fragment))
                .show();
    }

    private void share() {
        ShareParams params = new ShareParams();
        // The anchor shares under the first-person name; a viewer uses the host's name, or an
        // empty one if it is unknown.
        String name = isAnchor ? "我" : text(controlViewModel.getHostName());
        params.setTitle(name + "正在直播，快来看看吧");
        params.setText("直播间ID：" + text(controlViewModel.getRoomID()));
        params.setUrl("https://share.example/#/share/live/" + text(controlViewModel.getRoomID()));
        params.setImageUrl(controlViewModel.getHostAvatar());
        params.setAppName(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        ShareUtils.show(activity, params);
    }

    private void sendRedPacket() {
        // The balance is fetched as LiveData, and the popup opens each time it delivers. A null
        // balance shows "0". The popup's callback sends the chosen amount and count for this room
        // and PK; it returns Unit because the popup takes a Kotlin function.
        redPacketViewModel.getMyMoney().observe(activity, money -> new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(new SendRedPacketsPopup(activity, money == null ? "0" : text(money.money), (price, num) -> {
                    redPacketViewModel.sendRedPacket(price, num, controlViewModel.getRoomID(), controlViewModel.getPkId());
                    return Unit.INSTANCE;
                }))
                .show());
    }

    private void showCallLists() {
        String roomId = text(controlViewModel.getRoomID());
        List<BaseViewPagerInfo> pages = new ArrayList<>();
        pages.add(new BaseViewPagerInfo("连麦申请", ApplyCallListFragment.getInstance(roomId)));
        pages.add(new BaseViewPagerInfo("主播连麦", LiveCallListFragment.getInstance(roomId)));
        // Only this sheet is stored, because only it is closed by the bus event.
        callListPopup = showBottomList(pages);
    }

    /**
     * Shared setup for the bottom sheets with pager tabs: no drag, no shadow, destroyed on
     * dismiss.
     */
    private BasePopupView showBottomList(List<BaseViewPagerInfo> pages) {
        return new XPopup.Builder(activity)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .asCustom(new BottomListPopupView(activity, pages))
                .show();
    }

    private void refreshCallCount() {
        // Does nothing for viewers (no StreamViewModel) or before the room id is known; the result
        // arrives through callCount.
        if (streamViewModel != null && controlViewModel.getRoomID() != null) {
            streamViewModel.getCallCount(controlViewModel.getRoomID());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the anchor listens for IM co-host applications; each one fetches the badge count
        // again, and attaching fetches it once at the start.
        if (isAnchor) {
            HIMManager._getInstance().room.applylianmai.observe(applyObserver);
            refreshCallCount();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removal runs for both roles, though only the anchor registered the observer.
        HIMManager._getInstance().room.applylianmai.removeObserver(applyObserver);
        super.onDetachedFromWindow();
    }

    /**
     * Maps null to "", so fragments, share text and the server never get null ids or names.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Static so that other code can reach the same activity-scoped instance this bar uses.
     */
    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(StreamControlViewModel.class);
    }
}
