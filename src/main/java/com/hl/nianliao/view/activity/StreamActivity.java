/*
 * Runs the host side of a live stream. It either creates a room from a title and cover or resumes
 * one named in the launch intent; in both cases it stores the room, channel, token and IM group
 * ids, joins the media channel and the IM group, and starts a periodic snapshot timer. IM messages
 * for relay calls, PK and bans arrive through observers on HIMManager and AgoraManager. User
 * actions arrive as events on the shared StreamControlViewModel, and server replies come back
 * through StreamViewModel LiveData. A relay call chains two token requests before AgoraManager
 * starts relaying, and pkID holds "0" whenever no PK is running.
 */
package com.hl.nianliao.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.ActivityResult;
import com.hl.nianliao.biz2.model.CloseStreamModel;
import com.hl.nianliao.biz2.model.CreateRoomModel;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.biz2.model.LianmaiInfoModel;
import com.hl.nianliao.biz2.model.PkInfoModel;
import com.hl.nianliao.biz2.model.im.LianMaiMessage;
import com.hl.nianliao.biz2.model.im.PkMessage;
import com.hl.nianliao.biz2.model.im.RoomGift;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.databus.LiveEvent;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.layout.live.InteractionLayout;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;
import com.hl.nianliao.utils.TransferLoadingUtil;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.dialog.PkRulePopup;
import com.hl.nianliao.view.dialog.UserCardDialog;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.hl.nianliao.view.viewmodel.StreamViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.ning.libnet.net2.PLog;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import io.agora.rtc2.RtcEngine;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class StreamActivity extends LanguageActivity {
    private String TAG = "StreamActivity";

    public final static int DEFAULT_SETTINGS_REQ_CODE = 16061;

    /**
     * Plays a gift animation by gift id; fed by giftObserver only when the stored gift entity has
     * is_move == 1.
     */
    private GiftPlayView giftPlayView;

    /**
     * Token for joining the host's own channel, from either createRoomModel or hostToken.
     */
    private String token;
    /**
     * Source-channel relay token, kept between the srcToken and destToken replies so
     * startChannelMediaRelay can use both.
     */
    private String srcToken;
    /**
     * Own media channel, used both to join and as the relay source channel.
     */
    private String channel_name;
    /**
     * Cover path from livePic; createRoom needs it and liveTitle both non-empty.
     */
    private String roomPic;

    private String liveTitle;
    private FrameLayout streamContainer;
    private FrameLayout remoteContainer;
    private FrameLayout localContainer;
    private StreamViewModel streamViewModel;
    private StreamControlViewModel streamControlViewModel;
    private TextView tvIm;
    private TextView tvInfo;
    private TextView tvNet;
    private View mMeasuredView;
    private InteractionLayout mInteractionLayout;
    private RtcEngine mRtcEngine;


    /**
     * Own room id, sent with every PK and relay message and compared in lianMaiObserver to detect
     * messages about this room.
     */
    private String roomId;
    private String remoteRoomId;
    private String lianmaiId;
    private String pkID;

    private String groupId;

    /**
     * Remote channel the stream is relayed into; it must be set before the srcToken reply arrives
     * because that reply requests the destination token for it.
     */
    private String remoteChannelName;
    private String remoteUid;

    /**
     * True while a relay call is active; clickCreatePk opens the PK popup only when this is set,
     * and endCallRefreshView clears it.
     */
    private boolean isLiamMai = false;
    private boolean isPkLiamMai = false;

    /**
     * Current PK popup, kept so a new invite can dismiss an open one and a second create click is
     * ignored while one shows.
     */
    private PkRulePopup pkRulePopupView;
    /**
     * Count of consecutive netSpeed readings below 15, used to decide when to warn the host.
     */
    private int num = 0;

    /**
     * Set once the channel is joined; onResume restarts the snapshot timer only when this is true.
     */
    private boolean isLive = false;
    /**
     * Snapshot period in seconds, replaced in initView by the stored LIVE_INTERVAL value.
     */
    private int liveInterval = 5;


    /**
     * A value of 1 is ignored; any other value from onUserOffline tears down the relay-call layout
     * and PK state through endCallRefreshView.
     */
    Observer userOfflineObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            if ((int) o == 1) {
                return;
            }
            endCallRefreshView();
        }
    };


    /**
     * Dispatches incoming PK messages on their msg field: "agree" starts PK with the given id,
     * "stop" ends it and resets pkID to "0", "reject" only shows a toast, and "invite" shows the
     * rule popup. Any other msg is ignored.
     */
    Observer<PkMessage> pkObserver = new Observer<PkMessage>() {
        @Override
        public void onChanged(PkMessage pkMessagemsgBean) {
            if (pkMessagemsgBean.msg.equals("agree")) {
                isPkLiamMai = true;
                pkID = pkMessagemsgBean.pkId;
                streamControlViewModel.setPkId(pkID);
                streamControlViewModel.isStartPK.setValue(true);

            } else if (pkMessagemsgBean.msg.equals("stop")) {
                streamControlViewModel.isStartPK.setValue(false);
                streamControlViewModel.setPkId("");
                pkID = "0";
            } else if (pkMessagemsgBean.msg.equals("reject")) {
                Toast.makeText(StreamActivity.this, "对方拒绝pk", Toast.LENGTH_SHORT).show();
            } else if (pkMessagemsgBean.msg.equals("invite")) {
                // Only one PK popup can be open, so an older one is dismissed before the new
                // invite is shown.
                if (pkRulePopupView != null && pkRulePopupView.isShow()) {
                    pkRulePopupView.dismiss();
                }
                pkRulePopupView = new PkRulePopup(StreamActivity.this, "确认", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Both popup callbacks call updatePk with the invite's pkId; the reply on
                        // updatePkMutableLiveData decides whether "agree" or "reject" is sent back
                        // to remoteUid.
                        streamViewModel.updatePk(pkMessagemsgBean.pkId, "", "2");

                        return null;
                    }
                }, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        // pkID is set before updatePk so the "agree" or "reject" reply sent from
                        // updatePkMutableLiveData carries this invite's id.
                        pkID = pkMessagemsgBean.pkId;
                        streamViewModel.updatePk(pkMessagemsgBean.pkId, s, "1");
                        return null;
                    }
                });
                new XPopup.Builder(StreamActivity.this)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(pkRulePopupView)
                        .show();
            }
        }
    };
    Observer<String> applyLianmaiObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            Toast.makeText(StreamActivity.this, s, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Only records the PK id carried by the message; no view state changes.
     */
    Observer<PkMessage> pkHotObserver = new Observer<PkMessage>() {
        @Override
        public void onChanged(PkMessage pkMessagemsgBean) {
            pkID = pkMessagemsgBean.pkId;
        }
    };


    /**
     * Branches on the message's room: a message naming this room with status "结束" tears down the
     * call and stops the relay. Otherwise, with userType "0", a "同意" status starts a call and a
     * "结束" status tears one down.
     */
    Observer<LianMaiMessage> lianMaiObserver = new Observer<LianMaiMessage>() {
        @Override
        public void onChanged(LianMaiMessage lianMaiMessagemsgBean) {
            PLog.e(TAG,lianMaiMessagemsgBean.toString());
            if (lianMaiMessagemsgBean.roomId.equals(roomId)){
                if (lianMaiMessagemsgBean.statue.equals("结束")) {
                    endCallRefreshView();
                    AgoraManager.instance().stopChannelMediaRelay();
                }
            }else if (lianMaiMessagemsgBean.userType.equals("0") && lianMaiMessagemsgBean.statue.equals("同意")) {
                // Stores the remote side's ids before the token chain starts, because destToken
                // later relays into remoteChannelName and sendStartLianmai uses remoteRoomId.
                lianmaiId = lianMaiMessagemsgBean.lianmaiId;
                streamControlViewModel.setLianmaiId(lianmaiId);
                remoteUid = String.valueOf(lianMaiMessagemsgBean.myUid);

                remoteChannelName = lianMaiMessagemsgBean.channelName;
                remoteRoomId = String.valueOf(lianMaiMessagemsgBean.roomId);
                PLog.e(TAG,"500-------"+remoteRoomId);
                startCallRefreshView();

                isLiamMai = true;
                PLog.e(TAG,"同意"+remoteRoomId);
                // First step of the relay chain: srcToken reply, then createDestToken, then the
                // destToken reply starts the relay.
                streamViewModel.createSrcToken(channel_name, "0");
            } else if (lianMaiMessagemsgBean.userType.equals("0") && lianMaiMessagemsgBean.statue.equals("结束")) {
                endCallRefreshView();
            }
        }

    };

    /**
     * Clears the PK flag and asks the server to end the current pkID, passing an empty room id as
     * pkTimeUp does.
     */
    Observer<PkMessage> stopObserver = new Observer<PkMessage>() {
        @Override
        public void onChanged(PkMessage PkMessagemsgBean) {
            streamControlViewModel.isStartPK.setValue(false);
            streamViewModel.endPk("", pkID);
        }
    };
    /**
     * Snapshot scheduler; created by startTimer and shut down and nulled by endTimer.
     */
    private ScheduledExecutorService timeService;
    private UserCardDialog.Builder builder;

    /**
     * Looks up the gift in the local database by giftID and plays its animation only when is_move
     * == 1; lookup errors are only printed.
     */
    private Observer<RoomGift> giftObserver = new Observer<RoomGift>() {
        @Override
        public void onChanged(RoomGift gift) {
            AppDataBase.getInstance().getGiftDao().getGiftById(gift.giftID)
                    .subscribe(new Consumer<GiftListModel.GiftEntity>() {
                                   @Override
                                   public void accept(GiftListModel.GiftEntity giftEntity) throws Exception {
                                       if (giftEntity.getIs_move() == 1) {
                                           giftPlayView.startPlayAnim(String.valueOf(giftEntity.getId()));
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       throwable.printStackTrace();
                                   }
                               }
                    );
        }
    };

    /**
     * Runs the same teardown as the end-live confirm button (close the room, end the engine
     * session, leave the IM group, end an active PK) and then tells the host the stream was cut.
     * The closeLive reply later opens EndStreamActivity.
     */
    private Observer<String> banLiveObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            streamViewModel.closeLive(roomId);
            AgoraManager.instance().endLive();
            HIMManager._getInstance().leaveGroup(groupId);
            // pkID null or "0" means no PK is running, so endPk is only called for a real id.
            if (!(pkID == null || pkID.equals("0"))) {
                streamViewModel.endPk(roomId, pkID);
            }
            Toast.makeText(StreamActivity.this,"内容违规，已将您断开",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on from creation; onResume and onPause also toggle
        // FLAG_KEEP_SCREEN_ON on the window.
        getWindow().getDecorView().setKeepScreenOn(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_stream);
        // Leaves whatever IM group was stored from a previous session before this room joins its
        // own.
        HIMManager._getInstance().leaveGroup(Storage.instance().getString(Key.GROUPID));
        initView();
        // initListener assigns streamViewModel and streamControlViewModel, so it must run before
        // the channelName branch below uses them.
        initListener();

        showDialogLoading();
        // The engine preview is set up one second after creation, behind a loading dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialogLoading();
                initStreamRoom();
            }
        }, 1000);
        String channelName = getIntent().getStringExtra("channelName");


        // A channelName extra means an existing room is resumed: a host token is requested and the
        // room is rejoined without createRoom.
        if (channelName != null) {
            streamViewModel.createToken(channelName, DataBus.instance().getUid());
            streamViewModel.hostToken.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Room and group ids come from the intent only when the token arrives, so
                    // state is filled in the same order as in the createRoom path.
                    roomId = getIntent().getStringExtra("roomId");
                    channel_name = channelName;
                    token = s;
                    groupId = getIntent().getStringExtra("groupId");
                    Storage.instance().set(Key.GROUPID, groupId);
                    Storage.instance().set(Key.ROOMID, roomId);
                    streamControlViewModel.setRoomID(roomId);
                    streamControlViewModel.setGroupId(groupId);
                    streamControlViewModel.setHostChannelName(channelName);

                    AgoraManager.instance().setAgoraConfig(0);
                    AgoraManager.instance().joinChannel(channel_name, token, true);
                    streamControlViewModel.isLive.setValue(true);

                    HIMManager._getInstance().joinGroup(groupId);
                    Storage.instance().set(Key.CAN_ANSWER_PHONE, false);
                    // startLive's observer only acts on 1, so the value 2 marks a resumed stream
                    // without triggering createRoom.
                    streamControlViewModel.startLive.setValue(2);
                    Toast.makeText(StreamActivity.this, "继续直播", Toast.LENGTH_SHORT).show();
                    startTimer();
                    isLive = true;
                }
            });
        }

    }

    /**
     * Binds the views and sizes the full-screen stream container to the measured placeholder view
     * once layout is known.
     */
    private void initView() {
        streamContainer = findViewById(R.id.stream_container);
        localContainer = findViewById(R.id.stream_container_pk_local);
        remoteContainer = findViewById(R.id.stream_container_pk_remote);
        mMeasuredView = findViewById(R.id.view_measured);
        mInteractionLayout = (InteractionLayout) findViewById(R.id.rl_interaction);
        giftPlayView = findViewById(R.id.animation_container);
        tvNet = findViewById(R.id.tv_net);
        tvIm = findViewById(R.id.tv_im);
        tvInfo = findViewById(R.id.tv_info);
        // The room/channel debug text is shown only in debug builds; netSpeed and IM-state text
        // updates also return early outside debug mode.
        if(!PLog.isDebugMode()){
            tvInfo.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) streamContainer.getLayoutParams();
        // The listener removes itself on its first call, so the container is sized only once.
        // Returning true lets that first draw go ahead.
        mMeasuredView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取view的measuredHeight只能写在ViewTreeObserver中
                mMeasuredView.getViewTreeObserver().removeOnPreDrawListener(this);
                mInteractionLayout.setParams(mMeasuredView.getWidth(), mMeasuredView.getHeight());
                lp.height = mMeasuredView.getMeasuredHeight();
                lp.width = mMeasuredView.getMeasuredWidth();
                streamContainer.setLayoutParams(lp);
                return true;
            }
        });
        liveInterval = Storage.instance().getInt(Key.LIVE_INTERVAL);


    }

    /**
     * Puts AgoraManager in stream mode, hands it the three containers and starts the local preview
     * in the full-screen container; a relay call later moves the preview to localContainer.
     */
    private void initStreamRoom() {
        AgoraManager.instance().setStreamModel(true);
        AgoraManager.instance().setAgoraConfig(0);
        AgoraManager.instance().setVideoView(localContainer, remoteContainer, streamContainer);
        AgoraManager.instance().setRemoteView(streamContainer);
        AgoraManager.instance().preview(streamContainer);

    }


    /**
     * Wires every event source to this activity. The eight HIMManager and AgoraManager observers
     * below are registered without a lifecycle owner and are removed one by one in onDestroy. The
     * remaining observers are bound to this activity's lifecycle.
     */
    private void initListener() {
        streamViewModel = obtainStreamViewModel(this);
        streamControlViewModel = obtainStreamControlViewModel(this);

        AgoraManager.instance().onUserOffline.observe(userOfflineObserver);
        HIMManager._getInstance().room.applylianmai.observe(applyLianmaiObserver);
        HIMManager._getInstance().room.lianmai.observe(lianMaiObserver);
        HIMManager._getInstance().room.pk.observe(pkObserver);
        HIMManager._getInstance().room.pkHot.observe(pkHotObserver);
        HIMManager._getInstance().room.stop.observe(stopObserver);
        HIMManager._getInstance().room.gift.observe(giftObserver);
        HIMManager._getInstance().room.banLive.observe(banLiveObserver);
        streamControlViewModel.liveTitle.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                liveTitle = s;
            }
        });
        streamControlViewModel.livePic.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                roomPic = s;
            }
        });

        // Reply to createRoom: errCode 1 is success, and any other code only shows errMsg and
        // leaves the stream unstarted.
        streamViewModel.createRoomModelMutableLiveData.observe(this, new Observer<CreateRoomModel>() {
            @Override
            public void onChanged(CreateRoomModel createRoomModel) {
                TransferLoadingUtil.dismissDialogLoading(StreamActivity.this);
                if (createRoomModel.errCode != 1) {
                    Toast.makeText(StreamActivity.this, createRoomModel.errMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                roomId = String.valueOf(createRoomModel.data.id);
                channel_name = createRoomModel.data.channel_name;
                token = createRoomModel.data.token;
                groupId = createRoomModel.data.group_id;
                // Group and room ids are persisted so the next onCreate can leave this group and
                // other screens can read the room.
                Storage.instance().set(Key.GROUPID, groupId);
                Storage.instance().set(Key.ROOMID, roomId);

                streamControlViewModel.setRoomID(roomId);
                streamControlViewModel.setGroupId(groupId);
                streamControlViewModel.setHostChannelName(createRoomModel.data.channel_name);
                AgoraManager.instance().joinChannel(channel_name, token, true);
                streamControlViewModel.isLive.setValue(true);
                HIMManager._getInstance().joinGroup(groupId);
                Storage.instance().set(Key.CAN_ANSWER_PHONE, false);
                tvInfo.setText("房间：" + createRoomModel.data.id + "\n声网：" + createRoomModel.data.channel_name);
                startTimer();
                isLive = true;

            }
        });


        // Type 1 starts room creation, but only when both a title and a cover are set; otherwise
        // the loading dialog is closed and the host is asked to set them.
        streamControlViewModel.startLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                if (type == 1) {
                    TransferLoadingUtil.showDialogLoading(StreamActivity.this);
                    if (!TextUtils.isEmpty(liveTitle) && !TextUtils.isEmpty(roomPic)) {
                        streamViewModel.createRoom(roomPic, liveTitle);
                    } else {
                        TransferLoadingUtil.dismissDialogLoading(StreamActivity.this);
                        Toast.makeText(StreamActivity.this, "请设置直播封面或直播标题", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Reply to closeLive: the engine session is ended and EndStreamActivity opens with the
        // time, income, fans and member figures from data, even after an error toast.
        streamViewModel.closeLiveMuta.observe(this, new Observer<CloseStreamModel>() {
            @Override
            public void onChanged(CloseStreamModel closeStreamModel) {
                if (closeStreamModel.errCode != 1) {
                    Toast.makeText(StreamActivity.this, closeStreamModel.errMsg, Toast.LENGTH_SHORT).show();
                }
                AgoraManager.instance().endLive();
                Intent intent = new Intent(StreamActivity.this, EndStreamActivity.class);
                intent.putExtra("time", closeStreamModel.data.time);
                intent.putExtra("income", closeStreamModel.data.amount);
                intent.putExtra("fans", closeStreamModel.data.concren);
                intent.putExtra("member", closeStreamModel.data.member);
                startActivity(intent);
                finish();

            }
        });

        streamControlViewModel.isShowBeauty.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (streamControlViewModel.isLive.getValue()) {
                }
            }
        });
        streamControlViewModel.isStreamShowBeauty.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (!streamControlViewModel.isLive.getValue()) {
                }
            }
        });
        // Closes the screen without calling closeLive.
        streamControlViewModel.closeRoom.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finish();
            }
        });

        // The end-live button only opens a confirmation; the room is closed from the dialog's
        // positive button.
        streamControlViewModel.endLive.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showOutDialog();
            }
        });
        // Warns after 15 consecutive readings below 15; for example, 15 readings of 8 in a row
        // show the toast and reset num to 0, while any reading of 15 or more resets it at once.
        AgoraManager.instance().netSpeed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer speed) {
                if (speed < 15) {
                    num++;
                    if (num >= 15) {
                        num = 0;
                        Toast.makeText(StreamActivity.this, "检测到直播问题，请重启APP后再次尝试开播", Toast.LENGTH_LONG).show();
                    }
                } else {
                    num = 0;
                }
                if(!PLog.isDebugMode()){
                    return;
                }
                tvNet.setText("   " + "↑ " + speed + "kb/s");
            }
        });
        HIMManager._getInstance().imIsConnect.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnect) {
                if(!PLog.isDebugMode()){
                    return;
                }
                if (isConnect) {
                    tvIm.setText("   IM:已连接");
                } else tvIm.setText("   IM:已断开");
            }
        });


        // The user card builder is reused and a new card is created only when none is showing; the
        // last argument is true when the tapped uid is the current user's own uid.
        LiveEventBus
                .get("open_usercard")
                .observe(StreamActivity.this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object s) {
                        if (builder == null) {
                            builder = new UserCardDialog.Builder(StreamActivity.this);
                        }
                        if (!builder.isShow())
                            builder.create(roomId,
                                    groupId,
                                    s.toString(),
                                    true,
                                    false,
                                    s.toString().equals(DataBus.instance().getUid()));
                    }
                });

        // Ends an active relay call from this side: stops the relay, closes the call on the
        // server, and notifies the IM group and the remote user. The view is reset last because
        // endCallRefreshView clears lianmaiId, which the messages still need.
        streamControlViewModel.clickEndLianmai.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                AgoraManager.instance().stopChannelMediaRelay();
                streamViewModel.closeLiveCall(lianmaiId);
                HIMManager._getInstance().sendTextMsg("停止连麦", groupId, "stop");
                HIMManager._getInstance().sendCmdMsg(remoteUid, "lianmai", "结束", "1", lianmaiId, roomId, "");
                endCallRefreshView();
            }
        });

        // Empty tokens are ignored; a valid one is kept as srcToken and the destination token for
        // remoteChannelName is requested next.
        streamViewModel.srcToken.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                if (!TextUtils.isEmpty(token)) {
                    srcToken = token;
                    streamViewModel.createDestToken(remoteChannelName, "0");
                }
            }
        });

        // Last step of the relay chain: announces the call to the group and relays from
        // channel_name with srcToken to remoteChannelName with the new token, then shows the PK
        // button.
        streamViewModel.destToken.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                if (!TextUtils.isEmpty(token)) {

                    HIMManager._getInstance().sendStartLianmai(groupId, remoteRoomId);
                    AgoraManager.instance().startChannelMediaRelay(channel_name, srcToken, 0, remoteChannelName, token, 0);

                    streamControlViewModel.showPkBtn.setValue(null);
                }
            }
        });

        // A PK can only be proposed during a relay call, and a second click while the popup is
        // open does nothing.
        streamControlViewModel.clickCreatePk.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (isLiamMai) {
                    if (pkRulePopupView != null && pkRulePopupView.isShow()) {
                        return;
                    }
                    pkRulePopupView = new PkRulePopup(StreamActivity.this, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {
                            streamViewModel.createPk(roomId, remoteRoomId, lianmaiId, s);
                            return null;
                        }
                    });
                    new XPopup.Builder(StreamActivity.this)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asCustom(pkRulePopupView)
                            .show();

                }

            }
        });

        // The created PK's id comes back here; the invite goes to remoteUid and the id becomes the
        // current pkID.
        streamViewModel.createPkMutableLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                HIMManager._getInstance().sendPkMsg(remoteUid, "invite", roomId, s, "pk");
                pkID = s;
            }
        });

        // true starts PK locally and sends "agree"; false sends "reject". Both use the pkID stored
        // when the invite popup callback ran.
        streamViewModel.updatePkMutableLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    isPkLiamMai = true;
                    streamControlViewModel.isStartPK.setValue(true);
                    HIMManager._getInstance().sendPkMsg(remoteUid, "agree", roomId, pkID, "pk");
                } else {
                    HIMManager._getInstance().sendPkMsg(remoteUid, "reject", roomId, pkID, "pk");
                }
            }
        });
        streamControlViewModel.pkTimeUp.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                streamViewModel.endPk("", pkID);
                streamControlViewModel.isStartPK.setValue(false);
            }
        });


        // Any endPk reply clears PK on this side, tells the remote side "stop" and resets pkID to
        // the "0" no-PK value.
        streamViewModel.endPkInfo.observe(this, new Observer<PkInfoModel>() {
            @Override
            public void onChanged(PkInfoModel pkInfoModel) {
                streamControlViewModel.isStartPK.setValue(false);
                HIMManager._getInstance().sendPkMsg(remoteUid, "stop", roomId, pkID, "pk");
                pkID = "0";
            }
        });
        streamControlViewModel.clickEndPk.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                streamViewModel.endPk(roomId, pkID);

                streamControlViewModel.isStartPK.setValue(false);
            }
        });
        // The host accepted or rejected a relay request from a dialog. Only userType "0" starts
        // the token chain here; the ids, the call flag and the split layout are set in every
        // non-null case.
        LiveEventBus
                .get("btn_agree_or_reject_lanmai", LianmaiInfoModel.class)
                .observe(this, new Observer<LianmaiInfoModel>() {
                    @Override
                    public void onChanged(@Nullable LianmaiInfoModel model) {
                        if (model == null) return;
                        if (model.userType.equals("0")) {
                            remoteChannelName = model.remoteChannelName;
                            streamViewModel.createSrcToken(channel_name, "0");
                        }
                        remoteRoomId = model.remoteRoomId;
                        isLiamMai = true;
                        lianmaiId = String.valueOf(model.lianmaiId);
                        remoteUid = String.valueOf(model.remoteUid);
                        startCallRefreshView();
                        streamControlViewModel.setLianmaiId(model.lianmaiId);
                    }
                });

        // Each uploaded image path is checked against the current roomId.
        LiveEventBus
                .get("live_image_oss_path", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        streamViewModel.checkImage(s, roomId);
                    }
                });

    }

    /**
     * Switches to the split layout: the preview moves from the full-screen container to
     * localContainer, and remote audio is left unmuted.
     */
    private void startCallRefreshView() {
        streamControlViewModel.lianmai.setValue(true);
        AgoraManager.instance().stopPreview();
        AgoraManager.instance().preview(localContainer);
        streamContainer.setVisibility(View.GONE);
        localContainer.setVisibility(View.VISIBLE);
        remoteContainer.setVisibility(View.VISIBLE);
        AgoraManager.instance().muteAllRomteAudio(false);

    }

    /**
     * Resets everything tied to a relay call or PK: both flags off, the preview back in the
     * full-screen container, lianmaiId cleared and pkID set to "0". It does not stop the media
     * relay; callers that need that call stopChannelMediaRelay themselves.
     */
    private void endCallRefreshView() {
        LiveEvent<Boolean> isStartPK = streamControlViewModel.isStartPK;
        isStartPK.setValue(false);
        streamControlViewModel.lianmai.setValue(false);
        AgoraManager.instance().stopPreview();
        AgoraManager.instance().preview(streamContainer);
        streamContainer.setVisibility(View.VISIBLE);
        localContainer.setVisibility(View.GONE);
        remoteContainer.setVisibility(View.GONE);
        lianmaiId = "";
        streamControlViewModel.setLianmaiId("");
        isLiamMai = false;
        pkID = "0";
        AgoraManager.instance().muteAllRomteAudio(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded as a ViewModel event so views sharing StreamControlViewModel can
        // react to them.
        streamControlViewModel.ActivityResultEvent.setValue(new ActivityResult(requestCode, resultCode, data));

    }

    /**
     * Scoped to the given activity, so each fragment that passes this activity gets the same
     * StreamViewModel instance.
     */
    public static StreamViewModel obtainStreamViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(StreamViewModel.class);
    }

    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(StreamControlViewModel.class);
    }


    /**
     * Stops the timer, leaves the group, ends the engine session and lets calls be answered again.
     * It then removes the eight owner-less observers added in initListener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        endTimer();
        HIMManager._getInstance().leaveGroup(groupId);
        AgoraManager.instance().endLive();
        Storage.instance().set(Key.CAN_ANSWER_PHONE, true);
        AgoraManager.instance().onUserOffline.removeObserver(userOfflineObserver);
        HIMManager._getInstance().room.lianmai.removeObserver(lianMaiObserver);
        HIMManager._getInstance().room.applylianmai.removeObserver(applyLianmaiObserver);
        HIMManager._getInstance().room.pk.removeObserver(pkObserver);
        HIMManager._getInstance().room.pkHot.removeObserver(pkHotObserver);
        HIMManager._getInstance().room.stop.removeObserver(stopObserver);
        HIMManager._getInstance().room.gift.removeObserver(giftObserver);
        HIMManager._getInstance().room.banLive.removeObserver(banLiveObserver);
    }


    /**
     * The positive button closes the room on the server and ends a running PK; the screen itself
     * closes when the closeLive reply arrives.
     */
    private void showOutDialog() {
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否结束直播");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                streamViewModel.closeLive(roomId);
                AgoraManager.instance().endLive();
                HIMManager._getInstance().leaveGroup(groupId);
                dialog.dismiss();
                if (!(pkID == null || pkID.equals("0"))) {
                    streamViewModel.endPk(roomId, pkID);
                }

            }
        });
        builder.setDisplayClose(false);
        builder.create().show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        startWakeLock();
        // streamContainer is null only before initView has run; otherwise the containers are bound
        // again before the engine resumes.
        if (streamContainer != null) {
            AgoraManager.instance().setVideoView(localContainer, remoteContainer, streamContainer);
            AgoraManager.instance().resume();
        }
        AgoraManager.instance().createMh();
        // The snapshot timer stopped in onPause restarts only after the channel has been joined.
        if (isLive)
            startTimer();
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopWakeLock();
        endTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AgoraManager.instance().pause();
    }

    protected void startWakeLock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void stopWakeLock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    /**
     * Takes a stream snapshot every liveInterval seconds, first after one interval; liveInterval
     * must be above 0, since scheduleAtFixedRate rejects a period of 0 or less.
     */
    private void startTimer() {
        timeService = Executors.newSingleThreadScheduledExecutor();

        // periodically capture a snapshot of the live stream
        Runnable timeTask = new Runnable() {
            @Override
            public void run() {
                AgoraManager.instance().takeSnapshot();
            }

        };
        timeService.scheduleAtFixedRate(timeTask, liveInterval, liveInterval, TimeUnit.SECONDS);

    }

    private void endTimer() {
        if (timeService != null) {
            // shutdownNow also interrupts a snapshot in progress; nulling the field lets onResume
            // create a fresh scheduler.
            timeService.shutdownNow();
            timeService = null;
        }
    }

    /**
     * Back presses are ignored; the screen is left through the end-live dialog, closeRoom or a
     * closeLive reply.
     */
    @Override
    public void onBackPressed() {
    }


    private void showDialogLoading() {
        TransferLoadingUtil.showDialogLoading(this);
    }

    private void showDialogLoading(String msg) {
        TransferLoadingUtil.showDialogLoading(this, msg);
    }

    private void dismissDialogLoading() {
        TransferLoadingUtil.dismissDialogLoading(this);
    }

}
