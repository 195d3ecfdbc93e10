/*
 * Robolectric tests of the chat features, played out between two users of one process. Each phone
 * is an EMClient that onPhoneOf makes the global instance, with the app's listeners and that
 * user's own database. The other side's actions are either a second phone or plain HTTP posts made
 * with that user's token. Screens are found by walking views and adapters, and asynchronous
 * results are waited for with await. Assertions check both what the screens show and what the
 * server recorded. tearDown drains queued messages, restores the original client, deletes the
 * per-user databases and stops the server.
 */
package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.biz2.model.IntimacyListModel;
import com.hl.nianliao.db.entity.ChatListItemEntity;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.db.entity.SystemMsgEntity;
import com.hl.nianliao.view.adapter.ChatListAdapter;
import com.hl.nianliao.view.adapter.ChatRoomAdapter;
import com.hl.nianliao.view.adapter.HomeListAdapter;
import com.hl.nianliao.view.adapter.IntimacyListAdapter;
import com.hl.nianliao.view.adapter.NotificationListAdapter;
import com.hl.nianliao.view.dialog.AccostListPopup;
import com.hl.nianliao.view.dialog.AddChatTextDialog;
import com.hl.nianliao.view.dialog.ChatActivityMoreActionPopup;
import com.hl.nianliao.view.dialog.ChatListBubbleAttachPopup;
import com.hl.nianliao.view.dialog.ChatUsefulDialog;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.hl.nianliao.view.fragment.ChatListFragment;
import com.hl.nianliao.view.fragment.NotificationListFragment;
import com.hl.nianliao.view.kefu.CustomerServerChatActivity;
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.im.socket.IMSocketBase;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.ChatApi;
import apiserver.DynamicApi;
import apiserver.GameApi;
import apiserver.State;

