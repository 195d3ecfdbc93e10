/*
 * Runs the caller side of a one-to-one voice call. On a fresh start it asks for microphone
 * permission, creates a call order through the view model and joins the channel returned with that
 * order. It then rings and counts down 60 seconds while it waits for the other side. When started
 * again from the floating window, it rebuilds the screen from the state held in the AgoraManager
 * singleton instead. Once the other side joins, per-second ticks from AgoraManager drive the
 * duration label, an order update each minute for non-female users, and a retry loop after a
 * failed update. Timeout, a rejection row in the local conversation database, a peer cancel or
 * quit, low balance and permission denial each finish the activity. onDestroy tears the call down
 * unless it was handed to the floating-window service.
 */
package com.hl.nianliao.view.activity;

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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallOrderModel;
import com.hl.nianliao.biz2.model.CardTipEntity;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.OrderPrice;
import com.hl.nianliao.biz2.model.UpdataOrderModel;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.layout.VoiceSendPreLayout;
import com.hl.nianliao.push.ChatNotifyManager;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.utils.Ticker;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Pair;

/**
 * 呼叫方
 */
public class VoiceSendActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {

    /**
     * Holds 0 while ringing and 2 once the other side has joined (set by enterSuc); recovery mode
     * copies it from AgoraManager.callStatus. The hang-up button only acts when this is 2.
     */
    protected int mCurrentStatus = 0;//当前状态
    private TextView tvFriendName;
    private ImageView ivClose;
    private ImageView mIvVoiceMute;
    private LinearLayout llMute;
    private ImageView mIvVoiceSpeakerPhone;
    private LinearLayout llSpeakerPhone;
    private ImageView ivBigAvatar;
    private TextView tvChatting;
    private RelativeLayout rl_connect;
    private SimpleDraweeView ivAvatar;
    private int uid;
    private String name;
    private String avatar;
    private String orderId;
    private String TAG = "VoiceSendActivity";
    protected boolean isMute = false;
    /**
     * True when launched with IS_RECOVER. Recovery skips the countdown, the permission request and
     * the card tip, so tickerJob stays null in that mode.
     */
    protected boolean isRecover = false;
    protected boolean isSpeakerPhone = true;
    private VoiceSendPreLayout prelayout;
    /**
     * Set when an order update returns a code other than 1 or 101, and cleared on success. While
     * it is set, callTimeObserver retries the update every 3 seconds.
     */
    private boolean isNeedReConnect = false;
    private boolean isFollow;
    /**
     * Set just before the call is handed to FloatWindowsService, so onDestroy leaves the running
     * call and notification alone.
     */
    private boolean isFloatWindowState = false;
    private VoiceSendViewModel voiceSendViewModel;
    private CallViewModel callViewModel;
    private ImageView ivFollow;
    private ImageView floatWindow;
    private VoiceCallBackgroundView bgVoiceCall;
    /**
     * Time at which this screen started. Conversation rows created before it are treated as left
     * over from an earlier call and ignored.
     */
    private long nowTime;
    private Ticker.TickerJob tickerJob;
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_send);
        // A fresh launch reads uid as an int extra, while recovery reads it as a string and parses
        // it, so the two launchers must send different types. A missing or non-numeric string
        // throws NumberFormatException. Recovery also restores orderId and the mute and speaker
        // toggles from AgoraManager, so the icons match the call that is already running.
        if (!getIntent().getBooleanExtra("IS_RECOVER", false)) {
            PLog.e(TAG, "非恢复模式");
            isRecover = false;
            uid = getIntent().getIntExtra("uid", 0);
            name = getIntent().getStringExtra("name");
            avatar = getIntent().getStringExtra("avatar");
            isFollow = getIntent().getBooleanExtra("follow", false);
        } else {
            isRecover = true;
            PLog.e(TAG, "小窗恢复模式");
            uid = Integer.parseInt(getIntent().getStringExtra("uid"));
            name = getIntent().getStringExtra("name");
            avatar = getIntent().getStringExtra("avatar");
            isFollow = getIntent().getBooleanExtra("follow", false);
            orderId = getIntent().getStringExtra("ORDER_ID");
            isSpeakerPhone = AgoraManager.instance().isOpenSpeakerphone;
            isMute = AgoraManager.instance().openMute;
        }
        // Order matters: initView needs uid, name and avatar, and initObserve creates the view
        // models that the permission callback in initRecoverMode later uses to create the order.
        initView();
        initObserve();
        initRecoverMode();
        initCallTime();
    }

    /**
     * 恢复模式与初始模式刷新ui
     */
    private void initRecoverMode() {
        if (!isRecover) {
            initWaitTime();
            checkPermissionInit();
        } else {
            // A callStatus of -1 is mapped to 0, so an unknown state shows the ringing layout.
            // Statuses other than 0 and 2 only change the ringtone through upDateUI.
            int agoraStatus = AgoraManager.instance().callStatus.get();
            mCurrentStatus = agoraStatus == -1 ? 0 : agoraStatus;
            upDateUI(mCurrentStatus);
            floatWindow.setVisibility(View.VISIBLE);
            if (mCurrentStatus == 0) {
                prelayout.setData(avatar, name);
                prelayout.upDateUI(mCurrentStatus);
                prelayout.setOrderId(orderId);
            } else if (mCurrentStatus == 2) {
                prelayout.upDateUI(mCurrentStatus);
                upDateUI(2);
                tvChatting.setVisibility(View.GONE);
                rl_connect.setVisibility(View.VISIBLE);
                bgVoiceCall.setTipsVisible(true);
            }
        }
    }

    /**
     * 计时管理以及邀请回应
     */
    private void initWaitTime() {
        // Counts down 60 seconds. On COMPLETE it closes the order with reason "1" and a duration
        // of "0", then finishes.
        tickerJob = new Ticker().startNewCountDown(60L);
        tickerJob.getLiveData().observe(this, new Observer<Ticker.TickerData>() {
            @Override
            public void onChanged(Ticker.TickerData tickerData) {
                PLog.d(TAG, tickerData.getResidue() + "");

                if (tickerData.getState() == Ticker.TickerState.COMPLETE) {
                    // Cancelled explicitly so no further ticks arrive after completion.
                    tickerJob.cancel();
                    Toast.makeText(VoiceSendActivity.this, "暂时无人接听", Toast.LENGTH_SHORT).show();
                    AgoraManager.instance().closeOrder(orderId, "1", "0");
                    endCall();
                }

            }
        });
    }

    /**
     * 结束等待计时
     */
    private void exitWaitTime() {
        // tickerJob exists only outside recovery mode; this guard keeps recovered screens from
        // dereferencing null.
        if (!isRecover) {
            tickerJob.cancel();
        }
    }

    private void initCallTime() {
        nowTime = System.currentTimeMillis();
        // Only the first element of each pair, the elapsed seconds, is used; the Boolean is
        // ignored.
        AgoraManager.instance().timingLiveEvent.observe(this, new Observer<Pair<Integer, Boolean>>() {
            @Override
            public void onChanged(Pair<Integer, Boolean> tupleState) {
                Integer state = tupleState.getFirst();
                PLog.e(TAG, "通话时间>>>" + state);
                callTimeObserver(state);
            }
        });
    }

    private void initView() {
        bgVoiceCall = findViewById(R.id.voiceCallBg);
        bgVoiceCall.setFollowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceSendViewModel.addOrDelFollow(uid + "");
            }
        });
        prelayout = findViewById(R.id.voice_send_prelayout);
        rl_connect = findViewById(R.id.connect_wrapper);
        ivAvatar = findViewById(R.id.iv_circle_avatar);
        tvFriendName = findViewById(R.id.tv_friend_name);
        ivClose = findViewById(R.id.iv_call_operate);
        llMute = findViewById(R.id.ll_voice_mute);
        mIvVoiceMute = findViewById(R.id.iv_voice_mute);
        llSpeakerPhone = findViewById(R.id.ll_voice_speakerphone);
        mIvVoiceSpeakerPhone = findViewById(R.id.iv_voice_speakerphone);
        tvChatting = findViewById(R.id.tv_chatting);
        ivFollow = findViewById(R.id.iv_follow);
        floatWindow = findViewById(R.id.float_window);
        floatWindow.setOnClickListener(this);
        // The same blur applies to the avatar and to the default-avatar fallback, so the big
        // background stays blurred even when the network load fails.
        RequestOptions placeholderReq = new RequestOptions().transform(new BlurTransformation(25, 5));
        ivBigAvatar = findViewById(R.id.iv_avatar);
        GlideApp.with(this)
                .load(avatar)
                .error(GlideApp.with(ivBigAvatar.getContext())
                        .load(Integer.valueOf(RankHelper.getFriendDefautAvatar()))
                        .apply(placeholderReq))
                .apply(placeholderReq)
                .into(ivBigAvatar);
        tvFriendName.setText(name);
        FrescoLoadUtil.getInstance().loadImageNetWorkFromDimen(ivAvatar, R.drawable.default_avatar, R.dimen.dp_90, R.dimen.dp_90, avatar);
        ivClose.setOnClickListener(this);
        llMute.setOnClickListener(this);
        llSpeakerPhone.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        // Icons and engine state are both taken from isMute and isSpeakerPhone. These keep their
        // field defaults on a fresh start and mirror AgoraManager after recovery, so applying them
        // again does not change a running call.
        mIvVoiceMute.setImageResource(isMute ? R.drawable.ic_call_mic_close : R.drawable.ic_call_mic);
        mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.drawable.ic_speakerphone_open : R.drawable.ic_speakerphone_close);
        AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        AgoraManager.instance().mute(isMute);
        prelayout.setData(avatar, name);
    }

    private void initObserve() {
        voiceSendViewModel = obtainStreamViewModel(this);
        callViewModel = obtainCallViewModel();
        callViewModel.orderPrice.observe(this, new Observer<OrderPrice>() {
            @Override
            public void onChanged(OrderPrice orderPrice) {
                // A null price is shown as "0"; the tip is hidden for female users.
                String price = orderPrice != null ? orderPrice.getPrice() : "0";
                bgVoiceCall.setTipsVisible(!DataBus.instance().isFemale());
                bgVoiceCall.setTips("拨打" + price + "金币/分钟");
            }
        });
        callViewModel.personalInfoLiveData.observe(this, new Observer<PersonalCenterUserInfo>() {
            @Override
            public void onChanged(PersonalCenterUserInfo personalCenterUserInfo) {
                bgVoiceCall.setUserInfo(personalCenterUserInfo.data);
            }
        });
        // Results arrive in the two observers registered just above.
        callViewModel.getUserInfo(uid + "");
        callViewModel.getOrderPrice(uid + "", "1");
        voiceSendViewModel.callOrderModelMutableLiveData.observe(this, new Observer<CallOrderModel>() {
            @Override
            public void onChanged(CallOrderModel callOrderModel) {
                // errCode 1 means the room was entered. The order number is kept for every later
                // closeOrder and updataOrder call, then the channel is joined with the returned
                // name and token, and upDateUI(0) starts the ringtone.
                if (callOrderModel.errCode == 1) {//进入房间成功
                    floatWindow.setVisibility(View.VISIBLE);
                    orderId = callOrderModel.data.order_no;
                    prelayout.setOrderId(callOrderModel.data.order_no);
                    AgoraManager.instance().setAgoraConfig(3);
                    AgoraManager.instance().joinChannel(callOrderModel.data.channel_name, callOrderModel.data.token, true);
                    upDateUI(0);//正在呼叫
                } else {
                    // On failure the message is shown, the countdown stops, and the activity
                    // closes 3 seconds later.
                    Toast.makeText(VoiceSendActivity.this, callOrderModel.errMsg, Toast.LENGTH_SHORT).show();
                    exitWaitTime();
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 3000L);
                }
            }
        });

        // These three observers are registered without a lifecycle owner here, and onDestroy
        // removes them explicitly.
        AgoraManager.instance().VoiceQuit.observe(callEnd);
        AgoraManager.instance().VoiceCancel.observe(enterCancel);
        AgoraManager.instance().VoiceEnterSuccess.observe(enterSuc);
        voiceSendViewModel.updataOrder.observe(this, new Observer<UpdataOrderModel>() {
            @Override
            public void onChanged(UpdataOrderModel updataOrderModel) {
                // With code 101, endCall runs first; showNoMoney then closes the order with reason
                // "4" and the elapsed seconds, and calls endCall again.
                if (updataOrderModel.errCode == 101) {   //余额不足
                    endCall();
                    showNoMoney();
                    Toast.makeText(VoiceSendActivity.this, updataOrderModel.errMsg, Toast.LENGTH_SHORT).show();
                } else if (updataOrderModel.errCode == 1) {//订单更新成功
                    // A successful update clears the retry flag and resets the retry counter.
                    isNeedReConnect = false;
                    count = 0;
                    // When is_broke is 1 the recharge popup opens while the call continues.
                    if(updataOrderModel.getData().getIs_broke()==1){
                        RechargePopupView.show(VoiceSendActivity.this);
                    }
                } else {
                    isNeedReConnect = true;
                }
            }
        });
        voiceSendViewModel.followData.observe(this, new Observer<FollowModel>() {
            @Override
            public void onChanged(FollowModel followModel) {
                // Any follow response hides the follow button and marks the user as followed, then
                // posts the returned status on the "call_follow" bus.
                ivFollow.setVisibility(View.GONE);
                bgVoiceCall.setUserFollowStatus(true);
                LiveEventBus.get("call_follow").post(followModel.data.status);
            }
        });
        if (!isRecover){
            // The card tip is requested only for fresh calls, and a toast appears only when its
            // message is non-empty.
            callViewModel.getCardTip(DataBus.instance().getUid(), String.valueOf(uid), "2").observe(this, new Observer<BasicEntity<CardTipEntity>>() {
                @Override
                public void onChanged(BasicEntity<CardTipEntity> cardTipEntityBasicEntity) {
                    if (!TextUtils.isEmpty(cardTipEntityBasicEntity.getData().getMsg()))
                        ToastUtils.show(VoiceSendActivity.this, cardTipEntityBasicEntity.getData().getMsg(), Toast.LENGTH_LONG);
                }
            });
        }

        // Watches the conversation rows for this uid and looks at the first one only. It reacts
        // only to type 6 rows whose createTime is at or after nowTime: context "2" shows a
        // rejection toast and ends the call, and "4" ends it silently. For example, with nowTime
        // at 1000, a row created at 900 is ignored. Long.valueOf throws if createTime is not
        // numeric.
        AppDataBase.getInstance().getConversationDao().getAllConversationById(String.valueOf(uid),
                0,
                1).observe(this, new Observer<List<ConversationItemEntity>>() {
            @Override
            public void onChanged(List<ConversationItemEntity> conversationItemEntityList) {
                if (conversationItemEntityList.size() == 0)
                    return;

                ConversationItemEntity entity = conversationItemEntityList.get(0);
                if (entity == null || entity.getType() != 6)
                    return;

                PLog.e(TAG, "当前时间大于数据库消息时间" + (nowTime < Long.valueOf(entity.getCreateTime())));

                if (entity.getContext().equals("2")) {
                    if (Long.valueOf(entity.getCreateTime()) >= nowTime) {
                        Toast.makeText(VoiceSendActivity.this, "对方拒绝", Toast.LENGTH_SHORT).show();
                        endCall();
                    }
                } else if (entity.getContext().equals("4")) {
                    if (Long.valueOf(entity.getCreateTime()) >= nowTime) {
                        endCall();
                    }
                }
            }
        });

        // When the app moves to the background and overlay drawing is allowed, the call is handed
        // to the floating service. isFloatWindowState is set before finish so that onDestroy keeps
        // the call alive.
        LiveEventBus.get("event_key_foreground_or_background", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean && (FloatingWindowHelper.canDrawOverlays(VoiceSendActivity.this, false))) {
                    PLog.e(TAG, "后台");
                    isFloatWindowState = true;
                    Intent service = getIntentForFloatService();
                    service.putExtra("type", "voice");
                    startService(service);
                    finish();
                } else {
                    PLog.e(TAG, "前台或没有权限");
                }
            }
        });
    }

    /**
     * 通话中断
     */
    Observer callEnd = new Observer<Void>() {
        // Closes the order with reason "6" and the duration in whole seconds; for example, 65400
        // ms is sent as "65".
        @Override
        public void onChanged(Void aVoid) {
            PLog.e(TAG, "通话完成>>>" + String.valueOf(Timing.getCallDuration() / 1000L));
            AgoraManager.instance().closeOrder(orderId, "6", String.valueOf(Timing.getCallDuration() / 1000L));
            Toast.makeText(VoiceSendActivity.this, "通话结束", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * 对方挂断电话
     */
    Observer<Void> enterCancel = new Observer<Void>() {
        // finish only schedules destruction, so the wait cancel and the order close after it still
        // run.
        @Override
        public void onChanged(Void aVoid) {
            finish();
            exitWaitTime();
            AgoraManager.instance().closeOrder(orderId, "5", "0");
        }
    };

    /**
     * 对方加入通话
     */
    Observer<Void> enterSuc = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            // Status 2 stops the ringtone through upDateUI. The float-window button is hidden
            // until callTimeObserver shows it again at the next whole minute.
            mCurrentStatus = 2;
            prelayout.upDateUI(mCurrentStatus);
            upDateUI(2);
            tvChatting.setVisibility(View.GONE);
            rl_connect.setVisibility(View.VISIBLE);
            floatWindow.setVisibility(View.GONE);
            bgVoiceCall.setTipsVisible(true);
            exitWaitTime();
        }
    };

    /**
     * 更新UI状态
     *
     * @param audioStateCode
     */
    public void upDateUI(int audioStateCode) {
        // Status 0 plays the ringtone unless the activity is finishing or destroyed; statuses 1
        // and 2 stop it, and any other value does nothing.
        mCurrentStatus = audioStateCode;
        switch (audioStateCode) {
            case 0:
                if (!isFinishing() && !isDestroyed()) {
                    MediaSoundUtil.getInstance(this).playRingSound(this, false);
                }
                break;
            case 1:
            case 2:
                MediaSoundUtil.getInstance(this).stopPlay();
                break;
            default:
                break;
        }
    }

    public CallViewModel obtainCallViewModel() {
        return ViewModelProviders.of(this).get(CallViewModel.class);
    }

    public static VoiceSendViewModel obtainStreamViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(VoiceSendViewModel.class);
    }

    protected String[] getDependPermission() {
        return new String[]{
                "android.permission.RECORD_AUDIO",
        };
    }

    /**
     * 请求权限
     */
    private void checkPermissionInit() {
        // PermissionX first shows the explanation dialog, and permanently denied permissions lead
        // to a settings dialog. Full grant creates the order with the other user's uid and the
        // local uid number; any denial ends the call before an order exists.
        PermissionX.init(this)
                .permissions(getDependPermission())  //请求的权限
                .explainReasonBeforeRequest()  //申请权限之前先向用户解释原因
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VoiceSendActivity.this, deniedList, "语音通话功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VoiceSendActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            voiceSendViewModel.createOrder(1, uid, 0, DataBus.instance().getUidNum());
                        } else {
                            endCall();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the ringtone and unregisters the three AgoraManager observers. The live session is
        // ended only when the call was not handed to the floating window.
        super.onDestroy();
        PLog.e(TAG, "ondestory");
        MediaSoundUtil.getInstance(this).stopPlay();
        AgoraManager.instance().VoiceEnterSuccess.removeObserver(enterSuc);
        AgoraManager.instance().VoiceCancel.removeObserver(enterCancel);
        AgoraManager.instance().VoiceQuit.removeObserver(callEnd);
        if (!isFloatWindowState) {
            AgoraManager.instance().endLive();
            ChatNotifyManager.getNotClose();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ViewExt.isFastClick(v))
            return;
        if (v.getId() == R.id.iv_call_operate) {
            // Acts only while connected: it plays the reject sound and closes the order with
            // reason "4" and the elapsed seconds. This branch does not finish the activity, and
            // while ringing the button does nothing here.
            if (mCurrentStatus == 2) {
                MediaSoundUtil.getInstance(VoiceSendActivity.this).playRejectSound();
                AgoraManager.instance().closeOrder(orderId, "4", String.valueOf(Timing.getCallDuration() / 1000L));
            }
        } else if (v.getId() == R.id.ll_voice_mute) {
            isMute = !isMute;
            mIvVoiceMute.setImageResource(isMute ? R.drawable.ic_call_mic_close : R.drawable.ic_call_mic);
            AgoraManager.instance().mute(isMute);
        } else if (v.getId() == R.id.ll_voice_speakerphone) {
            isSpeakerPhone = !isSpeakerPhone;
            mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.drawable.ic_speakerphone_open : R.drawable.ic_speakerphone_close);
            AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        } else if (v.getId() == R.id.iv_follow) {
            voiceSendViewModel.addOrDelFollow(String.valueOf(uid));
        } else if (v.getId() == R.id.float_window) {
            showFloatWindow();
        }
    }

    /**
     * Requests overlay permission. On grant it hands the call to the floating service and
     * finishes; on denial it does nothing.
     */
    private void showFloatWindow() {
        PermissionX.init(this)
                .permissions(getFloatWindowPermission())  //请求的权限
                .explainReasonBeforeRequest()  //申请权限之前先向用户解释原因
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VoiceSendActivity.this, deniedList, "通话小窗需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VoiceSendActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            isFloatWindowState = true;
                            Intent service = getIntentForFloatService();
                            service.putExtra("type", "voice");
                            startService(service);
                            finish();
                        }
                    }
                });
    }

    /**
     * Back is swallowed, so the screen closes only through the call paths above.
     */
    @Override
    public void onBackPressed() {

    }

    public void showNoMoney() {
        PLog.e(TAG, "通话完成>>>" + String.valueOf(Timing.getCallDuration() / 1000L));
        AgoraManager.instance().closeOrder(orderId, "4", String.valueOf(Timing.getCallDuration() / 1000L));
        Toast.makeText(VoiceSendActivity.this, "余额不足", Toast.LENGTH_SHORT).show();
        endCall();
    }

    /**
     * 结束通话
     */
    private void endCall() {
        finish();
    }

    /**
     * Armed at each whole-minute tick for non-female users and used up on the next tick, so the
     * update is sent one second after the boundary. For example, tick 60 arms it and tick 61 sends
     * updataOrder; tick 0 also arms it.
     */
    boolean isCanUpdateOrder = false;

    /**
     * 每秒通话计时回调，按分钟更新订单并处理重连
     *
     * @param value 已通话秒数
     */
    public void callTimeObserver(Integer value) {
        if (isCanUpdateOrder) {//每分钟更新一次订单
            isCanUpdateOrder = false;
            voiceSendViewModel.updataOrder(orderId);
        }

        if (value % 60 == 0) {
            if (!DataBus.instance().isFemale()) {
                isCanUpdateOrder = true;
            }
            // Shows the float-window button again at each whole minute after enterSuc has hidden
            // it.
            if (floatWindow.getVisibility() != View.VISIBLE)
                floatWindow.setVisibility(View.VISIBLE);
        }
        bgVoiceCall.setTipsVisible(true);
        // Seconds are converted to milliseconds for DateUtils.formatTime.
        bgVoiceCall.setTips("通话时长:" + DateUtils.formatTime(value * 1000l));

        if (!isNeedReConnect) {//如果状态正常不需要请求
            return;
        }
        // While a retry is pending, every third second increments count: attempts 1 to 4 resend
        // the update, and the fifth ends the call. For example, after a failure, ticks 63, 66, 69
        // and 72 retry and tick 75 ends the call; a success in between resets count to 0.
        if (value % 3 == 0) {//五次连接不上结束
            count++;
            if (count >= 5) {
                endCall();
                Toast.makeText(this, "通话异常", Toast.LENGTH_SHORT).show();
            } else {
                voiceSendViewModel.updataOrder(orderId);
            }
        }
    }

    /**
     * Retry counter shared with the updataOrder observer, which resets it on success.
     */
    private int count = 0;

    protected String[] getFloatWindowPermission() {
        return new String[]{
                "android.permission.SYSTEM_ALERT_WINDOW",
        };
    }

    /**
     * Carries the caller flag, the other user's identity, the follow state, the recovery flag and
     * the current order id to the floating-window service.
     */
    protected Intent getIntentForFloatService() {
        Intent intent = new Intent(this, FloatWindowsService.class);
        intent.putExtra("isSender", true);
        intent.putExtra("isFollowed", isFollow);
        intent.putExtra("friendId", String.valueOf(uid));
        intent.putExtra("friendIcon", avatar);
        intent.putExtra("friendName", name);
        intent.putExtra("isRecover", isRecover);
        intent.putExtra("orderId", orderId);
        return intent;
    }
}
