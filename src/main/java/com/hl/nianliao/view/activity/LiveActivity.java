/*
 * Viewer-side live room screen. It takes a room id from a push scheme or the launch intent, asks
 * LiveRoomViewModel for the room info, entry and the viewer's identity, and, once the info
 * arrives, joins the room's chat group and, one second later, the video channel through
 * AgoraManager. Room events come in as LiveData from HIMManager's room object, AgoraManager and
 * LiveEventBus. Their observers update flags shared with StreamControlViewModel and switch between
 * the single live view and the two link-mic containers. Observers added without a lifecycle owner
 * in observeRoomMessages are all removed again in leaveRoom, which runs on destroy and before
 * jumping to another room.
 */
package com.hl.nianliao.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.chat.ChatBiz;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.biz2.model.LiveInfoModel;
import com.hl.nianliao.biz2.model.im.LianMaiMessage;
import com.hl.nianliao.biz2.model.im.PkEndMessage;
import com.hl.nianliao.biz2.model.im.PkMessage;
import com.hl.nianliao.biz2.model.im.PkStartMessage;
import com.hl.nianliao.biz2.model.im.RoomGift;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.entity.ContactEntity;
import com.hl.nianliao.layout.live.LiveInteractionLayout;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.dialog.UserCardDialog;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.LiveRoomViewModel;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LiveActivity extends LanguageActivity {

    // 频道名
    private String channel_name, token, chatRoomId;
    // 主播头像，昵称
    private String nickname, avatar;
    /**
     * Set from the host's call data in room info or from a startLianMai message; goRemoteVisible
     * only shows the jump button when it is non-zero.
     */
    private int byLiveId;//观众连麦到哪个房间 的id
    private FrameLayout localContainer,//我方展示视频连麦
            remoteContainer,//对方展示视频连麦
            liveContainer;//展示视频直播
    /**
     * Placeholder whose laid-out size, read on its first pre-draw, sizes liveContainer and the
     * interaction layout.
     */
    private View mMeasuredView;
    /**
     * Local PK id, set by agree and PK start messages and cleared by PK end and pkTimeUp.
     */
    private String pkId;
    /**
     * roomId is a string; a missing int extra turns into "0". hostUid decides whether an opened
     * user card belongs to the host.
     */
    private String roomId, hostUid;
    /**
     * Set from the identity response and from add/remove manager messages, then passed to the user
     * card.
     */
    private boolean isManager = false;
    private TextView tvIm;
    private GiftPlayView giftPlayView;
    private LinearLayout llHostExit, llGoRemote;//未开播，去其他房间连麦 所需
    /**
     * Link-mic session id from an agreed link-mic message; it is sent when the viewer ends the
     * link and reset to empty afterwards.
     */
    private String lianmaiId;
    private LiveInteractionLayout mLiveInteractionLayout;
    private StreamControlViewModel streamControlViewModel;
    private LiveRoomViewModel liveRoomViewModel;
    /**
     * Created lazily and reused, so a second card is not opened while one is showing.
     */
    private UserCardDialog.Builder builder;
    /**
     * True while this viewer is linked or the host reports a link; onResume checks it together
     * with closeRemoteMic.
     */
    private boolean isLiamMai = false;
    private String hostLevel = "";
    private String age = "";
    /**
     * Mirrors the last mute value, so onResume can restore the mute after unmuting all remote
     * audio.
     */
    private boolean closeRemoteMic;//closeRemoteMic 开播状态，观众连麦是否闭麦
    private String TAG = "LiveActivity";
    /**
     * Makes sure the owner-bound observers in initObserver are added only once, even when
     * onNewIntent calls it again.
     */
    private boolean observersBound;
    /**
     * Main-thread handler for the delayed channel join; leaveRoom clears its pending tasks.
     */
    private final Handler mHandler = new Handler();

    /**
     * A reused instance switches rooms here: the scheme's liveId wins, else the roomId int extra.
     * Other extras are not read, so the channel data comes only from the room info response.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        roomId = JPushSchemeUtil.getParamsFromScheme(this, intent, "liveId");
        super.onNewIntent(intent);
        if (TextUtils.isEmpty(roomId)) {
            roomId = String.valueOf(intent.getIntExtra("roomId", 0));
            PLog.e(TAG, "roomId" + roomId);
        }

        // initView runs again and adds a fresh one-shot pre-draw listener and a new jump-button
        // click listener.
        initView();
        initObserver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the live window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_live);
        // Turned off while in the room; onDestroy sets it back to true.
        Storage.instance().set(Key.CAN_ANSWER_PHONE, false);
        // A push scheme liveId takes priority; only without it are channel details taken from
        // extras.
        roomId = JPushSchemeUtil.getParamsFromScheme(this, getIntent(), "liveId");
        if (TextUtils.isEmpty(roomId)) {
            channel_name = getIntent().getStringExtra("channel_name");
            token = getIntent().getStringExtra("token");
            chatRoomId = getIntent().getStringExtra("chatRoomId");
            nickname = getIntent().getStringExtra("nickname");
            avatar = getIntent().getStringExtra("avatar");
            roomId = String.valueOf(getIntent().getIntExtra("roomId", 0));
            hostUid = String.valueOf(getIntent().getIntExtra("uid", 0));
        }

        // Views must be bound first, because the observers in initObserver touch the containers
        // and layouts.
        initView();
        initObserver();
    }

    private void initView() {
        liveContainer = findViewById(R.id.live_container);
        localContainer = findViewById(R.id.stream_container_pk_local);
        remoteContainer = findViewById(R.id.stream_container_pk_remote);
        mMeasuredView = findViewById(R.id.view_measured);
        mLiveInteractionLayout = findViewById(R.id.lc_livefixintercation);
        llHostExit = findViewById(R.id.ll_host_exit);
        llGoRemote = findViewById(R.id.ll_go_remote);
        tvIm = findViewById(R.id.tv_im);
        giftPlayView = findViewById(R.id.animation_container);
        // Drops gift animations left from a previous room when the activity is reused.
        giftPlayView.clearAllGift();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) liveContainer.getLayoutParams();
        // Sizes are zero before layout, so they are read in the first pre-draw callback, and the
        // listener removes itself so it runs once.
        mMeasuredView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mMeasuredView.getViewTreeObserver().removeOnPreDrawListener(this);
                mLiveInteractionLayout.setParams(mMeasuredView.getWidth(), mMeasuredView.getHeight());
                // liveContainer copies the placeholder's measured size, e.g. a 1080x1920
                // placeholder gives a 1080x1920 video area.
                layoutParams.height = mMeasuredView.getMeasuredHeight();
                layoutParams.width = mMeasuredView.getMeasuredWidth();
                liveContainer.setLayoutParams(layoutParams);
                return true;
            }
        });
        // Jump to the room linked with the host: unmute, leave this room, which ends video and
        // unhooks observers, post go_other_host, then start this activity with byLiveId.
        llGoRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgoraManager.instance().muteAllRomteAudio(false);
                leaveRoom();
                LiveEventBus.get("go_other_host").post(null);
                Intent intent = new Intent(LiveActivity.this, LiveActivity.class);
                // Put as an int extra, matching the getIntExtra("roomId", 0) reads in onCreate and
                // onNewIntent.
                intent.putExtra("roomId", byLiveId);
                startActivity(intent);
                llGoRemote.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests room data and binds observers. A repeat call for a new room re-adds only the global
     * room observers, because the owner-bound ones stay attached.
     */
    private void initObserver() {
        // 绑定global 用来控制流
        streamControlViewModel = obtainStreamControlViewModel(this);
        // 绑定全局 用来请求PK并显示数据
        liveRoomViewModel = obtainLiveRoomViewModel(this);
        // 获取该房间的直播数据  uid roomid
        liveRoomViewModel.getLiveInfo(roomId);
        // 进入房间
        liveRoomViewModel.enterRoom(roomId);
        // 获取身份
        liveRoomViewModel.getMyIdentity(roomId);
        // The ViewModel is activity-scoped, so on onNewIntent the same instance gets the new room
        // id.
        streamControlViewModel.setRoomID(roomId);
        // leaveRoom removes the owner-less observers, so they have to be added again here before
        // returning.
        if (observersBound) {
            observeRoomMessages();
            return;
        }
        observersBound = true;
        // Ends the video session before finishing when the room is closed.
        streamControlViewModel.closeRoom.observe(this, aVoid -> {
            AgoraManager.instance().endLive();
            finish();
        });

        // Identity result: sets the manager flag and silence state, and shows or hides the manager
        // tools.
        liveRoomViewModel.userCardModelMutableLiveData.observe(this, model -> {
            //成为管理员，设置禁言
            isManager = model.isManager();
            streamControlViewModel.isSilent.setValue(model.isSilent());
            mLiveInteractionLayout.showManagerTools(isManager);
        });
        // After the link-mic request succeeds, the host is told through an IM command.
        liveRoomViewModel.sendCall.observe(this, aVoid -> {
            Toast.makeText(LiveActivity.this, "申请连麦", Toast.LENGTH_SHORT).show();
            HIMManager._getInstance().sendCmdMsg(hostUid, "2", "有用户与您申请连麦，请及时查看");
        });
        //主播房间信息
        liveRoomViewModel.liveInfo.observe(this, dataBean -> {
            // Status 3 shows that the live has ended and status 4 that the host is banned; both
            // finish without joining anything.
            int status = dataBean.getStatus();
            if (status == 3) {
                Toast.makeText(LiveActivity.this, "直播已结束", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else if (status == 4) {
                //被禁播
                Toast.makeText(LiveActivity.this, "主播被禁播", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Server values replace any extras from the launching intent.
            channel_name = dataBean.getChannel_name();
            token = dataBean.getToken();
            chatRoomId = dataBean.getGroup_id();
            nickname = dataBean.getUser().getNickname();
            avatar = dataBean.getUser().getAvatar();

            //点击消息 ，根据hostUid 显示资料卡
            hostUid = dataBean.getUser_id() + "";
            // Leaves the group saved for the previous room, joins this one, then saves its id so
            // the next room can leave it.
            HIMManager._getInstance().leaveGroup(Storage.instance().getString(Key.GROUPID));
            HIMManager._getInstance().joinGroup(chatRoomId);
            Storage.instance().set(Key.GROUPID, chatRoomId);
            // The video join waits one second; leaveRoom cancels it if the user leaves first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAgora();
                }
            }, 1000);

            streamControlViewModel.setGroupId(chatRoomId);
            //直播间消息头像
            streamControlViewModel.setAvatar(avatar);
            //直播间消息昵称
            streamControlViewModel.setHostName(nickname);
            streamControlViewModel.setHostUid(hostUid);
            if (mLiveInteractionLayout != null && mLiveInteractionLayout.fixInteractionLayout != null) {
                mLiveInteractionLayout.fixInteractionLayout.setHostInfo();//主播uid
            }
            int pk_id = dataBean.getPk_id();
            // A pk_id of 0 means no PK and is stored as an empty id.
            streamControlViewModel.setPkId(pk_id == 0 ? "" : String.valueOf(pk_id));
            //是否关注
            streamControlViewModel.isFollow.setValue(dataBean.getUser().getIs_concern());
            hostLevel = dataBean.getUser().getLevel() + "";
            //判断是否在PK 拿pkId
            if (dataBean.getIs_pk() == 1) {
                // PK info is fetched only when is_pk is 1; the result is forwarded to pkInfo by
                // the observer below.
                liveRoomViewModel.getPkInfo(String.valueOf(dataBean.getPk_id()));
            }
            // "1" mutes remote audio after 1.5 s, i.e. after the 1 s delayed channel join has been
            // started; any other value unmutes.
            muteRemoteMic(dataBean.getCall_is_mute(), 1500);
            closeRemoteMic = dataBean.getCall_is_mute().equals("1");

            // 记录连麦对方所在房间的id
            if (dataBean.getCall() != null) {
                LiveInfoModel.DataBean.CallBean call = dataBean.getCall();
                if (call.getUser_id() == dataBean.getUser_id()) {//我是连接者
                    byLiveId = call.getBy_live_id();
                } else {
                    byLiveId = call.getLive_id();//我是被连接者
                }
                int i = byLiveId;
            }
        });
        // A posted uid opens a user card; see userCardDialogObserver.
        LiveEventBus.get("open_usercard").observe(this, userCardDialogObserver);
        // The viewer ends its own link: close it on the server, tell the chat room and the host,
        // then go back to single-stream audience mode, the same reset used when the other side
        // ends it.
        streamControlViewModel.clickEndLianmai.observe(this, aVoid -> {
            liveRoomViewModel.closeLiveCall(lianmaiId);//点击结束连麦 断开
            HIMManager._getInstance().sendTextMsg("停止连麦", chatRoomId, "stop");
            HIMManager._getInstance().sendCmdMsg(hostUid, "lianmai", "结束", "2", lianmaiId, roomId, "");
            isLiamMai = false;
            liveContainer.setVisibility(View.VISIBLE);
            localContainer.setVisibility(View.GONE);
            remoteContainer.setVisibility(View.GONE);
            AgoraManager.instance().setRemoteView(liveContainer);
            Toast.makeText(LiveActivity.this, "结束连麦", Toast.LENGTH_SHORT).show();
            streamControlViewModel.lianmai.setValue(false);
            AgoraManager.instance().setRole(false);
            AgoraManager.instance().stopPreview();
            lianmaiId = "";
            AgoraManager.instance().muteAllRomteAudio(false);
            llGoRemote.setVisibility(View.GONE);
            PLog.e(TAG,"隐藏go3");
        });
        // The link request is sent only after camera and microphone permissions are granted.
        streamControlViewModel.liveClickLianmai.observe(this, aVoid -> checkPermissionInit());
        liveRoomViewModel.pkInfoModelMutableLiveData.observe(this, pkInfoModel -> streamControlViewModel.pkInfo.setValue(pkInfoModel));
        streamControlViewModel.pkTimeUp.observe(this, aVoid -> pkId = "");
        // A new token from createToken leads to leaving and rejoining the same channel.
        liveRoomViewModel.hostToken.observe(this, s -> {
            AgoraManager.instance().leaveChannel();
            AgoraManager.instance().joinChannel(channel_name, s, false);
        });

        observeRoomMessages();

        // IM connection text is only updated in debug mode.
        HIMManager._getInstance().imIsConnect.observe(this, aBoolean -> {
            if (!PLog.isDebugMode()) return;
            if (aBoolean) {
                tvIm.setText("   IM:已连接");
            } else {
                tvIm.setText("   IM:已断开");
            }
        });
        // A token error requests a new token for this channel and the current uid; it comes back
        // through hostToken.
        LiveEventBus.get("agora_token_error").observe(this, o -> {
            liveRoomViewModel.createToken(channel_name, DataBus.instance().getUid());
        });

        // Shows or hides the host-away banner.
        LiveEventBus.get("host_exit", Boolean.class).observe(this, hostExit -> {
            PLog.e(TAG, hostExit + "");
            llHostExit.setVisibility(hostExit ? View.VISIBLE : View.GONE);
        });

        // true shows the jump button after a delay, if byLiveId is known; false hides it.
        LiveEventBus.get("host_lian_mai", Boolean.class).observe(this, hostLianMai -> {
            isLiamMai = hostLianMai;
            if (!hostLianMai) {
                llGoRemote.setVisibility(View.GONE);
            } else {
                goRemoteVisible();
            }
        });
    }

    /**
     * Registers observers on shared singleton sources without a lifecycle owner, so each one is
     * matched by a removeObserver in leaveRoom.
     */
    private void observeRoomMessages() {
        HIMManager._getInstance().room.blockUser.observe(blockUserObserver);
        HIMManager._getInstance().room.addmng.observe(managerObserver);
        HIMManager._getInstance().room.delmng.observe(delManagerObserver);
        HIMManager._getInstance().room.lianmai.observe(lianMaiObserver);
        HIMManager._getInstance().room.agree.observe(agreeObserver);
        HIMManager._getInstance().room.stop.observe(stopObserver);
        HIMManager._getInstance().room.roommute.observe(roomMuteObserver);
        HIMManager._getInstance().room.delroommute.observe(delRoomMuteObserver);

        AgoraManager.instance().onUserOffline.observe(userOfflineObserver);
        HIMManager._getInstance().room.gift.observe(giftObserver);

        HIMManager._getInstance().room.pkStart.observe(pkStartObserver);
        HIMManager._getInstance().room.pkEnd.observe(pkEndMessageObserver);
        HIMManager._getInstance().room.muteRomteAudio.observe(muteRomteAudioObserver);
        HIMManager._getInstance().room.startLianMai.observe(startLianMaiObserver);
        LiveEventBus.get("join_live").observeForever(userJoinSucObserver);
    }

    /**
     * Checks byLiveId only when the 1.5 s delay ends, so an id that arrives during the delay still
     * shows the button.
     */
    private void goRemoteVisible() {


        llGoRemote.postDelayed(new Runnable() {
            @Override
            public void run() {
                PLog.e(TAG, "显示go");
                if (byLiveId != 0) {
                    llGoRemote.setVisibility(View.VISIBLE);
                }
            }
        }, 1500);
    }

    /**
     * ViewModelProviders.of(activity) scopes the instance to the activity, so repeated calls with
     * the same activity return the same object.
     */
    public static StreamControlViewModel obtainStreamControlViewModel(
            FragmentActivity activity) {
        StreamControlViewModel viewModel = ViewModelProviders.of(activity).get(StreamControlViewModel.class);
        return viewModel;
    }

    public static LiveRoomViewModel obtainLiveRoomViewModel(
            FragmentActivity activity) {
        LiveRoomViewModel viewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
        return viewModel;
    }


    /**
     * A value of 0 is treated as the host leaving: open the end screen with host name, avatar, age
     * and level, then finish. Any other uid only ends the PK state.
     */
    Observer userOfflineObserver = (Observer<Integer>) integer -> {
        if (integer == 0) { // 0主播关闭直播
            Intent intent = new Intent(LiveActivity.this, EndLiveActivity.class);
            intent.putExtra("nick", nickname);
            intent.putExtra("avatar", avatar);
            intent.putExtra("age", age);
            intent.putExtra("level", hostLevel);
            startActivity(intent);
            finish();
        } else {
            streamControlViewModel.isStartPK.setValue(false);
        }
    };

    /**
     * After the video join succeeds, marks the live as started and posts a join text to the chat
     * room.
     */
    Observer userJoinSucObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            streamControlViewModel.startLive.setValue(1);
            PLog.e(TAG, "chatroomid" + chatRoomId + "》》》》join");
            HIMManager._getInstance().sendTextMsg("来了", chatRoomId, "join");
        }
    };

    /**
     * The posted object is a uid; its toString is compared with hostUid to tell the card whether
     * it is the host's. Nothing happens while a card is already showing.
     */
    Observer userCardDialogObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object s) {
            if (builder == null) {
                builder = new UserCardDialog.Builder(LiveActivity.this);
            }
            if (!builder.isShow()) {
                builder.create(roomId, chatRoomId, s.toString(),
                        false, isManager, hostUid.equals(s.toString()));
            }
        }
    };
    /**
     * Acts only when the blocked uid is this user: ends video and shows a dialog that can't be
     * cancelled and whose button closes the room.
     */
    Observer<String> blockUserObserver = new Observer<String>() {
        @Override
        public void onChanged(String uid) {
            if (uid.equals(DataBus.instance().getUid())) {
                AgoraManager.instance().endLive();
                DiySystemDialog orderUtilsDialog = new DiySystemDialog.Builder(LiveActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("您已被主播/管理员踢出房间，请重新选择直播间进入")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .create();

                orderUtilsDialog.setCancelable(false);
                orderUtilsDialog.show();
            }
        }
    };


    /**
     * Dialog that can't be cancelled, with one button that only dismisses it.
     */
    private void showTip(String s) {
        DiySystemDialog orderUtilsDialog = new DiySystemDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(s)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        orderUtilsDialog.setCancelable(false);
        orderUtilsDialog.show();
    }

    /**
     * Like the mute and manager observers below, ignores messages about other users.
     */
    Observer<String> managerObserver = new Observer<String>() {
        @Override
        public void onChanged(String uid) {
            if (uid.equals(DataBus.instance().getUid())) {
                isManager = true;
                mLiveInteractionLayout.showManagerTools(true);
                showTip("您已成为管理员，可以进行管理员操作");
            }
        }
    };

    Observer<String> roomMuteObserver = new Observer<String>() {
        @Override
        public void onChanged(String uid) {
            if (uid.equals(DataBus.instance().getUid())) {
                // Silence state goes through isSilent so other views observing it can react.
                streamControlViewModel.isSilent.setValue(true);
                showTip("您已被主播/管理员禁言，暂时无法发言～");
            }
        }
    };
    Observer<String> delRoomMuteObserver = new Observer<String>() {
        @Override
        public void onChanged(String uid) {
            if (uid.equals(DataBus.instance().getUid())) {
                streamControlViewModel.isSilent.setValue(false);
                showTip("您已被主播/管理员解除禁言～");
            }
        }
    };
    Observer<String> delManagerObserver = new Observer<String>() {
        @Override
        public void onChanged(String uid) {
            if (uid.equals(DataBus.instance().getUid())) {
                isManager = false;
                mLiveInteractionLayout.showManagerTools(false);
            }
        }
    };
    /**
     * PK accepted: store the id in both places and turn on the PK state.
     */
    Observer<PkMessage> agreeObserver = new Observer<PkMessage>() {
        @Override
        public void onChanged(PkMessage pkMessage) {
            streamControlViewModel.setPkId(pkMessage.pkId);
            streamControlViewModel.isStartPK.setValue(true);
            pkId = pkMessage.pkId;
        }
    };
    Observer<PkMessage> stopObserver = new Observer<PkMessage>() {
        @Override
        public void onChanged(PkMessage pkMessage) {
            // Fetches PK info for the stopped id, then clears the id and the PK flag.
            liveRoomViewModel.getPkInfo(pkMessage.pkId);
            streamControlViewModel.setPkId("");
            streamControlViewModel.isStartPK.setValue(false);
        }
    };
    /**
     * Reply to this viewer's link request, chosen by the status text: agree switches to the
     * two-container link view, reject resets the request flag, end restores the single live view.
     */
    Observer<LianMaiMessage> lianMaiObserver = new Observer<LianMaiMessage>() {

        @Override
        public void onChanged(LianMaiMessage lianMaiMessage) {
            if (lianMaiMessage.statue.equals("同意")) {
                Toast.makeText(LiveActivity.this, "对方已同意同意连麦请求", Toast.LENGTH_SHORT).show();
                //观众端连麦添加
                AgoraManager.instance().createMh();
                AgoraManager.instance().setRole(true);
                liveContainer.setVisibility(View.GONE);
                localContainer.setVisibility(View.VISIBLE);
                remoteContainer.setVisibility(View.VISIBLE);
                // 本地视频, 远端视频
                AgoraManager.instance().preview(localContainer);
                AgoraManager.instance().displayRemoteVideo(remoteContainer);
                streamControlViewModel.lianmai.setValue(true);

                isLiamMai = true;
                // This id is needed later when the viewer ends the link through clickEndLianmai.
                lianmaiId = lianMaiMessage.lianmaiId;
                AgoraManager.instance().muteAllRomteAudio(false);
            } else if (lianMaiMessage.statue.equals("拒绝")) {
                Toast.makeText(LiveActivity.this, "对方已拒绝你的连麦请求", Toast.LENGTH_SHORT).show();
                streamControlViewModel.lianmai.setValue(false);
            } else if (lianMaiMessage.statue.equals("结束")) {
                isLiamMai = false;
                liveContainer.setVisibility(View.VISIBLE);
                localContainer.setVisibility(View.GONE);
                remoteContainer.setVisibility(View.GONE);
                AgoraManager.instance().setRemoteView(liveContainer);
                Toast.makeText(LiveActivity.this, "对方结束连麦", Toast.LENGTH_SHORT).show();
                streamControlViewModel.lianmai.setValue(false);
                AgoraManager.instance().setRole(false);
                AgoraManager.instance().stopPreview();
                // Empty id marks that no link is active.
                lianmaiId = "";
                AgoraManager.instance().muteAllRomteAudio(false);
                llGoRemote.setVisibility(View.GONE);
                PLog.e(TAG,"隐藏go1");
            }

        }
    };

    private Observer<RoomGift> giftObserver = new Observer<RoomGift>() {
        @Override
        public void onChanged(RoomGift gift) {
            // Looks the gift up in the local gift table and plays an animation only when is_move
            // is 1; lookup errors are only printed.
            AppDataBase.getInstance().getGiftDao().getGiftById(gift.giftID).subscribe(new Consumer<GiftListModel.GiftEntity>() {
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
            });
        }
    };

    Observer<PkStartMessage> pkStartObserver = new Observer<PkStartMessage>() {
        @Override
        public void onChanged(PkStartMessage pkStartMessage) {
            // PK start only records the id; PK end below clears it in both places.
            streamControlViewModel.setPkId(pkStartMessage.pkId);
            pkId = pkStartMessage.pkId;
        }
    };
    Observer<PkEndMessage> pkEndMessageObserver = new Observer<PkEndMessage>() {
        @Override
        public void onChanged(PkEndMessage pkEndMessage) {
            streamControlViewModel.setPkId("");
            pkId = "";
        }
    };
    Observer<String> muteRomteAudioObserver = new Observer<String>() {
        @Override
        public void onChanged(String statue) {
            // Host mute changes apply at once (delay 0) and update closeRemoteMic for onResume.
            muteRemoteMic(statue, 0);
            closeRemoteMic = statue.equals("1");
        }
    };


    /**
     * Only the literal "1" mutes; null or any other value unmutes. The task is posted on a new
     * Handler rather than mHandler.
     */
    private void muteRemoteMic(String statue, long delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(statue)) {
                    AgoraManager.instance().muteRomteAudio(true);
                } else {
                    AgoraManager.instance().muteRomteAudio(false);
                }
            }
        }, delayMillis);
    }

    Observer<String> startLianMaiObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            // The message carries the linked room id as text; parseInt throws
            // NumberFormatException on non-numeric text.
            String liveId = (String) o;
            if (liveId != null && !TextUtils.isEmpty(liveId)) {
                byLiveId = Integer.parseInt(liveId);
                goRemoteVisible();
            }


        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room, then lets phone calls be answered again.
        leaveRoom();
        Storage.instance().set(Key.CAN_ANSWER_PHONE, true);
    }

    private void initAgora() {
        // Gives AgoraManager the host id and all three containers before joining with the room's
        // channel and token.
        AgoraManager.instance().setHostId(hostUid);
        AgoraManager.instance().setStreamModel(false);
        AgoraManager.instance().setAgoraConfig(1);
        AgoraManager.instance().setVideoView(localContainer, remoteContainer, liveContainer);
        AgoraManager.instance().joinChannel(channel_name, token, false);
    }


    @Override
    public void onBackPressed() {
        // Ends the video session before the normal back handling finishes the activity.
        AgoraManager.instance().endLive();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unmutes everything first, then mutes the remote mic again only if a link is active and
        // was muted.
        AgoraManager.instance().muteAllRomteAudio(false);
        if (isLiamMai && closeRemoteMic) {
            AgoraManager.instance().muteRomteAudio(true);
        }
        startWakeLock();
        AgoraManager.instance().startPlay();
        // Refreshes the follow state on each resume, since it may have changed elsewhere.
        getUserInfoNew(hostUid);
    }

    public void getUserInfoNew(String uid) {
        // Takes the follow flag from the first contact in the response and skips it if the views
        // were never bound; failures are ignored.
        ChatBiz.getInstance().getUserInfo(uid, new RequestListener<BasicEntity<List<ContactEntity>>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<List<ContactEntity>> result) {
                if (liveContainer != null) {
                    streamControlViewModel.isFollow.setValue(result.getData().get(0).getIs_concern());
                }
            }

            @Override
            public void onFailure(String tag, String msg, String code) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mutes remote audio and stops playback while the screen is in the background; onResume
        // reverses both.
        stopWakeLock();
        AgoraManager.instance().muteAllRomteAudio(true);
        AgoraManager.instance().stopPlay();

    }

    /**
     * 保持屏幕常亮
     */
    protected void startWakeLock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 取消屏幕常亮
     */
    protected void stopWakeLock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * 获取依赖的权限
     */
    protected String[] getDependPermission() {
        // Camera and microphone, needed to publish video during a link.
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }


    /**
     * 权限检查
     */
    protected boolean isNeedCheckPermission() {
        // Returns true as soon as any single permission is not granted.
        for (String permission : getDependPermission()) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    private void checkPermissionInit() {
        // PermissionX shows an explanation dialog before asking and a settings dialog for
        // permissions denied permanently.
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(LiveActivity.this, deniedList, "视频通话功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(LiveActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The link request is sent only when every permission is granted; a
                        // partial grant does nothing.
                        if (allGranted) {
                            liveRoomViewModel.sendLiveCall(roomId, "1", "");
                        }
                    }
                });
    }


    private void leaveRoom() {
        // Cancels the pending delayed channel join, then ends video and tells the server this
        // viewer left.
        mHandler.removeCallbacksAndMessages(null);
        AgoraManager.instance().endLive();
        liveRoomViewModel.leaveRoom(roomId);
        // Removes each of the fifteen observers added in observeRoomMessages, so the shared
        // sources stop calling into this activity.
        AgoraManager.instance().onUserOffline.removeObserver(userOfflineObserver);
        LiveEventBus.get("join_live").removeObserver(userJoinSucObserver);
        HIMManager._getInstance().room.blockUser.removeObserver(blockUserObserver);
        HIMManager._getInstance().room.addmng.removeObserver(managerObserver);
        HIMManager._getInstance().room.delmng.removeObserver(delManagerObserver);
        HIMManager._getInstance().room.lianmai.removeObserver(lianMaiObserver);
        HIMManager._getInstance().room.agree.removeObserver(agreeObserver);
        HIMManager._getInstance().room.stop.removeObserver(stopObserver);

        HIMManager._getInstance().room.roommute.removeObserver(roomMuteObserver);
        HIMManager._getInstance().room.delroommute.removeObserver(delRoomMuteObserver);
        HIMManager._getInstance().room.gift.removeObserver(giftObserver);
        HIMManager._getInstance().room.pkStart.removeObserver(pkStartObserver);
        HIMManager._getInstance().room.pkEnd.removeObserver(pkEndMessageObserver);
        HIMManager._getInstance().room.muteRomteAudio.removeObserver(muteRomteAudioObserver);
        HIMManager._getInstance().room.startLianMai.removeObserver(startLianMaiObserver);
    }
}
