/*
 * Connects the app to the Hyphenate IM SDK (EMClient) and turns its traffic into app events.
 * initIM sets up the client, registers the message and connection listeners, hooks app foreground
 * and background changes and starts the guard WebSocket thread; login then signs in after a delay
 * using the DataBus user. Send methods build chat-room text messages, or one-to-one CMD and custom
 * messages, with string attributes; room sends that succeed are passed to dispatch locally.
 * dispatch routes every received or echoed message by chat type and body type to the LiveCallback
 * fields of room and user, to LiveEventBus channels, or to the local conversation tables.
 * joinedGroupId is set when a join succeeds and cleared on leave, and the chat-room listener uses
 * it to filter room events.
 */
package com.hl.nianliao.view.manager.im;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.hl.nianliao.DirectApp;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.biz2.model.UserIntimacyEntity;
import com.hl.nianliao.biz2.model.im.LianMaiMessage;
import com.hl.nianliao.biz2.model.im.PkEndMessage;
import com.hl.nianliao.biz2.model.im.PkGiftMessage;
import com.hl.nianliao.biz2.model.im.PkMessage;
import com.hl.nianliao.biz2.model.im.PkStartMessage;
import com.hl.nianliao.biz2.model.im.PushMessage;
import com.hl.nianliao.biz2.model.im.RoomEnter;
import com.hl.nianliao.biz2.model.im.RoomGift;
import com.hl.nianliao.biz2.model.im.RoomLeave;
import com.hl.nianliao.biz2.model.im.RoomMessage;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.databus.LiveCallback;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.ConversationRepository;
import com.hl.nianliao.db.entity.ConversationEntity;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.game.model.ChatGameEntity;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.utils.MediaSoundUtil;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.manager.im.socket.GuardWebSocketThread;
import com.hl.nianliao.view.manager.im.socket.HISocket;
import com.hl.nianliao.view.manager.im.socket.MyLifecycleHandler;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.PLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信im连接
 */
public class HIMManager implements HISocket {
    private static final String TAG = "HIMManager";
    /**
     * Set by initIM and later passed to MediaSoundUtil in dispatch, so initIM has to run before
     * any call-type private message arrives.
     */
    public Context mContext;
    // 单例模式
    protected static HIMManager sInstance;

    /**
     * Shared channel set that dispatch and chatRoomChangeListener write to and that UI code
     * observes. It is a different object from any Room returned by room(key), and dispatch never
     * writes to those.
     */
    public Room room = new Room();
    /**
     * Receives PushMessage values from one-to-one custom messages: the voice, video, chat and
     * dynamic push types, plus type 9.
     */
    public User user = new User();

    /**
     * Insertion-ordered cache of Room objects by key, filled lazily by room(key). The shown code
     * never removes entries.
     */
    private LinkedHashMap<String, Room> roomMap = new LinkedHashMap<>();

    // 单例模式
    public static HIMManager _getInstance() {
        // The lock covers both the null check and the creation, so concurrent first callers get
        // the same instance. Every call takes the lock, even after the instance exists.
        synchronized (HIMManager.class) {
            if (sInstance == null) {
                sInstance = new HIMManager();
            }
        }
        return sInstance;
    }

    @Override
    public void initIM(Context ctx, String appKey, boolean autoLogin) {
        // Kept for dispatch, which needs a Context to stop sound playback when call messages
        // arrive.
        mContext = ctx;
        // 环信
        EMOptions options = new EMOptions();
        options.setAppKey(appKey);
        // With SDK auto login off, a session starts only when login() or the 303 reconnect path
        // calls EMClient.login explicitly.
        options.setAutoLogin(false);
        // The client is initialised before the listener registrations below, which operate on the
        // initialised EMClient instance.
        EMClient.getInstance().init(mContext, options);
        //初始化消息监听
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        EMClient.getInstance().addConnectionListener(connectionListener);

        // 监听app切换前后台
        MyLifecycleHandler.getInstance().removeListener(appLifecycleListener);
        // Paired with the remove call just above, so calling initIM more than once still leaves a
        // single registration of the lifecycle listener.
        MyLifecycleHandler.getInstance().addListener(appLifecycleListener);

        // 建立 WebSocket 连接
        GuardWebSocketThread.instance().start();
    }

