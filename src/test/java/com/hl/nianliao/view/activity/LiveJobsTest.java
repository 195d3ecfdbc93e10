/*
 * Drives the app's live-streaming screens end to end under Robolectric, with the app's signed-in
 * user acting as host or viewer while other users act through their own IM clients and direct HTTP
 * calls to the local API server. Each test starts a fresh server, creates the app's user and signs
 * in. It then builds a room through the server or the host screen, plays the other side's part by
 * sending chat-group or command messages, and waits on both the UI and the server's state. The
 * helpers keep the opened screen controllers and the extra IM clients in lists, so tearDown can
 * close and log out every one of them.
 */
package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.LiveFixInteractionLayout;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.view.adapter.LiveCallConfirmAdapter;
import com.hl.nianliao.view.dialog.BottomListPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.hl.nianliao.view.dialog.BottomPopup;
import com.hl.nianliao.view.dialog.CommonCenterPopup;
import com.hl.nianliao.view.dialog.LiveCallConfirmPopup;
import com.hl.nianliao.view.dialog.PkRulePopup;
import com.hl.nianliao.view.dialog.ReceivePacketPopup;
import com.hl.nianliao.view.dialog.SendRedPacketsPopup;
import com.hl.nianliao.view.dialog.UserCardDialog;
import com.hl.nianliao.view.dialog.RedPacketResultPopup;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.haiwaizj.libgift.svga.SvgaLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.LiveApi;
import apiserver.State;
import io.agora.rtc2.RtcEngine;

