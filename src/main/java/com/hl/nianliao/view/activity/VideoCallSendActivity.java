/*
 * Places an outgoing video call and runs the caller's screen from ringing through connection until
 * hang-up or handover to a floating window. onCreate reads the callee from the intent, builds the
 * views and registers observers, then asks for camera and microphone access. Only after access is
 * granted does it configure AgoraManager and either start a local preview and create an order, or
 * restore the existing screen in recover mode. The order result joins the channel. AgoraManager's
 * joined, offline and cancel streams, a conversation-table query and a 60-tick Ticker then drive
 * the UI status and closing. The activity's isFloatWindowState decides in onDestroy whether the
 * call is ended or left running for FloatWindowsService.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.faceunity.nama.ui.FaceUnityView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallOrderModel;
import com.hl.nianliao.biz2.model.CardTipEntity;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.OrderPrice;
import com.hl.nianliao.biz2.model.TipEntity;
import com.hl.nianliao.biz2.model.VideoEntity;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.entity.ContactEntity;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.layout.VideoLayout;
import com.hl.nianliao.layout.VideoSendPreLayout;
import com.hl.nianliao.push.ChatNotifyManager;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.utils.Ticker;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.floatwindow.FloatingWindowHelper;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.CallViewModel;
import com.hl.nianliao.view.viewmodel.VoiceSendViewModel;
import com.hl.nianliao.view.widget.VideoCallBackgroundView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.bririra.chatlive.image.glide.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @desc 邀请通话界面
 */
public class VideoCallSendActivity extends BaseStatusBarFragmentActivity {
    /**
     * Tag for all PLog output in this activity.
     */
    private String TAG = "VideoCallSendActivity";

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    /**
     * In recover mode this is copied from AgoraManager.callStatus; otherwise it stays 0.
     * checkPermissionInit fetches the callee's video only while it is 0.
     */
    protected int mCurrentStatus = 0; // 初始状态

    private VideoCallBackgroundView videoCallBg;
    private VideoSendPreLayout mVideoPreLayout;
    private VideoLayout mVideoLayout;
    private FrameLayout mLocalPre;

    private ImageView ivBgAvatar;

    /**
     * Callee id. In recover mode it arrives as a String extra; otherwise it arrives as an int
     * extra.
     */
    private int uid;

    private String avatar;

    private String name;

    protected Handler handler;

    private ImageView floatWindow;

    /**
     * Set true just before the call is handed to FloatWindowsService, so that onDestroy leaves the
     * call running instead of ending it.
     */
    private boolean isFloatWindowState = false;

    /**
     * True when reopened with IS_RECOVER. This skips the countdown, the order creation, the
     * preview and the card tip.
     */
    protected boolean isRecover = false;

    /**
     * Comes from the intent in recover mode; otherwise it is filled by the order result. It is
     * passed to both layouts, to closeOrder and to the float service.
     */
    private String orderId;

    /**
     * Call start in milliseconds. Conversation rows created before it are ignored, so an earlier
     * refusal cannot end this call.
     */
    private long nowTime;

    //关注状态
    private boolean isFollow = false;

    private VoiceSendViewModel voiceSendViewModel;

    private CallViewModel callViewModel;

