/*
 * Owns one inflated room view that the list moves from page to page. onAdd() fills in the item's
 * cover and texts and joins its channel, while onRemove() and onStop() leave it. Two flags hold
 * the state: started follows onStart()/onStop(), and joined tells whether AgoraManager is in a
 * channel for this view. Joining waits on an asynchronous LiveBiz request, so the reply is checked
 * against the current item and state before any channel is joined.
 */
package com.hl.nianliao.view.manager.live;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.LiveInfoModel;
import com.hl.nianliao.biz2.model.LiveListModel;
import com.hl.nianliao.view.activity.LiveActivity;
import com.ning.libnet.net2.RequestListener;

/**
 * The live preview of the swipe-through live list: one room view that moves to the page on screen, shows the room's
 * cover and title, plays the room's stream as an audience member and opens the room on a tap.
 */
public class LiveProxy {
    private final Activity activity;
    private final View rootView;
    private final FrameLayout liveContainer;
    private final SimpleDraweeView ivPhoto;
    private final TextView tvTitle;
    private final TextView tvName;
    private LiveListModel.DataBean.ItemBean current;
    private boolean started;
    private boolean joined;

    public LiveProxy(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, because the list places the view into a page later.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_portrait_live, null);
        rootView.setId(R.id.room_container);
        liveContainer = rootView.findViewById(R.id.live_container);
        ivPhoto = rootView.findViewById(R.id.iv_photo);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvName = rootView.findViewById(R.id.tv_name);
        TextView tvJoin = rootView.findViewById(R.id.tv_join_live);
        tvJoin.setText("进入直播间");
        View.OnClickListener enter = v -> enterRoom();
        tvJoin.setOnClickListener(enter);
        rootView.setOnClickListener(enter);
    }

    public View getRootView() {
        return rootView;
    }

    /** The room view was put on the page of {@code item}: show it and start its preview. */
    public void onAdd(LiveListModel.DataBean.ItemBean item) {
        // The previous room is left first, so only one channel is joined and the old video views
        // are removed.
        leave();
        current = item;
        tvTitle.setText(item.getText());
        tvName.setText(item.getCity());
        // The cover falls back to the avatar when the image is empty or null.
        String cover = TextUtils.isEmpty(item.getImage()) ? item.getAvatar() : item.getImage();
        Glide.with(ivPhoto).load(cover).centerCrop().into(ivPhoto);
        // While stopped, only the cover is shown; onStart() joins later.
        if (started) join(item);
    }

    /** The room view was taken off its page. */
    public void onRemove() {
        leave();
        current = null;
    }

    public void onStart() {
        started = true;
        // The !joined check stops a second join when this view is already in the channel.
        if (current != null && !joined) join(current);
    }

    public void onPause() {
        // Pausing only mutes the remote audio; the channel stays joined until onStop() or
        // onRemove().
        if (joined) AgoraManager.instance().muteAllRomteAudio(true);
    }

    public void onStop() {
        started = false;
        leave();
    }

    private void join(LiveListModel.DataBean.ItemBean item) {
        LiveBiz.getInstance().getLiveInfo(String.valueOf(item.getId()), new RequestListener<LiveInfoModel>() {
            @Override
            public void onSuccess(String reqId, LiveInfoModel model) {
                // The reply may arrive after the page changed, after the proxy stopped or after
                // another join finished, and any of these drops it. item != current compares
                // references.
                if (item != current || !started || joined || model == null || model.getData() == null) return;
                LiveInfoModel.DataBean data = model.getData();
                AgoraManager agora = AgoraManager.instance();
                agora.setHostId(String.valueOf(data.getUser_id()));
                agora.setStreamModel(false);
                // If AgoraManager refuses the live configuration, nothing is joined and joined
                // stays false.
                if (!agora.setAgoraConfig(AgoraManager.MODEL_LIVE)) return;
                // The one container is given as all three video views.
                agora.setVideoView(liveContainer, liveContainer, liveContainer);
                agora.joinChannel(data.getChannel_name(), data.getToken(), false);
                agora.muteAllRomteAudio(false);
                // joined is set only after joinChannel(), so leave() knows there is a channel to
                // leave.
                joined = true;
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
            }
        });
    }

    private void leave() {
        if (joined) {
            AgoraManager.instance().leaveChannel();
            joined = false;
        }
        // Video views are cleared even when no channel was joined.
        liveContainer.removeAllViews();
    }

    private void enterRoom() {
        if (current == null) return;
        // The preview leaves its channel before LiveActivity starts.
        leave();
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra("roomId", current.getId());
        activity.startActivity(intent);
    }
}