    // 登录im
    @Override
    public void login() {
        // A Handler created with no arguments binds to the calling thread's Looper. login()
        // therefore needs a Looper thread, such as the main thread, and the runnable later runs on
        // that same thread.
        Handler handle = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                // The app login state is checked when the runnable runs, not when login() is
                // called. A sign-out inside the two-second window therefore prevents the IM login.
                if (!DataBus.instance().isLogin()) return;
                // Any session the SDK remembers is ended first, so the login below starts fresh
                // and does not reuse a stale user.
                if (EMClient.getInstance().isLoggedInBefore()){
                    EMClient.getInstance().logout(true,null);
                }
                // 环信
                PLog.e("HIMManager", "---" + DataBus.instance().getUid());
                // The DataBus uid is the IM username and the mobile number is the password. The
                // outcome only reaches emCallBack, which logs it.
                EMClient.getInstance().login(DataBus.instance().getUid(), DataBus.instance().getMobile(), emCallBack);
            }
        };
        // Each call posts its own runnable. Two quick calls, for example from the lifecycle
        // listener, schedule two separate login attempts about two seconds later.
        handle.postDelayed(runnable, 2000);
    }

    /**
     * Ends only the SDK session. DataBus login state, joinedGroupId and the registered listeners
     * are left as they are.
     */
    @Override
    public void signOut() {
        // 环信退出
        EMClient.getInstance().logout(true, null);
    }

    /**
     * Fetches page 1 of up to 10 public chat rooms from the server, then reads the locally known
     * room list. Neither result is returned or stored.
     */
    @Deprecated
    private static void  getAllGroup(){
        try {
            EMClient.getInstance().chatroomManager().fetchPublicChatRoomsFromServer(1, 10);

        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        EMClient.getInstance().chatroomManager().getAllChatRooms();
    }

    /**
     * Id of the room joined through joinGroup, or empty after leaveGroup. chatRoomChangeListener
     * compares each event's room id against it and drops events for other rooms.
     */
    private String joinedGroupId = "";
    /**
     * The join is asynchronous, so joinedGroupId keeps its previous value until onSuccess runs.
     * Room events for the new room are not forwarded before then.
     */
    @Override
    public void joinGroup(String groupId) {
        EMClient.getInstance().chatroomManager().joinChatRoom(groupId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                PLog.e("HIMManager", "加入聊天室----" + groupId);
                // joinedGroupId is set only after the server confirms the join, so it never names
                // a room the user failed to enter.
                joinedGroupId = groupId;
                // The change listener is registered on success. Member, mute and admin events
                // therefore start flowing only once the user is actually in the room.
                EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener);
            }

            // On failure nothing changes: joinedGroupId and the registered listeners stay as they
            // were, and the caller is not told.
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    @Override
    public void leaveGroup(String groupId) {
        // Cleared before leaving, so any late event for the old room fails the equals check in
        // chatRoomChangeListener.
        joinedGroupId = "";
        EMClient.getInstance().chatroomManager().leaveChatRoom(groupId);
        // Unregisters the change listener as part of leaving a room. A later joinGroup success
        // registers it again.
        EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener);
    }

    @Override
    public void destroyChatRoom(String id) {
        // destroyChatRoom is a synchronous SDK call that reports failure by throwing
        // HyphenateException. The exception is printed here and not rethrown, so the caller cannot
        // tell whether it worked.
        try {
            EMClient.getInstance().chatroomManager().destroyChatRoom(id);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one member, blockUid, from chat room id by passing a single-element list to the SDK.
     * Both result callbacks are empty, so success or failure is not reported back to the caller.
     */
    public void blockUser(String id, String blockUid) {
        List<String> strings = new ArrayList<>();
        strings.add(blockUid);
        EMClient.getInstance().chatroomManager().asyncRemoveChatRoomMembers(id, strings, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Mutes one member of room id, passing -1 as the duration argument to
     * asyncMuteChatRoomMembers. The callbacks are empty; on this client the mute shows up only if
     * the SDK reports it to chatRoomChangeListener for the joined room.
     */
    public void muteUser(String id, String muteUserId) {
        List<String> strings = new ArrayList<>();
        strings.add(muteUserId);
        EMClient.getInstance().chatroomManager().asyncMuteChatRoomMembers(id, strings, -1, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Reverses muteUser for one member of room id. As with muteUser, the callbacks ignore the
     * result, and observers learn of the change only through onMuteListRemoved.
     */
    public void unMuteUser(String id, String muteUserId) {
        List<String> strings = new ArrayList<>();
        strings.add(muteUserId);
        EMClient.getInstance().chatroomManager().asyncUnMuteChatRoomMembers(id, strings, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Broadcasts a gift to the chat room hxRoomId. The current user info from DataBus must be
     * loaded, because its data fields are read without checks. Receivers rebuild the gift from the
     * attributes rather than from the body text.
     */
    public void sendGiftMsg(String hxRoomId, String giftType, String itemId, String liveId, String liveUid, String giftCount) {
        UserInfo userInfo = DataBus.instance().getUserInfo().getValue();
        // The body is fixed text. For msgType gift, dispatch does not read the body; it uses only
        // the attributes.
        EMMessage message = EMMessage.createTextSendMessage("给主播送礼物了", hxRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        // dispatch's ChatRoom branch switches on this value to build a RoomGift.
        message.setAttribute("msgType", "gift");
        message.setAttribute("nickname", userInfo.data.nickname);
        message.setAttribute("avatar", userInfo.data.getAvatar());
        message.setAttribute("gender", userInfo.data.gender);
        message.setAttribute("level", userInfo.data.level);
        // The five profile attributes, nickname, avatar, gender, level and uid, let receivers show
        // the sender without a lookup. dispatch reads nickname, avatar, level and gender, and
        // takes the sender id from getFrom instead.
        message.setAttribute("uid", userInfo.data.id);
        //礼物额外属性
        message.setAttribute("num",giftCount);
        // extId carries the gift id. dispatch looks it up with getGiftById to get the image, name
        // and SVGA asset. num is passed through unparsed as the displayed count.
        message.setAttribute("extId",itemId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The sender runs its own successful message through dispatch, so its room view
                // shows the gift through the same path as gifts from others. If the send fails, no
                // local echo happens.
                dispatch(message);
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Same shape as sendGiftMsg, with the same fixed body text and profile attributes, but msgType
     * is packet and extId holds bonusId. dispatch turns it into a (nickname, bonusId) Pair on
     * room.redPacketInfo.
     */
    public void sendRedPacketMsg(String hxRoomId, String bonusId) {
        UserInfo userInfo = DataBus.instance().getUserInfo().getValue();
        EMMessage message = EMMessage.createTextSendMessage("给主播送礼物了", hxRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("msgType", "packet");
        message.setAttribute("nickname", userInfo.data.nickname);
        message.setAttribute("avatar", userInfo.data.getAvatar());
        message.setAttribute("gender", userInfo.data.gender);
        message.setAttribute("level", userInfo.data.level);
        message.setAttribute("uid", userInfo.data.id);
        //红包额外属性
        message.setAttribute("extId",bonusId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local echo on success, so the sender also sees its own red packet on
                // room.redPacketInfo.
                dispatch(message);
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Sends a room text whose msgType the caller chooses. Only values dispatch recognises, such as
     * msg for chat lines or join for entry notices, produce a room callback when the message is
     * echoed or received. Other values reach receivers but trigger nothing.
     */
    public void sendTextMsg(String content, String hxRoomId, String msgType) {
        UserInfo userInfo = DataBus.instance().getUserInfo().getValue();
        EMMessage message = EMMessage.createTextSendMessage(content, hxRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("msgType", msgType);
        message.setAttribute("nickname", userInfo.data.nickname);
        message.setAttribute("avatar", userInfo.data.getAvatar());
        message.setAttribute("gender", userInfo.data.gender);
        message.setAttribute("level", userInfo.data.level);
        message.setAttribute("uid", userInfo.data.id);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Echoing on success means the sender's line appears only after the server accepts
                // it. A rejected message is never shown locally.
                dispatch(message);
            }

            // Only code 1200 is surfaced, through room.sendFail. Every other error code is dropped
            // with no signal to the UI.
            @Override
            public void onError(int i, String s) {
                // 1200 发送失败 敏感内容返回该错误码
                if (i == 1200) {
                    room.sendFail.setValue("您输入的内容包含敏感词，请修改重发");
                }
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Room message with only msgType muteRomteAudio and status, with no sender profile. Each
     * receiver, and the sender through the success echo, gets status on room.muteRomteAudio.
     */
    public void sendCloseMic(String huanxinRoomId, String conStatus) {
        // dispatch does not read the body text for this msgType; only the status attribute
        // matters.
        EMMessage message = EMMessage.createTextSendMessage("msg", huanxinRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("msgType", "muteRomteAudio");
        message.setAttribute("status", conStatus);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                dispatch(message);
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Broadcasts the remote live room id under live_id with msgType remoteRoomId. dispatch
     * publishes that id on room.startLianMai, and the success callback does the same on the
     * sender's side.
     */
    public void sendStartLianmai(String huanxinRoomId, String remoteRoomId) {
        EMMessage message = EMMessage.createTextSendMessage("msg", huanxinRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("msgType", "remoteRoomId");
        message.setAttribute("live_id", remoteRoomId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                dispatch(message);
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * One-to-one CMD message whose action is liveId. The receiver's dispatch maps msgType
     * applyLianmai to case 1, strips the body's string form down to the liveId, and publishes it
     * on room.applylianmai. Success is only logged, so the sender gets no local echo.
     */
    public void sendCmdMsg(String userId, String status, String liveId) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(userId);
        cmdMsg.setChatType(EMMessage.ChatType.Chat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(liveId);
        cmdMsg.addBody(cmdBody);
        // userType is sent as an attribute, but case 1 in dispatch reads only the body, so
        // receivers do not use it.
        cmdMsg.setAttribute("userType", status);
        cmdMsg.setAttribute("msgType", "applyLianmai");

        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                PLog.e(TAG, "cmd发送成功");
            }

            @Override
            public void onError(int i, String s) {
                PLog.e(TAG, "cmd发送失败" + i + s);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }


    /**
     * One-to-one PK CMD with the fixed action action1; receivers route it by the msgType
     * attribute. userType is always 1 and live_uid is always the sender's own DataBus uid. With
     * msgType pk, dispatch case 2 reads extId and status.
     */
    public void sendPkMsg(String userId, String status, String liveId, String extId, String msgType) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        String action = "action1";    //action可以自定义
        cmdMsg.setTo(userId);
        cmdMsg.setChatType(EMMessage.ChatType.Chat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        cmdMsg.addBody(cmdBody);
        cmdMsg.setAttribute("status", status);
        cmdMsg.setAttribute("live_uid", DataBus.instance().getUid());
        cmdMsg.setAttribute("msgType", msgType);
        cmdMsg.setAttribute("live_id", liveId);
        cmdMsg.setAttribute("extId", extId);
        // Hard-coded 1 here, whereas the seven-argument sendCmdMsg lets the caller choose
        // userType.
        cmdMsg.setAttribute("userType", "1");

        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                PLog.e(TAG, "pk  cmd发送成功");
            }

            @Override
            public void onError(int i, String s) {
                PLog.e(TAG, "pk cmd发送失败" + i + s);
            }
        });

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Full connect-mic CMD with an empty action; receivers take everything from attributes. For
     * msgType lianmai, dispatch case 0 uses liveId, live_uid and channelName only when userType is
     * 0. Otherwise it forwards just status and extId.
     */
    public void sendCmdMsg(String userId, String msgType, String status, String userType, String extId, String liveId, String channelName) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        String action = "";    //action可以自定义
        cmdMsg.setTo(userId);
        cmdMsg.setChatType(EMMessage.ChatType.Chat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        cmdMsg.addBody(cmdBody);
        cmdMsg.setAttribute("msgType", msgType);
        // Requires the DataBus user info to be loaded; if it is missing, this line fails before
        // anything is sent.
        cmdMsg.setAttribute("nickname", DataBus.instance().getUserInfo().getValue().data.nickname);
        cmdMsg.setAttribute("status", status);
        cmdMsg.setAttribute("extId", extId);
        cmdMsg.setAttribute("userType", userType);
        cmdMsg.setAttribute("live_uid", DataBus.instance().getUid());
        // The key here is liveId, while sendPkMsg and the room messages use live_id. dispatch case
        // 0 reads liveId, so both sides must keep the same key.
        cmdMsg.setAttribute("liveId", liveId);
        cmdMsg.setAttribute("channelName", channelName);

        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                PLog.e(TAG, "cmd发送成功");
            }

            @Override
            public void onError(int i, String s) {
                PLog.e(TAG, "cmd发送失败" + i + s);
            }
        });

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);

    }

    @Override
    public boolean isConnect() {
        // Live SDK connection state at the moment of the call. imIsConnect carries the same signal
        // as an observable value, updated by connectionListener.
        return EMClient.getInstance().isConnected();
    }

    /**
     * Shared by login() and the 303 reconnect in connectionListener. It only logs, so the app
     * learns of a successful connection through connectionListener and imIsConnect, not from here.
     */
    private static Callback emCallBack = new Callback() {
        @Override
        public void onSuccess() {
            PLog.e(TAG, "登录成功");

        }

        @Override
        public void onError(int code, String error) {
            PLog.e(TAG, "登录失败" + code + "   " + error);
        }

        @Override
        public void onProgress(int progress, String status) {
            PLog.e(TAG, "onProgress" + progress + status);
        }
    };

    /**
     * Tells userId that this user has read their messages. It sends a custom body whose params
     * hold msg_type chatReadStatus and this user's uid. The receiver's dispatch matches that
     * msg_type, calls changeBeReadStatusByUid with the uid, and returns without storing anything.
     */
    public void sendChatReadStatus(String userId) {
        //创建消息
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        cmdMsg.setTo(userId);
        cmdMsg.setChatType(EMMessage.ChatType.Chat);

        String event = "action1";    //event可以自定义
        EMCustomMessageBody customBody = new EMCustomMessageBody(event);
        cmdMsg.addBody(customBody);

        //扩展字段
        Map<String, String> map = new HashMap<>();
        // The params key is msg_type with an underscore, because dispatch's Chat custom branch
        // reads params. CMD messages use the msgType attribute instead.
        map.put("msg_type", "chatReadStatus");
        map.put("uid", DataBus.instance().getUid());

        // Params are attached to the body after it has been added to the message; the body object
        // is the same instance, so the order works.
        customBody.setParams(map);

        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                PLog.e(TAG, "已读  cmd发送成功");
            }

            @Override
            public void onError(int i, String s) {
                PLog.e(TAG, "已读 cmd发送失败" + i + s);
            }
        });

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Per-user channels that are not tied to a room; dispatch writes only the push field.
     */
    public static class User {
        public LiveCallback<PushMessage> push = new LiveCallback<>();
    }

    /**
     * Observable channels for one live room. dispatch and chatRoomChangeListener call setValue on
     * the instance in the room field, and screens observe only the fields they need.
     */
    public static class Room {
        public LiveCallback<RoomMessage> chmsg = new LiveCallback<>();
        public LiveCallback<RoomEnter> join = new LiveCallback<>();
        public LiveCallback<RoomLeave> leaveroom = new LiveCallback<>();
        public LiveCallback<RoomGift> gift = new LiveCallback<>();
        /**
         * Carries the id of a participant removed from the joined room, from
         * onRemovedFromChatRoom.
         */
        public LiveCallback<String> blockUser = new LiveCallback<>();
        /**
         * Holds the prompt shown when sendTextMsg fails with error code 1200.
         */
        public LiveCallback<String> sendFail = new LiveCallback<>();
        /**
         * addmng and delmng carry admin ids from the admin events. roommute and delroommute carry
         * the first id of each mute or unmute batch.
         */
        public LiveCallback<String> addmng = new LiveCallback<>();
        public LiveCallback<String> roommute = new LiveCallback<>();
        public LiveCallback<String> delroommute = new LiveCallback<>();
        public LiveCallback<String> delmng = new LiveCallback<>();
        /**
         * Filled by Chat CMD case 0. The LianMaiMessage has full session data only when userType
         * is 0.
         */
        public LiveCallback<LianMaiMessage> lianmai = new LiveCallback<>();
        /**
         * The liveId taken from an applyLianmai CMD body.
         */
        public LiveCallback<String> applylianmai = new LiveCallback<>();
        /**
         * pk comes from Chat case 2, agree from room msgType agree, stop from room msgType stop,
         * and pkHot from Chat case 3. agree and stop skip a PK id of 0.
         */
        public LiveCallback<PkMessage> pk = new LiveCallback<>();
        public LiveCallback<PkMessage> agree = new LiveCallback<>();
        public LiveCallback<PkMessage> stop = new LiveCallback<>();
        public LiveCallback<PkMessage> pkHot = new LiveCallback<>();
        /**
         * A (nickname, bonusId) pair from room msgType packet messages.
         */
        public LiveCallback<Pair<String, String>> redPacketInfo = new LiveCallback<>();
        /**
         * pkStart, pkGift and pkEnd come from room custom bodies whose status param is 1, 2 or 3.
         */
        public LiveCallback<PkStartMessage> pkStart = new LiveCallback<>();
        public LiveCallback<PkGiftMessage> pkGift = new LiveCallback<>();
        public LiveCallback<PkEndMessage> pkEnd = new LiveCallback<>();
        public LiveCallback<String> muteRomteAudio = new LiveCallback<>();
        public LiveCallback<String> startLianMai = new LiveCallback<>();
        /**
         * Signalled with an empty string when a Chat message has msgType closeLive.
         */
        public LiveCallback<String> banLive = new LiveCallback<>();
    }

    /**
     * Written only by connectionListener: true on connect, false on disconnect.
     */
    public LiveCallback<Boolean> imIsConnect = new LiveCallback<>();
    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            PLog.d(TAG, "EMClient connected");
            // Observers can use this to update connection UI; note it runs on the SDK's callback
            // thread.
            imIsConnect.setValue(true);
        }

        @Override
        public void onDisconnected(int errorCode) {
            // Set before the main-thread hop below, so the value reflects the drop immediately.
            imIsConnect.setValue(false);
            // The logging and reconnect logic runs on the Android main thread through RxAndroid's
            // scheduler.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                PLog.d(TAG, "EMClient Disconnected errorCode: " + errorCode);
                // Only error code 303 triggers an immediate logout and fresh login. Other codes
                // wait until a foreground or background change makes appLifecycleListener call
                // login().
                if (errorCode == 303) {
                    EMClient.getInstance().logout(false);
                    PLog.d(TAG, "EMClient Logout " + errorCode);
                    UserInfo userInfo = DataBus.instance().getUserInfo().getValue();
                    // Unlike login(), this skips the DataBus isLogin check and the two-second
                    // delay, and it needs the user info to be loaded. Concatenating with "" turns
                    // id and mobile into strings.
                    EMClient.getInstance().login(userInfo.data.id + "", userInfo.data.mobile + "", emCallBack);
                }
            });
        }

        @Override
        public void onTokenExpired() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                PLog.d(TAG, "EMClient onTokenExpired");
                // App-level logout runs on the main thread, followed by a toast asking the user to
                // sign in again.
                LoginManager.instance().logout();
                ToastUtils.show(DirectApp.mContext, "Token过期请重新登录");
            });
        }

        @Override
        public void onLogout(int errorCode) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                PLog.d(TAG, "EMClient onLogout errorCode: " + errorCode);
                // Code 206 adds a toast saying the account signed in on another device. Every
                // logout code, 206 or not, ends the app session on the next line.
                if (errorCode == 206) {
                    ToastUtils.show(DirectApp.mContext, "账号在其他设备登录");
                }
                LoginManager.instance().logout();
            });
        }
    };

    /**
     * Both transitions act the same way: if the SDK reports no connection, login() is scheduled.
     * login() itself waits two seconds and re-checks the DataBus login state.
     */
    private MyLifecycleHandler.Listener appLifecycleListener = new MyLifecycleHandler.Listener() {
        @Override
        public void onBecameForeground(Activity activity) {
            PLog.e(TAG,"前台 im:"+EMClient.getInstance().isConnected());
            // Reconnecting only when disconnected avoids logging out a live session, since login()
            // logs out any earlier session first.
            if (!EMClient.getInstance().isConnected()){
                PLog.e(TAG, "重新登录");
                login();
            }
        }

        @Override
        public void onBecameBackground(Activity activity) {
            PLog.e(TAG,"后台 im:"+EMClient.getInstance().isConnected());
            // Also runs when the app goes to the background, so a session dropped while in the
            // foreground is re-established as the app leaves.
            if (!EMClient.getInstance().isConnected()){
                PLog.e(TAG, "重新登录");
                login();
            }
        }
    };

    /**
     * Normal and CMD deliveries both go through dispatch, one message at a time in list order.
     * Read receipts, delivery receipts, recalls and change notices are ignored.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                dispatch(message);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            for (EMMessage message : messages) {
                // CMD messages share dispatch with normal messages. dispatch tells them apart by
                // body type inside the Chat branch.
                dispatch(message);
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            //收到已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * Every forwarding event first compares its room id with joinedGroupId, so events for other
     * rooms are dropped. The admin handlers log their arguments either way. Destroy, join, owner,
     * announcement, whitelist and mute-all events do nothing.
     */
    EMChatRoomChangeListener chatRoomChangeListener = new EMChatRoomChangeListener() {
        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            if (joinedGroupId.equals(roomId)) {
                // The SDK event gives only ids, so RoomLeave gets the participant and room id and
                // empty strings for the four profile fields.
                room.leaveroom.setValue(new RoomLeave(participant, "", "", "", "", "", roomId));
            }
        }

        @Override
        public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
            if (joinedGroupId.equals(roomId)) {
                // The removed participant's id goes out on room.blockUser; the reason code is not
                // forwarded.
                room.blockUser.setValue(participant);
            }
        }

        @Override
        public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {
            if (joinedGroupId.equals(chatRoomId)) {
                // Only the first id of the batch is forwarded and expireTime is dropped, so mutes
                // must contain at least one entry.
                room.roommute.setValue(mutes.get(0));
            }
        }

        @Override
        public void onMuteListRemoved(String chatRoomId, List<String> mutes) {
            if (joinedGroupId.equals(chatRoomId)) {
                // Mirrors onMuteListAdded: the first unmuted id goes to room.delroommute.
                room.delroommute.setValue(mutes.get(0));
            }
        }

        @Override

        public void onAdminAdded(String chatRoomId, String admin) {
            if (joinedGroupId.equals(chatRoomId)) {
                // Only admin promotions in the joined room reach observers, but the log line below
                // records promotions in any room.
                room.addmng.setValue(admin);
            }
            PLog.e(TAG, chatRoomId + "----" + admin);
        }

        @Override
        public void onAdminRemoved(String chatRoomId, String admin) {
            if (joinedGroupId.equals(chatRoomId)) {
                room.delmng.setValue(admin);
            }
            PLog.e(TAG, chatRoomId + "----" + admin);
        }


        @Override
        public void onOwnerChanged(String roomId, String newOwner, String oldOwner) {
        }

        @Override
        public void onAnnouncementChanged(String roomId, String announcement) {
        }

        @Override
        public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
        }

        @Override
        public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
        }

        @Override
        public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
        }

    };

    /**
     * IM消息分发
     */
    private void dispatch(EMMessage message) {
        // Routes one message by chat type. ChatRoom messages update the room channels; Chat
        // messages drive private chat storage, live-stream signalling and bus posts. Any other
        // chat type is ignored.
        EMMessage.ChatType chatType = message.getChatType();
        if (chatType == EMMessage.ChatType.ChatRoom) {
            // getStringAttribute throws HyphenateException when an attribute is absent. Such a
            // message is logged here and dropped, with no partial result.
            try {
                //  PK 状态用自定义消息
                if (message.getBody() instanceof EMCustomMessageBody) {
                    EMCustomMessageBody bd = (EMCustomMessageBody) message.getBody();
                    Map<String, String> params = bd.getParams();
                    String s = params.get("status");
                    if (s.equals("1")) {
                        String pkId = params.get("pk_id");
                        String liveId = params.get("live_id");
                        String endtime = params.get("endtime");
                        String content = params.get("content");
                        String byContent = params.get("by_content");
                        // The five params, pk_id, live_id, endtime, content and by_content, are
                        // copied as strings without parsing. A missing key becomes null in
                        // PkStartMessage.
                        room.pkStart.setValue(new PkStartMessage(pkId, liveId, endtime, content, byContent));
                    } else if (s.equals("2")) {
                        String liveId = params.get("live_id");
                        String heat = params.get("heat");
                        String byHeat = params.get("by_heat");
                        // heat and by_heat are forwarded as raw strings, so observers must parse
                        // them. For example, heat 120 and by_heat 80 arrive as "120" and "80".
                        room.pkGift.setValue(new PkGiftMessage(liveId, heat, byHeat));
                    } else if (s.equals("3")) {
                        String heat = params.get("heat");
                        String byHeat = params.get("by_heat");
                        String endliveId = params.get("end_live_id");
                        // The end event names the live room by end_live_id rather than live_id.
                        room.pkEnd.setValue(new PkEndMessage(endliveId, heat, byHeat));
                    }
                }
                // 已知类型
                else {

                    // Non-custom room messages switch on the msgType attribute set by the send
                    // methods above. Unknown values match no case and have no effect.
                    switch (message.getStringAttribute("msgType")) {
                        // Produces a RoomEnter using getFrom as the id, the sender's profile
                        // attributes, and fixed text meaning "has arrived".
                        case "join":
                            // 入场
                            room.join.setValue(new RoomEnter(
                                    message.getFrom(),
                                    message.getStringAttribute("nickname"),
                                    message.getStringAttribute("avatar"),
                                    message.getStringAttribute("level"),
                                    message.getStringAttribute("gender"),
                                    "来了"));

                            break;
                        case "msg":
                            // 消息
                            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                            room.chmsg.setValue(new RoomMessage(
                                    message.getFrom(),
                                    message.getStringAttribute("nickname"),
                                    message.getStringAttribute("avatar"),
                                    message.getStringAttribute("level"),
                                    message.getStringAttribute("gender"),
                                    body.getMessage()));
                            break;
                        case "gift":
                            //礼物
                            String giftId = message.getStringAttribute("extId");
                            // Display data comes from the local gift table, not the message.
                            // RoomGift is emitted only when the lookup succeeds; a lookup error
                            // just prints the stack trace, so the gift never appears.
                            AppDataBase.getInstance().getGiftDao().getGiftById(giftId).subscribe(new Consumer<GiftListModel.GiftEntity>() {
                                @Override
                                public void accept(GiftListModel.GiftEntity giftEntity) throws Exception {
                                    // The callback may run after dispatch returns, so message
                                    // attributes are read again here. The sixth argument is always
                                    // an empty string.
                                    room.gift.setValue(new RoomGift(
                                            message.getFrom(),
                                            message.getStringAttribute("nickname"),
                                            message.getStringAttribute("avatar"),
                                            message.getStringAttribute("level"),
                                            message.getStringAttribute("gender"),
                                            "",
                                            giftEntity.getImage(),
                                            giftEntity.getName(),
                                            message.getStringAttribute("num"),
                                            giftEntity.getSvga_image(),
                                            message.getStringAttribute("extId")));

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                            break;
                        case "stop":
                            // The stop text body is logged first, which assumes stop messages
                            // carry a text body.
                            PLog.e(TAG, ((EMTextMessageBody) message.getBody()).getMessage());
                            String pkId = message.getStringAttribute("pk_id");
                            // pk_id 0 means no PK to stop and is only logged. For example, pk_id
                            // 57 gives PkMessage("57", "", "", "", "") on room.stop.
                            if (!pkId.equals("0")) {
                                room.stop.setValue(new PkMessage(pkId, "", "", "", ""));
                            }
                            break;
                        case "agree":
                            // agree takes the PK id from extId, not pk_id, and filters 0 the same
                            // way stop does.
                            String pkId1 = message.getStringAttribute("extId");
                            String live_id = message.getStringAttribute("live_id");
                            String uid = message.getStringAttribute("myUid");
                            String userType = message.getStringAttribute("userType");
                            if (!pkId1.equals("0")) {
                                room.agree.setValue(new PkMessage(pkId1, live_id, uid, "", userType));
                            }
                            break;
                        case "packet":
                            String nickname = message.getStringAttribute("nickname");
                            String bonusId = message.getStringAttribute("extId");
                            // The Pair is (sender nickname, bonus id), both taken from the
                            // attributes set by sendRedPacketMsg.
                            room.redPacketInfo.setValue(new Pair<>(nickname, bonusId));
                            break;
                        case "muteRomteAudio":
                            String status = message.getStringAttribute("status");
                            room.muteRomteAudio.setValue(status);
                            break;
                        case "remoteRoomId":
                            String remoteLiveId = message.getStringAttribute("live_id");
                            // Observers receive the remote live id set by sendStartLianmai.
                            room.startLianMai.setValue(remoteLiveId);
                            break;
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
                PLog.e(TAG, e.getMessage());
            }
        } else if (chatType == EMMessage.ChatType.Chat) {
            // 直播相关和私信消息
            try {
                // Custom bodies in one-to-one chat hold private messages and notices, keyed by the
                // params field msg_type rather than the msgType attribute.
                if (message.getBody() instanceof EMCustomMessageBody) {
                    String msgId = message.getMsgId();
                    String form = message.getFrom();
                    String to = message.getTo();
                    // These SDK fields feed the stored record. form may be rewritten below for
                    // call types 6 and 7 and for type 9.
                    long msgTime = message.getMsgTime();

                    EMCustomMessageBody bd = (EMCustomMessageBody) message.getBody();
                    Map<String, String> params = bd.getParams();
                    // msg_type must be present, because the equals calls below are made on it.
                    String msg_type = params.get("msg_type");
                    if (msg_type.equals("toast")) {    // 弹出一个不显示在聊天的toast
                        String message_detail = params.get("message_detail");
                        // message_detail is posted as-is, even when it is null.
                        LiveEventBus.get("global_toast", String.class).post(message_detail);
                        return;
                    } else if (msg_type.equals(String.valueOf(8))) {    // 处理解除风险消息
                        String msgIdRisk = params.get("msg_id");
                        // Clears the risk flag on the stored message whose id is the msg_id param;
                        // the incoming message itself is not stored.
                        AppDataBase.getInstance().getConversationDao().changeRiskStatus(msgIdRisk, false);
                        return;
                    } else if (msg_type.equals("chatReadStatus")) {    // 对方已读回执
                        String uid = params.get("uid");
                        // The uid param names the peer whose conversation is marked as read by
                        // them; nothing new is stored.
                        AppDataBase.getInstance().getConversationDao().changeBeReadStatusByUid(uid);
                        return;
                    }
                    // From here on, the message is a chat record. msg is its content, and order_no
                    // and reference_id are optional.
                    String msg = params.get("msg");
                    String orderNo = params.get("order_no");
                    String referenceId = params.get("reference_id");
                    if (referenceId == null) {
                        // Defaulted to empty so the stored record never holds null for
                        // reference_id.
                        referenceId = "";
                    }
                    String voiceDuration = "";

                    if (msg_type.equals(String.valueOf(3))) {
                        // Only type 3 fills voiceDuration here; types 6 and 7 set it again below.
                        voiceDuration = params.get("length");
                    }
                    String imageWidth = "";
                    String imageHeight = "";
                    if (msg_type.equals(String.valueOf(2))) {
                        // Only type 2 carries image width and height; every other type stores
                        // empty strings.
                        imageWidth = params.get("image_width");
                        imageHeight = params.get("image_height");
                    }

                    // shu holds the num param for type 5 and stays empty for every other type.
                    String shu = "";
                    // 1000 接收，2000 发送，3000 系统
                    int sendType = 1000;
                    if (msg_type.equals(String.valueOf(5))) {
                        //  礼物：把数据直接广播
                        shu = params.get("num");

                        Map<String, String> map = new HashMap<>();
                        map.put("uid", form);
                        map.put("giftId", msg);
                        // Uses the same form_uid_msgTime pattern as the stored record below. For
                        // example, form 1001, own uid 2002 and msgTime 500 give 1001_2002_500, so
                        // the floating gift window can match the stored record.
                        map.put("conversationId", form + "_" + DataBus.instance().getUidNum() + "_" + msgTime);
                        LiveEventBus.get("float_window_gift", Map.class).post(map);
                    }
                    // The non-short-circuit | evaluates both sides; with two plain equals calls
                    // the result matches ||.
                    if (msg_type.equals(String.valueOf(6)) | msg_type.equals(String.valueOf(7))) {
                        //  通话消息：广播等待结果并停止播放
                        voiceDuration = params.get("length");
                        String userId = params.get("user_id");
                        PLog.e(TAG, "form:" + form + "--to:" + to + "--userId:" + userId);
                        // When form equals to, the record is attributed to the user_id param
                        // instead.
                        if (form.equals(to)) {
                            form = userId;
                        }
                        // A record whose user_id is this user is stored as sent (2000); any other
                        // is stored as received.
                        if (!DataBus.instance().getUid().equals(userId)){
                            sendType = 1000;
                        }else{
                            sendType = 2000;
                        }
                        // String.valueOf turns a missing order_no into the text "null" in the
                        // posted pair.
                        LiveEventBus.get("float_window_wait_msg", Pair.class).post(new Pair<>(msg, String.valueOf(orderNo)));
                        // Relies on mContext set by initIM.
                        MediaSoundUtil.getInstance(mContext).stopPlay();
                    }
                    // Game messages are never stored: every path in this block returns, including
                    // unknown status values.
                    if (msg_type.equals("game")) {
                        // 游戏邀请发送
                        String status = params.get("status");
                        if (status == null) {
                            return;
                        }
                        switch (status) {
                            case "game_call_create": {
                                LiveEventBus.get("game_create_call").post(msg);
                                return;
                            }
                            case "game_call_close": {
                                LiveEventBus.get("game_close_call").post(msg);
                                return;
                            }
                            case "game_gift": {
                                String num = params.get("num");

                                Map<String, String> map = new HashMap<>();
                                map.put("userId", form);
                                map.put("toUserId", to);
                                map.put("giftId", msg);
                                map.put("giftNum", num);
                                LiveEventBus.get("game_send_gift").post(map);
                                return;
                            }
                            case "game_accept": {
                                String imMsgId = params.get("msg_id");
                                // game_accept needs both msg_id and msg. msg is JSON parsed into
                                // ChatGameEntity, which is tagged with the IM message id before
                                // posting.
                                if (TextUtils.isEmpty(imMsgId) || TextUtils.isEmpty(msg)) {
                                    return;
                                }
                                ChatGameEntity gameEntity = GsonUtils.fromJson(msg, ChatGameEntity.class);
                                gameEntity.setEmMsgId(imMsgId);
                                LiveEventBus.get("game_accept").post(gameEntity);
                                return;
                            }
                        }
                        return;
                    }
                    if (msg_type.equals("voice") || msg_type.equals("video") || msg_type.equals("chat") || msg_type.equals("dynamic")) {
                        //  推送消息，先离开直播频道
                        String msgTitle = params.get("msg_title");
                        String nickname = params.get("nickname");
                        String msg1 = params.get("msg");
                        String userId = params.get("user_id");
                        String avatar = params.get("avatar");
                        // live_leave_channel is posted with null, before the push value is set, so
                        // listeners can act on the leave first.
                        LiveEventBus.get("live_leave_channel").post(null);
                        // Arguments in order: msg_type, msg_title, nickname, msg, user_id, avatar.
                        // These push types return without storing a record.
                        user.push.setValue(new PushMessage(
                                msg_type,
                                msgTitle,
                                nickname,
                                msg1,
                                userId,
                                avatar));
                        return;
                    }

                    // Type 11 content is URL-decoded first. If its JSON holds a msgId,
                    // acceptContact is called with it. The decoded message is then stored like the
                    // other types.
                    if (String.valueOf(11).equals(msg_type) && !TextUtils.isEmpty(msg)) {
                        msg = ExtUtils.urlDecoded(msg);
                        String msgIdNotice = GsonUtils.optString(msg, "msgId");
                        if (!TextUtils.isEmpty(msgIdNotice)) {
                            AppDataBase.getInstance().getConversationDao().acceptContact(msgIdNotice);
                        }
                    }

                    String nickname = "";
                    // Type 9 is stored under sender id -9 with a fixed assistant nickname. It is
                    // also pushed to user.push with a fixed route string as the third text field.
                    if (String.valueOf(9).equals(msg_type)) {
                        nickname = "念聊小助手";
                        user.push.setValue(new PushMessage(msg_type, msg, "念聊小助手", "ml://message/system", "", ""));
                        form = "-9";
                    }

                    if (String.valueOf(10).equals(msg_type)) {
                        // Type 10 gets system sendType 3000, which makes the stored record read,
                        // as the check below shows.
                        sendType = 3000;
                    }

                    // Every type other than 12 is inserted as a new record keyed by
                    // form_uid_msgTime. Type 12 is looked up by message id, so a repeated message
                    // updates content instead of adding a row.
                    if (!String.valueOf(12).equals(msg_type)) {
                        String conversationId = form + "_" + DataBus.instance().getUidNum() + "_" + msgTime;

                        // msg_type must parse as an integer here; for example "3" becomes 3 in the
                        // record.
                        ConversationEntity chatConversationEntity = new ConversationEntity(
                                conversationId,
                                orderNo + "",
                                Integer.valueOf(msg_type),
                                msg,
                                sendType,
                                form,
                                nickname,
                                "",
                                msgTime + "",
                                shu,
                                voiceDuration,
                                imageWidth,
                                imageHeight,
                                msgId,
                                referenceId
                        );
                        // Records with sendType 3000 are stored as already read.
                        if (sendType == 3000){
                            chatConversationEntity.setReadStatus(true);
                        }
                        ConversationRepository.insertConversation(chatConversationEntity);
                    } else {
                        //  按环信消息ID查找本地记录：不存在则插入，存在则只更新内容
                        String recordMsgId = params.get("msg_id");
                        // The msg_id param takes precedence; the SDK's own message id is the
                        // fallback.
                        if (TextUtils.isEmpty(recordMsgId)) {
                            recordMsgId = message.getMsgId();
                        }
                        // Java requires effectively final locals inside the anonymous Consumers
                        // below. form and msg were reassigned earlier, so they are copied here.
                        String finalRecordMsgId = recordMsgId;
                        // Unlike the other types, type 12 derives sendType from whether form is
                        // this user: 2000 if so, 1000 otherwise.
                        int finalSendType = DataBus.instance().getUid().equals(form) ? 2000 : 1000;
                        String finalForm = form;
                        String finalMsg = msg;
                        String finalNickname = nickname;
                        String finalShu = shu;
                        String finalVoiceDuration = voiceDuration;
                        String finalImageWidth = imageWidth;
                        String finalImageHeight = imageHeight;
                        String finalReferenceId = referenceId;

                        // The lookup result is handled asynchronously. If no item is found, a new
                        // record is inserted; otherwise only the content is updated by message id.
                        AppDataBase.getInstance().getConversationDao().getConversationEntityByEmMessageId(recordMsgId).subscribe(new Consumer<ConversationItemEntity>() {
                            @Override
                            public void accept(ConversationItemEntity conversationItemEntity) throws Exception {
                                if (conversationItemEntity == null) {
                                    String conversationId = finalForm + "_" + DataBus.instance().getUidNum() + "_" + msgTime;
                                    ConversationEntity entity = new ConversationEntity(
                                            conversationId,
                                            orderNo + "",
                                            Integer.parseInt(msg_type),
                                            finalMsg,
                                            finalSendType,
                                            finalForm,
                                            finalNickname,
                                            "",
                                            msgTime + "",
                                            finalShu,
                                            finalVoiceDuration,
                                            finalImageWidth,
                                            finalImageHeight,
                                            finalRecordMsgId,
                                            finalReferenceId
                                    );
                                    // The new record uses the resolved message id, so a later
                                    // repeat finds it and takes the update path.
                                    ConversationRepository.insertConversation(entity);
                                } else {
                                    //  已存在：按 emMsgId 只更新内容
                                    AppDataBase.getInstance().getConversationDao().updateContentByEmMsgId(finalMsg, finalRecordMsgId);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A query error falls back to the same insert as the not-found
                                // path, so the message is still stored.
                                String conversationId = finalForm + "_" + DataBus.instance().getUidNum() + "_" + msgTime;
                                ConversationEntity entity = new ConversationEntity(
                                        conversationId,
                                        orderNo + "",
                                        Integer.parseInt(msg_type),
                                        finalMsg,
                                        finalSendType,
                                        finalForm,
                                        finalNickname,
                                        "",
                                        msgTime + "",
                                        finalShu,
                                        finalVoiceDuration,
                                        finalImageWidth,
                                        finalImageHeight,
                                        finalRecordMsgId,
                                        finalReferenceId
                                );
                                ConversationRepository.insertConversation(entity);
                            }
                        });
                    }


                } else {
                    // Non-custom Chat messages reach here. CMD bodies with the action intimacy are
                    // handled first and end processing.
                    if (message.getBody() instanceof EMCmdMessageBody) {
                        //  普通聊天用透传消息
                        EMCmdMessageBody bd = (EMCmdMessageBody) message.getBody();
                        String from = message.getFrom();
                        // The intimacy action updates a bus channel named after the sender and
                        // writes to the contact table. Any parse or update error is caught here,
                        // and the message ends either way.
                        if ("intimacy".equals(bd.action())) {
                            try {
                                String level = message.getStringAttribute("level");
                                String intimacy = message.getStringAttribute("intimacy");
                                UserIntimacyEntity intimacyEntity = new UserIntimacyEntity();
                                intimacyEntity.setLevel(Integer.parseInt(level));
                                intimacyEntity.setIntimacy(intimacy);

                                PLog.e(TAG, "intimacy level: " + level + "  intimacy: " + intimacy);
                                // Channel name example: from 1001 gives change_intimacy_value1001,
                                // so each chat screen listens only for its peer.
                                LiveEventBus.get("change_intimacy_value" + from, UserIntimacyEntity.class).post(intimacyEntity);
                                // from must parse as a long and level as an int; otherwise the
                                // exception is caught above and nothing is saved.
                                AppDataBase.getInstance().getContactDao().setUserIntimacy(intimacy, Integer.parseInt(level), Long.parseLong(from));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                    }
                    // Any remaining Chat message needs the msgType attribute. If it is missing,
                    // HyphenateException ends processing at the outer catch.
                    String sScmd = message.getStringAttribute("msgType");
                    // 0 连麦，1 申请连麦，2 PK，3 PK热度，4 直播封禁
                    int msgType;
                    switch (sScmd) {
                        case "lianmai":
                            msgType = 0;
                            break;
                        case "applyLianmai":
                            msgType = 1;
                            break;
                        case "pk":
                            msgType = 2;
                            break;
                        case "pkHot":
                            msgType = 3;
                            break;
                        case "closeLive":
                            msgType = 4;
                            break;
                        default:
                            msgType = -1;
                            break;
                    }
                    // Unrecognised msgType values map to -1, which matches no case and does
                    // nothing.
                    switch (msgType) {
                        case 0:
                            String status = message.getStringAttribute("status");
                            String userType = message.getStringAttribute("userType");
                            String extId = message.getStringAttribute("extId");
                            // userType 0 carries the full session, with liveId, live_uid and
                            // channelName from the seven-argument sendCmdMsg. Any other userType
                            // sends only status and extId, with the other fields empty.
                            if (userType.equals("0")) {
                                String liveId = message.getStringAttribute("liveId");
                                String live_uid = message.getStringAttribute("live_uid");
                                String channelName = message.getStringAttribute("channelName");
                                room.lianmai.setValue(new LianMaiMessage(
                                        status,
                                        liveId,
                                        extId,
                                        userType,
                                        live_uid,
                                        channelName));
                            } else {
                                room.lianmai.setValue(new LianMaiMessage(
                                        status,
                                        "",
                                        extId,
                                        userType,
                                        "",
                                        ""));
                            }
                            break;
                        case 2:
                            String extId1 = message.getStringAttribute("extId");
                            String status2 = message.getStringAttribute("status");
                            // The PK id comes from extId and the state from status; the remaining
                            // PkMessage fields are empty.
                            room.pk.setValue(new PkMessage(extId1, "", "", status2, ""));
                            break;
                        case 3:
                            // pkHot takes the PK id from pk_id, unlike case 2, which uses extId.
                            String extId2 = message.getStringAttribute("pk_id");
                            String live_id = message.getStringAttribute("live_id");
                            String uid = message.getStringAttribute("myUid");
                            String userType2 = message.getStringAttribute("userType");
                            room.pkHot.setValue(new PkMessage(extId2, live_id, uid, "", userType2));
                            break;
                        case 1:
                            // The body's string form is stripped of the cmd:" prefix and every
                            // remaining double quote. A body rendered as cmd:"123" therefore
                            // yields 123.
                            String body = message.getBody().toString();
                            body = body.replace("cmd:\"", "");
                            body = body.replace("\"", "");
                            room.applylianmai.setValue(body);
                            break;
                        case 4:
                            // closeLive carries no data; an empty string is published only to
                            // signal the event.
                            room.banLive.setValue("");
                            break;
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
                PLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns the Room cached for key, creating and storing one on first use. For example,
     * room("a") called twice returns the same instance. These instances are separate from the room
     * field that dispatch writes to.
     */
    public Room room(String key) {
        Room room;
        if (roomMap.containsKey(key)) {
            room = roomMap.get(key);
        } else {
            room = new Room();
            roomMap.put(key, room);
        }
        return room;
    }

    @Override
    public void sendMessageBySocket(String msg) {
    }

}
