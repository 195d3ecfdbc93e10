package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.game.GameEnterPopup;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.game.GameActivity;
import com.hl.nianliao.game.hall.GameHallActivity;
import com.hl.nianliao.game.match.GameMatchActivity;
import com.hl.nianliao.game.model.GameItemEntity;
import com.hl.nianliao.view.dialog.BottomPopup;
import com.hl.nianliao.view.dialog.CommonCenterPopup;
import com.hl.nianliao.view.manager.im.socket.IMSocketBase;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.CallApi;
import apiserver.GameApi;
import apiserver.State;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import app.dorvebex.DorveBexManager;
import app.unityplayer.UnityPlayerHost;
import app.unityplayer.UnityPlayerView;
import tech.renlefen.mgp.core.SudMGP;
import tech.renlefen.mgp.engine.hub.real.unity.running.UnityGameCustomCommandHandler;
import tech.renlefen.mgp.engine.hub.real.unitymp.service.SudUnityMPPlayerActivity;
import tech.renlefen.mgp.engine.hub.real.unitymp.service.SudUnityService;
import unity.aidl.player.MgpUnityPlayer;

/**
 * The games: the game hall, matching two players and the game room. The user of the app is 小美; the other player
 * (阿明) is a phone of its own that talks to the server's socket as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * The server and the socket messages name games by a string id, so the long constant is turned
     * into its string once here.
     */
    private static final String GOBANG = String.valueOf(GameActivity.GOBANG);
    private ApiServer server;
    private Application app;
    private State.User me, other;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Phone> phones = new ArrayList<>();
    private final List<EMClient> ims = new ArrayList<>();

    /** The other player's phone: its socket and the messages it received. */
    private static final class Phone {
        WebSocket socket;
        final List<String> received = new ArrayList<>();

        synchronized boolean heard(String text) {
            for (String m : received) if (m.contains(text)) return true;
            return false;
        }

        /**
         * The JSON is built by joining strings, so ids must not hold quotes. A "start" passes an
         * empty roomId because no room exists yet.
         */
        void send(String action, String gameId, String roomId) {
            socket.send("{\"type\":\"game\",\"action\":\"" + action + "\",\"data\":{\"gameId\":\"" + gameId
                    + "\",\"roomId\":\"" + roomId + "\"}}");
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the music the match screen plays while it waits
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://com.hl.nianliao/raw/game_match")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        me = user(server, "13900000031", "小美", "0");
        other = user(server, "13900000032", "阿明", "1");
        // The gift test counts on exactly 100 coins before and 99 after one rose.
        me.coin = 100;
        other.coin = 100;
        DataBus.instance().login(String.valueOf(me.id), server.state.login(me));
        UserInfo info = new UserInfo();
        info.data = new UserInfo.DataBean();
        info.data.id = me.id;
        info.data.nickname = me.nickname;
        info.data.gender = 0;
        info.data.mobile = me.phone;
        DataBus.instance().refreshUserInfo(info);
        // the system starts the SUD SDK's Unity player service for the game room that binds it
        SudUnityService unity = Robolectric.buildService(SudUnityService.class).create().get();
        // Makes bindService on the SUD service hand back this service's binder, as if the system
        // had started it. A test can declare the service unbindable to take the in-process path.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SudUnityService.class), unity.onBind(null));
        AgoraManager rtc = new AgoraManager(app);
        rtc.initAgora();
        // The manager is kept in a static field, so each test sets its own and tearDown clears it.
        rtcManager(rtc);
    }

    @After
    public void tearDown() throws Exception {
        // Pending main-thread work runs first, so screens are destroyed in a settled state.
        settle();
        for (ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        for (Phone p : phones) p.socket.close(1000, "bye");
        for (EMClient c : ims) c.logout(true);
        EMClient.getInstance().logout(true);
        // A fresh instance replaces the logged-out one, so the next test's IM starts with no user
        // or listeners.
        EMClient.setInstance(new EMClient());
        AppDataBase.closeDb();
        // logged out, the IM's socket guard (HIMManager) leaves the socket closed until the next test's user logs in
        DataBus.instance().logout();
        IMSocketBase.instance().disconnect();
        // the socket's last message reaches the main thread: a dropped one would hold back the socket's later ones
        shadowOf(Looper.getMainLooper()).idle();
        rtcManager(null);
        server.stop();
    }

    private static void rtcManager(AgoraManager rtc) throws ReflectiveOperationException {
        // The static field is written by reflection because no setter for it is shown. The null
        // target in set works only because the field is static.
        Field f = AgoraManager.class.getDeclaredField("mStreamManager");
        f.setAccessible(true);
        f.set(null, rtc);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume. The controller is kept so
        // tearDown can destroy whatever a test left open.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    private void close(Activity a) {
        // A screen is destroyed only once, so tearDown skips the ones closed here.
        for (ActivityController<?> c : screens) if (c.get() == a && !a.isDestroyed()) c.pause().stop().destroy();
    }

    private Phone phone(State.User u) {
        Phone p = new Phone();
        // The socket URL comes from a system property, and the token header makes the server treat
        // the socket as u's own.
        Request request = new Request.Builder().url(System.getProperty(GameApi.SOCKET_URL))
                .header("token", server.state.login(u)).build();
        p.socket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (p) {
                    p.received.add(text);
                }
            }
        });
        phones.add(p);
        return p;
    }

    /** The IM of u's phone: the messages it receives. */
    private List<EMMessage> im(State.User u) {
        List<EMMessage> inbox = new ArrayList<>();
        EMClient c = new EMClient();
        ims.add(c);
        // The password is empty.
        c.login(String.valueOf(u.id), "", null);
        c.chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The listener may run off the test thread. Tests only wait for the list to stop
                // being empty and then read it.
                inbox.addAll(messages);
            }
        });
        return inbox;
    }

    /** The app's IM, signed in as the user (as the main screen does). */
    private void appIm() {
        HIMManager._getInstance().initIM(app, "key", false);
        EMClient.getInstance().login(String.valueOf(me.id), "", null);
    }

    private static Map<String, String> params(EMMessage m) {
        return ((EMCustomMessageBody) m.getBody()).getParams();
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The room's public messages, newest first. */
    private static List<String> publicScreen(Activity room) {
        List<String> messages = new ArrayList<>();
        RecyclerView list = room.findViewById(R.id.rvGameMsgList);
        for (Object m : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) messages.add(m.toString());
        return messages;
    }

    /** The user opens the game hall and taps a game: the screen it starts. */
    private Intent tapGame(String name) throws Exception {
        Activity hall = open(GameHallActivity.class, new Intent(app, GameHallActivity.class));
        await(() -> withText(screen(hall), name) != null);
        // The click goes to the row holding the name, not the text view, since the row takes the
        // tap.
        click((View) withText(screen(hall), name).getParent());
        return nextStarted(hall);
    }

    /** The user is matched with the other player (who asks for the same game later): the game room it opens. */
    private GameActivity matched(Phone phone) throws Exception {
        Activity match = open(GameMatchActivity.class, tapGame("五子棋"));
        // The user must be waiting before the other phone asks. That way the server pairs them
        // with the user first, so the room's players are [user, other].
        await(() -> GameApi.current().matching(GOBANG) == me.id);
        phone.send("start", GOBANG, "");
        Intent room = nextStarted(match);
        assertEquals(GameActivity.class.getName(), className(room));
        // The match screen finishes once it has started the room, so it is not left under the
        // game.
        assertTrue(match.isFinishing());
        return open(GameActivity.class, room);
    }

    @Test
    public void theHallListsTheGamesWithTheirPlayersAndATapStartsMatching() throws Exception {
        // The other player waits first, so the hall reports one player online for the game.
        Phone phone = phone(other);
        phone.send("start", GOBANG, "");
        await(() -> GameApi.current().matching(GOBANG) == other.id);

        Intent match = tapGame("五子棋");
        assertEquals(GameMatchActivity.class.getName(), className(match));
        GameItemEntity game = match.getParcelableExtra("GameItemEntity");
        assertEquals(GOBANG, game.game_id);
        // the hall shows every game the server offers, with the players in it now
        Activity hall = screens.get(0).get();
        BaseQuickAdapter<?, ?> games = (BaseQuickAdapter<?, ?>) ((RecyclerView) hall.findViewById(R.id.rvGameList)).getAdapter();
        // The server offers four games, and the fourth (index 3) is 台球.
        assertEquals(4, games.getData().size());
        assertEquals("台球", ((GameItemEntity) games.getItem(3)).game_name);
        TextView players = (TextView) ((View) withText(screen(hall), "五子棋").getParent()).findViewById(R.id.tvGameOnLine);
        assertEquals("当前在线1人", players.getText().toString());
    }

    @Test
    public void matchingPairsTwoPlayersOfTheGameInOneRoom() throws Exception {
        Phone phone = phone(other);
        GameActivity room = matched(phone);

        // Only one room exists here, so the first value is that room.
        GameApi.Room r = GameApi.current().rooms.values().iterator().next();
        assertEquals(r.id, room.getIntent().getStringExtra("GAME_ROOM_ID"));
        assertEquals(GameActivity.GOBANG, room.getIntent().getLongExtra("GAME_ID", 0));
        assertEquals(List.of(me.id, other.id), r.players);
        await(() -> phone.heard("\"roomId\":\"" + r.id + "\""));
        assertTrue(phone.heard("\"byUserId\":\"" + me.id + "\""));
        // Once paired, nobody is left waiting, and matching answers 0.
        assertEquals(0, GameApi.current().matching(GOBANG));
    }

    @Test
    public void aGameTheServerNoLongerOffersIsNotMatched() throws Exception {
        GameItemEntity gone = new GameItemEntity();
        gone.game_id = "1";
        gone.game_name = "旧游戏";
        Activity match = open(GameMatchActivity.class, new Intent(app, GameMatchActivity.class).putExtra("GameItemEntity", gone));
        await(() -> match.findViewById(R.id.tvMatchMsg) != null);
        assertEquals("该游戏暂不可玩", ((TextView) match.findViewById(R.id.tvMatchMsg)).getText().toString());
        // A game id the server doesn't offer never enters the queue.
        assertEquals(0, GameApi.current().matching("1"));
    }

    @Test
    public void inTheRoomThePlayersSeeEachOtherTalkOverTheMicAndLeave() throws Exception {
        Phone phone = phone(other);
        GameActivity room = matched(phone);
        GameApi.Room r = GameApi.current().rooms.values().iterator().next();
        // the user's entering reaches the other player; the other player's entering shows on the public screen
        await(() -> r.in.contains(me.id));
        phone.send("enter", GOBANG, r.id);
        await(() -> publicScreen(room).contains("阿明 进入了游戏房间"));
        assertTrue(phone.heard("\"action\":\"enter\""));
        // The list is newest first, so the other player's entry comes before the user's.
        assertEquals(List.of("阿明 进入了游戏房间", "小美 进入了游戏房间"), publicScreen(room));
        View mic = room.findViewById(R.id.ivActionMIC);
        assertEquals(View.VISIBLE, mic.getVisibility());

        // mic on: a voice order with the other player, the voice channel joined
        click(mic);
        await(() -> AgoraManager.instance().callStatus.get() == AgoraManager.CALL_STATUS_WAITING);
        CallApi.Order order = server.calls.orders.values().iterator().next();
        assertEquals(me.id, order.caller.id);
        assertEquals(other.id, order.callee.id);
        assertTrue(mic.isSelected());
        // the channel is joined a moment later
        for (int i = 0; i < 200 && AgoraManager.instance().canJoinChannnel; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(AgoraManager.instance().canJoinChannnel);
        // mic off: her voice is muted
        click(mic);
        assertTrue(AgoraManager.instance().openMute);
        assertFalse(mic.isSelected());

        // leaving asks first; the other player sees the user go
        room.onBackPressed();
        BasePopupView ask = awaitPopup(room, CommonCenterPopup.class);
        assertNotNull(withText(ask, "返回将结束游戏，是否退出？"));
        click(withText(ask, "是"));
        await(room::isFinishing);
        close(room);
        await(() -> phone.heard("\"action\":\"leave\""));
        assertFalse(r.in.contains(me.id));
        assertEquals(AgoraManager.CALL_STATUS_NULL, AgoraManager.instance().callStatus.get());
    }

    /** The other player asks for a voice call in the room: her phone answers it, and his hanging up ends it on her side. */
    @Test
    public void aVoiceCallTheOtherPlayerStartsInTheRoomIsAnsweredAndEndsWhenHeHangsUp() throws Exception {
        appIm();
        GameActivity room = matched(phone(other));
        View mic = room.findViewById(R.id.ivActionMIC);
        call(other, "api/Chat_order/createOrder", "type", "1", "by_user_id", String.valueOf(me.id), "from", "3", "from_id", String.valueOf(other.id));
        CallApi.Order order = server.calls.orders.values().iterator().next();
        // Answering shows as the mic turning on, with no tap from the user.
        await(() -> order.status == CallApi.TALKING && mic.isSelected());

        call(other, "api/Chat_order/closeOrder", "order_no", order.orderNo, "status", "4", "length", "0");
        // His hang-up alone turns the mic off and clears the call state on her side.
        await(() -> !mic.isSelected());
        assertEquals(AgoraManager.CALL_STATUS_NULL, AgoraManager.instance().callStatus.get());
    }

    @Test
    public void aGiftInTheRoomCostsTheUserCoinsAndReachesTheOtherPlayer() throws Exception {
        // Without the gift config the panel would list no 玫瑰.
        DataBus.instance().getConfigMananger().loadGiftConfig(); // as the main screen does
        List<EMMessage> inbox = im(other);
        Phone phone = phone(other);
        GameActivity room = matched(phone);
        GameApi.Room r = GameApi.current().rooms.values().iterator().next();
        await(() -> r.in.contains(me.id));
        phone.send("enter", GOBANG, r.id);
        View gift = room.findViewById(R.id.ivGift);
        // The gift button shows only once both players are in the room.
        await(() -> gift.getVisibility() == View.VISIBLE);

        click(gift);
        BasePopupView panel = awaitPopup(room, BottomPopup.class);
        TextView money = panel.findViewById(R.id.tvMoney);
        await(() -> "100".contentEquals(money.getText()) && withText(panel, "玫瑰") != null);
        click(panel.findViewById(R.id.tvSend));
        // One rose costs one coin: 100 becomes 99 on the panel and on the server.
        await(() -> "99".contentEquals(money.getText()) && publicScreen(room).contains("小美 送给 阿明 玫瑰x1"));
        assertEquals(99, me.coin);
        // Gift id 1 received once.
        assertEquals(Map.of(1, 1), other.gifts);
        // the other player's phone hears of it as its game room reads it
        await(() -> !inbox.isEmpty());
        assertEquals(Map.of("msg_type", "game", "status", "game_gift", "msg", "1", "num", "1"), params(inbox.get(0)));
        assertEquals(String.valueOf(me.id), inbox.get(0).getFrom());
    }

    /** The game room loads the game through the SUD SDK, whose Unity player service makes the game's player and carries the app's commands to the game and back. */
    @Test
    public void theGameRoomLoadsTheGameInTheUnityPlayerServiceWhichCarriesTheAppsCommandsToTheGameAndBack() throws Exception {
        GameActivity room = matched(phone(other));
        // the SDK has bound the player service, which makes the player in its own screen
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        Intent started = nextStarted(room);
        assertEquals(SudUnityMPPlayerActivity.class.getName(), className(started));
        assertEquals(app.getApplicationInfo().nativeLibraryDir, started.getStringExtra("SudUnityPlayer-LIBRARYPATH"));
        ActivityController<SudUnityMPPlayerActivity> host = Robolectric.buildActivity(SudUnityMPPlayerActivity.class, started).setup();
        screens.add(host);
        assertTrue(((ViewGroup) host.get().findViewById(android.R.id.content)).getChildAt(0) instanceof MgpUnityPlayer);
        // The game object must be ready before commands to it can be answered.
        await(() -> logged("SudMGP SudUnityService", "state:m2as-sud-mg-sdk-game-object-ready"));

        // the game's sound volume goes to the game, whose answer comes back to the SDK
        ((SeekBar) room.findViewById(R.id.gameVolumeBar)).setProgress(60);
        // ctxId 1 is the id this volume command carried, matched in the SDK's log.
        await(() -> logged("SudMGP", "notifyStateChange app_common_game_sound_volume ctxId:1 answer:{\"ret_code\":0,\"ret_msg\":\"success\"}"));

        // leaving the room ends the game: its player, its screen and the service's process
        room.onBackPressed();
        click(withText(awaitPopup(room, CommonCenterPopup.class), "是"));
        await(room::isFinishing);
        close(room);
        await(() -> host.get().isFinishing());
        // Ending the game kills the process the service ran in, which Robolectric records instead
        // of killing.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The player taps "again" on the game's result screen: with both players in the room, the other is invited to another round. */
    @Test
    public void theGamesAgainButtonInvitesTheOtherPlayerToAnotherRoundOnceBothAreInTheRoom() throws Exception {
        List<EMMessage> inbox = im(other);
        Phone phone = phone(other);
        GameActivity room = matched(phone);
        GameApi.Room r = GameApi.current().rooms.values().iterator().next();
        await(() -> r.in.contains(me.id));
        tapInGame("mg_common_self_click_game_settle_again_btn");
        // With only the user in the room, the again button invites no one.
        settle();
        assertTrue(GameApi.current().invites.isEmpty());

        phone.send("enter", GOBANG, r.id);
        await(() -> publicScreen(room).contains("阿明 进入了游戏房间"));
        tapInGame("mg_common_self_click_game_settle_again_btn");
        await(() -> !inbox.isEmpty());
        assertEquals("12", params(inbox.get(0)).get("msg_type"));
        // The invite read back by its msg_id points at this room as its parent.
        assertEquals(r.id, GameApi.current().invites.get(params(inbox.get(0)).get("msg_id")).card.get("parentRoomId"));
    }

    /** Where the Unity player service can't be bound, the SDK runs the game in the app's process. */
    @Test
    public void withoutItsPlayerServiceTheGameRunsInTheAppsProcessAndItsExitButtonClosesTheRoom() throws Exception {
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, SudUnityService.class));
        GameActivity room = matched(phone(other));
        UnityPlayerView player = UnityPlayerHost.instance.player;
        // Attached to the room's screen is the very player the host keeps.
        assertSame(player, find(screen(room), UnityPlayerView.class, v -> true));
        await(() -> DorveBexManager.instance.ready);

        ((SeekBar) room.findViewById(R.id.gameVolumeBar)).setProgress(60);
        await(() -> logged("SudMGP", "notifyStateChange app_common_game_sound_volume ctxId:1 answer:{\"ret_code\":0"));

        // the game's exit button: the app answers the game and leaves the room, whose player waits for the next game
        tapInGame("mg_common_self_click_exit_game_btn");
        await(room::isFinishing);
        // ctx_id 7 is the one tapInGame reports with, so this is the app's answer to that tap.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("unitySendMessage data:{\"ctx_id\":7,\"is_success\":true")));
        close(room);
        // Closing the room detaches the player but the host keeps it for the next game.
        assertNull(player.getParent());
        assertSame(player, UnityPlayerHost.instance.player);
    }

    /** What the game reports when the user taps one of its buttons. */
    private static void tapInGame(String state) {
        // 7 is the context id the app's answer must echo back.
        UnityGameCustomCommandHandler.onGameCustomCommand(7, SudMGP.GAME_STATE, "", state, "{}");
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void aGameInvitationFromAChatTakesTheUserIntoTheRoomOnceTheFriendAccepts() throws Exception {
        List<EMMessage> inbox = im(other);
        Phone phone = phone(other);
        appIm();
        ChatActivity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("friend_id", String.valueOf(other.id)));

        // the user picks a game in the chat: the invitation card goes to the friend and shows in her chat
        click(chat, R.id.chatGame);
        BasePopupView games = awaitPopup(chat, GameEnterPopup.class);
        await(() -> withText(games, "五子棋") != null);
        click((View) withText(games, "五子棋").getParent());
        await(() -> !inbox.isEmpty());
        String msgId = params(inbox.get(0)).get("msg_id");
        GameApi.Invite invite = GameApi.current().invites.get(msgId);
        assertEquals("12", params(inbox.get(0)).get("msg_type"));
        assertEquals(GOBANG, invite.card.get("gameId"));
        await(() -> find(screen(chat), TextView.class, t -> t.getText().toString().startsWith("等待对方接受邀请")) != null);

        // the friend accepts on his phone: the user's chat opens the game room, where both meet
        String roomId = invite.card.get("roomId");
        call(other, "api/Game/updateGameStatus", "room_id", roomId, "game_status", "5", "msg_id", msgId);
        Intent next;
        // The chat may start other screens before the room, so started intents are skipped until
        // one is the game room.
        do next = nextStarted(chat); while (!GameActivity.class.getName().equals(className(next)));
        assertEquals(roomId, next.getStringExtra("GAME_ROOM_ID"));
        assertEquals(GameActivity.GOBANG, next.getLongExtra("GAME_ID", 0));
        GameActivity room = open(GameActivity.class, next);
        GameApi.Room r = GameApi.current().rooms.get(roomId);
        await(() -> r.in.contains(me.id));
        phone.send("enter", GOBANG, roomId);
        await(() -> publicScreen(room).contains("阿明 进入了游戏房间"));
        assertEquals("5", invite.card.get("type"));
        // an invitation is accepted once
        assertTrue(call(other, "api/Game/updateGameStatus", "room_id", roomId, "game_status", "5", "msg_id", msgId).contains("301"));
    }

    /** A request of another user's phone to the server; its answer. */
    private String call(State.User u, String path, String... form) throws Exception {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        // Arguments come as name, value pairs. An odd count makes form[i + 1] run past the array.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("token", server.state.login(u)).post(body.build()).build()).execute();
        // Reading the body as a string also closes the response.
        return answer.body().string();
    }
}
