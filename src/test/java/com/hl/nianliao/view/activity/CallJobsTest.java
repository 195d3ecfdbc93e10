/*
 * Two or three simulated phones share one Robolectric process and one ApiServer, and each test
 * plays a call between them through the real screens. The use method swaps a device's token and
 * profile into DataBus, its client into the EMClient singleton, and its manager into
 * AgoraManager's static stream manager, so the device last passed to use is the one the app's code
 * acts for. The run helper moves the main looper's clock forward in steps while polling a
 * condition, and destroys screens as they finish. Every screen opened through open is torn down
 * after the test, together with the IM sessions and the swapped singletons. Assertions read the
 * server's call orders and user records for status, close reason, duration, coins and income.
 */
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
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.layout.svgaanim.SvgaPlayView;
import com.hl.nianliao.view.dialog.BottomPopup;
import com.hl.nianliao.view.dialog.RechargePopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.hl.nianliao.view.dialog.SelectCallModelBottomPopup;
import com.hl.nianliao.view.dialog.UserInfoPopup;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.floatwindow.view.VideoFloatWindow;
import com.hl.nianliao.view.floatwindow.view.VoiceFloatWindow;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.manager.voice.Timing;
import com.hyphenate.chat.EMClient;
import com.opensource.svgaplayer.SVGADrawable;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
    /**
     * Every device made by device(); tearDown logs out each one's IM client.
     */
    private final List<Device> devices = new ArrayList<>();
    /**
     * Screens opened through open or added directly. run destroys those that finish, and tearDown
     * destroys those still alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** One user's phone: the session, the IM client and the RTC manager the app's code uses on it. */
    private static final class Device {
        State.User user;
        /**
         * The token the server issued at login, which use puts back into DataBus.
         */
        String token;
        EMClient im;
        AgoraManager rtc;
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that call screens checking for camera and microphone find them
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the app is running: its main screen is the base of the task (what isLaunched() asks the system)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // the phones close the screens and their IM sessions (user ids start anew with the next server)
        for (ActivityController<?> c : screens) {
            try {
                // Only screens not yet destroyed are driven through pause, stop and destroy,
                // because run may already have destroyed the finished ones.
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that was paused by the test already
            }
        }
        // Each device's own client, the one use installed while it acted, ends its IM session.
        for (Device d : devices) d.im.logout(true);
        // The running flag sits on the service's companion object, so it lives on after the
        // service instance is gone.
        FloatWindowsService.Companion.setIS_RUN(false);
        // the callee's main screen closed its youth-mode notice on the way out: the process's storage outlives the test
        Storage.instance().remove(Key.SHOW_YOUTH_MODEL);
        // the process's own IM client and RTC manager come back for the next test's app
        EMClient.setInstance(new EMClient());
        try {
            // Nulls the static stream manager that use pointed at a device's RTC manager, so the
            // next test does not inherit this test's manager.
            Field f = AgoraManager.class.getDeclaredField("mStreamManager");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Timing is static, so it is stopped here before the next test begins.
        Timing.stop();
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so the screen is live when it is returned.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    private Device device(String phone, String nickname, String gender) throws Exception {
        Device d = new Device();
        d.user = user(server, phone, nickname, gender);
        // Logging in on the server yields the token that use places in DataBus.
        d.token = server.state.login(d.user);
        d.im = new EMClient();
        d.rtc = new AgoraManager(app);
        // use runs before the IM and RTC setup below, so the IM manager's init finds this device's
        // EMClient already installed as the process instance.
        use(d);
        HIMManager._getInstance().initIM(app, "key", false);
        d.rtc.initAgora();
        // Logs into IM with the user id and the phone as arguments; nothing waits here for the
        // connection.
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
        // The server keeps gender as a string, and only "1" maps to 1. Any other value, including
        // an empty one, becomes 0.
        info.data.gender = "1".equals(d.user.gender) ? 1 : 0;
        info.data.mobile = d.user.phone;
        DataBus.instance().refreshUserInfo(info);
        // IM and RTC are process-wide singletons, so swapping them is what makes the app's code
        // act as this device.
        EMClient.setInstance(d.im);
        // The static stream manager is private, so it is set through reflection.
        Field f = AgoraManager.class.getDeclaredField("mStreamManager");
        f.setAccessible(true);
        f.set(null, d.rtc);
    }

    /**
     * Waits as await() does, letting the screens' timers run (time passes on the main looper's clock too), and
     * destroys the screens that finish, as the system does.
     */
    private void run(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each sleeping 10 ms and idling 20 ms ahead: about 4 s of real time
        // and 8 s on the looper clock. When the limit is hit the loop just returns, leaving the
        // caller's asserts to fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // idleFor moves the looper clock forward so that delayed posts such as countdown
            // timers fire, which a plain idle would not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Iterates over a copy so that the list can change while screens are being destroyed.
            for (ActivityController<?> c : new ArrayList<>(screens)) {
                // finish() alone leaves a screen undestroyed under Robolectric, so the lifecycle
                // is driven to destroy here, as the system would do.
                if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            }
        }
    }

    /** The user taps the chat screen's call button and picks video (2) or voice (1); returns the screen started. */
    private Intent callFromChat(Device from, Device to, int type) throws Exception {
        use(from);
        Activity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("friend_id", String.valueOf(to.user.id)));
        // The same chat button opens the mode sheet for both call types.
        click(chat, R.id.ll_chat_video);
        SelectCallModelBottomPopup popup = (SelectCallModelBottomPopup) awaitPopup(chat, SelectCallModelBottomPopup.class);
        // Type 2 taps businessSendLayout for video; every other value taps businessGetLayout for
        // voice.
        click(popup.findViewById(type == 2 ? R.id.businessSendLayout : R.id.businessGetLayout));
        return nextStarted(chat);
    }

    /** The callee's phone: the app comes to the front and shows the incoming call it was told of. */
    private <T extends Activity> T incoming(Device callee, Class<T> screen) throws Exception {
        use(callee);
        // The callee's main screen stands for the app brought to the front. The call screen may be
        // started from it or from the application context, so both shadows are polled.
        Activity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        Intent[] call = new Intent[1];
        run(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i == null) i = shadowOf(main).getNextStartedActivity();
            // Only an intent whose data uses the nl scheme counts as the incoming call. Other
            // started intents are taken off the queue and dropped.
            if (i != null && i.getData() != null && "nl".equals(i.getData().getScheme())) call[0] = i;
            return call[0] != null;
        });
        assertNotNull("no incoming call shown", call[0]);
        return open(screen, call[0]);
    }

    private CallApi.Order order() {
        // The first order in the server's map is taken as the call under test. With no order yet,
        // next() throws NoSuchElementException, so callers wait for an order first.
        return server.calls.orders.values().iterator().next();
    }

    @Test
    public void aVideoCallFromChatIsAnsweredBilledByTheMinuteAndHungUp() throws Exception {
        Device a = device("13900000011", "小美", "0");
        Device b = device("13900000012", "阿明", "1");
        // Only B is given coins: in this call B, the callee, pays, and A, the caller, earns.
        b.user.coin = 100;
        server.state.callTip = "文明通话，请勿轻信转账汇款";

        Intent send = callFromChat(a, b, 2);
        assertEquals(VideoCallSendActivity.class.getName(), className(send));
        Activity caller = open(VideoCallSendActivity.class, send);
        // Waits for both the server's order and the caller's RTC state, since either one could be
        // set before the other.
        run(() -> !server.calls.orders.isEmpty() && a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_WAITING);
        assertEquals(AgoraManager.CALL_STATUS_WAITING, a.rtc.callStatus.get());

        Activity callee = incoming(b, VideoCallReceiveActivity.class);
        // The callee's screen must show the caller's nickname before the answer is tapped.
        run(() -> withText(callee.getWindow().getDecorView(), "小美") != null);
        assertNotNull(withText(callee.getWindow().getDecorView(), "小美"));
        click(callee, R.id.ll_call);
        run(() -> a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING && b.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING);
        assertEquals(CallApi.TALKING, order().status);

        // the operators' notice on the call screen
        TextView tip = callee.findViewById(R.id.marqueeTips);
        run(() -> server.state.callTip.contentEquals(tip.getText()));
        assertEquals(server.state.callTip, tip.getText().toString());

        // the paying side's screen bills the first minute once the call runs
        run(() -> b.user.coin < 100);
        // One minute at 20 coins leaves 100 − 20 = 80, and A's income is asserted as 20 × 5 = 100.
        assertEquals(80, b.user.coin);
        assertEquals(20 * 5, a.user.income);

        // One real second passes so that the order's recorded duration reaches at least 1.
        Thread.sleep(1000);
        click(callee, R.id.iv_close);
        run(() -> ShadowDialog.getLatestDialog() != null);
        // Hanging up first asks for confirmation in a dialog, and its OK button ends the call.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok));
        run(() -> caller.isFinishing() && callee.isFinishing());
        assertTrue(caller.isFinishing());
        assertTrue(callee.isFinishing());
        assertEquals(CallApi.CLOSED, order().status);
        // Close reason "4" follows a hang-up during the talk; the tests below expect "2" after a
        // refusal and "1" when no one answers.
        assertEquals("4", order().closeReason);
        assertTrue("duration " + order().duration, order().duration >= 1);
    }

    /** A voice call from A's chat to B, answered by B: returns A's and B's call screens, running as B. */
    private Activity[] voiceCall(Device a, Device b) throws Exception {
        Intent send = callFromChat(a, b, 1);
        assertEquals(VoiceSendActivity.class.getName(), className(send));
        Activity caller = open(VoiceSendActivity.class, send);
        // For voice, the caller's readiness is read from canJoinChannnel turning false rather than
        // from a call status.
        run(() -> !server.calls.orders.isEmpty() && !a.rtc.canJoinChannnel);

        Activity callee = incoming(b, VoiceReceiveActivity.class);
        run(() -> a.user.nickname.contentEquals(((TextView) callee.findViewById(R.id.tv_friend_name)).getText()));
        assertEquals(a.user.nickname, ((TextView) callee.findViewById(R.id.tv_friend_name)).getText().toString());
        click(callee, R.id.ll_call);
        // Waits until both screens show connect_wrapper, the sign used here that the answer has
        // reached each side.
        run(() -> callee.findViewById(R.id.connect_wrapper).getVisibility() == View.VISIBLE
                && caller.findViewById(R.id.connect_wrapper).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, caller.findViewById(R.id.connect_wrapper).getVisibility());
        return new Activity[]{caller, callee};
    }

    @Test
    public void aVoiceCallIsAnsweredAndTheCallerHangsUp() throws Exception {
        Device a = device("13900000021", "阿明", "1");
        Device b = device("13900000022", "小美", "0");
        a.user.coin = 100;
        Activity[] call = voiceCall(a, b);

        // Switches back to A, because voiceCall returns while the app runs as B.
        use(a);
        Thread.sleep(1000);
        click(call[0], R.id.iv_call_operate);
        run(() -> call[0].isFinishing() && call[1].isFinishing());
        assertTrue(call[0].isFinishing());
        assertTrue(call[1].isFinishing());
        assertEquals("4", order().closeReason);
        assertTrue("duration " + order().duration, order().duration >= 1);
        // the minute begun is paid when the call closes: the callee's voice price
        assertEquals(90, a.user.coin);
        assertEquals(10 * 5, b.user.income);
    }

    @Test
    public void aCallerHoldingAVoiceCardIsToldOfItAndTalksItsFirstMinuteFree() throws Exception {
        Device a = device("13900000091", "阿明", "1");
        Device b = device("13900000092", "小美", "0");
        // A holds one card under key 2 and no coins, so only the card can pay for the call.
        a.user.cards.put(2, 1);
        // Reset before the call, so that both the caller's and the callee's card toasts are found
        // among those shown during it.
        ShadowToast.reset();
        Activity[] call = voiceCall(a, b);
        assertTrue(ShadowToast.showedToast("本次通话使用1张语音卡，免费通话1分钟"));
        assertTrue(ShadowToast.showedToast("对方使用了语音卡，本次通话前1分钟免费"));

        use(a);
        click(call[0], R.id.iv_call_operate);
        run(() -> call[0].isFinishing() && call[1].isFinishing());
        assertEquals("4", order().closeReason);
        // the card paid the minute begun: no coins, the card used up, nothing earned
        assertEquals(1, order().paidMinutes);
        assertEquals(0, a.user.coin);
        // The card count drops to 0 rather than the key being removed.
        assertEquals(Integer.valueOf(0), a.user.cards.get(2));
        assertEquals(0, b.user.income);
    }

    @Test
    public void theCallGoesToTheFloatingWindowAndBack() throws Exception {
        Device a = device("13900000081", "阿明", "1");
        Device b = device("13900000082", "小美", "0");
        a.user.coin = 100;
        Activity[] call = voiceCall(a, b);

        use(a);
        // After minimise, the last view in the window manager is taken as the newest float window.
        ServiceController<FloatWindowsService> service = minimise(call[0]);
        View window = find(floatWindows().get(floatWindows().size() - 1), VoiceFloatWindow.class, w -> true);
        assertNotNull(window);
        assertEquals(CallApi.TALKING, order().status);

        click(window);
        // Tapping the window may make the service stop itself; it is then destroyed here, as the
        // system would do.
        if (shadowOf(service.get()).isStoppedBySelf()) service.destroy();
        Intent back = awaitStarted(() -> shadowOf(app).getNextStartedActivity(), VoiceSendActivity.class);
        // The intent back carries IS_RECOVER set to true, and the reopened screen is expected to
        // show the call already connected.
        assertTrue(back.getBooleanExtra("IS_RECOVER", false));
        Activity again = open(VoiceSendActivity.class, back);
        assertEquals(View.VISIBLE, again.findViewById(R.id.connect_wrapper).getVisibility());
        click(again, R.id.iv_call_operate);
        run(() -> again.isFinishing() && call[1].isFinishing());
        assertTrue(call[1].isFinishing());
        assertEquals("4", order().closeReason);
    }

    /** The user taps the call screen's float button: the screen goes and the float window service shows the call. */
    private ServiceController<FloatWindowsService> minimise(Activity call) throws Exception {
        // Overlay permission is granted first so that the float button goes on to start the
        // service.
        ShadowSettings.setCanDrawOverlays(true);
        click(call, R.id.float_window);
        Intent started = awaitStarted(() -> shadowOf(app).getNextStartedService(), FloatWindowsService.class);
        // The call screen goes away while the call continues; run destroys it once it finishes.
        run(call::isDestroyed);
        // Robolectric only records the started service, so the captured intent is used here to
        // create and start it.
        return Robolectric.buildService(FloatWindowsService.class, started).create().startCommand(0, 1);
    }

    /** Waits for an intent that next hands on for the given class, and returns it. */
    private Intent awaitStarted(Supplier<Intent> next, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        run(() -> {
            Intent i = next.get();
            // Intents for other classes are taken and dropped while waiting, since next hands each
            // intent on only once.
            if (i != null && type.getName().equals(className(i))) found[0] = i;
            return found[0] != null;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    private List<View> floatWindows() {
        // Views added through the window manager, such as the float window, are read from
        // Robolectric's shadow of it.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void theCalleeHangsUpWhileTheCallerHasTheVideoCallInItsFloatWindow() throws Exception {
        // Reuses phone numbers from another test; each test starts a fresh server, so the users do
        // not collide.
        Device a = device("13900000091", "阿明", "1");
        Device b = device("13900000092", "小美", "0");
        a.user.coin = 100;
        Activity caller = open(VideoCallSendActivity.class, callFromChat(a, b, 2));
        run(() -> !server.calls.orders.isEmpty() && a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_WAITING);
        Activity callee = incoming(b, VideoCallReceiveActivity.class);
        click(callee, R.id.ll_call);
        run(() -> a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING && b.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING);

        use(a);
        ServiceController<FloatWindowsService> service = minimise(caller);
        assertNotNull(find(floatWindows().get(floatWindows().size() - 1), VideoFloatWindow.class, w -> true));

        use(b);
        click(callee.findViewById(R.id.layout_video).findViewById(R.id.iv_close));
        run(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok));
        run(callee::isFinishing);
        // Back on A, whose float window must learn of the hang-up through A's own IM client.
        use(a);
        // the caller's float window closes itself and the app goes on
        run(() -> shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(floatWindows().stream().noneMatch(w -> find(w, VideoFloatWindow.class, v -> true) != null));
        assertEquals(CallApi.CLOSED, order().status);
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
        // C's attempt while A is ringing B is refused at once with a busy toast; the test checks
        // nothing more about C.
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
        // Reason "2" marks a refusal, and A's 100 coins are untouched because nothing was talked.
        assertEquals("2", order().closeReason);
        assertEquals(100, a.user.coin);
    }

    @Test
    public void withoutEnoughCoinsTheCallIsRefusedAndRechargeOffered() throws Exception {
        Device a = device("13900000041", "阿明", "1");
        Device b = device("13900000042", "小美", "0");
        // 5 coins is less than one minute of video at the 20-coin price these tests see, so the
        // call is refused before any order exists.
        a.user.coin = 5;
        use(a);
        Activity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("friend_id", String.valueOf(b.user.id)));
        click(chat, R.id.ll_chat_video);
        click(awaitPopup(chat, SelectCallModelBottomPopup.class).findViewById(R.id.businessSendLayout));
        run(() -> ShadowToast.showedToast("余额不足，请充值"));
        assertTrue(ShadowToast.showedToast("余额不足，请充值"));
        BasePopupView sheet = awaitPopup(chat, RechargePopupView.class);
        assertTrue(server.calls.orders.isEmpty());
        click(sheet.findViewById(R.id.ivClose));
        // The sheet's close button must dismiss it; await only idles the looper, since no screen
        // finishes here.
        await(() -> !sheet.isShow());
    }

    @Test
    public void anUnansweredCallEndsAfterAMinute() throws Exception {
        Device a = device("13900000051", "阿明", "1");
        Device b = device("13900000052", "小美", "0");
        a.user.coin = 100;
        Activity caller = open(VideoCallSendActivity.class, callFromChat(a, b, 2));
        // the caller's screen has the order the server made
        run(() -> org.robolectric.util.ReflectionHelpers.getField(caller, "orderId") != null);
        ShadowToast.reset();
        // a minute passes (again, should the screen have set its timer after the first minute was run)
        for (int i = 0; i < 3 && order().status != CallApi.CLOSED; i++) {
            // Each jump of 61 s lands just past the minute. Up to three jumps, 183 s in all, are
            // allowed before the asserts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            run(() -> order().status == CallApi.CLOSED);
        }
        assertTrue(ShadowToast.showedToast("暂时无人接听"));
        assertTrue(caller.isFinishing());
        // Reason "1" marks no answer, and A is charged nothing.
        assertEquals("1", order().closeReason);
        assertEquals(100, a.user.coin);
    }

    @Test
    public void theCallPricesAreSetOnTheFeeScreen() throws Exception {
        Device b = device("13900000062", "小美", "0");
        Activity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(settings, R.id.tollSetting);
        Intent next = nextStarted(settings);
        assertEquals(AirtimeFeeSettingActivity.class.getName(), className(next));
        Activity fees = open(AirtimeFeeSettingActivity.class, next);
        // The fee screen loads its prices from the server, and the values read here are 20 for
        // video and 10 for voice.
        run(() -> "20金币/分钟".contentEquals(((TextView) fees.findViewById(R.id.tvVideoPrice)).getText()));
        assertEquals("10金币/分钟", ((TextView) fees.findViewById(R.id.tvVoicePrice)).getText().toString());

        click(fees, R.id.videoPrice);
        android.widget.NumberPicker wheel = find(fees.getWindow().getDecorView(), android.widget.NumberPicker.class, p -> true);
        // The wheel's index is set, not its label; index 2 is expected to mean 50 coins, as the
        // asserts below show.
        wheel.setValue(2);
        String toast = toastAfter(() -> click(withText(fees.getWindow().getDecorView(), fees.getString(R.string.confirm))));
        assertEquals("设置成功", toast);
        assertEquals(50, b.user.videoPrice);
        assertEquals("50金币/分钟", ((TextView) fees.findViewById(R.id.tvVideoPrice)).getText().toString());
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
        // Waits until the server's matching pool holds B before A starts looking.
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
        // The started call names B through the int extra uid, while the other screens here take
        // ids as strings.
        assertEquals(b.user.id, send.getIntExtra("uid", 0));
    }

    @Test
    public void theBeautyPreviewShowsTheCameraWithTheBeautyPanel() throws Exception {
        // Only a logged-in device is needed, so its return value is unused.
        device("13900000091", "小美", "0");
        Activity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(settings, R.id.layoutBeautySet);
        Intent next = nextStarted(settings);
        assertEquals(BeautyPreActivity.class.getName(), className(next));
        Activity beauty = open(BeautyPreActivity.class, next);
        ViewGroup preview = beauty.findViewById(R.id.stream_container);
        assertTrue(preview.getChildAt(0) instanceof TextureView);
        assertEquals(View.VISIBLE, beauty.findViewById(R.id.fu_view).getVisibility());
        click(beauty, R.id.iv_save);
        assertTrue(beauty.isFinishing());
    }

    @Test
    public void aVoiceCallStartsFromAProfile() throws Exception {
        Device a = device("13900000051", "阿明", "1");
        Device b = device("13900000052", "小美", "0");
        a.user.coin = 100;
        use(a);
        // CAN_ANSWER_PHONE is set in storage for A before the profile opens, and with it set the
        // phone button is expected to start a voice call.
        Storage.instance().set(Key.CAN_ANSWER_PHONE, true);
        Activity page = open(PersonalCenterActivity.class,
                new Intent(app, PersonalCenterActivity.class).putExtra("uid", String.valueOf(b.user.id)));
        run(() -> withText(page.getWindow().getDecorView(), "小美") != null);
        click(page, R.id.ll_phone_call);
        Intent call = nextStarted(page);
        assertEquals(VoiceSendActivity.class.getName(), className(call));
        open(VoiceSendActivity.class, call);
        run(() -> !server.calls.orders.isEmpty());
        // The order's callee must be B, whose profile was opened.
        assertEquals(b.user.id, order().callee.id);
    }

    /** The gift library keeps each gift's animation on the phone (files/gift/svga/<id>/big.svga): a one-second movie. */
    private void giftAnimation(int giftId) throws Exception {
        // 20 frames at 20 fps gives the one second; the zip holds only the movie.spec entry, with
        // no images.
        File f = new File(app.getFilesDir(), "gift/svga/" + giftId + "/big.svga");
        f.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write("{\"movie\":{\"viewBox\":{\"width\":100,\"height\":100},\"fps\":20,\"frames\":20}}".getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aGiftSentDuringAVideoCallCostsTheCallerAndPlaysOnTheCalleesScreen() throws Exception {
        Device a = device("13900000101", "小美", "0");
        Device b = device("13900000102", "阿明", "1");
        a.user.coin = 100;
        b.user.coin = 100;
        // The animation file for gift 3 must exist before the callee's screen tries to play it.
        giftAnimation(3);
        Activity caller = open(VideoCallSendActivity.class, callFromChat(a, b, 2));
        run(() -> !server.calls.orders.isEmpty() && a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_WAITING);
        Activity callee = incoming(b, VideoCallReceiveActivity.class);
        click(callee, R.id.ll_call);
        run(() -> a.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING && b.rtc.callStatus.get() == AgoraManager.CALL_STATUS_TALKING);

        use(a);
        click(caller, R.id.ll_send_gift);
        BasePopupView panel = awaitPopup(caller, BottomPopup.class);
        TextView money = panel.findViewById(R.id.tvMoney);
        // Waits until the panel shows A's balance of 100 and has loaded the 爱心 gift.
        run(() -> "100".contentEquals(money.getText()) && withText(panel, "爱心") != null);
        View heart = withText(panel, "爱心");
        while (!(heart.getParent() instanceof RecyclerView)) heart = (View) heart.getParent();
        click(heart);
        click(panel.findViewById(R.id.tvSend));
        run(() -> "90".contentEquals(money.getText()));
        assertEquals(90, a.user.coin);
        assertEquals(Map.of(3, 1), b.user.gifts);
        // Sending costs A 10 coins (100 → 90), and B gets gift 3 once plus an income of 10 × 5 =
        // 50.
        assertEquals(10 * 5, b.user.income);

        // the gift message reaches the callee's phone: its call screen plays the gift and marks it played
        LiveData<List<ConversationItemEntity>> received =
                AppDataBase.getInstance().getConversationDao().getAllConversationById(String.valueOf(a.user.id), 0, 1);
        // Room's LiveData loads only while observed, so an empty observer keeps it updating.
        received.observeForever(list -> { });
        run(() -> received.getValue() != null && !received.getValue().isEmpty() && received.getValue().get(0).playStatus);
        ConversationItemEntity gift = received.getValue().get(0);
        // The row's type and context are asserted as 5 and "3", the latter matching the gift id.
        assertEquals(5, gift.getType());
        assertEquals("3", gift.getContext());
        assertTrue(gift.playStatus);
        SvgaPlayView animation = find(callee.findViewById(R.id.animation_container), SvgaPlayView.class, v -> true);
        // An SVGADrawable in the player shows that the movie was parsed and set, not merely that a
        // view was added.
        assertTrue(animation.getDrawable() instanceof SVGADrawable);
    }
}
