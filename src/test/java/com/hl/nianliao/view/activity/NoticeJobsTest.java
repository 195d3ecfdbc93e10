package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.entity.SystemMsgEntity;
import com.hl.nianliao.view.adapter.NotificationListAdapter;
import com.hl.nianliao.view.fragment.NotificationListFragment;
import com.hl.nianliao.view.kefu.CustomerServerChatActivity;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.im.socket.IMSocketBase;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.DynamicApi;
import apiserver.GameApi;
import apiserver.State;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Notices: the notification list (system notices, likes, live reminders), the reminder that a followed user came
 * online, and the chat with customer service. Each user runs the app on a phone of their own (as in ChatJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    private ApiServer server;
    private EMClient appClient;
    private final List<EMClient> devices = new ArrayList<>();
    private State.User man;
    private State.User woman;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        appClient = EMClient.getInstance();
        man = user(server, "13700000011", "阿强", "1");
        woman = user(server, "13700000012", "小美", "0");
        woman.signedOn = LocalDate.now().toString();
        woman.recommend = false;
        Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis());
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    @After
    public void tearDown() throws Exception {
        settle();
        for (EMClient device : devices) device.logout(true);
        for (int id : server.state.users.keySet()) {
            EMClient sink = new EMClient();
            sink.login(String.valueOf(id), "", null);
            sink.logout(true);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        IMSocketBase.instance().disconnect();
        EMClient.setInstance(appClient);
        AppDataBase.closeDb();
        for (int id : server.state.users.keySet()) RuntimeEnvironment.getApplication().deleteDatabase("nl_" + id + ".db");
        Storage.instance().remove(Key.SHOW_YOUTH_MODEL, Key.TODAY_SHOW_CHEAT_TIP);
        server.stop();
    }

    /** The app runs as u on u's own phone: its IM client has the app's listeners, its database is u's. */
    private void onPhoneOf(State.User u) throws Exception {
        EMClient device = new EMClient();
        devices.add(device);
        EMClient.setInstance(device);
        AppDataBase.closeDb();
        DataBus.instance().login(String.valueOf(u.id), server.state.login(u));
        HIMManager._getInstance().initIM(RuntimeEnvironment.getApplication(), "key", false);
        LoginManager.instance().refreshUserInfo(null);
        await(() -> u.nickname.equals(DataBus.instance().getNickName()));
        device.login(String.valueOf(u.id), "", null);
        await(device::isConnected);
    }

    /** What another user's phone does: a request with that user's session. */
    private void post(State.User as, String path, String... params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", server.state.login(as));
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static MainActivity mainOnTab(int tab) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(android.R.id.tabhost);
        click(host.getTabWidget().getChildAt(tab));
        await(() -> host.getCurrentTab() == tab);
        return main;
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The notification list's tab of a type once it shows a row whose text is content. */
    private static SystemMsgEntity shown(Activity list, int type, String content) throws Exception {
        View[] row = new View[1];
        SystemMsgEntity[] item = new SystemMsgEntity[1];
        await(() -> {
            for (Fragment f : ((NotificationListActivity) list).getSupportFragmentManager().getFragments()) {
                if (f.getArguments() == null || f.getArguments().getInt("TYPE") != type || f.getView() == null) continue;
                RecyclerView rv = find(f.getView(), RecyclerView.class, r -> r.getAdapter() instanceof NotificationListAdapter);
                for (SystemMsgEntity e : ((NotificationListAdapter) rv.getAdapter()).getData()) if (e.getContent().equals(content)) item[0] = e;
                row[0] = withText(rv, content);
            }
            return item[0] != null && row[0] != null && row[0].isShown();
        });
        assertNotNull("row shown: " + content, row[0]);
        assertTrue(row[0].isShown());
        View empty = withText(decor(list), "暂无消息");
        assertFalse("the empty page covers the list", empty != null && empty.isShown());
        return item[0];
    }

    @Test
    public void theNotificationListShowsLikesLiveRemindersAndSystemNoticesUnderTheirTabs() throws Exception {
        man.avatar = "avatar/man.jpg";
        woman.following.add(man.id);
        DynamicApi.Moment moment = new DynamicApi.Moment();
        moment.content = "海边的一天";
        server.dynamic.add(woman, moment);
        post(man, "api/Dynamic/like", "id", String.valueOf(moment.id), "type", "1");
        post(man, "api/Live/createLive", "image", "live/cover.jpg", "text", "晚上聊聊天");
        post(woman, "api/Report/apply", "type", "0", "object_id", String.valueOf(man.id), "category", "骚扰辱骂", "content", "骚扰");

        onPhoneOf(woman);
        MainActivity main = mainOnTab(2);
        await(() -> main.findViewById(R.id.tv_message_count) != null);
        click(main, R.id.tv_message_count);
        Activity list = Robolectric.buildActivity(NotificationListActivity.class, nextStarted(main)).setup().get();
        // it opens on 收到的赞: who liked which moment
        SystemMsgEntity like = shown(list, 1, "阿强 赞了你的动态：海边的一天");
        assertEquals(man.avatar, like.getImage());
        assertEquals(String.valueOf(moment.id), like.getObject_id());

        click(withText(decor(list), "直播提醒"));
        SystemMsgEntity live = shown(list, 2, "你关注的 阿强 开播了：晚上聊聊天");
        assertEquals(String.valueOf(server.live.rooms.keySet().iterator().next()), live.getObject_id());

        click(withText(decor(list), "系统消息"));
        shown(list, 3, "您对用户 阿强的举报（骚扰辱骂）已受理，我们会尽快核实处理。");
        assertEquals(3, server.chat.notices.size());
    }

    @Test
    public void aFollowedUserComingOnlineShowsTheReminderWhoseChatOpensTheChat() throws Exception {
        woman.following.add(man.id);
        onPhoneOf(woman);
        MainActivity main = mainOnTab(0);
        // the app's guard keeps its socket connected while logged in (here at once)
        IMSocketBase.instance().connect();
        await(() -> GameApi.current().online(woman.id));
        assertTrue(GameApi.current().online(woman.id));

        Request request = new Request.Builder().url(System.getProperty(GameApi.SOCKET_URL)).header("token", server.state.login(man)).build();
        WebSocket manPhone = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
        });
        TextView[] toChat = new TextView[1];
        await(() -> (toChat[0] = find(decor(main), TextView.class, t -> t.getId() == R.id.tv_to_chat && "阿强".contentEquals(
                ((TextView) ((View) t.getParent()).findViewById(R.id.tv_name)).getText()))) != null);
        manPhone.close(1000, "bye");
        assertNotNull("reminder shown", toChat[0]);

        click(toChat[0]);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(main)).setup().get();
        await(() -> "阿强".contentEquals(((TextView) chat.findViewById(R.id.tv_nick)).getText()));
        assertEquals("阿强", ((TextView) chat.findViewById(R.id.tv_nick)).getText().toString());
    }

    @Test
    public void aMessageToCustomerServiceReachesTheServiceAndTheAgentsReplyShows() throws Exception {
        onPhoneOf(woman);
        MainActivity main = mainOnTab(4);
        await(() -> main.findViewById(R.id.rl_customer_service) != null);
        click(main, R.id.rl_customer_service);
        Intent open = nextStarted(main);
        assertEquals(CustomerServerChatActivity.class.getName(), className(open));
        Activity kefu = Robolectric.buildActivity(CustomerServerChatActivity.class, open).setup().get();
        find(decor(kefu), EditText.class, e -> true).setText("充值的金币没有到账");
        click(withText(decor(kefu), "发送"));

        List<ChatClient.Message> service = ChatClient.getInstance().conversation();
        ChatClient.Message sent = service.get(service.size() - 1);
        assertEquals("充值的金币没有到账", sent.text);
        assertFalse(sent.fromAgent);
        ChatClient.getInstance().reply("您好，请提供充值订单号");
        await(() -> withText(decor(kefu), "您好，请提供充值订单号") != null);
        assertNotNull(withText(decor(kefu), "您好，请提供充值订单号"));
        assertNotNull(withText(decor(kefu), "充值的金币没有到账"));
    }

    @Test
    public void scrollingToTheEndOfTheNoticesLoadsTheNextPageOnce() throws Exception {
        for (int i = 1; i <= 12; i++) server.chat.notify(woman, "通知" + i);
        onPhoneOf(woman);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class);
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, open).setup().get();
        shown(list, 3, "通知12");
        RecyclerView rv = find(decor(list), RecyclerView.class, r -> r.getAdapter() instanceof NotificationListAdapter && r.isShown());
        NotificationListAdapter rows = (NotificationListAdapter) rv.getAdapter();
        assertEquals(10, rows.getData().size());
        // the pull-down refresh settles, then the user scrolls to the end of the list
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        rv.scrollBy(0, 5000);
        await(() -> rows.getData().size() > 10);
        List<String> texts = new ArrayList<>();
        for (SystemMsgEntity e : rows.getData()) texts.add(e.getContent());
        assertEquals(List.of("通知12", "通知11", "通知10", "通知9", "通知8", "通知7", "通知6", "通知5", "通知4", "通知3", "通知2", "通知1"), texts);
    }
}
