/*
 * Shows the caller's details while a voice call rings for this user, and hides itself once the
 * call moves on. The owner passes the order id through setData and reports each state through
 * upDateUI. The reject button chooses, by the last status it was given, between declining the
 * ringing call and ending the call that is under way.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hl.nianliao.R;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.view.manager.live.AgoraManager;

/**
 * The callee's voice-call screen while the call rings: the caller's avatar and name and the reject button
 * (the answer button is handled by the activity).
 */
public class VoiceReceivePreLayout extends RelativeLayout implements View.OnClickListener {
    private final TextView mTvFriendName;
    private final ImageView mIvAvatar;
    private String orderId = "";
    private int mCurrentStatus = 0;

    public VoiceReceivePreLayout(Context context) {
        this(context, null);
    }

    public VoiceReceivePreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceReceivePreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_voice_receive, this);
        mTvFriendName = findViewById(R.id.tv_friend_name);
        mIvAvatar = findViewById(R.id.iv_circle_avatar);
        ((TextView) findViewById(R.id.tv_status_desc)).setText("邀请你语音通话");
        findViewById(R.id.ll_call_operate).setOnClickListener(this);
        // Applies the initial status 0, so the layout starts visible.
        upDateUI(mCurrentStatus);
    }

    public void setData(String avatar, String name, String orderId) {
        this.orderId = orderId;
        mTvFriendName.setText(name);
        Glide.with(this).load(avatar).circleCrop().into(mIvAvatar);
    }

    /** 0 ringing (shown), 1 connecting and 2 in the call (hidden). */
    public void upDateUI(int status) {
        mCurrentStatus = status;
        setVisibility(status == 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.ll_call_operate) return;
        // The ringtone is stopped first, whichever branch follows.
        MediaSoundUtil.getInstance(getContext()).stopPlay();
        // Status 0 means the call was never answered, so it is cancelled and its order closed with
        // "2", "0". Any other status ends the call through endLive.
        if (mCurrentStatus == 0) {
            AgoraManager.instance().cancel();
            AgoraManager.instance().closeOrder(orderId, "2", "0");
        } else {
            AgoraManager.instance().endLive();
        }
    }
}
