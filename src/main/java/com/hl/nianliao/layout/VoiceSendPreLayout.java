/*
 * The caller's ringing screen shows the friend being called and hides once upDateUI reports any
 * state other than 0. The order id arrives separately through setOrderId. A tap hangs up one
 * second later and reads the call state only then, so a call answered within that second is ended
 * instead of cancelled.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hl.nianliao.R;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.manager.live.AgoraManager;

/** The caller's voice-call screen while the call rings: the friend's avatar and name, and the cancel button. */
public class VoiceSendPreLayout extends RelativeLayout implements View.OnClickListener {
    private final TextView mTvFriendName;
    private final ImageView mIvAvatar;
    private final ImageView mIvCallOperate;
    private String orderId = "";
    /**
     * It is written only by upDateUI, and the delayed hang-up reads it on the main thread when
     * that hang-up runs.
     */
    private int mCommunicationStatus = 0;

    public VoiceSendPreLayout(Context context) {
        this(context, null);
    }

    public VoiceSendPreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceSendPreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_voice_send, this);
        mTvFriendName = findViewById(R.id.tv_friend_name);
        mIvAvatar = findViewById(R.id.iv_circle_avatar);
        mIvCallOperate = findViewById(R.id.iv_call_operate);
        ((TextView) findViewById(R.id.tv_status_desc)).setText("正在等待对方接听…");
        mIvCallOperate.setOnClickListener(this);
    }

    public void setData(String avatar, String name) {
        mTvFriendName.setText(name);
        Glide.with(this).load(avatar).circleCrop().into(mIvAvatar);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** 0 ringing (shown), 1 connecting and 2 in the call (hidden). */
    public void upDateUI(int state) {
        mCommunicationStatus = state;
        // Any state other than 0, including unknown values, hides the screen.
        setVisibility(state == 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_call_operate) return;
        ToastUtils.show(getContext(), "已取消语音通话");
        // With the button disabled, repeated taps cannot post further delayed hang-ups.
        mIvCallOperate.setEnabled(false);
        // hang up a second later, by the state the call is in then
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // If the call is still ringing, it is cancelled and its order closed with "5", "0".
            // Otherwise the call already under way is ended.
            if (mCommunicationStatus == 0) {
                AgoraManager.instance().cancel();
                AgoraManager.instance().closeOrder(orderId, "5", "0");
            } else {
                AgoraManager.instance().endLive();
            }
        }, 1000);
    }
}
