/*
 * Fixed host overlay for a live room: it shows the signed-in user's name and avatar, the room head
 * count, an end-live button and a remote-mic mute button. ViewModelProviders returns the
 * activity-scoped StreamControlViewModel and StreamViewModel as the same instances to every view
 * in that activity, so other views drive this one through their LiveData. Taps go back out as a
 * ViewModel value, an event-bus post, or a mute request. The reply to that request is handled by
 * the observer set up in initData.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.LockableScrollView;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.hl.nianliao.view.viewmodel.StreamViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.bririra.chatlive.image.FrescoLoadUtil;

public class FixInteractionLayout extends LockableScrollView implements View.OnClickListener {
    private SimpleDraweeView ivHostAvatar;//主播头像
    private TextView tvHostName;//主播名称
    private TextView tvHostNum;//房间人数
    private TextView tvMasterRoomIntimacy;//主播房间亲密度
    private TextView ivEndStream;//结束直播
    private ImageView ivCloseRemoteMic;//连麦时的静音按钮
    private TextView roomid;
    private TextView income;


    private View fix_layout;
    private StreamControlViewModel streamControlViewModel;
    private StreamViewModel mStreamViewModel;
    /**
     * True means remote audio is requested muted. It is flipped on tap before the request is sent
     * and flipped back if the reply reports failure.
     */
    private boolean remoteAudio = false;


    public FixInteractionLayout(Context context) {
        this(context, null);
    }

    public FixInteractionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixInteractionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context is cast to FragmentActivity and also serves as lifecycle owner, so this view can
     * only be built inside a FragmentActivity. initData needs the views from initView and
     * mStreamViewModel from initViewModel, so it must run last.
     */
    private void init(Context context) {
        //ViewModel初始化
        initViewModel((FragmentActivity) context);
        inflate(context, R.layout.stream_layout_intercation_fix, this);
        fix_layout = findViewById(R.id.fix_layout);
        initView(context);
        initData(context);
    }

    /**
     * Resizes the inner fix_layout, not this scroll view. InteractionLayout.setParams forwards its
     * size to here.
     */
    public void setParams(int w, int h) {
        ViewGroup.LayoutParams layoutParams = fix_layout.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        fix_layout.setLayoutParams(layoutParams);
    }

    private void initView(Context context) {

        ivHostAvatar = findViewById(R.id.iv_host_photo);
        tvHostName = findViewById(R.id.tv_host_name);
        tvHostNum = findViewById(R.id.tv_host_num);
        ivEndStream = findViewById(R.id.iv_live_room_close);
        ivCloseRemoteMic = findViewById(R.id.iv_close_remote_mic);

        ivEndStream.setOnClickListener(this);
        ivHostAvatar.setOnClickListener(this);
        ivCloseRemoteMic.setOnClickListener(this);

    }


    private void initViewModel(FragmentActivity context) {
        //主播控制相关
        streamControlViewModel = obtainStreamControlViewModel(context);
        //流相关
        mStreamViewModel = obtainStreamViewModel(context);

        //订阅房间人数
        streamControlViewModel.roomUserNums.observe(context, new Observer<String>() {
            @Override
            public void onChanged(String change) {
                // For example, "12" is shown as "12 人".
                tvHostNum.setText(change + " 人");
            }
        });

        //连麦开关
        streamControlViewModel.lianmai.observe(context, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showLianMaiControl) {
                //非连麦状态
                if (!showLianMaiControl) {
                    ivCloseRemoteMic.setVisibility(GONE);
                }
            }
        });

        //PK状态开关
        streamControlViewModel.showPkBtn.observe(context, new Observer<Void>() {
            // The Void payload carries nothing, so any emission shows the mute button.
            @Override
            public void onChanged(Void v) {
                //显示连麦静音按钮
                ivCloseRemoteMic.setVisibility(VISIBLE);
            }
        });


    }

    private void initData(Context context) {
        tvHostName.setText(DataBus.instance().getUserInfo().getValue().data.nickname);
        // An empty avatar URL falls back to the default circle avatar with index 0 instead of a
        // network load.
        if (DataBus.instance().getUserInfo().getValue().data.getAvatar().equals("")) {
            ivHostAvatar.setImageResource(RankHelper.getDefautCircleAvatar(0));
        } else {
            FrescoLoadUtil.getInstance().loadImageNetWork(ivHostAvatar,0,0, DataBus.instance().getUserInfo().getValue().data.getAvatar());
        }


        mStreamViewModel.muteRemoteAudioMuta.observe((LifecycleOwner) context, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // errCode 1 counts as success. The icon, the local audio state and the group
                // message all follow the remoteAudio value already flipped in onClick.
                if (baseModel.errCode == 1) {
                    ivCloseRemoteMic.setImageResource(remoteAudio ? R.drawable.ic_remote_audio_close : R.drawable.ic_remote_audio_open);
                    // Mutes the remote stream locally through AgoraManager. The same "1"/"0" flag
                    // then goes out as an IM message to the room's group so other clients get the
                    // state.
                    AgoraManager.instance().muteRomteAudio(remoteAudio);
                    //状态都走消息
                    HIMManager._getInstance().sendCloseMic(streamControlViewModel.getGroupId(),remoteAudio ? "1" : "0");
                } else {
                    // Undoes the optimistic flip from onClick, for example false to true on tap
                    // and back to false here, so the icon keeps its old state and the error text
                    // is toasted.
                    remoteAudio = !remoteAudio;
                    Toast.makeText(context, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_live_room_close:
                //结束直播
                streamControlViewModel.endLive.setValue(null);
                break;
            case R.id.iv_host_photo:
                //显示个人信息
                LiveEventBus.get("open_usercard").post(DataBus.instance().getUid());
                break;
            case R.id.iv_close_remote_mic:
                //静音
                remoteAudio = !remoteAudio;
                mStreamViewModel.muteRemoteAudio(streamControlViewModel.getLianmaiId(), remoteAudio ? "1" : "0");
                break;
        }


    }


    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity context) {
        return ViewModelProviders.of(context).get(StreamControlViewModel.class);
    }

    public static StreamViewModel obtainStreamViewModel(FragmentActivity context) {
        return ViewModelProviders.of(context).get(StreamViewModel.class);
    }

}
