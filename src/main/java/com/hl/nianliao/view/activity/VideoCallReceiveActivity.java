/*
 * Shows the incoming side of a video call: it reads the call's order, channel, token and caller
 * id, rings, previews the camera, and joins the channel once the user answers. Parameters come
 * from a push scheme URL or plain extras, or, in recover mode, from extras sent back by the
 * floating window. Most results come back through LiveData observers registered in initObserve, so
 * requests are only sent after their observers exist. Call state is shared with the AgoraManager
 * singleton through callStatus and isFloatWindowState, and that flag decides whether onDestroy
 * ends the call or leaves it running in FloatWindowsService.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.faceunity.nama.ui.FaceUnityView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CardTipEntity;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.OrderInfoModel;
import com.hl.nianliao.biz2.model.OrderPrice;
import com.hl.nianliao.biz2.model.TipEntity;
import com.hl.nianliao.biz2.model.VideoEntity;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.VideoCallReceivePreLayout;
import com.hl.nianliao.layout.VideoLayout;
import com.hl.nianliao.push.ChatNotifyManager;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.floatwindow.FloatingWindowHelper;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.CallViewModel;
import com.hl.nianliao.view.viewmodel.VoiceSendViewModel;
import com.hl.nianliao.view.widget.VideoCallBackgroundView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

/**
 * Handles the answer button itself and blocks the back key, so the screen closes only through
 * answering, cancellation, hang-up or moving to the floating window.
 */
public class VideoCallReceiveActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {
    private static String TAG = "VideoCallReceiveActivity";
    private FrameLayout mLocalPre;

    private View llCall;


    private CallViewModel callViewModel;
    private VoiceSendViewModel voiceSendViewModel;
    private String token;
    private String order_no;
    private String channel_name;
    private String friendId;
    private VideoLayout mVideoLayout;
    private VideoCallReceivePreLayout mVideoPreLayout;
    private long nowTime;
    private ImageView floatWindow;
    /**
     * In recover mode this comes from AgoraManager.callStatus, with -1 mapped to 0 and any
     * non-zero value forced to 2. It is copied back into callStatus when the window is minimised
     * while callStatus is still -1.
     */
    protected int mCurrentStatus = 0; //当前状态 0:预通话阶段 1:等待接通 2:通话中 -1:结束
    private boolean isNeedCheckPermission = false;
    private ImageView ivBgAvatar;

    private String friendName;
    private String friendAvatar;
    private boolean isFollow = false;
    /**
     * When true, onDestroy skips endLive, so the call keeps running in the floating window service
     * after this activity finishes.
     */
    public boolean isFloatWindowState = false;
    protected boolean isRecover = false;
    private VideoCallBackgroundView videoCallBg;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-empty scheme map takes priority. channel_name and token are URL-decoded, while
        // order_no and from_uid are used as they are.
        Map<String, String> htmlMap = JPushSchemeUtil.getAllParamsFromScheme(VideoCallReceiveActivity.this, intent);
        if (htmlMap != null && htmlMap.size() > 0) {
            channel_name = ExtUtils.urlDecoded(htmlMap.get("channel_name"));
            order_no = htmlMap.get("order_no");
            token = ExtUtils.urlDecoded(htmlMap.get("token"));
            friendId = htmlMap.get("from_uid");
        } else {
            order_no = intent.getStringExtra("order_no");
            friendId = intent.getStringExtra("uid");
            channel_name = intent.getStringExtra("channel_name");
            token = intent.getStringExtra("token");
        }
        initView();
        callViewModel.getUserInfo(friendId);
        callViewModel.getOrderPrice(friendId, "2");
        callViewModel.getOrderInfo(order_no);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window's content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_call_receive);

        // A fresh launch reads the scheme or intent parameters; the floating window sets
        // IS_RECOVER to come back with its own extras.
        if (!getIntent().getBooleanExtra("IS_RECOVER", false)) {
            PLog.e(TAG, "非恢复模式");
            isRecover = false;
            Intent intent = getIntent();
            Map<String, String> htmlMap = JPushSchemeUtil.getAllParamsFromScheme(VideoCallReceiveActivity.this, intent);
            if (htmlMap != null && htmlMap.size() > 0) {
                channel_name = ExtUtils.urlDecoded(htmlMap.get("channel_name"));
                order_no = htmlMap.get("order_no");
                token = ExtUtils.urlDecoded(htmlMap.get("token"));
                friendId = htmlMap.get("from_uid");
            } else {
                order_no = intent.getStringExtra("order_no");
                friendId = intent.getStringExtra("uid");
                channel_name = intent.getStringExtra("channel_name");
                token = intent.getStringExtra("token");
            }
        } else {
            isRecover = true;
            PLog.e(TAG, "小窗恢复模式");
            // Recover mode reads no token, so token stays null and joinCurrentChannel will ask the
            // server for a new one.
            friendId = getIntent().getStringExtra("uid");
            friendName = getIntent().getStringExtra("name");
            friendAvatar = getIntent().getStringExtra("avatar");
            isFollow = getIntent().getBooleanExtra("follow", false);
            order_no = getIntent().getStringExtra("ORDER_ID");
            channel_name = getIntent().getStringExtra("channelId");
        }

