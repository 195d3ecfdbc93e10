package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private ApiServer server;
    private State.User me;
    private final List<EMClient> others = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        me = person("13900000101", "小鹿");
        signIn(me);
    }

    @After
    public void tearDown() {
        for (LiveApi.Room room : server.live.rooms.values()) RtcEngine.remoteLeft(room.channel, room.host.id, 0);
        for (EMClient c : others) c.logout(true);
        EMClient.getInstance().logout(true);
        server.stop();
    }

    private State.User person(String phone, String nickname) {
        State.User u = user(server, phone, nickname, "1");
        u.avatar = server.baseUrl() + "avatar/" + u.id + ".png";
        return u;
    }

    /** The app's user: session, profile and IM login as after the login screen. */
    private void signIn(State.User u) throws InterruptedException {
        DataBus.instance().login(String.valueOf(u.id), server.state.login(u));
        LoginManager.instance().refreshUserInfo(null);
        await(() -> u.nickname.equals(DataBus.instance().getNickName()));
        HIMManager._getInstance().login();
        later(2100);
        await(() -> String.valueOf(u.id).equals(EMClient.getInstance().getCurrentUser()));
        AgoraManager.instance().initAgora(); // as the main screen does on start
    }

    /** Another user's phone in the room's chat group: its IM client, logged in and joined. */
    private EMClient device(State.User u, String group, List<EMMessage> inbox) throws InterruptedException {
        EMClient c = new EMClient();
        others.add(c);
        c.login(String.valueOf(u.id), "", null);
        c.chatManager().addMessageListener(inbox::addAll);
        boolean[] joined = new boolean[1];
        c.chatroomManager().joinChatRoom(group, new com.hyphenate.EMValueCallBack<com.hyphenate.chat.EMChatRoom>() {
            @Override
            public void onSuccess(com.hyphenate.chat.EMChatRoom room) {
                joined[0] = true;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        await(() -> joined[0]);
        return c;
    }

    /** A room message as the app sends it (msgType and the sender's card). */
    private static EMMessage roomMessage(State.User from, String group, String text, String type) {
        EMMessage m = EMMessage.createTextSendMessage(text, group);
        m.setChatType(EMMessage.ChatType.ChatRoom);
        m.setAttribute("msgType", type);
        m.setAttribute("nickname", from.nickname);
        m.setAttribute("avatar", from.avatar);
        m.setAttribute("gender", from.gender);
        m.setAttribute("level", 0);
        m.setAttribute("uid", from.id);
        return m;
    }

    /** A request of another user's phone to the server (form fields as name, value pairs). */
    private String call(State.User u, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", server.state.login(u));
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Another user's live: the room on the server, the host in its chat group and in its RTC channel. */
    private LiveApi.Room hostsALive(State.User host, String title, List<EMMessage> hostInbox) throws Exception {
        call(host, "api/Live/createLive", "image", host.avatar, "text", title);
        LiveApi.Room room = null;
        for (LiveApi.Room r : server.live.rooms.values()) if (r.host == host) room = r;
        device(host, room.group, hostInbox);
        RtcEngine.remoteJoined(room.channel, host.id);
        return room;
    }

    private LiveActivity enter(LiveApi.Room room) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("roomId", room.id);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, i).setup().get();
        later(1100);
        later(600);
        return live;
    }

    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean shows(View v, String text) {
        return find(v, android.widget.TextView.class, t -> t.isShown() && t.getText().toString().contains(text)) != null;
    }

    private static String attr(EMMessage m, String name) {
        try {
            return m.getStringAttribute(name);
        } catch (Exception e) {
            return null;
        }
    }

    private EMClient hostPhone(State.User host) {
        for (EMClient c : others) if (String.valueOf(host.id).equals(c.getCurrentUser())) return c;
        return null;
    }

    private static String text(EMMessage m) {
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    /** The host opens the live screen, names the live and starts it. */
    private StreamActivityRun goLive(String title) throws InterruptedException {
        StreamActivity host = Robolectric.buildActivity(StreamActivity.class).setup().get();
        later(1100);
        type(host, R.id.et_master_play_name, title);
        click(host, R.id.btn_start_live);
        await(() -> !server.live.rooms.isEmpty());
        LiveApi.Room room = server.live.rooms.values().iterator().next();
        await(() -> host.findViewById(R.id.et_master_play_name).isShown() == false);
        return new StreamActivityRun(host, room);
    }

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
        StreamActivityRun live = goLive("晚安电台");
        assertEquals("晚安电台", live.room.text);
        assertEquals(me.id, live.room.host.id);

        State.User viewer = person("13900000102", "阿星");
        List<EMMessage> inbox = new ArrayList<>();
        EMClient phone = device(viewer, live.room.group, inbox);
        phone.chatManager().sendMessage(roomMessage(viewer, live.room.group, "主播晚上好", "msg"));
        View chat = live.activity.findViewById(R.id.rl_interaction);
        await(() -> shows(chat, "阿星：主播晚上好"));
        assertTrue(shows(chat, "阿星：主播晚上好"));

        click(live.activity, R.id.ivSendMsgBtn);
        type(live.activity, R.id.room_message_input, "欢迎阿星");
        click(live.activity, R.id.room_message_send);
        await(() -> !inbox.isEmpty());
        assertEquals("欢迎阿星", text(inbox.get(0)));
        assertEquals(String.valueOf(me.id), inbox.get(0).getFrom());
    }

    @Test
    public void aViewerEntersChatsFollowsTheHostAndSeesTheLiveEnd() throws Exception {
        State.User host = person("13900000103", "小美");
        List<EMMessage> hostInbox = new ArrayList<>();
        LiveApi.Room room = hostsALive(host, "唱歌给你听", hostInbox);
        LiveActivity live = enter(room);
        await(() -> !hostInbox.isEmpty());
        assertEquals("join", attr(hostInbox.get(0), "msgType"));
        assertTrue(room.viewers.contains(me.id));

        EMMessage hello = roomMessage(host, room.group, "欢迎小鹿", "msg");
        hostPhone(host).chatManager().sendMessage(hello);
        View screen = live.getWindow().getDecorView();
        await(() -> shows(screen, "小美：欢迎小鹿"));
        assertTrue(shows(screen, "小美：欢迎小鹿"));

        assertEquals("已关注", toastAfter(() -> click(live, R.id.iv_follow)));
        assertTrue(me.following.contains(host.id));

        RtcEngine.remoteLeft(room.channel, host.id, 0);
        assertEquals(EndLiveActivity.class.getName(), className(nextStarted(live)));
    }
}
