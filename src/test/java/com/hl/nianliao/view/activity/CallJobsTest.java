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
import com.hl.nianliao.view.dialog.SelectCallModelBottomPopup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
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
        Timing.stop();
        server.stop();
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

    /** Waits as await() does, letting the screens' timers run (time passes on the main looper's clock too). */
    private static void run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The user taps the chat screen's call button and picks video (2) or voice (1); returns the screen started. */
    private Intent callFromChat(Device from, Device to, int type) throws Exception {
        use(from);
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("friend_id", String.valueOf(to.user.id))).setup().get();
        click(chat, R.id.ll_chat_video);
        SelectCallModelBottomPopup popup = (SelectCallModelBottomPopup) awaitPopup(chat, SelectCallModelBottomPopup.class);
        click(popup.findViewById(type == 2 ? R.id.businessSendLayout : R.id.businessGetLayout));
        return nextStarted(chat);
    }

    /** The callee's phone: the app comes to the front and shows the incoming call it was told of. */
    private Activity incoming(Device callee, Class<? extends Activity> screen) throws Exception {
        use(callee);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] call = new Intent[1];
        run(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i == null) i = shadowOf(main).getNextStartedActivity();
            if (i != null && i.getData() != null && "nl".equals(i.getData().getScheme())) call[0] = i;
            return call[0] != null;
        });
        assertNotNull("no incoming call shown", call[0]);
        return Robolectric.buildActivity(screen, call[0]).setup().get();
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
        Activity caller = Robolectric.buildActivity(VideoCallSendActivity.class, send).setup().get();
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
}