    /**
     * Created only for fresh calls, so exitWaitTime touches it only when isRecover is false.
     */
    private Ticker.TickerJob tickerJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_call_send);
        if (getIntent().getBooleanExtra("IS_RECOVER", false)) {
            isRecover = true;
            PLog.e(TAG, "小窗恢复模式");
            // The uid extra is parsed from a String here; a non-numeric value throws
            // NumberFormatException.
            uid = Integer.parseInt(getIntent().getStringExtra("uid"));
            name = getIntent().getStringExtra("name");
            avatar = getIntent().getStringExtra("avatar");
            isFollow = getIntent().getBooleanExtra("follow", false);
            orderId = getIntent().getStringExtra("ORDER_ID");
        } else {
            PLog.e(TAG, "非恢复模式");
            isRecover = false;
            // Falls back to 0 when the extra is absent.
            uid = getIntent().getIntExtra("uid", 0);
            name = getIntent().getStringExtra("name");
            avatar = getIntent().getStringExtra("avatar");
        }
        handler = new Handler(Looper.getMainLooper());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // initView must run first because the observers and the recover setup use its views.
        // initObserve must create the view models before checkPermissionInit's grant callback
        // calls createOrder.
        initView();
        // 初始化事件监听
        initObserve();
        //初始化恢复模式
        initRecoverMode();
        checkPermissionInit();
        if (!isRecover) {
            //在等待接听下自动倒计时方法
            initWaitTime();
        }
        //发起呼叫的时间
        nowTime = System.currentTimeMillis();
    }

    //等待接听倒计时60秒
    private void initWaitTime() {

        Ticker ticker = new Ticker();
        // Each emission logs the remaining count. On COMPLETE the order is closed with "1", "0",
        // the live session is ended and the screen closes with a no-answer toast.
        tickerJob = ticker.startNewCountDown(60L);
        tickerJob.getLiveData().observe(this, new Observer<Ticker.TickerData>() {
            @Override
            public void onChanged(Ticker.TickerData tickerData) {
                PLog.d(TAG, tickerData.getResidue() + "");
                if (tickerData.getState() == Ticker.TickerState.COMPLETE) {
                    tickerJob.cancel();
                    Toast.makeText(VideoCallSendActivity.this, "暂时无人接听", Toast.LENGTH_SHORT).show();
                    //关闭order
                    AgoraManager.instance().closeOrder(orderId, "1", "0");
                    AgoraManager.instance().endLive();
                    VideoCallSendActivity.this.finish();

                }
            }
        });

    }

    //退出方法
    private void exitWaitTime() {
        //如果是恢复模式不存在
        if (isRecover) {

        } else {
            //如果是拨打方正常通话不存在
            tickerJob.cancel();
        }
    }

    /**
     * No order result arrives in recover mode, so all three views and the ring sound are resynced
     * to AgoraManager's current status here. Follow state and order id come from the intent.
     */
    private void initRecoverMode() {


        if (isRecover) {
            floatWindow.setVisibility(View.VISIBLE);
            mCurrentStatus = AgoraManager.instance().callStatus.get();
            mVideoPreLayout.upDateUI(mCurrentStatus);
            mVideoLayout.upDateUI(mCurrentStatus);
            videoCallBg.updateStatus(mCurrentStatus);
            // Status 0 restarts the ring tone; status 1 or 2 stops it.
            upDateUI(mCurrentStatus);
            mVideoPreLayout.setFollowUi(isFollow);
            mVideoPreLayout.setOrderId(orderId);
            mVideoLayout.setFollowUi(isFollow);
            mVideoLayout.setData(String.valueOf(uid), avatar, "", name, isFollow, isRecover, orderId);
            mVideoLayout.setOrderId(orderId);

        }

    }

    /**
     * avatar, name and uid are already read in onCreate, so the blurred background (radius 25,
     * sampling 5) and the pre-call layout receive them here.
     */
    private void initView() {
        videoCallBg = findViewById(R.id.videoCallBg);
        FaceUnityView faceUnityView = findViewById(R.id.fu_view);
        videoCallBg.setFollowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // voiceSendViewModel is assigned in initObserve, which runs before onCreate
                // returns and so before any click is delivered.
                voiceSendViewModel.addOrDelFollow("" + uid);
            }
        });
        mVideoPreLayout = findViewById(R.id.layout_video_pre);
        mVideoLayout = findViewById(R.id.layout_video);
        mVideoLayout.setBeautyControl(faceUnityView);
        mVideoLayout.setTipsView(videoCallBg.getTipsView());
        ivBgAvatar = findViewById(R.id.iv_avatar);
        floatWindow = videoCallBg.getFloatView();
        floatWindow.setOnClickListener(view -> onShowFloatWindow(view));
        mVideoPreLayout.setShowStatusDesc();
        mLocalPre = videoCallBg.getLocalPreView();
        GlideApp.with(this).load(avatar).transform(new BlurTransformation(25,5)).into(ivBgAvatar);
        mVideoPreLayout.setData(avatar, name, String.valueOf(uid));
    }

    /**
     * Asks for the overlay permission first. On full grant it marks the float state on both the
     * activity and AgoraManager, starts FloatWindowsService as "video" and finishes; onDestroy
     * then keeps the call alive. On denial nothing happens.
     */
    private void onShowFloatWindow(View view) {
        PermissionX.init(this)
                .permissions(getFloatWindowPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VideoCallSendActivity.this, deniedList, "通话小窗需要获取以下权限"));
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VideoCallSendActivity.this, deniedList, "请在设置中允许以下权限"));
            }
        }).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                isFloatWindowState = true;
                AgoraManager.instance().isFloatWindowState = true;
                Intent intent = getIntentForFloatService();
                // 区分语音和视频
                intent.putExtra("type", "video");
                startService(intent);
                finish();
            }
        });

    }

    /**
     * Only changes the ring sound; values other than 0, 1 and 2 leave it as is.
     */
    protected void upDateUI(int status) {
        switch (status) {
            case 0:
                PLog.e(TAG, "响铃");
                MediaSoundUtil.getInstance(this).playRingSound(this, false);
                break;
            case 1:
            case 2:
                MediaSoundUtil.getInstance(this).stopPlay();
                break;
        }
    }

    /**
     * Registers every observer first and then triggers the user-info and price requests, so their
     * LiveData results are not missed.
     */
    private void initObserve() {
        // 关注接口
        voiceSendViewModel = obtainStreamViewModel(this);
        callViewModel = obtainCallViewModel();
        callViewModel.userVideo.observe(this, new Observer<VideoEntity>() {
            @Override
            public void onChanged(VideoEntity video) {
                videoCallBg.setUserVideo(video);
            }
        });
        callViewModel.orderPrice.observe(this, new Observer<OrderPrice>() {
            @Override
            public void onChanged(OrderPrice orderPrice) {
                // When no price arrives the tip reads with "0". The tip is visible only when
                // DataBus reports the current user is not female.
                String price = "0";
                if (orderPrice != null) {
                    price = orderPrice.getPrice();
                }
                videoCallBg.setTipsVisible(!DataBus.instance().isFemale());
                videoCallBg.setTips("拨打" + price + "金币/分钟");
            }
        });
        callViewModel.personalInfoLiveData.observe(this, new Observer<PersonalCenterUserInfo>() {
            @Override
            public void onChanged(PersonalCenterUserInfo personalCenterUserInfo) {
                // Order ids are pushed to both layouts even when data is null; only the profile
                // update is skipped then.
                PersonalCenterUserInfo.DataBean dataBean = personalCenterUserInfo.data;
                mVideoPreLayout.setOrderId(orderId);
                mVideoLayout.setOrderId(orderId);
                if (dataBean != null) {
                    videoCallBg.setUserInfo(dataBean);
                    mVideoLayout.setData(String.valueOf(uid), dataBean.getAvatar(), String.valueOf(dataBean.gender), dataBean.nickname, false, isRecover, orderId);
                }
            }
        });
        //获取用户信息
        callViewModel.getUserInfo("" + uid);
        //获取价格
        callViewModel.getOrderPrice("" + uid, "2");


        // 订阅关注信息
        voiceSendViewModel.followData.observe(VideoCallSendActivity.this, new Observer<FollowModel>() {
            @Override
            public void onChanged(FollowModel followModel) {
                // A nonzero status marks the user as followed; a zero status does not clear an
                // earlier mark.
                if (followModel.data.status != 0) {
                    // 已关注
                    videoCallBg.setUserFollowStatus(true);
                }

            }
        });

        // upDateUI(0) starts ringing whatever the outcome. errCode 1 records order_no, shows the
        // float button and joins the returned channel with its token. Any other code shows errMsg
        // and finishes after 3000 ms.
        voiceSendViewModel.callOrderModelMutableLiveData.observe(VideoCallSendActivity.this, new Observer<CallOrderModel>() {
            @Override
            public void onChanged(CallOrderModel callOrderModel) {
                upDateUI(0);
                if (callOrderModel.errCode == 1) {
                    floatWindow.setVisibility(View.VISIBLE);
                    orderId = callOrderModel.data.order_no;
                    mVideoLayout.setData(String.valueOf(uid), avatar, "", name, false, isRecover, callOrderModel.data.order_no);
                    mVideoPreLayout.setOrderId(orderId);
                    // 开始通话
                    AgoraManager.instance().joinChannel(callOrderModel.data.channel_name, callOrderModel.data.token, true);
                    videoCallBg.updateStatus(0);
                } else {
                    Toast.makeText(VideoCallSendActivity.this, callOrderModel.errMsg, Toast.LENGTH_SHORT).show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VideoCallSendActivity.this.finish();
                        }
                    }, 3000);


                }

            }
        });

        // 关注接口
        voiceSendViewModel.userInfo.observe(VideoCallSendActivity.this, new Observer<ContactEntity>() {
            @Override
            public void onChanged(ContactEntity contactEntity) {
                // Keeps isFollow current, because getIntentForFloatService hands it to the float
                // service.
                isFollow = contactEntity.getIs_concern() != 0;
                mVideoPreLayout.setFollowUi(contactEntity.getIs_concern() != 0);
                mVideoLayout.setFollowUi(contactEntity.getIs_concern() != 0);
            }
        });
        //通话卡提示监听
        if (!isRecover) {
            // The card tip is requested only for fresh calls, and a non-empty message is shown
            // through ToastUtils.
            callViewModel.getCardTip(DataBus.instance().getUid(),String.valueOf(uid), "3").observe(this, new Observer<BasicEntity<CardTipEntity>>() {
                @Override
                public void onChanged(BasicEntity<CardTipEntity> cardTipEntityBasicEntity) {
                    if (!TextUtils.isEmpty(cardTipEntityBasicEntity.getData().getMsg())) {
                        ToastUtils.show(VideoCallSendActivity.this, cardTipEntityBasicEntity.getData().getMsg(), 1);
                    }
                }
            });
        }

        //挂断提示
        AppDataBase.getInstance().getConversationDao().getAllConversationById(String.valueOf(uid), 0, 1).observe(this, new Observer<List<ConversationItemEntity>>() {
            @Override
            public void onChanged(List<ConversationItemEntity> conversationItemEntities) {
                if (conversationItemEntities.size() == 0) {
                    return;
                }
                ConversationItemEntity conversationItemEntity = conversationItemEntities.get(0);
                if (conversationItemEntity != null && conversationItemEntity.getType() == 7) {
                    if (conversationItemEntity.getContext().equals("2") && Long.valueOf(conversationItemEntity.getCreateTime()) >= nowTime) {
                        Toast.makeText(VideoCallSendActivity.this, "对方拒绝", Toast.LENGTH_SHORT).show();
                        AgoraManager.instance().endLive();
                        VideoCallSendActivity.this.finish();
                    } else if (conversationItemEntity.getContext().equals("4") && Long.valueOf(conversationItemEntity.getCreateTime()) >= nowTime) {
                        AgoraManager.instance().endLive();
                        VideoCallSendActivity.this.finish();
                    }
                }
            }
        });


        // Re-shows the float button when the bus reports it may be clicked; false leaves it
        // unchanged.
        LiveEventBus.get("can_click_float_window", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canClick) {
                if (canClick) {
                    if (floatWindow.getVisibility() != View.VISIBLE) {
                        floatWindow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        LiveEventBus.get("event_key_foreground_or_background", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isForegroundState) {
                // When the app goes to background and overlay permission is already granted, the
                // call is handed to the float window just as in onShowFloatWindow. Otherwise it
                // stays here.
                if (!isForegroundState && FloatingWindowHelper.canDrawOverlays(VideoCallSendActivity.this, false)) {
                    PLog.e(TAG, "后台开启小窗");
                    isFloatWindowState = true;
                    AgoraManager.instance().isFloatWindowState = true;
                    Intent intent = getIntentForFloatService();
                    // 区分语音和视频
                    intent.putExtra("type", "video");
                    startService(intent);
                    finish();
                } else {
                    PLog.e(TAG, "前台或没有权限");
                }
            }
        });
        // These three are registered without a lifecycle owner, so onDestroy removes each one
        // explicitly.
        AgoraManager.instance().onUserJoined.observe(userJoinedObserver);
        AgoraManager.instance().onUserOffline.observe(userOfflineObserver);
        AgoraManager.instance().onCancel.observe(cancelObserver);

        //跑马灯提示
        callViewModel.getTips().observe(this, new Observer<BasicEntity<TipEntity>>() {
            @Override
            public void onChanged(BasicEntity<TipEntity> tipEntityBasicEntity) {
                if (tipEntityBasicEntity.getData() == null || TextUtils.isEmpty(tipEntityBasicEntity.getData().getContent())) {
                    return;
                }
                videoCallBg.setMarqueeTips(tipEntityBasicEntity.getData().getContent());
            }
        });

    }

    /**
     * The remote side joined. All views move to status 2, the ring stops, the float button hides
     * and the countdown is cancelled.
     */
    Observer userJoinedObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            mVideoPreLayout.upDateUI(2);
            mVideoLayout.upDateUI(2);
            videoCallBg.updateStatus(2);
            upDateUI(2);
            floatWindow.setVisibility(View.GONE);
            Toast.makeText(VideoCallSendActivity.this, "已接通", Toast.LENGTH_SHORT).show();
            exitWaitTime();
        }
    };


    /**
     * The remote side left. finish leads to onDestroy, which ends the call unless it was handed to
     * the float window.
     */
    Observer userOfflineObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            exitWaitTime();
            Toast.makeText(VideoCallSendActivity.this, "通话结束", Toast.LENGTH_SHORT).show();
            finish();
        }
    };



    Observer cancelObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            PLog.e(TAG, "cancelObserver");
            exitWaitTime();
            finish();
        }
    };

    /**
     * Observers are removed because AgoraManager outlives this activity. The ring stops in every
     * case, but endLive runs only when the call was not moved to the float window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopWakeLock();
        videoCallBg.onDestroy();
        AgoraManager.instance().onUserJoined.removeObserver(userJoinedObserver);
        AgoraManager.instance().onUserOffline.removeObserver(userOfflineObserver);
        AgoraManager.instance().onCancel.removeObserver(cancelObserver);
        MediaSoundUtil.getInstance(this).stopPlay();
        if (!isFloatWindowState) {
            ChatNotifyManager.getNotClose();
            AgoraManager.instance().endLive();
        }
    }

    /**
     * Back is ignored, so the screen closes only through the finish calls in the call flow.
     */
    @Override
    public void onBackPressed() {
        // 通话界面屏蔽返回键
    }

    protected String[] getDependPermission() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
    }

    protected String[] getFloatWindowPermission() {
        return new String[]{
                Manifest.permission.SYSTEM_ALERT_WINDOW,};
    }

    /**
     * Returns true as soon as one of the camera or microphone permissions is not granted.
     */
    protected boolean isNeedCheckPermission() {
        boolean isPermissionNeeded = false;
        for (String permission : getDependPermission()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isPermissionNeeded = true;
                break;
            }
        }
        if (isPermissionNeeded) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scoped to this activity through ViewModelProviders, so repeated calls return the same
     * CallViewModel.
     */
    public CallViewModel obtainCallViewModel() {

        return ViewModelProviders.of(this).get(CallViewModel.class);
    }


    public static VoiceSendViewModel obtainStreamViewModel(FragmentActivity activity) {

        return ViewModelProviders.of(activity).get(VoiceSendViewModel.class);
    }

    /**
     * Any denial finishes the activity. On grant, a fresh call previews into mLocalPre and creates
     * an order whose result reaches the callOrderModel observer. A recovered call restores the
     * existing rendering instead.
     */
    private void checkPermissionInit() {
        // 权限检查通过再初始化AgoraManager相关配置环境
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VideoCallSendActivity.this, deniedList, "视频通话功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VideoCallSendActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        AgoraManager.instance().setAgoraConfig(2);
                        AgoraManager.instance().isFloatWindowState = false;
                        if (!isRecover) {
                            AgoraManager.instance().preview(mLocalPre);
                            voiceSendViewModel.createOrder(2, uid, 0,
                                    DataBus.instance().getUidNum());
                        } else {
                            // 当前画面渲染
                            AgoraManager.instance().restoreScreen();
                        }
                        if(mCurrentStatus == 0) {
                            callViewModel.getUserVideo("" + uid);
                        }
                    } else {
                        VideoCallSendActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startWakeLock();
        // The background view is resumed only while AgoraManager's callStatus is not 2.
        if (AgoraManager.instance().callStatus.get() != 2) {
            videoCallBg.onResume();
        }
    }

    /**
     * Keeps the screen on through a window flag; onDestroy clears it.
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

    /**
     * Packs what FloatWindowsService needs to rebuild the call, with uid sent as a String. Callers
     * add the "type" extra themselves.
     */
    protected Intent getIntentForFloatService() {
        Intent intent = new Intent(VideoCallSendActivity.this, FloatWindowsService.class);
        // 是否主动拨出
        intent.putExtra("isSender", true);
        // 是否已关注
        intent.putExtra("isFollowed", isFollow);
        //用户id
        intent.putExtra("friendId", String.valueOf(uid));
        //用户头像
        intent.putExtra("friendIcon", avatar);
        //用户名
        intent.putExtra("friendName", name);

        intent.putExtra("isRecover", isRecover);
        intent.putExtra("orderId", orderId);

        return intent;
    }
}
