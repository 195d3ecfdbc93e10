/*
 * Shows the caller's avatar, name and a follow button for a pending video call, and turns taps
 * into call and follow actions. initView inflates the layout, takes the activity-scoped
 * VoiceSendViewModel and observes its follow results. setData fills the views and stores the
 * friend and order ids that onClick later uses. upDateUI records a status number that decides both
 * this layout's visibility and what the operate button does in onClick, so it has to be kept
 * current as the call moves on.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.VoiceSendViewModel;
import com.bririra.chatlive.image.FrescoLoadUtil;

public class VideoCallReceivePreLayout extends RelativeLayout implements View.OnClickListener{

    private TextView tvDescTop;
    /**
     * Call stage: 0 keeps the layout visible and makes the operate button cancel the call and
     * close the order; 1 and 2 hide the layout and make the button end the live session. Other
     * values are stored but change neither.
     */
    protected int mCurrentStatus = 0;
    private VoiceSendViewModel mVoiceSendViewModel;
    private SimpleDraweeView ivAvatar;
    private TextView tvName;
    private ImageView ivFollow;
    private String friendId;
    /**
     * Starts empty so closeOrder receives a non-null id even if neither setter has run.
     */
    private String orderId="";
    private LinearLayout llCallCancel;
    private LinearLayout llCall;

    public VideoCallReceivePreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors delegate here, so initView runs once per instance.
        initView();
    }

    public VideoCallReceivePreLayout(Context context) {
        this(context, null);
    }


    public VideoCallReceivePreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_video_receive, this);
        // The hosting Context must be an AppCompatActivity; the cast in obtainViewModel fails
        // otherwise.
        mVoiceSendViewModel =  obtainViewModel();
        llCall = (LinearLayout) findViewById(R.id.ll_call);
        llCallCancel = (LinearLayout) findViewById(R.id.ll_call_operate);
        llCallCancel.setOnClickListener(this);
        llCall.setOnClickListener(this);
        ivAvatar = (SimpleDraweeView) findViewById(R.id.iv_circle_avatar);
        tvName = (TextView) findViewById(R.id.tv_friend_name);
        ivFollow = (ImageView) findViewById(R.id.iv_follows);
        ivFollow.setOnClickListener(this);
        // Applies the initial status 0, which makes the layout visible.
        upDateUI(mCurrentStatus);
        // The same context serves as the LifecycleOwner, so updates stop with the activity's
        // lifecycle. Because the ViewModel is activity-scoped, follow results that other views in
        // that activity trigger also arrive here.
        mVoiceSendViewModel.followData.observe((LifecycleOwner) getContext(), new Observer<FollowModel>() {
            @Override
            public void onChanged(@Nullable FollowModel data) {
                // A non-zero status in the follow result hides the follow icon; zero leaves it as
                // setData set it.
                if (data.data.status != 0){
                    ivFollow.setVisibility(GONE);
                }
            }
        });
    }

    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

    /**
     * follow true means the user already follows this friend, so the icon is hidden. The avatar is
     * loaded at a 90dp square, with default_avatar passed as the default image.
     */
    public void setData(String id,String avatar,String name,boolean follow,String orderId){
        this.orderId = orderId;
        friendId = id;
        tvName.setText(name);
        ivFollow.setVisibility(follow ? GONE : VISIBLE);
        FrescoLoadUtil.getInstance().loadImageNetWorkFromDimen(ivAvatar, R.drawable.default_avatar, R.dimen.dp_90, R.dimen.dp_90, avatar);
    }

    public void upDateUI(int status) {
        mCurrentStatus = status;
        switch (status) {
            case 0:
                setVisibility(VISIBLE);
                break;
            case 1:
            case 2:
                // Skips the call when the layout is already gone.
                if (getVisibility() != GONE) {
                    setVisibility(GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_call_operate){
            // The sound is stopped first, whatever the status.
            MediaSoundUtil.getInstance(getContext()).stopPlay();
            switch (mCurrentStatus) {
                case 0:
                    // At status 0 the call is cancelled first, then the order stored by setData or
                    // setOrderId is closed.
                    AgoraManager.instance().cancel();
                    AgoraManager.instance().closeOrder(orderId,"2","0");
                    break;
                case 1:
                case 2:
                    AgoraManager.instance().endLive();
                    break;
            }
        }else if (v.getId() == R.id.iv_follows){
            mVoiceSendViewModel.addOrDelFollow(friendId);
        }
    }

    /**
     * Scoped to the activity, so every view in that activity gets the same ViewModel instance.
     */
    public VoiceSendViewModel obtainViewModel() {
        return ViewModelProviders.of(((AppCompatActivity) getContext())).get(VoiceSendViewModel.class);
    }
}