/**
 * Chat between two users of this process: each runs the app on a device of their own (an IM client carrying the
 * app's listeners, their own database), the server replacement answers and forwards the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private ApiServer server;
    /**
     * The client that was global before any test swapped it; tearDown puts it back.
     */
    private EMClient appClient;
    /**
     * Every client onPhoneOf creates; each one is logged out in tearDown.
     */
    private final List<EMClient> devices = new ArrayList<>();
    private State.User man;
    private State.User woman;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        appClient = EMClient.getInstance();
        // man is created with "1" and woman with "0" as the fourth argument. The tests below call
        // them he and she.
        man = user(server, "13700000001", "阿强", "1");
        woman = user(server, "13700000002", "小美", "0");
        // Server-side flags on her record, written before any phone of hers asks for them.
        woman.signedOn = LocalDate.now().toString();
        woman.recommend = false;
        // These two keys are stamped with now and with today's date as yyyyMMdd digits. tearDown
        // removes them so they do not outlast this class.
        Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis());
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // Devices log out before the sinks below log in, so the sinks receive only what was still
        // queued.
        for (EMClient device : devices) device.logout(true);
        // messages still waiting for a user who never came online go to a phone nobody reads
        for (int id : server.state.users.keySet()) {
            EMClient sink = new EMClient();
            sink.login(String.valueOf(id), "", null);
            sink.logout(true);
        }
        // Runs the main-thread callbacks that those logins and logouts posted before the socket
        // and database are shut.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        IMSocketBase.instance().disconnect();
        EMClient.setInstance(appClient);
        // The database is closed before its files are deleted. Each user's file is named
        // nl_<id>.db, so user 7 has nl_7.db.
        AppDataBase.closeDb();
        for (int id : server.state.users.keySet()) RuntimeEnvironment.getApplication().deleteDatabase("nl_" + id + ".db");
        Storage.instance().remove(Key.SHOW_YOUTH_MODEL, Key.TODAY_SHOW_CHEAT_TIP);
        server.stop();
    }

    /** The app runs as u on u's own phone: its IM client has the app's listeners, its database is u's. */
    private void onPhoneOf(State.User u) throws Exception {
        // The new client becomes the global instance before initIM, so the app's listeners attach
        // to this phone and not to the previous one.
        EMClient device = new EMClient();
        devices.add(device);
        EMClient.setInstance(device);
        // Closing the database lets the next use open the file of the user signed in below.
        AppDataBase.closeDb();
        // The token comes from the server, so every request of this phone is made as u.
        DataBus.instance().login(String.valueOf(u.id), server.state.login(u));
        HIMManager._getInstance().initIM(RuntimeEnvironment.getApplication(), "key", false);
        LoginManager.instance().refreshUserInfo(null);
        // Waits until the profile refresh has put u's nickname into DataBus, a sign that the fetch
        // finished.
        await(() -> u.nickname.equals(DataBus.instance().getNickName()));
        // The client connects only after initIM, so anything delivered on connecting already
        // reaches the app's listeners.
        device.login(String.valueOf(u.id), "", null);
        await(device::isConnected);
    }

    private ChatActivity openChat(State.User with) throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        // toChatActivity only starts an intent from a plain activity. The intent is captured and
        // built into a real ChatActivity.
        ChatActivity.toChatActivity(from, String.valueOf(with.id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The peer's nickname appears only once the chat has loaded its profile.
        await(() -> ((TextView) chat.findViewById(R.id.tv_nick)).getText().length() > 0);
        return chat;
    }

    private static List<ConversationItemEntity> messages(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // Index 0 holds the newest message, as the paging test's ordering check shows.
        return ((ChatRoomAdapter) list.getAdapter()).getData();
    }

    private static void send(ChatActivity chat, String text) {
        type(chat, R.id.et_chat, text);
        click(chat, R.id.iv_chat_send);
    }

    /** The conversation list of the message tab of the main screen. */
    private static BaseQuickAdapter<ChatListItemEntity, ?> conversations(Activity main) throws Exception {
        // A one-element array lets the lambda hand out the list it found.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = find(main.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof ChatListAdapter)) != null);
        assertNotNull("conversation list shown", list[0]);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<ChatListItemEntity, ?> adapter = (BaseQuickAdapter<ChatListItemEntity, ?>) list[0].getAdapter();
        return adapter;
    }

    private MainActivity messageTab() throws Exception {
        // Tab index 3 holds the message list.
        return mainOnTab(3);
    }

    /** What another user's phone does: a request with that user's session. */
    private void post(State.User as, String path, String... params) throws Exception {
        // Plays the other user's phone without any app code, using a raw HTTP request.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", server.state.login(as));
        StringBuilder form = new StringBuilder();
        // params alternate name and value. ("type", "1", "id", "7") becomes type=1&id=7, with each
        // value URL-encoded as UTF-8. An odd count fails on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Anything but 200 fails the test right away.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static ChatListItemEntity row(BaseQuickAdapter<ChatListItemEntity, ?> list, State.User with) {
        // Rows are matched on the peer's id as a string; the method returns null when the list has
        // no row for that peer.
        for (ChatListItemEntity e : list.getData()) if (e.getToUserId().equals(String.valueOf(with.id))) return e;
        return null;
    }

    @Test
    public void aTextMessageFromTheChatScreenReachesTheOtherUsersConversationList() throws Exception {
        man.coin = 100;
        onPhoneOf(man);
        ChatActivity chat = openChat(woman);
        assertEquals("小美", ((TextView) chat.findViewById(R.id.tv_nick)).getText().toString());
        // pictures wait for intimacy level 1
        await(() -> {
            click(chat, R.id.ll_chat_album);
            return popup(chat) instanceof ConfirmPopupView;
        });
        ConfirmPopupView tip = (ConfirmPopupView) awaitPopup(chat, ConfirmPopupView.class);
        assertNotNull(withText(tip, "关系等级Lv.1 \n亲密度10℃解锁"));
        tip.dismiss();
        send(chat, "你好呀");
        // Send status 2 is what a delivered message reaches. The no-coin case below leaves status
        // 1, and the blocked case leaves status 3.
        await(() -> !messages(chat).isEmpty() && messages(chat).get(0).getSendStatus() == 2);
        assertEquals("你好呀", messages(chat).get(0).getContext());
        assertEquals(2, messages(chat).get(0).getSendStatus());
        // One text costs exactly MESSAGE_PRICE coins: 100 becomes 100 - MESSAGE_PRICE.
        assertEquals(100 - ChatApi.MESSAGE_PRICE, man.coin);
        // A single message lifts the pair to level 1, which the lock tip above ties to 10℃.
        await(() -> "LV.1".contentEquals(((TextView) chat.findViewById(R.id.tvIntimacyLevel)).getText()));
        assertEquals("LV.1", ((TextView) chat.findViewById(R.id.tvIntimacyLevel)).getText().toString());

        // Her phone takes over as the global client. Her list must show his message, his name and
        // one unread message.
        onPhoneOf(woman);
        BaseQuickAdapter<ChatListItemEntity, ?> list = conversations(messageTab());
        await(() -> row(list, man) != null);
        ChatListItemEntity fromMan = row(list, man);
        assertNotNull(fromMan);
        assertEquals("你好呀", fromMan.getContext());
        assertEquals("阿强", fromMan.getContactName());
        assertEquals(1, fromMan.getUnReadNum());
    }

    private static ConversationItemEntity ofType(ChatActivity chat, int type) {
        // Scans from index 0, so it returns the newest message of that type. The tests use type 1
        // for text, 2 for a picture, 3 for voice and 10 for a notice.
        for (ConversationItemEntity e : messages(chat)) if (e.getType() == type) return e;
        return null;
    }

    /** Woman's chat with man, once the message of that type he sent shows in it. */
    private ChatActivity womanReceives(int type) throws Exception {
        onPhoneOf(woman);
        ChatActivity hers = openChat(man);
        // Waits until the message of that type has been delivered to her phone and shown.
        await(() -> ofType(hers, type) != null);
        return hers;
    }

    private static byte[] bytesAt(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void anEmojiChosenFromThePanelIsSentAndShownAsItsPicture() throws Exception {
        man.coin = 100;
        onPhoneOf(man);
        ChatActivity chat = openChat(woman);
        click(chat, R.id.iv_emoji);
        // Gives the panel 200 ms to open before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(chat.findViewById(R.id.emojilayout).isShown());
        RecyclerView panel = chat.findViewById(R.id.rv_emoji);
        click(panel.getChildAt(0).findViewById(R.id.emojiBg));
        EditText input = chat.findViewById(R.id.et_chat);
        // The chosen emoji enters the input as bracketed text carrying one ImageSpan that draws
        // its picture.
        assertEquals("[微笑]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        click(chat, R.id.iv_chat_send);
        await(() -> ofType(chat, 1) != null && ofType(chat, 1).getSendStatus() == 2);
        // The emoji goes out as a type 1 text message whose content is the bracketed text.
        assertEquals("[微笑]", ofType(chat, 1).getContext());
        TextView shown = find(chat.findViewById(R.id.rv_chat), TextView.class, t -> t.getId() == R.id.tv_chat_message);
        // The chat row turns the same text back into one ImageSpan.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void aPictureFromTheAlbumReachesTheOtherUserAsThePickedBytes() throws Exception {
        man.coin = 100;
        onPhoneOf(man);
        ChatActivity chat = openChat(woman);
        // The text lifts the pair to level 1, which unlocks pictures.
        send(chat, "看看我拍的");
        await(() -> "LV.1".contentEquals(((TextView) chat.findViewById(R.id.tvIntimacyLevel)).getText()));
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // Five arbitrary bytes are offered through the album picker as a JPEG file.
        pick(chat, chat.findViewById(R.id.ll_chat_album), file("sea.jpg", picture), "image/jpeg", 0);
        await(() -> ofType(chat, 2) != null && ofType(chat, 2).getSendStatus() == 2);
        assertEquals(2, ofType(chat, 2).getSendStatus());
        // Her copy of the message holds a URL, and the bytes served there must equal the picked
        // ones.
        assertArrayEquals(picture, bytesAt(ofType(womanReceives(2), 2).getContext()));
    }

    @Test
    public void aVoiceMessageHeldToRecordPlaysOnTheOtherPhone() throws Exception {
        man.coin = 100;
        // Permission and mounted storage are granted up front, so recording is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        onPhoneOf(man);
        ChatActivity chat = openChat(woman);
        View hold = chat.findViewById(R.id.btn_sound_msg);
        // Pressing the button starts a recording into the file whose path getVoiceFilePath
        // returns.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        byte[] voice = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        // what the microphone records
        Files.write(Paths.get(chat.getVoiceFilePath()), voice);
        // Three seconds pass between press and release. The release at event time 3000 ms yields a
        // recorded length of "3".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> ofType(chat, 3) != null && ofType(chat, 3).getSendStatus() == 2);
        assertEquals("3", ofType(chat, 3).getLength());

        ChatActivity hers = womanReceives(3);
        String url = ofType(hers, 3).getContext();
        assertArrayEquals(voice, bytesAt(url));
        // her phone's player can read what the address serves
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(RuntimeEnvironment.getApplication());
        // Tapping the voice bubble in her chat starts the shared player.
        click(find(hers.findViewById(R.id.rv_chat), View.class, v -> v.getId() == R.id.bubble));
        await(player::isPlaying);
        assertTrue(player.isPlaying());
        // The player is shared, so it is stopped here and does not keep running into the next
        // test.
        player.stop();
    }

    @Test
    public void conversationsComeNewestFirstAndCountTheirUnreadMessages() throws Exception {
        State.User other = user(server, "13700000003", "大卫", "1");
        // Both senders get 100 coins, enough for the messages they post.
        man.coin = other.coin = 100;
        onPhoneOf(woman);
        MainActivity main = messageTab();
        BaseQuickAdapter<ChatListItemEntity, ?> list = conversations(main);
        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "一", "type", "1");
        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "二", "type", "1");
        // Two posts from him form one row with two unread messages.
        await(() -> row(list, man) != null && row(list, man).getUnReadNum() == 2);
        post(other, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "在吗", "type", "1");
        await(() -> list.getData().size() == 2);
        // The row most recently written to comes first: her newer message from other goes above
        // his.
        assertEquals(String.valueOf(other.id), list.getData().get(0).getToUserId());
        assertEquals(2, row(list, man).getUnReadNum());
        assertEquals(1, row(list, other).getUnReadNum());

        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "三", "type", "1");
        await(() -> row(list, man).getUnReadNum() == 3);
        // His third message moves his row back to the top, showing "三" with 3 unread.
        assertEquals(String.valueOf(man.id), list.getData().get(0).getToUserId());
        assertEquals("三", list.getData().get(0).getContext());

        // the rows are laid out one under the other; a tap on his opens the chat, which reads its messages
        RecyclerView listView = find(main.getWindow().getDecorView(), RecyclerView.class, r -> r.getAdapter() == list);
        await(() -> listView.getChildCount() == 2);
        // A row starts at or below the bottom of the row above, so rows do not overlap.
        assertTrue(listView.getChildAt(1).getTop() >= listView.getChildAt(0).getBottom());
        tapRow(listView, "阿强");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(main)).setup().get();
        await(() -> ((TextView) chat.findViewById(R.id.tv_nick)).getText().length() > 0);
        // Opening the chat loads all three messages and marks them read, which brings his count to
        // 0 and leaves other's at 1.
        assertEquals(3, messages(chat).size());
        await(() -> row(list, man).getUnReadNum() == 0);
        assertEquals(0, row(list, man).getUnReadNum());
        assertEquals(1, row(list, other).getUnReadNum());
    }

    @Test
    public void olderMessagesComeOnAPullAndStayInViewWhenScrolledTo_aNewMessageKeepsThemOnceEach() throws Exception {
        man.coin = 1000;
        onPhoneOf(woman);
        // 35 messages are posted before her chat opens, so they must arrive through paging.
        for (int i = 1; i <= 35; i++) post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "消息" + i, "type", "1");
        ChatActivity chat = openChat(man);
        // The first page holds the newest 30, so "消息35" sits at index 0.
        await(() -> messages(chat).size() == 30 && "消息35".equals(messages(chat).get(0).getContext()));
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = chat.findViewById(R.id.chat_refresh_layout);
        // The pull listener is read from the layout's private field and called directly, as a real
        // pull would call it.
        com.scwang.smartrefresh.layout.listener.OnRefreshListener onPull = org.robolectric.util.ReflectionHelpers.getField(pull, "refreshListener");
        onPull.onRefresh(pull);
        // One pull brings the remaining 5, which makes 35.
        await(() -> messages(chat).size() == 35);
        for (int i = 0; i < 50; i++) { // the database's last updates come back to the list before the finger moves
            Thread.sleep(10);
            settle();
        }
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        View intro = chat.findViewById(R.id.friendIntroLayout);
        await(() -> intro.getVisibility() == View.VISIBLE);
        // Scrolling toward older rows is a negative dy.
        list.scrollBy(0, -100); // the first drag folds the friend's intro away
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, intro.getVisibility());
        for (int i = 0; i < 20; i++) { // a finger drags the list up to the oldest message
            list.scrollBy(0, -1000);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Index 34 is the oldest of the 35 rows. After the row changes, the list must still show
        // it at the bottom.
        list.getAdapter().notifyItemChanged(34); // as a row changes
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(34, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());

        // With every message loaded, a further pull only shows a toast.
        assertEquals("没有更多数据", toastAfter(() -> onPull.onRefresh(pull)));
        ShadowToast.reset();
        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "新消息", "type", "1");
        await(() -> "新消息".equals(messages(chat).get(0).getContext()));
        settle();
        // The new message does not trigger another "no more" toast.
        assertNull(ShadowToast.getLatestToast());
        List<String> texts = new ArrayList<>();
        for (ConversationItemEntity m : messages(chat)) texts.add(m.getContext());
        // 35 old messages plus 1 new one make 36 texts, all distinct, so no row is duplicated.
        assertEquals(36, texts.size());
        assertEquals(36, new java.util.HashSet<>(texts).size());
        // Ids strictly fall from index 0 onward.
        for (int i = 1; i < 36; i++) assertTrue("newest first", messages(chat).get(i - 1).id > messages(chat).get(i).id);
    }

    @Test
    public void aMansMessageCostsCoinsAndIsRefusedWithoutThemOrWhenBlocked() throws Exception {
        // One coin short of the price.
        man.coin = ChatApi.MESSAGE_PRICE - 1;
        onPhoneOf(man);
        ChatActivity chat = openChat(woman);
        ShadowToast.reset();
        send(chat, "在吗");
        await(() -> ShadowToast.showedToast("金币不足，请先充值"));
        assertTrue(ShadowToast.showedToast("金币不足，请先充值"));
        awaitPopup(chat, RechargePopupView.class);
        // The refused message stays in the chat with status 1 and costs no coins.
        await(() -> !messages(chat).isEmpty() && messages(chat).get(0).getSendStatus() == 1);
        assertEquals(1, messages(chat).get(0).getSendStatus());
        assertEquals(ChatApi.MESSAGE_PRICE - 1, man.coin);

        // a blocked sender's message doesn't arrive and the chat says so
        woman.blocked.add(man.id);
        man.coin = 100;
        send(chat, "还在吗");
        // Index 0 holds the type 10 notice and index 1 the refused message with status 3.
        await(() -> messages(chat).size() >= 3 && messages(chat).get(0).getType() == 10 && messages(chat).get(1).getSendStatus() == 3);
        ConversationItemEntity notice = messages(chat).get(0);
        assertEquals("对方已将你拉黑，消息未送达", notice.getContext());
        assertEquals(10, notice.getType());
        assertEquals(3, messages(chat).get(1).getSendStatus());
        // The server charges nothing for a message it refuses.
        assertEquals(100, man.coin);
    }

    /** The list laid out on a phone-sized screen, so that its rows are bound. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 1920 measure and layout binds the visible rows without waiting for the
        // window to lay them out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the row of a list that shows the text, where the list lays it out (a chat row: its content). */
    private static void tapRow(RecyclerView list, String text) throws InterruptedException {
        await(() -> withText(list, text) != null);
        View v = withText(list, text);
        StringBuilder seen = new StringBuilder();
        // The predicate is always false, since append returns the builder and never null. find
        // therefore visits every TextView, and seen gathers their texts for the failure message.
        find(list, TextView.class, t -> seen.append(t.getText()).append('|') == null);
        assertNotNull("row " + text + " among " + list.getChildCount() + "/" + list.getAdapter().getItemCount() + ": " + seen, v);
        while (v.getParent() != list && v.getId() != R.id.layoutContent) v = (View) v.getParent();
        tap(v);
    }

    private static ChatActivityMoreActionPopup moreActions(ChatActivity chat) throws Exception {
        click(chat, R.id.iv_chat_more);
        // The more-actions menu is a popup, so it is awaited like other popups.
        return (ChatActivityMoreActionPopup) awaitPopup(chat, ChatActivityMoreActionPopup.class);
    }

    @Test
    public void theMessageTabClearsUnreadCountsBlocksAndDeletesConversations() throws Exception {
        State.User other = user(server, "13700000003", "大卫", "1");
        man.coin = other.coin = 100;
        onPhoneOf(woman);
        MainActivity main = messageTab();
        BaseQuickAdapter<ChatListItemEntity, ?> list = conversations(main);
        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "你好", "type", "1");
        post(other, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "在吗", "type", "1");
        await(() -> list.getData().size() == 2);

        click(main, R.id.ivCleanUnread);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The attached menu of the clean button offers clearing every unread count.
        click(awaitPopup(main, ChatListBubbleAttachPopup.class).findViewById(R.id.tvClearUnRead));
        await(() -> row(list, man).getUnReadNum() == 0 && row(list, other).getUnReadNum() == 0);
        assertEquals(0, row(list, man).getUnReadNum() + row(list, other).getUnReadNum());

        // blocking from the chat's menu: the server refuses the blocked user's messages, the list hides him
        ChatActivity chat = openChat(man);
        click(moreActions(chat).findViewById(R.id.blockLayout));
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The block choice asks for confirmation in a dialog first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok));
        // Blocking is stored on the server, and his row leaves her list.
        await(() -> woman.blocked.contains(man.id) && row(list, man) == null);
        assertTrue(woman.blocked.contains(man.id));
        assertEquals(1, list.getData().size());
        chat.finish();

        click(main, R.id.ivCleanUnread);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(awaitPopup(main, ChatListBubbleAttachPopup.class).findViewById(R.id.tvChatOption));
        // The options screen is opened from the same menu.
        Activity options = Robolectric.buildActivity(ChatOptionActivity.class, nextStarted(main)).setup().get();
        await(() -> "删除".contentEquals(((TextView) options.findViewById(R.id.tvDelete)).getText())
                && ((RecyclerView) options.findViewById(R.id.rvChatList)).getAdapter().getItemCount() == 1);
        click(options, R.id.tvAllSelect);
        // Selecting all shows the count on the delete button.
        assertEquals("删除(1)", ((TextView) options.findViewById(R.id.tvDelete)).getText().toString());
        click(options, R.id.tvDelete);
        await(list.getData()::isEmpty);
        assertTrue(list.getData().isEmpty());
    }

    @Test
    public void aReportFromTheChatComesBackAsASystemMessageWithCustomerService() throws Exception {
        onPhoneOf(man);
        ChatActivity chat = openChat(woman);
        click(moreActions(chat).findViewById(R.id.reportLayout));
        Activity report = Robolectric.buildActivity(ReportActivity.class, nextStarted(chat)).setup().get();
        RecyclerView types = report.findViewById(R.id.rvTypeList);
        // The reason list mirrors the server's REPORT_REASONS one for one.
        await(() -> types.getAdapter().getItemCount() == ChatApi.REPORT_REASONS.length);
        tapRow(types, "骚扰辱骂");
        type(report, R.id.etContent, "一直发骚扰消息");
        click(report, R.id.tvCommit);
        await(() -> "举报成功!".contentEquals(((TextView) report.findViewById(R.id.tvResult)).getText()));
        assertEquals("举报成功!", ((TextView) report.findViewById(R.id.tvResult)).getText().toString());

        // The notice names the reported user and the chosen reason.
        String notice = "您对用户 小美的举报（骚扰辱骂）已受理，我们会尽快核实处理。";
        MainActivity main = messageTab();
        BaseQuickAdapter<ChatListItemEntity, ?> list = conversations(main);
        // The notice appears as the only conversation, under the assistant's row.
        await(() -> list.getData().size() == 1);
        assertEquals(notice, list.getData().get(0).getContext());
        RecyclerView listView = find(main.getWindow().getDecorView(), RecyclerView.class, r -> r.getAdapter() == list);
        tapRow(listView, "念聊小助手");
        Activity system = Robolectric.buildActivity(SystemMsgActivity.class, nextStarted(main)).setup().get();
        RecyclerView messages = system.findViewById(R.id.rv_chat);
        await(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals(notice, ((ChatRoomAdapter) messages.getAdapter()).getData().get(0).getContext());

        // The system chat offers a way to customer service.
        click(system, R.id.layoutKeFu);
        Intent kefu = nextStarted(system);
        assertEquals(CustomerServerChatActivity.class.getName(), className(kefu));
    }

    @Test
    public void aQuickPhraseIsAddedAndSentFromTheChat() throws Exception {
        man.coin = 100;
        onPhoneOf(man);
        ChatActivity chat = openChat(woman);
        click(chat, R.id.chatUseful);
        ChatUsefulDialog phrases = (ChatUsefulDialog) awaitPopup(chat, ChatUsefulDialog.class);
        // The server starts the list with three phrases.
        await(() -> ((RecyclerView) phrases.findViewById(R.id.rvList)).getAdapter().getItemCount() == 3);
        click(phrases.findViewById(R.id.tvAddText));
        AddChatTextDialog add = (AddChatTextDialog) awaitPopup(chat, AddChatTextDialog.class);
        ((EditText) add.findViewById(R.id.etText)).setText("周末有空一起看电影吗");
        // Confirming saves the phrase.
        click(add.findViewById(R.id.tvConfirm));

        // the phrase list shows it the next time it opens; a tap sends it
        click(chat, R.id.chatUseful);
        RecyclerView list = awaitPopup(chat, ChatUsefulDialog.class).findViewById(R.id.rvList);
        // Reopening the list fetches four phrases.
        await(() -> list.getAdapter().getItemCount() == 4);
        tapRow(list, "周末有空一起看电影吗");
        // A tapped phrase is sent like a typed text and costs MESSAGE_PRICE.
        await(() -> !messages(chat).isEmpty() && messages(chat).get(0).getSendStatus() == 2);
        assertEquals("周末有空一起看电影吗", messages(chat).get(0).getContext());
        assertEquals(100 - ChatApi.MESSAGE_PRICE, man.coin);
    }

    /** The say-hi button of the row of the home tab's list that shows the user. */
    private static View sayHi(MainActivity main, State.User u) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // Waits for the home list's adapter to hold this user's entry.
        await(() -> (list[0] = find(decor(main), RecyclerView.class, r -> r.getAdapter() instanceof HomeListAdapter
                && ((HomeListAdapter) r.getAdapter()).getData().stream().anyMatch(i -> i.id == u.id))) != null);
        // The list is laid out first so the user's row is bound and its text can be found.
        View v = withText(laidOut(list[0]), u.nickname);
        while (v.getParent() != list[0]) v = (View) v.getParent();
        return v.findViewById(R.id.iv_say_hi);
    }

    @Test
    public void aGreetingFromTheHomeListSendsTheTappedPhraseNotHerDefaultPlan_theGreetedRowOpensTheChat() throws Exception {
        // Her default greeting plan is posted first. The test then checks that the tapped phrase,
        // not the plan, is what gets sent.
        post(woman, "api/Users/addAccostPlan", "content", "你好，交个朋友吧");
        onPhoneOf(woman);
        MainActivity main = mainOnTab(0);
        click(sayHi(main, man));
        // Tapping say-hi on his row opens the greeting popup.
        BasePopupView phrases = awaitPopup(main, AccostListPopup.class);
        RecyclerView list = phrases.findViewById(R.id.rvAccostList);
        await(() -> list.getAdapter().getItemCount() > 0);
        ShadowToast.reset();
        tapRow(list, "你好，很高兴认识你");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("搭讪成功", ShadowToast.getTextOfLatestToast());
        // The server records that she greeted him.
        assertTrue(woman.accosted.contains(man.id));
        // the list as the server sends it again keeps him greeted: the tap opens the chat
        click(sayHi(mainOnTab(0), man));
        assertEquals(ChatActivity.class.getName(), className(nextStarted(main)));

        onPhoneOf(man);
        MainActivity his = messageTab();
        BaseQuickAdapter<ChatListItemEntity, ?> chats = conversations(his);
        await(() -> row(chats, woman) != null);
        // His conversation with her shows the phrase she tapped.
        assertEquals("你好，很高兴认识你", row(chats, woman).getContext());
        // Tab index 4 shows the greetings entry.
        click(his.<TabHost>findViewById(android.R.id.tabhost).getTabWidget().getChildAt(4));
        await(() -> his.findViewById(R.id.layoutAccost) != null);
        click(his, R.id.layoutAccost);
        Activity accosts = Robolectric.buildActivity(AccostListActivity.class, nextStarted(his)).setup().get();
        await(() -> withText(decor(accosts), "小美") != null);
        // His list of users who greeted him includes her.
        assertNotNull("搭讪我 lists her", withText(decor(accosts), "小美"));
    }

    @Test
    public void theFollowPageShowsTheChatsOfThoseSheFollows_theIntimacyPageRanksThem() throws Exception {
        State.User other = user(server, "13700000003", "大卫", "1");
        man.coin = other.coin = 100;
        // She follows other but not man.
        woman.following.add(other.id);
        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "一", "type", "1");
        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "二", "type", "1");
        post(other, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "在吗", "type", "1");
        onPhoneOf(woman);
        MainActivity main = messageTab();
        await(() -> messagePages(main) != null);
        click(withText(messagePages(main), "关注"));
        // Page 0 lists every conversation (2 here); page 1 lists only those with people she
        // follows (1 here).
        await(() -> conversationsOf(main, 0) != null && conversationsOf(main, 0).getData().size() == 2
                && conversationsOf(main, 1) != null && conversationsOf(main, 1).getData().size() == 1);
        settle();
        BaseQuickAdapter<ChatListItemEntity, ?> follows = conversationsOf(main, 1);
        assertEquals(1, follows.getData().size());
        // The single followed row belongs to other.
        assertEquals(String.valueOf(other.id), follows.getData().get(0).getToUserId());

        click(withText(messagePages(main), "亲密"));
        RecyclerView[] ranks = new RecyclerView[1];
        await(() -> (ranks[0] = find(decor(main), RecyclerView.class, r -> r.getAdapter() instanceof IntimacyListAdapter
                && ((IntimacyListAdapter) r.getAdapter()).getData().size() == 2)) != null);
        List<IntimacyListModel.DataBean> rows = ((IntimacyListAdapter) ranks[0].getAdapter()).getData();
        assertEquals(List.of(man.id, other.id), List.of(rows.get(0).by_user_id, rows.get(1).by_user_id));
        // Two messages put man at 20℃ and one puts other at 10℃, so man ranks first.
        assertEquals(List.of("20℃", "10℃"), List.of(rows.get(0).intimacy, rows.get(1).intimacy));
    }

    /** The message tab's view, once it shows. */
    private static View messagePages(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MessageFragment3");
        // Stays null until the message fragment has been added and has a view.
        return tab == null ? null : tab.getView();
    }

    /** The conversations of the message tab's page, once it shows: 0 all, 1 those with people I follow. */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ChatListItemEntity, ?> conversationsOf(MainActivity main, int type) {
        // Callers wait for messagePages first, because this looks up the tagged fragment without a
        // null check.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("MessageFragment3").getChildFragmentManager().getFragments()) {
            // Only a page that has its view yet counts; otherwise null is returned and the caller
            // keeps waiting.
            if (f instanceof ChatListFragment && f.requireArguments().getInt("TYPE") == type && f.getView() != null) {
                return (BaseQuickAdapter<ChatListItemEntity, ?>) find(f.getView(), RecyclerView.class, r -> r.getAdapter() instanceof ChatListAdapter).getAdapter();
            }
        }
        return null;
    }

    @Test
    public void aFirstMessageNotifiesAndItsTapOpensTheChat() throws Exception {
        man.coin = 100;
        onPhoneOf(woman);
        MainActivity main = messageTab();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(main, MainActivity.class);
        // The activity manager reports a task based on MainActivity, which is what the app sees
        // when it checks its running tasks.
        shadowOf(main.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        post(man, "api/Chat_order/sendMessage", "to_user_id", "" + woman.id, "content", "你好呀", "type", "1");

        TextView[] banner = new TextView[1];
        // Waits for the in-app banner that carries his name as its title.
        await(() -> (banner[0] = find(main.getWindow().getDecorView(), TextView.class,
                t -> t.getId() == R.id.title && "阿强".contentEquals(t.getText()))) != null);
        assertNotNull("notification shown", banner[0]);
        View v = banner[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
        Intent link = nextStarted(main);
        assertEquals("nl://chat?chatId=" + man.id, link.getDataString());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, link).setup().get();
        await(() -> "阿强".contentEquals(((TextView) chat.findViewById(R.id.tv_nick)).getText()) && !messages(chat).isEmpty());
        assertFalse(chat.isFinishing());
        // The chat opened from the link shows his message.
        assertEquals("你好呀", messages(chat).get(0).getContext());
    }

    private static MainActivity mainOnTab(int tab) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(android.R.id.tabhost);
        // Clicking the tab and then waiting makes sure the tab switch has happened before the
        // screen is returned.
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
            // Checks each page fragment whose TYPE argument matches, and skips pages that have no
            // view yet.
            for (Fragment f : ((NotificationListActivity) list).getSupportFragmentManager().getFragments()) {
                if (f.getArguments() == null || f.getArguments().getInt("TYPE") != type || f.getView() == null) continue;
                RecyclerView rv = find(f.getView(), RecyclerView.class, r -> r.getAdapter() instanceof NotificationListAdapter);
                // Keeps the entity whose content matches, so callers can check its fields.
                for (SystemMsgEntity e : ((NotificationListAdapter) rv.getAdapter()).getData()) if (e.getContent().equals(content)) item[0] = e;
                row[0] = withText(rv, content);
            }
            return item[0] != null && row[0] != null && row[0].isShown();
        });
        assertNotNull("row shown: " + content, row[0]);
        assertTrue(row[0].isShown());
        View empty = withText(decor(list), "暂无消息");
        // The row counts as shown only if the empty placeholder is not visible on top of it.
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
        // A like, a live broadcast and a report each make a notice for her.
        post(man, "api/Dynamic/like", "id", String.valueOf(moment.id), "type", "1");
        post(man, "api/Live/createLive", "image", "live/cover.jpg", "text", "晚上聊聊天");
        post(woman, "api/Report/apply", "type", "0", "object_id", String.valueOf(man.id), "category", "骚扰辱骂", "content", "骚扰");

        onPhoneOf(woman);
        MainActivity main = mainOnTab(2);
        await(() -> main.findViewById(R.id.tv_message_count) != null);
        // The message counter on tab 2 opens the notification list.
        click(main, R.id.tv_message_count);
        Activity list = Robolectric.buildActivity(NotificationListActivity.class, nextStarted(main)).setup().get();
        // it opens on 收到的赞: who liked which moment
        SystemMsgEntity like = shown(list, 1, "阿强 赞了你的动态：海边的一天");
        assertEquals(man.avatar, like.getImage());
        // The like's notice points at the liked moment.
        assertEquals(String.valueOf(moment.id), like.getObject_id());

        click(withText(decor(list), "直播提醒"));
        SystemMsgEntity live = shown(list, 2, "你关注的 阿强 开播了：晚上聊聊天");
        // The live reminder points at the only room the server has.
        assertEquals(String.valueOf(server.live.rooms.keySet().iterator().next()), live.getObject_id());

        click(withText(decor(list), "系统消息"));
        shown(list, 3, "您对用户 阿强的举报（骚扰辱骂）已受理，我们会尽快核实处理。");
        // The three actions produced exactly three notices on the server.
        assertEquals(3, server.chat.notices.size());
    }

    /** A user's phone with the app's socket connected: the server hears they came online. */
    private WebSocket socketOf(State.User u) {
        // The socket address comes from the system property named GameApi.SOCKET_URL. The token is
        // sent as a header, so the server knows who came online.
        Request request = new Request.Builder().url(System.getProperty(GameApi.SOCKET_URL)).header("token", server.state.login(u)).build();
        // The listener does nothing; an open connection is all the test needs.
        return new OkHttpClient().newWebSocket(request, new WebSocketListener() {
        });
    }

    @Test
    public void aFollowedUserComingOnlineShowsTheReminderWhoseChatOpensTheChat() throws Exception {
        woman.following.add(man.id);
        onPhoneOf(woman);
        MainActivity main = mainOnTab(0);
        // the app's guard keeps its socket connected while logged in (here at once)
        IMSocketBase.instance().connect();
        // Her own connection counts as online on the server.
        await(() -> GameApi.current().online(woman.id));
        assertTrue(GameApi.current().online(woman.id));

        // one who hides their coming online is not announced; the next one is
        State.User hidden = user(server, "13700000009", "阿杰", "1");
        // This setting asks that his coming online not be announced.
        hidden.settings.put("is_online_reminder", "1");
        woman.following.add(hidden.id);
        // The hidden user connects before man. Once man's reminder is shown, a reminder for the
        // hidden user would already have arrived if one were sent.
        WebSocket hiddenPhone = socketOf(hidden);
        await(() -> GameApi.current().online(hidden.id));
        WebSocket manPhone = socketOf(man);
        java.util.function.Function<String, TextView> reminderOf = name -> find(decor(main), TextView.class, t -> t.getId() == R.id.tv_to_chat
                && name.contentEquals(((TextView) ((View) t.getParent()).findViewById(R.id.tv_name)).getText()));
        TextView[] toChat = new TextView[1];
        await(() -> (toChat[0] = reminderOf.apply("阿强")) != null);
        // Both sockets close with code 1000, the WebSocket normal closure.
        manPhone.close(1000, "bye");
        hiddenPhone.close(1000, "bye");
        assertNotNull("reminder shown", toChat[0]);
        // No reminder carries the hidden user's name.
        assertNull(reminderOf.apply("阿杰"));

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
        // The last message of the service conversation must be hers, not one from an agent.
        ChatClient.Message sent = service.get(service.size() - 1);
        assertEquals("充值的金币没有到账", sent.text);
        assertFalse(sent.fromAgent);
        // An agent's reply is injected on the service side and must appear in her chat.
        ChatClient.getInstance().reply("您好，请提供充值订单号");
        await(() -> withText(decor(kefu), "您好，请提供充值订单号") != null);
        assertNotNull(withText(decor(kefu), "您好，请提供充值订单号"));
        assertNotNull(withText(decor(kefu), "充值的金币没有到账"));
    }

    @Test
    public void scrollingToTheEndOfTheNoticesLoadsTheNextPageOnce() throws Exception {
        // Twelve notices exist before her phone opens the list.
        for (int i = 1; i <= 12; i++) server.chat.notify(woman, "通知" + i);
        onPhoneOf(woman);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class);
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, open).setup().get();
        shown(list, 3, "通知12");
        RecyclerView rv = find(decor(list), RecyclerView.class, r -> r.getAdapter() instanceof NotificationListAdapter && r.isShown());
        NotificationListAdapter rows = (NotificationListAdapter) rv.getAdapter();
        // The first page holds 10 notices, newest first.
        assertEquals(10, rows.getData().size());
        // the pull-down refresh settles, then the user scrolls to the end of the list
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        rv.scrollBy(0, 5000);
        await(() -> rows.getData().size() > 10);
        List<String> texts = new ArrayList<>();
        for (SystemMsgEntity e : rows.getData()) texts.add(e.getContent());
        // Exactly 12 texts, newest first, with no page loaded twice.
        assertEquals(List.of("通知12", "通知11", "通知10", "通知9", "通知8", "通知7", "通知6", "通知5", "通知4", "通知3", "通知2", "通知1"), texts);
    }
}
