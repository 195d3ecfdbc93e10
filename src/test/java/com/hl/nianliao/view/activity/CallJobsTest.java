package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.hl.nianliao.view.dialog.SelectCallModelBottomPopup;
import com.hl.nianliao.view.dialog.UserInfoPopup;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.manager.voice.Timing;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.CallApi;
import apiserver.State;

/**
 * 1v1 calls between two users in one process: each user is a device of its own (session, IM client, RTC manager),
 * and the test switches the device the app's code runs on as each user acts.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private ApiServer server;
    private Application app;
    private final List<Device> devices = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** One user's phone: the session, the IM client and the RTC manager the app's code uses on it. */
    private static final class Device {
        State.User user;
        String token;
        EMClient im;
        AgoraManager rtc;
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the app is running: its main screen is the base of the task (what isLaunched() asks the system)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    @After
    public void tearDown() {
        // the phones close the screens and their IM sessions (user ids start anew with the next server)
        for (ActivityController<?> c : screens) {
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that was paused by the test already
            }
        }
        for (Device d : devices) d.im.logout(true);
        Timing.stop();
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    private Device device(String phone, String nickname, String gender) throws Exception {
        Device d = new Device();
        d.user = user(server, phone, nickname, gender);
        d.token = server.state.login(d.user);
        d.im = new EMClient();
        d.rtc = new AgoraManager(app);
        use(d);
        HIMManager._getInstance().initIM(app, "key", false);
        d.rtc.initAgora();
        d.im.login(String.valueOf(d.user.id), d.user.phone, null);
        devices.add(d);
        return d;
    }

    /** Runs the app's code as this device's user from now on. */
    private void use(Device d) throws Exception {
        DataBus.instance().login(String.valueOf(d.user.id), d.token);
        UserInfo info = new UserInfo();
        info.data = new UserInfo.DataBean();
        info.data.id = d.user.id;
        info.data.nickname = d.user.nickname;
        info.data.gender = "1".equals(d.user.gender) ? 1 : 0;
        info.data.mobile = d.user.phone;
        DataBus.instance().refreshUserInfo(info);
        EMClient.setInstance(d.im);
        Field f = AgoraManager.class.getDeclaredField("mStreamManager");
        f.setAccessible(true);
        f.set(null, d.rtc);
    }

    /**
     * Waits as await() does, letting the screens' timers run (time passes on the main looper's clock too), and
     * destroys the screens that finish, as the system does.
     */
    private void run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (ActivityController<?> c : new ArrayList<>(screens)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            }
        }
    }

    /** The user taps the chat screen's call button and picks video (2) or voice (1); returns the screen started. */
    private Intent callFromChat(Device from, Device to, int type) throws Exception {
        use(from);
        Activity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("friend_id", String.valueOf(to.user.id)));
        click(chat, R.id.ll_chat_video);
        SelectCallModelBottomPopup popup = (SelectCallModelBottomPopup) awaitPopup(chat, SelectCallModelBottomPopup.class);
        click(popup.findViewById(type == 2 ? R.id.businessSendLayout : R.id.businessGetLayout));
        return nextStarted(chat);
    }

    /** The callee's phone: the app comes to the front and shows the incoming call it was told of. */
    private <T extends Activity> T incoming(Device callee, Class<T> screen) throws Exception {
        use(callee);
        Activity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        Intent[] call = new Intent[1];
        run(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i == null) i = shadowOf(main).getNextStartedActivity();
            if (i != null && i.getData() != null && "nl".equals(i.getData().getScheme())) call[0] = i;
            return call[0] != null;
        });
        assertNotNull("no incoming call shown", call[0]);
        return open(screen, call[0]);
    }

    private CallApi.Order order() {
        return server.calls.orders.values().iterator().next();
    }

    @Test
    public void aVideoCallFromChatIsAnsweredBilledByTheMinuteAndHungUp() throws Exception {
        Device a = device("13900000011", "小美", "0");
        Device b = device("13900000012", "阿明", "1");
        b.user.coin = 100;

        Intent send = callFromChat(a, b, 2);
        assertEquals(VideoCallSendActivity.class.getName(), className(send));
        Activity caller = open(VideoCallSendActivity.class, send);
        run(() -> !server.calls.orders.isEmpty() && a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_WAITING);
        assertEquals(AgoraManager.CALL_STATUS_WAITING, a.rtc.callStatus.get());

        Activity callee = incoming(b, VideoCallReceiveActivity.class);
        assertNotNull(withText(callee.getWindow().getDecorView(), "小美"));
        click(callee, R.id.ll_call);
        run(() -> a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING && b.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING);
        assertEquals(CallApi.TALKING, order().status);

        // the paying side's screen bills the first minute once the call runs
        run(() -> b.user.coin < 100);
        assertEquals(80, b.user.coin);
        assertEquals(20, a.user.callEarnings);

        Thread.sleep(1000);
        click(callee, R.id.iv_close);
        run(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok));
        run(() -> caller.isFinishing() && callee.isFinishing());
        assertTrue(caller.isFinishing());
        assertTrue(callee.isFinishing());
        assertEquals(CallApi.CLOSED, order().status);
        assertEquals("4", order().closeReason);
        assertTrue("duration " + order().duration, order().duration >= 1);
    }

    @Test
    public void aVoiceCallIsAnsweredAndTheCallerHangsUp() throws Exception {
        Device a = device("13900000021", "阿明", "1");
        Device b = device("13900000022", "小美", "0");
        a.user.coin = 100;

        Intent send = callFromChat(a, b, 1);
        assertEquals(VoiceSendActivity.class.getName(), className(send));
        Activity caller = open(VoiceSendActivity.class, send);
        run(() -> !server.calls.orders.isEmpty() && !a.rtc.canJoinChannnel);

        Activity callee = incoming(b, VoiceReceiveActivity.class);
        assertEquals("阿明", ((android.widget.TextView) callee.findViewById(R.id.tv_friend_name)).getText().toString());
        click(callee, R.id.ll_call);
        run(() -> callee.findViewById(R.id.connect_wrapper).getVisibility() == View.VISIBLE
                && caller.findViewById(R.id.connect_wrapper).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, caller.findViewById(R.id.connect_wrapper).getVisibility());

        use(a);
        Thread.sleep(1000);
        click(caller, R.id.iv_call_operate);
        run(() -> caller.isFinishing() && callee.isFinishing());
        assertTrue(caller.isFinishing());
        assertTrue(callee.isFinishing());
        assertEquals("4", order().closeReason);
        assertTrue("duration " + order().duration, order().duration >= 1);
        // the minute begun is paid when the call closes: the callee's voice price
        assertEquals(90, a.user.coin);
        assertEquals(10, b.user.callEarnings);
    }

    @Test
    public void theCalleeIsBusyWhileRingingAndRefuses() throws Exception {
        Device a = device("13900000031", "阿明", "1");
        Device b = device("13900000032", "小美", "0");
        Device c = device("13900000033", "阿强", "1");
        a.user.coin = 100;
        c.user.coin = 100;

        Activity caller = open(VideoCallSendActivity.class, callFromChat(a, b, 2));
        run(() -> !server.calls.orders.isEmpty() && a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_WAITING);
        Activity callee = incoming(b, VideoCallReceiveActivity.class);

        use(c);
        Activity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("friend_id", String.valueOf(b.user.id)));
        click(chat, R.id.ll_chat_video);
        View video = awaitPopup(chat, SelectCallModelBottomPopup.class).findViewById(R.id.businessSendLayout);
        assertEquals("对方正在通话中", toastAfter(() -> click(video)));

        use(b);
        ShadowToast.reset();
        click(callee, R.id.ll_call_operate);
        // B's phone sends the refusal; A's phone (its own session) takes the answer in
        for (int i = 0; i < 300 && order().status != CallApi.CLOSED; i++) Thread.sleep(10);
        use(a);
        run(() -> caller.isFinishing() && callee.isFinishing());
        assertTrue(callee.isFinishing());
        assertTrue(caller.isFinishing());
        assertTrue(ShadowToast.showedToast("对方拒绝"));
        assertEquals("2", order().closeReason);
        assertEquals(100, a.user.coin);
    }

    @Test
    public void withoutEnoughCoinsTheCallIsRefusedAndRechargeOffered() throws Exception {
        Device a = device("13900000041", "阿明", "1");
        Device b = device("13900000042", "小美", "0");
        a.user.coin = 5;
        use(a);
        Activity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("friend_id", String.valueOf(b.user.id)));
        click(chat, R.id.ll_chat_video);
        View video = awaitPopup(chat, SelectCallModelBottomPopup.class).findViewById(R.id.businessSendLayout);
        click(video);
        run(() -> ShadowToast.showedToast("余额不足，请充值"));
        assertTrue(ShadowToast.showedToast("余额不足，请充值"));
        awaitPopup(chat, RechargePopupView.class);
        assertTrue(server.calls.orders.isEmpty());
    }

    @Test
    public void anUnansweredCallEndsAfterAMinute() throws Exception {
        Device a = device("13900000051", "阿明", "1");
        Device b = device("13900000052", "小美", "0");
        a.user.coin = 100;
        Activity caller = open(VideoCallSendActivity.class, callFromChat(a, b, 2));
        run(() -> !server.calls.orders.isEmpty());
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        run(() -> order().status == CallApi.CLOSED);
        assertTrue(ShadowToast.showedToast("暂时无人接听"));
        assertTrue(caller.isFinishing());
        assertEquals("1", order().closeReason);
        assertEquals(100, a.user.coin);
    }

    @Test
    public void theCallPricesAreSetOnTheFeeScreen() throws Exception {
        Device b = device("13900000062", "小美", "0");
        Activity fees = open(AirtimeFeeSettingActivity.class, new Intent(app, AirtimeFeeSettingActivity.class));
        run(() -> "20金币/分钟".contentEquals(((android.widget.TextView) fees.findViewById(R.id.tvVideoPrice)).getText()));
        assertEquals("10金币/分钟", ((android.widget.TextView) fees.findViewById(R.id.tvVoicePrice)).getText().toString());

        click(fees, R.id.videoPrice);
        android.widget.NumberPicker wheel = find(fees.getWindow().getDecorView(), android.widget.NumberPicker.class, p -> true);
        wheel.setValue(2);
        String toast = toastAfter(() -> click(withText(fees.getWindow().getDecorView(), fees.getString(R.string.confirm))));
        assertEquals("设置成功", toast);
        assertEquals(50, b.user.videoPrice);
        assertEquals("50金币/分钟", ((android.widget.TextView) fees.findViewById(R.id.tvVideoPrice)).getText().toString());
    }

    @Test
    public void speedDateMatchesTwoWaitingUsersAndStartsTheCall() throws Exception {
        Device a = device("13900000071", "阿明", "1");
        Device b = device("13900000072", "小美", "0");
        a.user.coin = 100;
        use(b);
        ActivityController<MatchActivity> waiting =
                Robolectric.buildActivity(MatchActivity.class, new Intent(app, MatchActivity.class).putExtra("type", "0")).setup();
        screens.add(waiting);
        run(() -> server.calls.matching.containsKey(b.user.id));
        waiting.pause(); // one session per process: B's screen stops polling while A's code runs

        use(a);
        Activity match = open(MatchActivity.class, new Intent(app, MatchActivity.class).putExtra("type", "0"));
        run(() -> popup(match) instanceof UserInfoPopup);
        View popup = awaitPopup(match, UserInfoPopup.class);
        assertNotNull(withText(popup, "小美"));
        click(withText(popup, "视频通话"));
        Intent send = nextStarted(match);
        assertEquals(VideoCallSendActivity.class.getName(), className(send));
        assertEquals(b.user.id, send.getIntExtra("uid", 0));
    }
}
