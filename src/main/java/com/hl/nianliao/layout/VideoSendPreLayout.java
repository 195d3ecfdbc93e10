/*
 * Shows the outgoing-call waiting screen with the callee's name and avatar, a follow button and a
 * hang-up button. upDateUI shows it in state 0 and hides it in states 1 and 2. The stored state
 * also decides, one second after a hang-up tap, whether the order is cancelled and closed or the
 * live session is ended. Following goes through the activity-scoped VoiceSendViewModel, so a
 * follow result also reaches a VideoLayout in the same activity.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.VoiceSendViewModel;
import com.bririra.chatlive.image.FrescoLoadUtil;

public class VideoSendPreLayout extends RelativeLayout implements View.OnClickListener {

    private TextView mTvFriendName;
    private TextView mTvStatusDesc;
    private ImageView mIvCallOperate;
    private TextView mTvCallStatusDesc;
    private SimpleDraweeView ivAvatar;
    private String mFriendId    = "";
    private String orderId      = "";
    private ImageView ivFollow;
    private VoiceSendViewModel mVoiceSendViewModel;
    private String avatar;
    private String name;
    private int time = 0;
    /**
     * Read by the delayed hang-up, so the state at run time, one second after the tap, decides how
     * the call ends.
     */
    private int mCommunicationStatus = 0;

    public VideoSendPreLayout(Context context) {
        this(context, null);
    }

    public VideoSendPreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSendPreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public VideoSendPreLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The context must be an AppCompatActivity, or obtainViewModel throws ClassCastException.
     */
    private void initView() {
        mVoiceSendViewModel = obtainViewModel();
        inflate(getContext(), R.layout.layout_video_send, this);
        mTvFriendName = findViewById(R.id.tv_friend_name);
        mTvStatusDesc = findViewById(R.id.tv_status_desc);
        mIvCallOperate = findViewById(R.id.iv_call_operate);
        mTvCallStatusDesc = findViewById(R.id.tv_call_status_desc);
        ivAvatar = findViewById(R.id.iv_circle_avatar);
        ivFollow = findViewById(R.id.iv_follows);
        mIvCallOperate.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        mVoiceSendViewModel.followData.observe((LifecycleOwner) getContext(), new Observer<FollowModel>() {
            @Override
            public void onChanged(FollowModel followModel) {
                // A status of 0 leaves the button as it is; any other value hides it.
                if (followModel.data.status !=0 ){
                    ivFollow.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Only the name and avatar are shown; avatar and name are kept as fields as well.
     */
    public void setData(String avatar, String name, String fid) {
        mFriendId = fid;
        this.avatar = avatar;
        this.name = name;
        mTvFriendName.setText(name);
        FrescoLoadUtil.getInstance().loadImageNetWorkFromDimen(ivAvatar,R.drawable.default_avatar,R.dimen.dp_90,R.dimen.dp_90,avatar);
    }

    public void setFollowUi(boolean flag) {

    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The state is stored even when it is outside 0, 1 and 2, which leave visibility unchanged.
     */
    public void upDateUI(int state) {
        mCommunicationStatus = state;
        switch (mCommunicationStatus) {
            case 0:
                setVisibility(VISIBLE);
                break;
            case 2:
            case 1:
                if (getVisibility() == View.GONE)
                    return;
                setVisibility(View.GONE);
                break;
        }
    }

    public void setShowStatusDesc() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call_operate:
                ToastUtils.show(getContext(),getContext().getString(R.string.invite_you_for_voice_chat_cancel));
                // Disabling the button makes further taps do nothing while the delayed hang-up is
                // pending.
                mIvCallOperate.setEnabled(false);
                //延迟1秒后按当前状态挂断
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // State 0 cancels and closes the order with reason "5" and duration "0",
                        // the same values VideoLayout uses before connecting. States 1 and 2 call
                        // endLive instead.
                        switch (mCommunicationStatus) {
                            case 0:
                                AgoraManager.instance().cancel();
                                AgoraManager.instance().closeOrder(orderId, "5", "0");
                                break;
                            case 1:
                            case 2:
                                AgoraManager.instance().endLive();
                                break;
                        }
                    }
                },1*1000);

                break;
            case R.id.iv_follows:
                mVoiceSendViewModel.addOrDelFollow(mFriendId);
                break;

        }
    }

    /**
     * Returns the same VoiceSendViewModel that VideoLayout gets for this activity.
     */
    public VoiceSendViewModel obtainViewModel(){
        return ViewModelProviders.of((AppCompatActivity) getContext()).get(VoiceSendViewModel.class);
    }
}
