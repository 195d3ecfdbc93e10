/*
 * Shows the screen for answering an incoming voice call and runs the call until it ends or is
 * handed to a floating window. The call is opened either fresh, with its details read from a push
 * scheme or from intent extras, or in recover mode from the floating window, with details and
 * audio state restored from AgoraManager. onCreate reads those details, then initAll requests
 * microphone permission, binds the views, registers LiveData and event-bus observers, restores
 * ringing or connected state and starts listening for call-time ticks. Answering goes through a
 * server call or straight to joining the channel, and each tick drives the billing requests and
 * the retry logic. Leaving for the floating window sets isFloatWindowState so that onDestroy keeps
 * the call running.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CardTipEntity;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.OrderInfoModel;
import com.hl.nianliao.biz2.model.OrderPrice;
import com.hl.nianliao.biz2.model.UpdataOrderModel;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.VoiceReceivePreLayout;
import com.hl.nianliao.push.ChatNotifyManager;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.floatwindow.FloatingWindowHelper;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.manager.voice.Timing;
import com.hl.nianliao.view.viewmodel.CallViewModel;
import com.hl.nianliao.view.viewmodel.VoiceSendViewModel;
import com.hl.nianliao.view.widget.VoiceCallBackgroundView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.bririra.chatlive.image.FrescoLoadUtil;
import com.bririra.chatlive.image.glide.GlideApp;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Pair;

/**
 * 语音接听界面
 */