/** Live streaming as the host and the viewers do it, against the server replacement and the IM and RTC stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * Fresh per test; its live, call, PK and user state is what the assertions read after the UI
     * acts.
     */
    private ApiServer server;
    /**
     * The app's signed-in user, created in setUp; tests change its coins or profile fields
     * directly on the server state.
     */
    private State.User me;
    /**
     * IM clients made by device() for other users; tearDown logs each one out, and hostPhone()
     * searches them by current user.
     */
    private final List<EMClient> others = new ArrayList<>();
    /**
     * Every controller made by open(), kept so tearDown can pause, stop and destroy screens the
     * test did not close itself.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server must be up before person() and signIn(), since both read its base URL and
        // state.
        server = ApiServer.start();
        me = person("13900000101", "小鹿");
        // Leaves the app's IM client logged in and the RTC engine initialised, so every test
        // starts from the main screen's state.
        signIn(me);
    }

    @After
    public void tearDown() throws Exception {
        // Runs what is still queued before screens are torn down, so pending work does not land on
        // destroyed views.
        settle();
        for (ActivityController<?> c : screens) {
            // A screen the test already destroyed, such as the main screen in the going-live test,
            // throws here; the catch lets the loop go on to the rest.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        // Makes each room's host leave its RTC channel and, while the app's IM client is still
        // logged in, removes the room's chat group, so nothing carries into the next test.
        for (LiveApi.Room room : server.live.rooms.values()) {
            RtcEngine.remoteLeft(room.channel, room.host.id, 0);
            if (EMClient.getInstance().isLoggedInBefore()) EMClient.getInstance().chatroomManager().destroyChatRoom(room.group);
        }
        RtcEngine.destroy();
        // Other users log out before the app's own client.
        for (EMClient c : others) c.logout(true);
        EMClient.getInstance().logout(true);
        // what the launcher and the main screen note down stays in the app's storage across tests
        Storage.instance().remove(Key.SHOW_YOUTH_MODEL, Key.TODAY_SHOW_CHEAT_TIP, Key.IS_LIVE, Key.LIVE_INTERVAL);
        // Stopped last, after every screen and client that might still talk to it is closed.
        server.stop();
    }

    private State.User person(String phone, String nickname) {
        // Each call needs a distinct phone number, which is why every test passes its own.
        State.User u = user(server, phone, nickname, "1");
        // Points the avatar at a path on the local server, so image loads and the cover check in
        // the first test resolve against it.
        u.avatar = server.baseUrl() + "avatar/" + u.id + ".png";
        return u;
    }

    /** The app's user: session, profile and IM login as after the login screen. */
    private void signIn(State.User u) throws InterruptedException {
        // Sets session and profile as the login screen would; the IM login below depends on that
        // session.
        com.hl.nianliao.tools.Ui.signIn(server, u);
        HIMManager._getInstance().login();
        // Runs the main looper for 2.1 seconds so the IM login's posted work completes before
        // polling for the current user.
        later(2100);
        // Polls until the app's IM client reports the user's id as current, i.e. the login went
        // through.
        await(() -> String.valueOf(u.id).equals(EMClient.getInstance().getCurrentUser()));
        AgoraManager.instance().initAgora(); // as the main screen does on start
    }

    /** Another user's phone in the room's chat group: its IM client, logged in and joined. */
    private EMClient device(State.User u, String group, List<EMMessage> inbox) throws InterruptedException {
        // A separate client instance per user, so messages from it arrive at the app's client as
        // from another phone.
        EMClient c = new EMClient();
        others.add(c);
        c.login(String.valueOf(u.id), "", null);
        // Both plain and command messages go into the same inbox; tests tell them apart by their
        // msgType or status attributes.
        c.chatManager().addMessageListener(new com.hyphenate.EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                inbox.addAll(messages);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                inbox.addAll(messages);
            }
        });
        // Joined after the listener is set, so nothing the group delivers on joining is missed.
        c.chatroomManager().joinChatRoom(group, null);
        return c;
    }

    /** A room message as the app sends it (msgType and the sender's card). */
    private static EMMessage roomMessage(State.User from, String group, String text, String type) {
        // The receiver is the chat group id, not a user id; the chat type set below makes it a
        // room message.
        EMMessage m = EMMessage.createTextSendMessage(text, group);
        m.setChatType(EMMessage.ChatType.ChatRoom);
        // msgType picks how the room shows the line: plain chat, join, packet or gift in these
        // tests.
        m.setAttribute("msgType", type);
        m.setAttribute("nickname", from.nickname);
        m.setAttribute("avatar", from.avatar);
        m.setAttribute("gender", from.gender);
        // Level is fixed at 0 for every sender in these tests.
        m.setAttribute("level", 0);
        // The sender's card: the room uses these attributes to draw the name and avatar and, for
        // the host, to act on the sender.
        m.setAttribute("uid", from.id);
        return m;
    }

    /** A command message to the app's user, as the other side's app sends it (attributes as name, value pairs). */
    private EMMessage cmd(String action, String... attrs) {
        // Addressed to the app's user, not to a group, so only the app's own client receives it.
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.CMD);
        m.setTo(String.valueOf(me.id));
        m.addBody(new com.hyphenate.chat.EMCmdMessageBody(action));
        // Reads attributes in pairs: an odd count reads past the array's end and throws. For
        // example cmd("a", "msgType", "pk") sets msgType to pk.
        for (int i = 0; i < attrs.length; i += 2) m.setAttribute(attrs[i], attrs[i + 1]);
        return m;
    }

    /** A request of another user's phone to the server (form fields as name, value pairs). */
    private String call(State.User u, String path, String... form) throws Exception {
        // Builds an application/x-www-form-urlencoded body: name=value pairs joined by '&', only
        // the values URL-encoded. For example ("id", "7", "text", "a b") gives id=7&text=a+b.
        StringBuilder body = new StringBuilder();
        // As in cmd(), form must hold an even count of strings.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Logs the user in on the server state and sends the token the API expects in a header, so
        // the request acts as that user.
        c.setRequestProperty("token", server.state.login(u));
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // Reads the whole answer; an error status from the server makes getInputStream throw,
        // which fails the test.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Another user's live: the room on the server, the host in its chat group and in its RTC channel. */
    private LiveApi.Room hostsALive(State.User host, String title, List<EMMessage> hostInbox) throws Exception {
        call(host, "api/Live/createLive", "image", host.avatar, "text", title);
        LiveApi.Room room = null;
        // Finds the room by the host object's identity; with no match, room stays null and
        // device() below throws.
        for (LiveApi.Room r : server.live.rooms.values()) if (r.host == host) room = r;
        // The host joins the room's chat group with its own client, so hostPhone() can send as the
        // host and the host's inbox sees the room's traffic.
        device(host, room.group, hostInbox);
        // Marks the host as present in the room's RTC channel, so a viewer entering finds the
        // stream live.
        RtcEngine.remoteJoined(room.channel, host.id);
        return room;
    }

    private LiveActivity enter(LiveApi.Room room) throws InterruptedException {
        // The live screen reads only the room id from the intent and loads the rest from the
        // server.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("roomId", room.id);
        LiveActivity live = open(LiveActivity.class, i);
        // the room's host is known before the screen's one-second timer shows it
        StreamControlViewModel control = LiveFixInteractionLayout.obtainStreamControlViewModel(live);
        // Waits for the room details to arrive before letting time pass.
        await(() -> control.getHostAvatar() != null);
        // 1.7 seconds of looper time gives that one-second timer room to fire at least once.
        later(1700);
        return live;
    }

    /** Opens a screen as the system does (and closes it when the test ends). */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, as a launch would.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        screens.add(c);
        return c.setup().get();
    }

    private static void later(long ms) {
        // Moves the main looper's clock forward and runs every task that becomes due, so delayed
        // posts and timers fire without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean shows(View v, String text) {
        // Matches only views that are on screen and whose text contains the given part, so hidden
        // or off-screen lines do not count.
        return find(v, android.widget.TextView.class, t -> t.isShown() && t.getText().toString().contains(text)) != null;
    }

    private static String attr(EMMessage m, String name) {
        // Returns null both when the attribute is absent and when it is not a string, so tests can
        // compare with equals without guarding.
        try {
            return m.getStringAttribute(name);
        } catch (Exception e) {
            return null;
        }
    }

    private EMClient hostPhone(State.User host) {
        // The first extra client logged in as that user, or null if the host was never given a
        // device.
        for (EMClient c : others) if (String.valueOf(host.id).equals(c.getCurrentUser())) return c;
        return null;
    }

    private static String text(EMMessage m) {
        // Only for text messages; a command message's body fails the cast.
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    private StreamActivityRun goLive(String title) throws Exception {
        return goLive(title, null);
    }

    /** The host opens the live screen, picks a cover (null: the avatar is the cover), names the live and starts it. */
    private StreamActivityRun goLive(String title, java.io.File cover) throws Exception {
        // No intent extras: the host screen starts from the signed-in user alone.
        StreamActivity host = open(StreamActivity.class, null);
        // Lets the screen's delayed start-up work run before the test touches its inputs.
        later(1100);
        if (cover != null) {
            // Picks the file through the cover view as a gallery answer would, with its content
            // type.
            pick(host, host.findViewById(R.id.rl_master_pic), cover, "image/jpeg", 0);
            // the preview shows the cover once it is in the bucket
            String bucket = server.baseUrl() + "demo-bucket/host/";
            // Reads the screen's private cover field: once the upload to the server's bucket is
            // done it holds a URL under the host path, which is when starting the live is safe.
            await(() -> String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(host, "roomPic")).startsWith(bucket));
        }
        type(host, R.id.et_master_play_name, title);
        click(host, R.id.btn_start_live);
        // Start succeeds once the server holds a room.
        await(() -> !server.live.rooms.isEmpty());
        // Takes the first room, so this must run before any other live exists; the PK test calls
        // it before hostsALive.
        LiveApi.Room room = server.live.rooms.values().iterator().next();
        // The title input hides once the screen has switched from preparing to being live.
        await(() -> host.findViewById(R.id.et_master_play_name).isShown() == false);
        return new StreamActivityRun(host, room);
    }

    /**
     * The host screen together with the room the server created for it.
     */
    private static final class StreamActivityRun {
        final StreamActivity activity;
        final LiveApi.Room room;

        StreamActivityRun(StreamActivity activity, LiveApi.Room room) {
            this.activity = activity;
            this.room = room;
        }
    }

    @Test
    public void theHostGoesLiveAndTalksWithTheViewersOfTheRoom() throws Exception {
        String avatar = me.avatar;
        // The byte content is what the check below reads back from the room's image URL.
        StreamActivityRun live = goLive("晚安电台", file("cover.jpg", "tonight's cover".getBytes()));
        assertEquals("晚安电台", live.room.text);
        assertEquals(me.id, live.room.host.id);
        // the picked cover is the room's, the host's avatar stays
        try (java.io.InputStream in = new java.net.URL(live.room.image).openStream()) {
            assertEquals("tonight's cover", new String(in.readAllBytes()));
        }
        assertEquals(avatar, me.avatar);

        State.User viewer = person("13900000102", "阿星");
        List<EMMessage> inbox = new ArrayList<>();
        EMClient phone = device(viewer, live.room.group, inbox);
        phone.chatManager().sendMessage(roomMessage(viewer, live.room.group, "主播晚上好", "msg"));
        View chat = live.activity.findViewById(R.id.rl_interaction);
        // The room shows a chat line as sender name, a full-width colon, then the text.
        await(() -> shows(chat, "阿星：主播晚上好"));
        assertTrue(shows(chat, "阿星：主播晚上好"));

        // The send button only opens the input; the message goes out from the input's own send
        // button.
        click(live.activity, R.id.ivSendMsgBtn);
        type(live.activity, R.id.room_message_input, "欢迎阿星");
        click(live.activity, R.id.room_message_send);
        await(() -> !inbox.isEmpty());
        assertEquals("欢迎阿星", text(inbox.get(0)));
        // The viewer receives it from the app's user, so the host's message went through the chat
        // group.
        assertEquals(String.valueOf(me.id), inbox.get(0).getFrom());

        // Registers the viewer on the server, which is what the summary's watch count comes from.
        call(viewer, "api/Live/addMember", "id", String.valueOf(live.room.id));
        click(live.activity, R.id.iv_live_room_close);
        // Confirms ending in the latest dialog by the app's confirm string.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), live.activity.getString(R.string.confirm)).performClick();
        Intent end = nextStarted(live.activity);
        assertEquals(EndStreamActivity.class.getName(), className(end));
        // Ending the live leaves the room with status 3 on the server.
        assertEquals(3, live.room.status);
        Activity summary = open(EndStreamActivity.class, end);
        // One viewer was added, so the summary counts 1.
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_watch_num)).getText().toString());
    }

    @Test
    public void aViewerEntersChatsFollowsTheHostAndSeesTheLiveEnd() throws Exception {
        State.User host = person("13900000103", "小美");
        List<EMMessage> hostInbox = new ArrayList<>();
        LiveApi.Room room = hostsALive(host, "唱歌给你听", hostInbox);
        LiveActivity live = enter(room);
        // Entering sends a join message to the group before anything else.
        await(() -> !hostInbox.isEmpty());
        assertEquals("join", attr(hostInbox.get(0), "msgType"));
        assertTrue(room.viewers.contains(me.id));

        EMMessage hello = roomMessage(host, room.group, "欢迎小鹿", "msg");
        hostPhone(host).chatManager().sendMessage(hello);
        View screen = live.getWindow().getDecorView();
        await(() -> shows(screen, "小美：欢迎小鹿"));
        assertTrue(shows(screen, "小美：欢迎小鹿"));

        // The follow button shows a toast and the server's following list gains the host.
        assertEquals("已关注", toastAfter(() -> click(live, R.id.iv_follow)));
        assertTrue(me.following.contains(host.id));

        // The host leaving the RTC channel is what ends the live for the viewer, who is sent to
        // the end screen naming the host.
        RtcEngine.remoteLeft(room.channel, host.id, 0);
        Intent end = nextStarted(live);
        assertEquals(EndLiveActivity.class.getName(), className(end));
        Activity over = open(EndLiveActivity.class, end);
        assertEquals("小美", ((TextView) over.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aViewerGrabsARedPacketOnceAndAnEmptyOneShowsItsFailure() throws Exception {
        State.User host = person("13900000104", "小美");
        // Worked amounts: 100 coins, minus 10 for the first packet and 40 for the second, leaves
        // the host 50 as asserted below.
        host.coin = 100;
        LiveApi.Room room = hostsALive(host, "发红包啦", new ArrayList<>());
        // One share of 10: once another user grabs it, it is empty.
        String first = packet(host, room, "10", "1");
        // Two shares of 40, 20 each, which is what the app's user gets below.
        String second = packet(host, room, "40", "2");
        LiveActivity live = enter(room);
        // Both packet messages have reached the screen's list before the packets are touched.
        await(() -> LiveActivity.obtainStreamControlViewModel(live).redPackets.size() == 2);
        Thread.sleep(300); // both answers of the room's packet list, asked for twice on entering, have come
        // Runs what those answers posted on the main looper.
        later(100);
        // Another user takes the first packet's only share on the server before the app's user
        // opens it.
        call(person("13900000105", "快手"), "api/Packet/robPacket", "packet_id", first);

        // The first packet icon of the room's packet view; the same view shows the second packet
        // after the first is closed.
        View packetIcon = ((ViewGroup) live.findViewById(R.id.redPacketView)).getChildAt(0);
        await(packetIcon::isShown);
        click(packetIcon);
        click(awaitPopup(live, ReceivePacketPopup.class).findViewById(R.id.receiveRedPacket));
        await(() -> popup(live) instanceof RedPacketResultPopup);
        // An empty packet's result hides the success group instead of showing an amount.
        assertEquals(View.GONE, popup(live).findViewById(R.id.groupSuccess).getVisibility());
        popup(live).findViewById(R.id.ivClose).performClick();

        // The same icon comes back for the remaining packet.
        await(packetIcon::isShown);
        click(packetIcon);
        click(awaitPopup(live, ReceivePacketPopup.class).findViewById(R.id.receiveRedPacket));
        await(() -> popup(live) instanceof RedPacketResultPopup);
        assertEquals("20", ((TextView) popup(live).findViewById(R.id.tvMoney)).getText().toString());
        assertEquals(20, me.coin);
        assertEquals(50, host.coin);
        // Grabbing a packet twice is refused in the server's answer.
        assertEquals("{\"errCode\":0,\"errMsg\":\"您已经抢过这个红包了\"}", call(me, "api/Packet/robPacket", "packet_id", second));
    }

    /** The host sends a packet from the room: the server takes the coins, the room gets the message. */
    private String packet(State.User host, LiveApi.Room room, String coins, String num) throws Exception {
        // The packet is created against the room's live id with no PK, taking the coins from the
        // host.
        String answer = call(host, "api/Packet/create", "price", coins, "num", num, "live_id", String.valueOf(room.id), "pk_id", "");
        // Pulls the digits of the data field out of the JSON answer; with no match, replaceAll
        // leaves the whole answer unchanged and that becomes the id.
        String id = answer.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        EMMessage m = roomMessage(host, room.group, "给主播送礼物了", "packet");
        // extId ties the room message to the server's packet, which is how the viewer's screen
        // finds it.
        m.setAttribute("extId", id);
        hostPhone(host).chatManager().sendMessage(m);
        return id;
    }

    @Test
    public void aSilencedViewerIsToldAndCannotSpeak() throws Exception {
        State.User host = person("13900000106", "小美");
        List<EMMessage> hostInbox = new ArrayList<>();
        LiveApi.Room room = hostsALive(host, "安静听歌", hostInbox);
        LiveActivity live = enter(room);
        await(() -> !hostInbox.isEmpty());
        // Drops the join message, so the empty check below proves that nothing further was sent.
        hostInbox.clear();

        // Silenced on the server and muted in the IM group, each on its own side; the screen's
        // dialog follows the IM mute.
        call(host, "api/Live/silent", "id", String.valueOf(room.id), "user_id", String.valueOf(me.id));
        // A duration of -1 is passed as the mute length.
        hostPhone(host).chatroomManager().asyncMuteChatRoomMembers(room.group, List.of(String.valueOf(me.id)), -1, null);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已被主播/管理员禁言"));

        click(live, R.id.ivSendMsgBtn);
        type(live, R.id.room_message_input, "我想说话");
        // The input stays usable, but sending only raises this toast.
        assertEquals("您已被主播/管理员禁言，暂时无法发言～", toastAfter(() -> click(live, R.id.room_message_send)));
        later(500);
        // Half a second later the host's client has got nothing.
        assertTrue(hostInbox.isEmpty());
        // The server still lists the user as silenced.
        assertTrue(room.silenced.contains(me.id));
    }

    @Test
    public void theHostMutesAViewerNamesAManagerAndSendsARedPacket() throws Exception {
        // Worked amounts: 100 coins minus a 30-coin packet in 3 shares leaves 70, as asserted
        // below.
        me.coin = 100;
        StreamActivityRun live = goLive("聊天室");
        State.User viewer = person("13900000107", "阿星");
        List<EMMessage> inbox = new ArrayList<>();
        EMClient phone = device(viewer, live.room.group, inbox);
        phone.chatManager().sendMessage(roomMessage(viewer, live.room.group, "你好", "msg"));
        View screen = live.activity.getWindow().getDecorView();
        await(() -> shows(screen, "阿星：你好"));

        // Mutes the viewer from the sender card opened by tapping the viewer's chat line.
        cardTool(live.activity, screen, "阿星：你好", "禁言");
        await(() -> live.room.silenced.contains(viewer.id));
        phone.chatManager().sendMessage(roomMessage(viewer, live.room.group, "还能说话吗", "msg"));
        later(300);
        // A message sent after the mute does not appear on the host's screen.
        assertFalse(shows(screen, "还能说话吗"));
        // The same chat line is used again to name the viewer a room manager.
        cardTool(live.activity, screen, "阿星：你好", "设置管理员");
        await(() -> live.room.managers.contains(viewer.id));

        click(live.activity, R.id.ivRedPacket);
        View send = awaitPopup(live.activity, SendRedPacketsPopup.class);
        ((EditText) send.findViewById(R.id.etPacketMoney)).setText("30");
        ((EditText) send.findViewById(R.id.etPacketNum)).setText("3");
        // Sending shows this toast and the coins leave the host's balance at once.
        assertEquals("红包已发出", toastAfter(() -> click(send.findViewById(R.id.ivSendRedPacket))));
        assertEquals(70, me.coin);
        await(() -> !inbox.isEmpty());
        // The last message the viewer got is the packet announcement.
        assertEquals("packet", attr(inbox.get(inbox.size() - 1), "msgType"));
    }

    /** Taps a sender's name in the room chat, then the card's tools and one of them. */
    private void cardTool(Activity a, View screen, String line, String tool) throws InterruptedException {
        // Finds the first TextView holding the chat line, visible or not.
        TextView tv = find(screen, TextView.class, t -> t.getText().toString().contains(line));
        Spanned text = (Spanned) tv.getText();
        // The sender's name is the line's first clickable span; clicking it opens the user card.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tv);
        await(() -> ShadowDialog.getLatestDialog() instanceof UserCardDialog && ShadowDialog.getLatestDialog().isShowing());
        // The card's tools button closes the card and opens a list of tools by name.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tool_manager));
        // Waits until the latest dialog is no longer the card, i.e. the tool list is up.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof UserCardDialog));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tool));
    }

    @Test
    public void aRoomManagerSeesTheMutedViewersAndLiftsAMute() throws Exception {
        State.User host = person("13900000108", "小美");
        LiveApi.Room room = hostsALive(host, "管理员", new ArrayList<>());
        State.User noisy = person("13900000109", "吵闹");
        // Both happen on the server before entering, so the screen loads the app's user as manager
        // and the other user as silenced.
        call(host, "api/Live/promoteRoomAdmin", "id", String.valueOf(room.id), "user_id", String.valueOf(me.id));
        call(host, "api/Live/silent", "id", String.valueOf(room.id), "user_id", String.valueOf(noisy.id));
        LiveActivity live = enter(room);
        // The close-speak icon is shown to the app's user only when the screen has loaded the
        // manager role.
        await(() -> live.findViewById(R.id.iv_manager_close_speak).isShown());

        click(live, R.id.iv_manager_close_speak);
        View list = awaitPopup(live, BottomListPopupView.class);
        await(() -> shows(list, "吵闹"));
        // Clicks the first delete button in the list; only one user is silenced here.
        click(find(list, View.class, v -> v.getId() == R.id.ivDelSilent));
        await(() -> room.silenced.isEmpty());
        assertFalse(room.silenced.contains(noisy.id));
    }

    @Test
    public void theLiveTabOfTheMainScreenListsTheLivesAndOpensOne() throws Exception {
        State.User host = person("13900000110", "小美");
        LiveApi.Room room = hostsALive(host, "周末唱歌", new ArrayList<>());
        // The splash screen decides what to start next; its started intent opens the main screen
        // as the system would.
        Activity splash = open(SplashActivity.class, null);
        MainActivity main = open(MainActivity.class, nextStarted(splash));
        android.widget.TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab 1 holds the live and video pages.
        tabs.getTabWidget().getChildAt(1).performClick();
        // Array of one, so the polling lambda can store the pager it finds.
        ViewPager[] pager = new ViewPager[1];
        await(() -> (pager[0] = main.findViewById(R.id.vp_live_and_video)) != null && pager[0].getAdapter().getCount() == 2);
        // Page 1 of that pager is the live list.
        pager[0].setCurrentItem(1);
        View screen = main.getWindow().getDecorView();
        await(() -> shows(screen, "周末唱歌"));
        assertTrue(shows(screen, "周末唱歌"));

        // Tapping enter starts the live screen for that room by id.
        click(withText(screen, "进入直播间"));
        Intent open = nextStarted(main);
        assertEquals(LiveActivity.class.getName(), className(open));
        assertEquals(room.id, open.getIntExtra("roomId", 0));
    }

    @Test
    public void swipingToTheLastRoomsOfTheLiveTabLoadsTheNextPageAndStaysOnTheRoom() throws Exception {
        // Twelve lives; each i gives a distinct phone number (i = 0 appends 10, i = 11 appends
        // 21).
        for (int i = 0; i < 12; i++) hostsALive(person("139000002" + (10 + i), "主播" + i), "直播" + i, new ArrayList<>());
        Activity splash = open(SplashActivity.class, null);
        MainActivity main = open(MainActivity.class, nextStarted(splash));
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        ViewPager[] pager = new ViewPager[1];
        await(() -> (pager[0] = main.findViewById(R.id.vp_live_and_video)) != null && pager[0].getAdapter().getCount() == 2);
        pager[0].setCurrentItem(1);
        ViewPager[] rooms = new ViewPager[1];
        // The visible vertical pager of rooms holds the first page of 10 lives.
        await(() -> (rooms[0] = find(main.getWindow().getDecorView(), com.hl.nianliao.layout.VerticalViewPager.class, v -> v.isShown())) != null
                && rooms[0].getAdapter().getCount() == 10);
        // Swipes one room at a time up to index 8, letting the looper run between swipes.
        for (int i = 1; i <= 8; i++) {
            rooms[0].setCurrentItem(i, false);
            later(10);
        }
        // Reaching the last rooms loads the next page: 10 plus the remaining 2 gives 12.
        await(() -> rooms[0].getAdapter().getCount() == 12);
        settle();
        assertEquals(12, rooms[0].getAdapter().getCount());
        // Adding the page keeps the user on room 8.
        assertEquals(8, rooms[0].getCurrentItem());
    }

    @Test
    public void goingLiveFromTheLiveTabOpensTheLiveScreen_unlessTheMainScreenIsGoneMeanwhile() throws Exception {
        // An ID card number and this flag, once loaded from the server, make the app count the
        // user as real-name verified, which going live needs.
        me.idCard = "110101199001011234";
        me.mahito = 1;
        LoginManager.instance().refreshUserInfo(null);
        await(() -> DataBus.instance().IsRealAuth());
        // Granted before the main screen starts, so going live does not stop for a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Activity splash = open(SplashActivity.class, null);
        // Built directly instead of through open(), so the test can destroy this screen itself
        // part way through.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup();
        MainActivity main = c.get();
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        await(() -> main.findViewById(R.id.iv_to_live) != null);
        click(main, R.id.iv_to_live);
        // Going live starts the host screen after a delay; 1.1 seconds covers it.
        later(1100);
        assertEquals(StreamActivity.class.getName(), className(nextStarted(main)));

        click(main, R.id.iv_to_live);
        // The main screen is destroyed during that delay, so the second tap must start nothing.
        c.pause().stop().destroy();
        later(1100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theHostReopensTheCoHostListAcceptsAViewerAndHangsUp() throws Exception {
        StreamActivityRun live = goLive("连麦");
        State.User viewer = person("13900000111", "阿星");
        List<EMMessage> inbox = new ArrayList<>();
        EMClient phone = device(viewer, live.room.group, inbox);
        // The viewer applies to co-host on the server with type 1 and no live of its own, then
        // tells the host's client by command.
        call(viewer, "api/Live/call", "by_live_id", String.valueOf(live.room.id), "type", "1", "live_id", "");
        phone.chatManager().sendMessage(cmd("有用户与您申请连麦，请及时查看", "userType", "2", "msgType", "applyLianmai"));
        TextView count = live.activity.findViewById(R.id.tv_lianmai_num);
        // The host's co-host badge counts the one application.
        await(() -> "1".contentEquals(count.getText()));

        click(live.activity, R.id.rl_live_call);
        View first = awaitPopup(live.activity, BottomListPopupView.class);
        await(() -> shows(first, "阿星"));
        // Closes the list with back, so the second opening below checks that the list loads again.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Gives the close time to finish, as the next tap would come later.
        later(100); // the user's next tap comes later
        assertNull(popup(live.activity));
        click(live.activity, R.id.rl_live_call);
        View lists = awaitPopup(live.activity, BottomListPopupView.class);
        await(() -> shows(lists, "阿星"));
        click(withText(lists, "同意"));
        // After agreeing, the confirm popup leads on to the call.
        click(withText(awaitPopup(live.activity, CommonCenterPopup.class), "立即前往"));
        LiveApi.Call c = server.live.calls.values().iterator().next();
        // Agreeing sets the call's status to 1 on the server and sends the viewer an agree
        // message.
        await(() -> c.status == 1 && !inbox.isEmpty());
        assertEquals("同意", attr(inbox.get(0), "status"));
        await(() -> live.activity.findViewById(R.id.rl_live_end_call).isShown());

        click(live.activity, R.id.rl_live_end_call);
        // Hanging up sets the call's status to 2.
        await(() -> c.status == 2);
        assertEquals(2, c.status);
        assertFalse(live.activity.findViewById(R.id.rl_live_end_call).isShown());
    }

    @Test
    public void twoCoHostingHostsRunAPkSeeItsResultAndHangUp() throws Exception {
        StreamActivityRun live = goLive("PK赛");
        State.User other = person("13900000112", "小美");
        List<EMMessage> otherInbox = new ArrayList<>();
        LiveApi.Room theirs = hostsALive(other, "对面", otherInbox);
        click(live.activity, R.id.rl_live_call);
        View lists = awaitPopup(live.activity, BottomListPopupView.class);
        // Page 1 of the list holds other hosts to call, where the other live shows.
        find(lists, ViewPager.class, v -> true).setCurrentItem(1);
        await(() -> shows(lists, "小美"));
        // The first row of the list of other hosts' lives.
        click(find(lists, RecyclerView.class, r -> r.getAdapter() instanceof LiveCallConfirmAdapter).getChildAt(0));
        click(awaitPopup(live.activity, LiveCallConfirmPopup.class).findViewById(R.id.tvConfirm));
        click(withText(awaitPopup(live.activity, CommonCenterPopup.class), "立即申请"));
        await(() -> !server.live.calls.isEmpty() && otherInbox.stream().anyMatch(m -> "applyLianmai".equals(attr(m, "msgType"))));
        LiveApi.Call c = server.live.calls.values().iterator().next();
        // The application was made to the other host's room.
        assertEquals(theirs, c.byLive);

        call(other, "api/Live/agreeCall", "id", String.valueOf(c.id));
        // The other host agrees on the server and tells the app's client by command, with its
        // channel so the screen can join it.
        hostPhone(other).chatManager().sendMessage(cmd("", "msgType", "lianmai", "status", "同意", "userType", "0", "extId", String.valueOf(c.id),
                "live_uid", String.valueOf(other.id), "liveId", String.valueOf(theirs.id), "channelName", theirs.channel));
        // The PK button shows once the two hosts are co-hosting.
        await(() -> live.activity.findViewById(R.id.ivPkBtn).isShown());

        click(live.activity, R.id.ivPkBtn);
        View rule = awaitPopup(live.activity, PkRulePopup.class);
        ((EditText) rule.findViewById(R.id.etPkRule)).setText("输的唱歌");
        click(rule.findViewById(R.id.tvConfirm));
        // The server holds the PK and the other host's client got the invite.
        await(() -> !server.live.pks.isEmpty() && otherInbox.stream().anyMatch(m -> "invite".equals(attr(m, "status"))));
        LiveApi.Pk pk = server.live.pks.values().iterator().next();

        call(other, "api/Live/updatePk", "pk_id", String.valueOf(pk.id), "by_content", "输的跳舞", "status", "1");
        // The other host's acceptance starts the countdown on the app's screen.
        hostPhone(other).chatManager().sendMessage(cmd("action1", "status", "agree", "msgType", "pk", "extId", String.valueOf(pk.id)));
        TextView countdown = live.activity.findViewById(R.id.tv_pk_countdown_time);
        await(() -> countdown.isShown() && countdown.getText().length() > 0);
        assertTrue(countdown.isShown());
        State.User fan = person("13900000115", "阿星");
        fan.coin = 1000;
        // The fan's gift 5 goes to the other room within the PK, so it counts on the remote score.
        call(fan, "api/Gift/liveGive", "id", String.valueOf(theirs.id), "gift_id", "5", "num", "1", "pk_id", String.valueOf(pk.id));

        // Moves looper time on by 301 seconds, after which the PK is expected to be over with
        // status 3 on the server.
        later(301_000);
        await(() -> pk.status == 3);
        assertEquals(3, pk.status);
        await(() -> otherInbox.stream().anyMatch(m -> "stop".equals(attr(m, "status"))));
        assertTrue(otherInbox.stream().anyMatch(m -> "stop".equals(attr(m, "status"))));
        View screen = live.activity.getWindow().getDecorView();
        // The penalty shown is the rule the app's host entered, not the other host's.
        await(() -> shows(screen, "惩罚：输的唱歌"));
        assertTrue(shows(screen, "惩罚：输的唱歌"));
        assertFalse(countdown.isShown());
        // The one gift 5 scores 520 for the other side, the same amount it takes from the fan's
        // coins in the moving-gift test (1000 to 480).
        assertEquals("520", ((TextView) live.activity.findViewById(R.id.tv_remote_score)).getText().toString());

        click(live.activity, R.id.rl_live_end_call);
        // Hanging up clears the PK result and the remote score.
        await(() -> !shows(screen, "惩罚：输的唱歌"));
        assertFalse(live.activity.findViewById(R.id.tv_remote_score).isShown());
    }

    @Test
    public void theHostSeesViewersComeAndGoInTheChatAndTheOnlineList() throws Exception {
        StreamActivityRun live = goLive("夜聊");
        State.User viewer = person("13900000113", "阿星");
        EMClient phone = device(viewer, live.room.group, new ArrayList<>());
        // The server's member list is what the online count and list read; the join message is
        // what the chat shows.
        call(viewer, "api/Live/addMember", "id", String.valueOf(live.room.id));
        phone.chatManager().sendMessage(roomMessage(viewer, live.room.group, "来了", "join"));
        View screen = live.activity.getWindow().getDecorView();
        // The chat line for a join is the name, a space and the message; the online count reads "1
        // 人".
        await(() -> shows(screen, "阿星 来了") && shows(screen, "1 人"));
        assertTrue(shows(screen, "1 人"));

        ViewGroup online = live.activity.findViewById(R.id.rv_master_room_online_persons);
        // The last item of the online row opens the list of viewers.
        click(online.getChildAt(online.getChildCount() - 1));
        View spectators = awaitPopup(live.activity, BottomListPopupView.class);
        await(() -> shows(spectators, "阿星"));
        assertTrue(shows(spectators, "阿星"));

        call(viewer, "api/Live/delMember", "id", String.valueOf(live.room.id));
        phone.chatroomManager().leaveChatRoom(live.room.group);
        // Leaving on the server and in the group shows a leave line and drops the count to 0.
        await(() -> shows(screen, "离开了直播间") && shows(screen, "0 人"));
        assertTrue(shows(screen, "0 人"));
    }

    @Test
    public void aViewerAppliesToCoHostIsAcceptedAndHangsUp() throws Exception {
        // Co-hosting as a viewer needs camera and microphone, granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        State.User host = person("13900000114", "小美");
        List<EMMessage> hostInbox = new ArrayList<>();
        LiveApi.Room room = hostsALive(host, "连麦吧", hostInbox);
        LiveActivity live = enter(room);
        // Tapping co-host as a viewer applies at once and says so in a toast.
        assertEquals("申请连麦", toastAfter(() -> click(live, R.id.rl_live_call)));
        await(() -> hostInbox.stream().anyMatch(m -> "applyLianmai".equals(attr(m, "msgType"))));
        LiveApi.Call c = server.live.calls.values().iterator().next();
        // The server's call belongs to the app's user.
        assertEquals(me.id, c.user.id);

        call(host, "api/Live/agreeCall", "id", String.valueOf(c.id));
        hostPhone(host).chatManager().sendMessage(cmd("", "msgType", "lianmai", "status", "同意", "userType", "0", "extId", String.valueOf(c.id),
                "live_uid", String.valueOf(host.id), "liveId", String.valueOf(room.id), "channelName", room.channel));
        // The hang-up button shows once the viewer is on the call.
        await(() -> live.findViewById(R.id.rl_live_end_call).isShown());

        click(live, R.id.rl_live_end_call);
        await(() -> c.status == 2);
        assertEquals(2, c.status);
        // Hanging up also tells the host's client with status 结束.
        await(() -> hostInbox.stream().anyMatch(m -> "结束".equals(attr(m, "status"))));
    }

    @Test
    public void aViewersGiftGoesToTheHostAndTheRoomSeesIt() throws Exception {
        DataBus.instance().getConfigMananger().loadGiftConfig(); // as the main screen does on start
        State.User host = person("13900000120", "小美");
        List<EMMessage> hostInbox = new ArrayList<>();
        LiveApi.Room room = hostsALive(host, "来送礼物", hostInbox);
        me.coin = 1000;
        LiveActivity live = enter(room);
        click(live, R.id.ivGiftBtn);
        BasePopupView panel = awaitPopup(live, BottomPopup.class);
        TextView money = panel.findViewById(R.id.tvMoney);
        // Waits until the panel shows the 1000-coin balance and the rose gift is loaded.
        await(() -> "1000".contentEquals(money.getText()) && withText(panel, "玫瑰") != null);
        // Sends the gift selected in the panel, which is the rose.
        click(panel.findViewById(R.id.tvSend));
        await(() -> hostInbox.stream().anyMatch(m -> "gift".equals(attr(m, "msgType"))));
        assertTrue(hostInbox.stream().anyMatch(m -> "gift".equals(attr(m, "msgType"))));
        // the sender's screen, as every screen in the room, shows the gift
        await(() -> shows(live.getWindow().getDecorView(), "小鹿 送出 玫瑰 x1"));
        assertTrue(shows(live.getWindow().getDecorView(), "小鹿 送出 玫瑰 x1"));
        // The host has one gift on the server and the room counts one gift in total.
        assertEquals(1, host.gifts.size());
        assertEquals(List.of(1), new ArrayList<>(room.giftCounts.values()));
        assertTrue(me.coin < 1000);
    }

    @Test
    public void aMovingGiftPlaysItsAnimationOnTheHostsScreen() throws Exception {
        DataBus.instance().getConfigMananger().loadGiftConfig(); // as the main screen does on start
        StreamActivityRun live = goLive("跑车秀");
        // Writes the animation file before the gift message arrives, so the screen finds it on
        // disk.
        giftMovie("5");
        State.User fan = person("13900000121", "阿星");
        fan.coin = 1000;
        EMClient phone = device(fan, live.room.group, new ArrayList<>());
        // The server takes the fan's coins; the room message below is what makes screens play the
        // gift.
        call(fan, "api/Gift/liveGive", "id", String.valueOf(live.room.id), "gift_id", "5", "num", "1", "pk_id", "");
        EMMessage gift = roomMessage(fan, live.room.group, "给主播送礼物了", "gift");
        // extId names the gift and num its count in the room's gift message.
        gift.setAttribute("extId", "5");
        gift.setAttribute("num", "1");
        // Waits until the gift list stored on the device marks gift 5 as moving; a failed lookup
        // gives a fresh entity instead of an error.
        await(() -> AppDataBase.getInstance().getGiftDao().getGiftById("5").onErrorReturnItem(new GiftListModel.GiftEntity()).blockingGet().getIs_move() == 1);
        phone.chatManager().sendMessage(gift);

        // The first child of the animation container is the player the screen uses for moving
        // gifts.
        SVGAImageView movie = (SVGAImageView) ((ViewGroup) live.activity.findViewById(R.id.animation_container)).getChildAt(0);
        await(movie::isAnimating);
        assertTrue(movie.getDrawable() instanceof SVGADrawable);
        // The movie plays once.
        assertEquals(1, movie.getLoops());
        // Gift 5 costs the fan 520 of 1000 coins.
        assertEquals(480, fan.coin);
    }

    /** The gift's big animation as the gift library keeps it once downloaded: a 1.x SVGA movie (zip with movie.spec). */
    private static void giftMovie(String giftId) throws Exception {
        // Uses the gift library's own path for the gift's big animation, so the app finds the file
        // where it would after a download.
        java.io.File f = SvgaLoader.getBigSvgaFilePathById(giftId);
        f.getParentFile().mkdirs();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(f))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("movie.spec"));
            // A 300 by 300 movie at 20 frames per second with 40 frames runs 2 seconds.
            zip.write("{\"movie\":{\"viewBox\":{\"width\":300,\"height\":300},\"fps\":20,\"frames\":40}}".getBytes("UTF-8"));
        }
    }
}