        // Runs after all fields are filled, because each init step reads friendId, order_no or
        // channel_name.
        initAll();
        try {
            // The notification id is the caller's numeric uid plus 2; a null or non-numeric
            // friendId throws here and is caught, leaving the notification in place.
            ChatNotifyManager.getManager().cancel(Integer.parseInt(friendId) + 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAll() {
        // The order matters: initView must bind videoCallBg, floatWindow and the layouts before
        // initObserve and initRecoverMode touch them, and initObserve creates the view models that
        // the permission callback uses.
        initView();
        initObserve();
        initRecoverMode();
        checkPermissionInit();
        initData();
    }

    private void initRecoverMode() {
        // Example: a saved callStatus of -1 becomes 0 and the ringtone plays again; a saved 1 or 2
        // becomes 2, so the background and both layouts switch straight to the in-call view.
        if (isRecover) {
            mCurrentStatus = AgoraManager.instance().callStatus.get();
            floatWindow.setVisibility(View.VISIBLE);
            if (mCurrentStatus == -1) {
                mCurrentStatus = 0;
            }
            if (mCurrentStatus == 0) {
                MediaSoundUtil.getInstance(this).playRingSound(this, true);
            } else {
                videoCallBg.updateStatus(2);
                mCurrentStatus = 2;
            }
            mVideoPreLayout.upDateUI(mCurrentStatus);
            mVideoLayout.upDateUI(mCurrentStatus);
        } else {
            MediaSoundUtil.getInstance(this).playRingSound(this, true);
        }
    }

    private void joinCurrentChannel() {
        // With no token, createToken is requested and the refreshToken observer later joins the
        // channel with the result; otherwise the channel is joined at once.
        if (TextUtils.isEmpty(token)) {
            callViewModel.createToken(channel_name, DataBus.instance().getUid());
        } else {
            AgoraManager.instance().joinChannel(channel_name, token, true);
        }
    }

    private void initView() {
        videoCallBg = findViewById(R.id.videoCallBg);
        FaceUnityView faceUnityView = findViewById(R.id.fu_view);

        // voiceSendViewModel is assigned later in initObserve; the lambda reads the field only at
        // click time, so it is set by then.
        videoCallBg.setFollowListener(v -> {
            voiceSendViewModel.addOrDelFollow(friendId);
        });

        mVideoPreLayout = findViewById(R.id.videoReceivePreLayout);
        mVideoLayout = findViewById(R.id.layout_video);
        mVideoLayout.setBeautyControl(faceUnityView);
        mVideoLayout.setTipsView(videoCallBg.getTipsView());
        floatWindow = videoCallBg.getFloatView();
        floatWindow.setOnClickListener(v -> onShowFloatWindow(v));

        ivBgAvatar = findViewById(R.id.iv_avatar);
        mLocalPre = videoCallBg.getLocalPreView();

        llCall = findViewById(R.id.ll_call);
        llCall.setOnClickListener(this);
    }

    private void onShowFloatWindow(View v) {
        // Asks for the overlay permission through PermissionX and shows an explanation dialog
        // first. If it is denied, nothing happens and the call stays on this screen.
        PermissionX.init(this).permissions(getFloatWindowPermission())
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NotNull ExplainScope scope, @NotNull List<String> deniedList) {
                scope.showRequestReasonDialog(new PermissionSpecificationDialog(VideoCallReceiveActivity.this, deniedList, "通话小窗需要获取以下权限"));
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VideoCallReceiveActivity.this, deniedList, "请在设置中允许以下权限"));
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    isFloatWindowState = true;
                    AgoraManager.instance().isFloatWindowState = true;
                    // Seeds the singleton with this screen's stage only when it holds no stage
                    // yet, so the service knows whether it is still ringing; an existing value is
                    // kept.
                    if (AgoraManager.instance().callStatus.get() == -1) {
                        AgoraManager.instance().callStatus.set(mCurrentStatus);
                    }
                    Intent intent = getIntentForFloatService();
                    intent.putExtra("type", "video");
                    startService(intent);
                    // finish leads to onDestroy, which sees isFloatWindowState set and leaves the
                    // call running.
                    finish();
                }
            }
        });
    }

    private void initData() {
        nowTime = System.currentTimeMillis();
    }

    private void initObserve() {
        // Both view models must exist before any observer below is registered or any request is
        // sent.
        callViewModel = obtainCallViewModel();
        voiceSendViewModel = obtainStreamViewModel(this);
        callViewModel.userVideo.observe(this, new Observer<VideoEntity>() {
            @Override
            public void onChanged(VideoEntity videoEntity) {
                videoCallBg.setUserVideo(videoEntity);
            }
        });
        callViewModel.orderPrice.observe(this, new Observer<OrderPrice>() {
            @Override
            public void onChanged(OrderPrice orderPrice) {
                // A null price is shown as "0". For example, a price of "10" gives the tip
                // "接听10金币/分钟", and the tip is visible only to users DataBus does not mark as
                // female.
                String price = "0";
                if (orderPrice != null) {
                    price = orderPrice.getPrice();
                }
                videoCallBg.setTipsVisible(!DataBus.instance().isFemale());
                videoCallBg.setTips("接听" + price + "金币/分钟");
            }
        });
        callViewModel.personalInfoLiveData.observe(this, new Observer<PersonalCenterUserInfo>() {
            @Override
            public void onChanged(@Nullable PersonalCenterUserInfo info) {
                com.hl.nianliao.biz2.user.PersonalCenterUserInfo.DataBean data = info.data;
                // The order id goes to both layouts on every user-info result, even when data is
                // null.
                mVideoPreLayout.setOrderId(order_no);
                mVideoLayout.setOrderId(order_no);
                if (data != null) {
                    friendName = data.nickname;
                    friendAvatar = data.avatar;
                    videoCallBg.setUserInfo(data);
                    // isFollow is false on a fresh launch and comes from the "follow" extra in
                    // recover mode.
                    mVideoPreLayout.setData(friendId, data.getAvatar(), data.nickname, isFollow, order_no);
                    mVideoLayout.setData(String.valueOf(friendId), data.getAvatar(), String.valueOf(data.gender), data.nickname, isFollow, isRecover, order_no);
                }
            }
        });
        // Sent after the personal-info and price observers are attached, so their first results
        // are not missed.
        callViewModel.getUserInfo(friendId);
        callViewModel.getOrderPrice(friendId, "2");
        voiceSendViewModel.followData.observe(this, new Observer<FollowModel>() {
            @Override
            public void onChanged(@Nullable FollowModel followModel) {
                // A non-zero status marks the caller as followed; a zero status leaves the current
                // display as it is.
                if (followModel.data.status != 0) {
                    videoCallBg.setUserFollowStatus(true);
                }
            }
        });
        if (!isRecover) {
            // The card tip is fetched only on a fresh call, not when coming back from the floating
            // window; a non-empty message is shown as a toast.
            callViewModel.getCardTip(String.valueOf(friendId), String.valueOf(friendId), "3").observe(this, new Observer<BasicEntity<CardTipEntity>>() {
                @Override
                public void onChanged(BasicEntity<CardTipEntity> entity) {
                    if (!TextUtils.isEmpty(entity.getData().getMsg())) {
                        ToastUtils.show(VideoCallReceiveActivity.this, entity.getData().getMsg(), 1);
                    }
                }
            });
        }
        // These singleton observers are registered without a lifecycle owner, so onDestroy removes
        // them by hand.
        AgoraManager.instance().onUserJoined.observe(userJoinedObserver);
        AgoraManager.instance().onUserOffline.observe(userOfflineObserver);
        AgoraManager.instance().onCancel.observe(cancelObserver);
        // On a token error event a new token is requested, and the refreshToken observer below
        // rejoins with it.
        LiveEventBus.get("agora_token_error").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                callViewModel.createToken(channel_name, DataBus.instance().getUid());
            }
        });
        callViewModel.refreshToken.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A null or empty token is ignored; otherwise the channel is left first, so the
                // join does not happen while still in the old session.
                if (!TextUtils.isEmpty(s)) {
                    AgoraManager.instance().leaveChannel();
                    AgoraManager.instance().joinChannel(channel_name, s, true);
                }
            }
        });

        LiveEventBus.get("float_window_wait_msg", Pair.class).observe(this, new Observer<Pair>() {
            @Override
            public void onChanged(Pair pair) {
                // pair.second carries the order id, and events for other orders are ignored. A
                // first value of "5" or "1" stops the preview and closes the screen in the same
                // way; any other value does nothing.
                if (!pair.second.equals(order_no)) return;
                if (pair.first.equals("5")) {
                    Toast.makeText(VideoCallReceiveActivity.this, "对方取消", Toast.LENGTH_SHORT).show();
                    AgoraManager.instance().stopPreview();
                    finish();
                } else if (pair.first.equals("1")) {
                    Toast.makeText(VideoCallReceiveActivity.this, "对方取消", Toast.LENGTH_SHORT).show();
                    AgoraManager.instance().stopPreview();
                    finish();
                }
            }
        });
        voiceSendViewModel.callAnswer.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // errCode 1 means the answer was accepted, so the channel is joined. Any other
                // code re-enables the answer button, closes the order, shows the server message
                // and finishes.
                if (baseModel.errCode == 1) {
                    joinCurrentChannel();
                } else {
                    llCall.setEnabled(true);
                    AgoraManager.instance().closeOrder(order_no, "2", "0");
                    Toast.makeText(VideoCallReceiveActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        callViewModel.orderInfo.observe(this, new Observer<OrderInfoModel>() {
            @Override
            public void onChanged(OrderInfoModel orderInfoModel) {
                // A successful lookup with a non-zero order status means the caller has already
                // cancelled. The preview stops right away, and finish is delayed 3000 ms so the
                // long toast can be read first.
                if (orderInfoModel.errCode == 1 && (orderInfoModel.getData().getStatus() != 0)) {
                    Toast.makeText(VideoCallReceiveActivity.this, "对方已取消", Toast.LENGTH_LONG).show();
                    AgoraManager.instance().stopPreview();

                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    finish();
                                }
                            }, 3000);

                }
            }
        });
        // Checks the order once at startup, in case it ended before this screen opened.
        callViewModel.getOrderInfo(order_no);
        LiveEventBus.get("can_click_float_window", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (floatWindow.getVisibility() != View.VISIBLE) {
                        floatWindow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // When the app goes to the background (false) and overlay drawing is allowed, the call
        // moves to the floating window the same way the float button does, without any permission
        // prompt. Otherwise it only logs.
        LiveEventBus.get("event_key_foreground_or_background", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean && FloatingWindowHelper.canDrawOverlays(VideoCallReceiveActivity.this, false)) {//开启
                    isFloatWindowState = true;
                    AgoraManager.instance().isFloatWindowState = true;
                    if (AgoraManager.instance().callStatus.get() == -1) {
                        AgoraManager.instance().callStatus.set(mCurrentStatus);
                    }
                    Intent i = getIntentForFloatService();
                    i.putExtra("type", "video");
                    startService(i);
                    finish();
                } else {
                    PLog.e(TAG, "前台或没有权限");
                }
            }
        });
        callViewModel.getTips().observe(this, new Observer<BasicEntity<TipEntity>>() {
            @Override
            public void onChanged(BasicEntity<TipEntity> tipEntityBasicEntity) {
                // Both the data object and its content are checked, so an empty response leaves
                // the marquee unchanged.
                if (tipEntityBasicEntity.getData() != null && !TextUtils.isEmpty(tipEntityBasicEntity.getData().getContent())) {
                    videoCallBg.setMarqueeTips(tipEntityBasicEntity.getData().getContent());
                }
            }
        });
    }

    /**
     * The remote user joined, so both layouts and the background switch to stage 2 and the float
     * button is hidden.
     */
    Observer<Object> userJoinedObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object o) {
            mVideoPreLayout.upDateUI(2);
            mVideoLayout.upDateUI(2);
            videoCallBg.updateStatus(2);
            floatWindow.setVisibility(View.GONE);
        }
    };
    /**
     * The remote user left, so the layout timer stops and the screen closes.
     */
    Observer<Object> userOfflineObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object o) {
            mVideoLayout.stopTime();
            Toast.makeText(VideoCallReceiveActivity.this, "通话结束", Toast.LENGTH_SHORT).show();
            finish();
        }
    };
    Observer<Object> cancelObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object o) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the ringtone, clears keep-screen-on and detaches the singleton observers, so
        // AgoraManager no longer calls into this finished activity. The call is ended only when it
        // was not handed to the floating window.
        super.onDestroy();
        videoCallBg.onDestroy();
        MediaSoundUtil.getInstance(this).stopPlay();
        stopWakeLock();
        AgoraManager.instance().onUserJoined.removeObserver(userJoinedObserver);
        AgoraManager.instance().onUserOffline.removeObserver(userOfflineObserver);
        AgoraManager.instance().onCancel.removeObserver(cancelObserver);
        if (!isFloatWindowState) {
            AgoraManager.instance().endLive();
        }
    }

    @Override
    public void onBackPressed() {

    }

    private String[] getDependPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    private String[] getFloatWindowPermission() {
        return new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
    }

    /**
     * Camera and microphone are required. If they are granted, AgoraManager is set up with config
     * 2 and either starts a local preview in mLocalPre (fresh call) or restores the screen
     * (recover mode). The caller's video is fetched only while still at stage 0. Any denial
     * finishes the activity.
     */
    private void checkPermissionInit() {
        PermissionX.init(this).permissions(getDependPermission()).explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NotNull ExplainScope scope, @NotNull List<String> deniedList) {
                scope.showRequestReasonDialog(new PermissionSpecificationDialog(VideoCallReceiveActivity.this, deniedList, "视频通话功能需要获取以下权限"));
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VideoCallReceiveActivity.this, deniedList, "请在设置中允许以下权限"));
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    isNeedCheckPermission = false;
                    AgoraManager.instance().isFloatWindowState = false;
                    AgoraManager.instance().setAgoraConfig(2);
                    if (!isRecover) {
                        AgoraManager.instance().preview(mLocalPre);
                    } else {
                        // In recover mode the camera preview is not started again; restoreScreen
                        // is used instead.
                        AgoraManager.instance().restoreScreen();
                    }
                    if (mCurrentStatus == 0) {
                        callViewModel.getUserVideo(friendId);
                    }
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Fast repeated clicks are dropped before the button is disabled.
        if (ViewExt.isFastClick(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ll_call) {
            // Disabled to stop duplicate answers. Only a failed callAnswer result enables it
            // again.
            v.setEnabled(false);
            MediaSoundUtil.getInstance(VideoCallReceiveActivity.this).stopPlay();
            if (isNeedCheckPermission) {
                Toast.makeText(VideoCallReceiveActivity.this, "没有权限", Toast.LENGTH_SHORT).show();
                return;
            }

            // Female users join directly. Others first send callAnswer and join only when it
            // returns errCode 1.
            if (DataBus.instance().isFemale()) {
                joinCurrentChannel();
            } else {
                voiceSendViewModel.callAnswer(order_no);
            }
        }
    }

    /**
     * Scoped to this activity, so repeated calls return the same CallViewModel instance.
     */
    public CallViewModel obtainCallViewModel() {
        ViewModelProvider provider = ViewModelProviders.of(this);
        return provider.get(CallViewModel.class);
    }

    /**
     * Static and takes any FragmentActivity, so the VoiceSendViewModel instance belongs to
     * whichever activity is passed.
     */
    public static VoiceSendViewModel obtainStreamViewModel(@NonNull FragmentActivity activity) {
        ViewModelProvider provider = ViewModelProviders.of(activity);
        return provider.get(VoiceSendViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background view is resumed only when the shared call status is not 2.
        if (AgoraManager.instance().callStatus.get() != 2) {
            videoCallBg.onResume();
        }
        startWakeLock();
    }


    /**
     * Keeps the screen on through a window flag, which applies only while this window is shown;
     * stopWakeLock clears it in onDestroy.
     */
    protected void startWakeLock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void stopWakeLock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoCallBg.onPause();
    }

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    /**
     * Gathers the extras FloatWindowsService needs to show the call and later reopen this screen.
     * isSender false marks the receiving side, and no token is passed.
     */
    protected Intent getIntentForFloatService() {
        Intent i = new Intent(this, FloatWindowsService.class);
        i.putExtra("isSender", false);
        i.putExtra("isFollowed", isFollow);
        i.putExtra("friendId", friendId);
        i.putExtra("friendIcon", friendAvatar);
        i.putExtra("friendName", friendName);
        i.putExtra("isRecover", isRecover);
        i.putExtra("orderId", order_no);
        i.putExtra("channelId", channel_name);
        return i;
    }
}