public class VoiceReceiveActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    /**
     * Starts true and is cleared only when RECORD_AUDIO is granted in checkPermissionInit; while
     * it is true, tapping answer shows a toast and joins nothing.
     */
    private boolean isNeedCheckPermission = true;
    /**
     * Call state read by the hang-up button and the recover logic: initRecoverMode and enterSuc
     * set it to 2 once the call is connected, and 0 goes with the ringing screen.
     */
    protected int mCurrentStatus = 0;
    protected boolean isMute = false;
    protected boolean isSpeakerPhone = true;
    private ImageView mIvVoiceMute;
    private ImageView mIvVoiceSpeakerPhone;
    private CallViewModel callViewModel;
    private VoiceSendViewModel voiceSendViewModel;

    private LinearLayout llMute;
    private LinearLayout llSpeakerPhone;
    /**
     * 挂断
     */
    private ImageView ivClose;
    private String channel_name;
    private String agora_token;
    private String friendId;
    private String order_no;
    private View llCall;
    private RelativeLayout rl_connect;
    private VoiceReceivePreLayout prelayout;
    private VoiceCallBackgroundView voiceBg;
    /**
     * Set by both initTime and initCallTime to the current time in milliseconds.
     */
    private long nowTime;
    private ImageView ivBgAvatar;
    private SimpleDraweeView ivAvatar;
    private TextView tvFriendName;
    private ImageView floatWindow;
    /**
     * Set when a billing response fails with an error code other than 1 or 101; while it is true,
     * callTimeObserver retries billing every third second and ends the call after five tries.
     */
    private boolean isNeedReConnect = false;
    /**
     * Set just before the call is handed to FloatWindowsService, so that onDestroy skips endLive
     * and the call keeps running without this screen.
     */
    private boolean isFloatWindowState = false;
    private boolean isFollow = false;
    private String friendAvatar = "";
    private String friendName = "";
    /**
     * Taken from the IS_RECOVER extra: true when the screen is reopened from the floating window,
     * which changes which extras are read and skips the card tip request.
     */
    protected boolean isRecover = false;
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private static String TAG = "VoiceReceiveActivity";


    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for a reused instance replaces the call details, using the same
        // push-scheme-first order as onCreate, then reloads price, user info and order info into
        // the observers that already exist.
        super.onNewIntent(intent);
        PLog.e(TAG, "onNewIntent");
        Map<String, String> pushData = JPushSchemeUtil.getAllParamsFromScheme(this, intent);
        if (pushData != null && pushData.size() > 0) {
            channel_name = ExtUtils.urlDecoded(pushData.get("channel_name"));
            order_no = pushData.get("order_no");
            agora_token = ExtUtils.urlDecoded(pushData.get("token"));
            friendId = pushData.get("from_uid");
        } else {
            order_no = intent.getStringExtra("order_no");
            friendId = intent.getStringExtra("uid");
            channel_name = intent.getStringExtra("channel_name");
            agora_token = intent.getStringExtra("token");
        }
        // The notification id is the caller id plus 2, so uid "1000" cancels notification 1002; a
        // null or non-numeric id makes parseInt throw, and the catch keeps the screen opening
        // anyway.
        try {
            ChatNotifyManager.getManager().cancel(Integer.parseInt(friendId) + 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView binds the views again and reapplies the current mute and speaker flags to the
        // engine; the observers from initObserve are not registered again.
        initView();
        callViewModel.getOrderPrice("" + friendId, "1");
        callViewModel.getUserInfo(friendId);
        callViewModel.getOrderInfo(order_no);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_receive);
        PLog.e(TAG, "onCreate");
        //点击小窗
        isRecover = getIntent().getBooleanExtra("IS_RECOVER", false);
        // Push data wins when the scheme gives any parameters; otherwise plain extras are used,
        // and the channel name and token from the push are URL-decoded first.
        if (!isRecover) {
            PLog.e(TAG, "非恢复模式");
            isRecover = false;
            Map<String, String> pushData = JPushSchemeUtil.getAllParamsFromScheme(this, getIntent());
            if (pushData != null && pushData.size() > 0) {
                channel_name = ExtUtils.urlDecoded(pushData.get("channel_name"));
                order_no = pushData.get("order_no");
                agora_token = ExtUtils.urlDecoded(pushData.get("token"));
                friendId = pushData.get("from_uid");
            } else {
                order_no = getIntent().getStringExtra("order_no");
                friendId = getIntent().getStringExtra("uid");
                channel_name = getIntent().getStringExtra("channel_name");
                agora_token = getIntent().getStringExtra("token");
            }
        } else {
            // Recover mode reads different extra keys (ORDER_ID, channelId) plus name, avatar and
            // follow state, takes mute and speaker state from AgoraManager, and leaves agora_token
            // null, so answering from here requests a new token.
            isRecover = true;
            PLog.e(TAG, "小窗恢复模式");
            friendId = getIntent().getStringExtra("uid");
            friendName = getIntent().getStringExtra("name");
            friendAvatar = getIntent().getStringExtra("avatar");
            isFollow = getIntent().getBooleanExtra("follow", false);
            order_no = getIntent().getStringExtra("ORDER_ID");
            channel_name = getIntent().getStringExtra("channelId");
            isSpeakerPhone = AgoraManager.instance().isOpenSpeakerphone;
            isMute = AgoraManager.instance().openMute;
        }
        initAll();
    }


    /**
     * Order matters: views must exist before the observers and recover logic touch them, and the
     * permission request is asynchronous, so the answer button checks isNeedCheckPermission
     * instead of assuming the result is in.
     */
    private void initAll() {
        checkPermissionInit();
        initView();
        initObserve();
        initRecoverMode();
        initTime();
        initCallTime();
    }

    private void initRecoverMode() {
        // A stored status of -1 is treated as 0, so the screen shows ringing again with the ring
        // sound and the saved avatar and name; any other status is first shown on the layout, then
        // forced to 2 with the connected controls and tips visible.
        if (isRecover) {
            mCurrentStatus = AgoraManager.instance().callStatus.get();
            if (mCurrentStatus == -1) {
                mCurrentStatus = 0;
            }
            floatWindow.setVisibility(View.VISIBLE);
            if (mCurrentStatus == 0) {
                MediaSoundUtil.getInstance(this).playRingSound(this, true);
                prelayout.setData(friendAvatar, friendName, order_no);
                prelayout.upDateUI(mCurrentStatus);
            } else {
                prelayout.upDateUI(mCurrentStatus);
                mCurrentStatus = 2;
                prelayout.upDateUI(mCurrentStatus);
                rl_connect.setVisibility(View.VISIBLE);
                voiceBg.setTipsVisible(true);

            }
        } else {
            // A fresh incoming call always starts the ring sound; it is stopped on answer or in
            // onDestroy.
            MediaSoundUtil.getInstance(this).playRingSound(this, true);
        }

    }

    private void initView() {
        llCall = findViewById(R.id.ll_call);
        llCall.setOnClickListener(this);
        prelayout = (VoiceReceivePreLayout) findViewById(R.id.voiceReceivePreLayout);
        voiceBg = (VoiceCallBackgroundView) findViewById(R.id.voiceBg);
        // The follow toggle uses voiceSendViewModel, which is assigned later in initObserve, so it
        // only works because a click can come only after initAll has finished.
        voiceBg.setFollowListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceSendViewModel.addOrDelFollow(friendId);
            }
        });
        rl_connect = (RelativeLayout) findViewById(R.id.connect_wrapper);

        ivClose = findViewById(R.id.iv_call_operate);
        llMute = (LinearLayout) findViewById(R.id.ll_voice_mute);
        mIvVoiceMute = (ImageView) findViewById(R.id.iv_voice_mute);
        llSpeakerPhone = (LinearLayout) findViewById(R.id.ll_voice_speakerphone);
        mIvVoiceSpeakerPhone = (ImageView) findViewById(R.id.iv_voice_speakerphone);
        ivBgAvatar = (ImageView) findViewById(R.id.iv_avatar);
        ivAvatar = (SimpleDraweeView) findViewById(R.id.iv_circle_avatar);
        tvFriendName = (TextView) findViewById(R.id.tv_friend_name);
        floatWindow = (ImageView) findViewById(R.id.float_window);
        floatWindow.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        llMute.setOnClickListener(this);
        llSpeakerPhone.setOnClickListener(this);
        // Applies the saved flags to both the icons and the engine, so a recovered call keeps its
        // mute and speaker state; a fresh call starts with speaker on and microphone on.
        mIvVoiceMute.setImageResource(isMute ? R.drawable.ic_call_mic_close : R.drawable.ic_call_mic);
        mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.drawable.ic_speakerphone_open : R.drawable.ic_speakerphone_close);
        AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        AgoraManager.instance().mute(isMute);
    }

    public void initTime() {
        nowTime = System.currentTimeMillis();
    }

    /**
     * 通话时长
     */
    private void initCallTime() {
        nowTime = System.currentTimeMillis();
        // Each tick from AgoraManager carries a pair whose first value is the elapsed seconds;
        // only that value is passed on to callTimeObserver.
        AgoraManager.instance().timingLiveEvent.observe(this, new Observer<Pair<Integer, Boolean>>() {
            @Override
            public void onChanged(Pair<Integer, Boolean> integerBooleanPair) {
                Integer f = integerBooleanPair.getFirst();
                PLog.e(TAG, "通话时间>>>" + f);
                callTimeObserver(f);
            }
        });
    }

    private void initObserve() {
        callViewModel = obtainCallViewModel();
        voiceSendViewModel = obtainStreamViewModel();
        // Builds the per-minute tip from the order price, falling back to "0" when the response is
        // null; the tip is hidden for female users and shown for others, but the text is set
        // either way.
        callViewModel.orderPrice.observe(this, new Observer<OrderPrice>() {
            @Override
            public void onChanged(OrderPrice orderPrice) {
                String price = "0";
                if (orderPrice != null) {
                    price = orderPrice.getPrice();
                }
                if (DataBus.instance().isFemale()) {
                    voiceBg.setTipsVisible(false);
                } else {
                    voiceBg.setTipsVisible(true);
                }
                voiceBg.setTips("接听" + price + "金币/分钟");
            }
        });
        callViewModel.getOrderPrice("" + friendId, "1");
        callViewModel.personalInfoLiveData.observe(this, new Observer<PersonalCenterUserInfo>() {
            @Override
            public void onChanged(PersonalCenterUserInfo personalCenterUserInfo) {
                // Assumes a non-null response with data; the details also fill friendAvatar and
                // friendName, which the floating-window intent sends on.
                PersonalCenterUserInfo.DataBean data = personalCenterUserInfo.data;
                upDataUI(data);
            }
        });
        callViewModel.getUserInfo(friendId);
        voiceSendViewModel.followData.observe(this, new Observer<FollowModel>() {
            @Override
            public void onChanged(FollowModel followModel) {
                // Any nonzero status counts as followed; only that case is pushed to the
                // background view, while status 0 just clears isFollow.
                isFollow = false;
                if (followModel.data.status != 0) {
                    voiceBg.setUserFollowStatus(true);
                    isFollow = true;
                }
            }
        });
        // These three AgoraManager observers get no lifecycle owner, which is why onDestroy
        // removes each one through the same field instance.
        AgoraManager.instance().VoiceQuit.observe(callEnd);
        AgoraManager.instance().VoiceCancel.observe(enterCancel);
        AgoraManager.instance().VoiceEnterSuccess.observe(enterSuc);
        voiceSendViewModel.updataOrder.observe(this, new Observer<UpdataOrderModel>() {
            @Override
            public void onChanged(UpdataOrderModel baseModel) {
                // Error 101 ends the call, then showNoMoney closes the order and calls endCall
                // again before the server message is shown; code 1 clears the retry state and
                // opens the recharge popup if the response flags the user as broke; any other code
                // turns on retrying.
                if (baseModel.errCode == 101) {//金币余额不足或其他未知错误
                    endCall();
                    showNoMoney();
                    Toast.makeText(VoiceReceiveActivity.this,baseModel.errMsg,Toast.LENGTH_SHORT).show();
                } else if (baseModel.errCode == 1) {//正常扣费
                    isNeedReConnect = false;
                    count = 0;
                    if (baseModel.getData().getIs_broke() == 1) //欠款
                        RechargePopupView.show(VoiceReceiveActivity.this);
                } else {
                    isNeedReConnect = true;
                }
            }
        });

        LiveEventBus.get("agora_token_error").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // On a token error the channel is left and a new token is requested; the
                // refreshToken observer below rejoins with it.
                AgoraManager.instance().leaveChannel();
                callViewModel.createToken(channel_name, DataBus.instance().getUid());
            }
        });
        callViewModel.refreshToken.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty token is ignored, so a failed refresh leaves the call out of the
                // channel.
                if (!TextUtils.isEmpty(s)) {
                    VoiceReceiveActivity.this.agora_token = s;
                    AgoraManager.instance().joinChannel(channel_name, s, true);
                }
            }
        });
        LiveEventBus.get("float_window_wait_msg", com.hl.nianliao.utils.Pair.class).observe(this, new Observer<com.hl.nianliao.utils.Pair>() {
            @Override
            public void onChanged(com.hl.nianliao.utils.Pair pair) {
                // Messages for other orders are ignored; values "5" and "1" both close the screen
                // with the same toast.
                if (!pair.second.equals(order_no)) return;
                if (pair.first.equals("5")) {//对方取消
                    Toast.makeText(VoiceReceiveActivity.this, "对方取消", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (pair.first.equals("1")) {//对方取消
                    Toast.makeText(VoiceReceiveActivity.this, "对方取消", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
        voiceSendViewModel.callAnswer.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // Only a successful answer response leads to joining; on failure the answer
                // button, disabled in onClick, is enabled again before the order is closed with
                // code "2" and the call ends.
                if (baseModel.errCode == 1) {
                    joinCurrentChannel();
                } else {
                    llCall.setEnabled(true);
                    AgoraManager.instance().closeOrder(order_no, "2", "0");
                    Toast.makeText(VoiceReceiveActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                    endCall();
                }
            }
        });
        callViewModel.orderInfo.observe(this, new Observer<OrderInfoModel>() {
            @Override
            public void onChanged(OrderInfoModel orderInfoModel) {
                if (orderInfoModel.errCode == 1) {
                    // A nonzero order status means the order is no longer waiting, so the user
                    // sees a toast and the call ends 3000 ms later through a Handler on the main
                    // thread.
                    if (orderInfoModel.getData().getStatus() != 0) {
                        Toast.makeText(VoiceReceiveActivity.this, "对方已取消", Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                endCall();
                            }
                        }, 3000);
                    }
                }
            }
        });
        callViewModel.getOrderInfo(order_no);
        LiveEventBus.get("event_key_foreground_or_background", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // When the app goes to the background and overlay permission is already there, the
                // call is handed to the floating-window service and this screen closes; without
                // permission the call just stays here.
                if (!aBoolean && FloatingWindowHelper.canDrawOverlays(VoiceReceiveActivity.this, false)) {
                    //进入后台
                    PLog.e(TAG, "后台");
                    isFloatWindowState = true;
                    Intent mIntent = getIntentForFloatService();
                    mIntent.putExtra("type", "voice");
                    startService(mIntent);
                    finish();
                } else {
                    PLog.e(TAG, "前台或没有权限");
                }

            }
        });

        // The card tip is fetched only for a fresh call, using the caller id for both id
        // arguments, and shown only when its message is non-empty.
        if (!isRecover) {
            callViewModel.getCardTip(String.valueOf(friendId), String.valueOf(friendId), "2").observe(this, new Observer<BasicEntity<CardTipEntity>>() {
                @Override
                public void onChanged(BasicEntity<CardTipEntity> cardTipEntityBasicEntity) {
                    if (!TextUtils.isEmpty(cardTipEntityBasicEntity.getData().getMsg()))
                        ToastUtils.show(VoiceReceiveActivity.this, cardTipEntityBasicEntity.getData().getMsg(), Toast.LENGTH_LONG);
                }
            });
        }
    }

    /**
     * Cancels the call in AgoraManager before closing the screen; onDestroy then also ends the
     * live session unless the call went to the floating window.
     */
    private void endCall() {
        AgoraManager.instance().cancel();
        finish();
    }

    private void joinCurrentChannel() {
        // Recover mode and a push without a token both reach here with no token; the request's
        // result comes back through refreshToken, which does the join.
        if (TextUtils.isEmpty(agora_token)) {
            callViewModel.createToken(channel_name, DataBus.instance().getUid());
        } else {
            AgoraManager.instance().joinChannel(channel_name, agora_token, true);
        }
    }

    private void upDataUI(PersonalCenterUserInfo.DataBean data) {
        friendAvatar = data.getAvatar();
        friendName = data.nickname;
        voiceBg.setUserInfo(data);
        prelayout.setData(data.getAvatar(), data.nickname, order_no);
        // BlurTransformation(25, 5) blurs with radius 25 at sampling 5; the same options go to the
        // default-avatar fallback so an error still shows a blurred background.
        RequestOptions options = new RequestOptions().transform(new BlurTransformation(25, 5));
        GlideApp.with(this)
                .load(data.getAvatar())
                .error(GlideApp.with(ivBgAvatar.getContext())
                        .load(RankHelper.getFriendDefautAvatar())
                        .apply(options)
                )
                .apply(options)
                .into(ivBgAvatar);
        tvFriendName.setText(data.nickname);
        FrescoLoadUtil.getInstance().loadImageNetWorkFromDimen(ivAvatar, R.drawable.default_avatar, R.dimen.dp_90, R.dimen.dp_90, data.getAvatar());
    }

    @Override
    public void onClick(View v) {
        // Taps judged too fast by ViewExt.isFastClick are dropped before any branch runs.
        if (ViewExt.isFastClick(v)) return;
        if (v.getId() == R.id.ll_call) {
            //接听
            v.setEnabled(false);
            MediaSoundUtil.getInstance(this).stopPlay();
            if (isNeedCheckPermission) {
                Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
            } else {
                // Female users join the channel directly; others first send callAnswer and join
                // only when it returns errCode 1.
                if (DataBus.instance().isFemale()) {
                    joinCurrentChannel();
                } else {
                    voiceSendViewModel.callAnswer(order_no);
                }

            }
        } else if (v.getId() == R.id.iv_call_operate) {
            //挂断
            if (mCurrentStatus == 2) {
                MediaSoundUtil.getInstance(this).playRejectSound();
                AgoraManager.instance().closeOrder(order_no, "4", String.valueOf(Timing.getCallDuration() / 1000));

            }

        } else if (v.getId() == R.id.ll_voice_mute) {
            // Each toggle flips the flag, then updates the icon and the engine, so all three stay
            // in step.
            isMute = !isMute;
            mIvVoiceMute.setImageResource(isMute ? R.drawable.ic_call_mic_close : R.drawable.ic_call_mic);
            AgoraManager.instance().mute(isMute);
        } else if (v.getId() == R.id.ll_voice_speakerphone) {
            isSpeakerPhone = !isSpeakerPhone;
            mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.drawable.ic_speakerphone_open : R.drawable.ic_speakerphone_close);
            AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        } else if (v.getId() == R.id.float_window) {
            showFloatWindow();
        }
    }

    private String[] getDependPermission() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    private String[] getFloatWindowPermission() {
        return new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
    }

    private void checkPermissionInit() {
        // Asks for RECORD_AUDIO with a reason dialog first and a settings dialog after a permanent
        // denial; granting sets the Agora config to 3 and unlocks answering, while any denial ends
        // the call at once.
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VoiceReceiveActivity.this, deniedList, "语音通话功能需要获取以下权限"));
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VoiceReceiveActivity.this, deniedList, "请在设置中允许以下权限"));
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    AgoraManager.instance().setAgoraConfig(3);
                    isNeedCheckPermission = false;
                } else {
                    endCall();
                }
            }
        });
    }

    public CallViewModel obtainCallViewModel() {
        return ViewModelProviders.of(this).get(CallViewModel.class);
    }

    public VoiceSendViewModel obtainStreamViewModel() {
        return ViewModelProviders.of(this).get(VoiceSendViewModel.class);
    }


    @Override
    protected void onDestroy() {
        // The ring is stopped and the three owner-less observers removed on every destroy; endLive
        // is skipped only when the call went to the floating window.
        super.onDestroy();
        MediaSoundUtil.getInstance(this).stopPlay();
        AgoraManager.instance().VoiceEnterSuccess.removeObserver(enterSuc);
        AgoraManager.instance().VoiceCancel.removeObserver(enterCancel);
        AgoraManager.instance().VoiceQuit.removeObserver(callEnd);
        if (!isFloatWindowState) {
            AgoraManager.instance().endLive();
        }
    }


    /**
     * Fired when the channel is joined: it switches to status 2, shows the connected controls and
     * tips, and hides the floating-window button until the next full minute of call time.
     */
    Observer<Void> enterSuc = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            mCurrentStatus = 2;
            prelayout.upDateUI(mCurrentStatus);
            rl_connect.setVisibility(View.VISIBLE);
            voiceBg.setTipsVisible(true);
            floatWindow.setVisibility(View.GONE);

        }
    };

    Observer<Void> enterCancel = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            finish();
        }
    };

    /**
     * When the call ends, the user sees a toast and the order is closed with code "6" and the
     * duration divided by 1000 before the screen closes.
     */
    Observer callEnd = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            Toast.makeText(VoiceReceiveActivity.this, "通话结束", Toast.LENGTH_SHORT).show();
            AgoraManager.instance().closeOrder(order_no, "6", String.valueOf(Timing.getCallDuration() / 1000));
            finish();
        }
    };

    /**
     * 余额不足
     */
    public void showNoMoney() {
        // Closes the order with code "4" and the current duration, then ends the call.
        AgoraManager.instance().closeOrder(order_no, "4", String.valueOf(Timing.getCallDuration() / 1000));
        Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
        endCall();
    }

    /**
     * The empty body swallows the back key, so the screen closes only through the paths that call
     * finish.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Set on a full-minute tick and used up on the next tick, so billing is sent once per minute,
     * one second after the minute.
     */
    boolean isCanUpdateOrder = false;

    /**
     * 通话时间更新回调
     */
    public void callTimeObserver(Integer second) {
        // The billing request is sent on the tick after arming: second 60 arms it and second 61
        // sends it; a tick with second 0 also arms it.
        if (isCanUpdateOrder) {
            isCanUpdateOrder = false;
            voiceSendViewModel.updataOrder(order_no);
            PLog.e(TAG, second + "扣费");
        }
        // Only non-female users are armed for billing; the floating-window button, hidden by
        // enterSuc, comes back on each full-minute tick.
        if (second % 60 == 0) {
            if (!DataBus.instance().isFemale()) isCanUpdateOrder = true;//通话时长60秒后才允许扣费
            if (floatWindow.getVisibility() != View.VISIBLE)
                floatWindow.setVisibility(View.VISIBLE);
        }
        voiceBg.setTipsVisible(true);
        voiceBg.setTips("通话时长:" + DateUtils.formatTime(second * 1000L));
        //通话一直异常的处理
        if (!isNeedReConnect) return;
        if (second % 3 == 0) {
            count++;
            if (count >= 5) {
                //结束通话
                endCall();
                Toast.makeText(VoiceReceiveActivity.this, "通话异常", Toast.LENGTH_SHORT).show();
            } else {
                voiceSendViewModel.updataOrder(order_no);
            }
        }
    }

    /**
     * Counts billing retries; it is reset to 0 only by a successful billing response.
     */
    private int count = 0;

    /**
     * 打开小窗
     */
    private void showFloatWindow() {
        // The float-window permission goes through PermissionX with the same dialogs; only a full
        // grant hands the call to the service, while a denial leaves the screen as it is.
        PermissionX.init(this)
                .permissions(getFloatWindowPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VoiceReceiveActivity.this, deniedList, "通话小窗需要获取以下权限"));
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VoiceReceiveActivity.this, deniedList, "请在设置中允许以下权限"));
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    isFloatWindowState = true;
                    Intent mIntent = getIntentForFloatService();
                    mIntent.putExtra("type", "voice");
                    startService(mIntent);
                    finish();
                }
            }
        });
    }

    /**
     * Carries the call details the floating-window service needs to show the call and later reopen
     * this screen; isSender is false for a received call, and isRecover is passed through as it
     * is.
     */
    protected Intent getIntentForFloatService() {
        Intent mIntent = new Intent(this, FloatWindowsService.class);
        mIntent.putExtra("isSender", false);
        mIntent.putExtra("isFollowed", isFollow);
        mIntent.putExtra("friendId", String.valueOf(friendId));
        mIntent.putExtra("friendIcon", friendAvatar);
        mIntent.putExtra("friendName", friendName);
        mIntent.putExtra("isRecover", isRecover);
        mIntent.putExtra("orderId", order_no);
        mIntent.putExtra("channelId", channel_name);
        return mIntent;
    }
}
