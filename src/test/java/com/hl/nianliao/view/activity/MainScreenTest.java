/*
 * Robolectric tests of a signed-in user's main screen, search screen and push-link handling, each
 * run against a fresh ApiServer. setUp closes earlier screens, starts the server, creates and
 * signs in the user me, and tearDown settles before stopping that server. Each test first arranges
 * server.state, the user records and Storage keys, then builds the activity. Because the screens
 * load asynchronously, each test polls with await or awaitPopup before asserting. Assertions read
 * views, the user records the server keeps (coins, accosted ids) and the intents the screens
 * start.
 */
package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import com.hl.nianliao.biz2.model.HomeListModel;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.push.YLYIntentService;
import com.igexin.sdk.PushManager;
import com.hl.nianliao.view.dialog.AppUpdatePopup;
import com.hl.nianliao.view.dialog.CheatTipPopup;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.nianliao.R;
import com.hl.nianliao.tools.Ui;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.adapter.HomeListAdapter;
import com.hl.nianliao.view.dialog.TodayAccostPopup;
import com.hl.nianliao.view.dialog.TodaySignInPopup;
import com.hl.nianliao.view.dialog.YouthModelPopup;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Set;
import java.util.function.Consumer;

import apiserver.ApiServer;
import apiserver.State;

/** The main screen of a logged-in user: the start-up popups and the home list, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Created anew for every test; tests write into server.state directly to arrange what the app
     * will load.
     */
    private ApiServer server;
    /**
     * The signed-in user; tests read its fields after UI actions to see what the app sent to the
     * server.
     */
    private State.User me;

    @Before
    public void setUp() throws Exception {
        // DataBus is logged out before signIn, so the session a test runs under is always this
        // test's own user.
        closeScreens();
        server = ApiServer.start();
        me = user("13900000001", "1");
        DataBus.instance().logout();
        signIn(server, me);
    }

    @After
    public void tearDown() throws Exception {
        // settle runs while the server is still up, so work the last screen left queued runs
        // before the server is stopped.
        settle();
        server.stop();
    }

    private State.User user(String phone, String gender) {
        // Every user gets the nickname "用户" plus its id, for example id 7 gives "用户7";
        // theMineTabShowsMyAccount compares tv_name with this value.
        State.User u = Ui.user(server, phone, "", gender);
        u.nickname = "用户" + u.id;
        return u;
    }

    @Test
    public void theStartUpPopupsComeInOrderAndDoTheirJobs() throws Exception {
        State.User online = user("13900000002", "0");
        // The one logged-in other user, so the accost popup's send is expected to reach exactly
        // this id.
        server.state.login(online);
        // Paired with updateContent below; the update popup is expected to show that content.
        server.state.latestVersion = "2";
        server.state.updateContent = "修复了已知问题";
        // the operators put the new version's APK in the bucket
        server.state.downloadUrl = server.baseUrl() + "demo-bucket/app/nianliao-2.apk";
        // The APK bytes are PUT to the same URL the app will download from, so the file checked
        // below holds exactly these 11 bytes.
        java.net.HttpURLConnection upload = (java.net.HttpURLConnection) new java.net.URL(server.state.downloadUrl).openConnection();
        upload.setRequestMethod("PUT");
        upload.setDoOutput(true);
        upload.getOutputStream().write("the new apk".getBytes());
        assertEquals(200, upload.getResponseCode());
        // With these three keys gone, each of the day's start-up popups is due again.
        Storage.instance().remove(Key.SHOW_YOUTH_MODEL, Key.TODAY_SHOW_CHEAT_TIP, Key.TODAY_SHOW_EDIT_TIP); // the day's first start
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The expected chain is update, youth mode, sign-in, accost and cheat tip, then the
        // edit-profile banner; each awaitPopup waits for the next popup after the previous one is
        // closed.
        BasePopupView update = awaitPopup(main, AppUpdatePopup.class);
        assertEquals("修复了已知问题", ((TextView) update.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("新版本正在后台下载", toastAfter(() -> click(update.findViewById(R.id.btnUpdate))));
        // Download size is polled until it reaches the 11 characters of "the new apk" before the
        // content is compared, since the download runs in the background.
        java.io.File apk = new java.io.File(main.getExternalCacheDir(), "yly.apk");
        await(() -> apk.length() == "the new apk".length());
        assertEquals("the new apk", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
        withText(awaitPopup(main, YouthModelPopup.class), "我知道了").performClick();

        BasePopupView signIn = awaitPopup(main, TodaySignInPopup.class);
        signIn.findViewById(R.id.tvNext).performClick();
        // Waiting for any coins first, then asserting 10 coins and day 1, checks a first sign-in
        // from zero.
        await(() -> me.coin > 0);
        assertEquals(10, me.coin);
        assertEquals(1, me.signDay);
        signIn.findViewById(R.id.ivClose).performClick();

        awaitPopup(main, TodayAccostPopup.class).findViewById(R.id.ivSendAccost).performClick();
        await(() -> !me.accosted.isEmpty());
        assertEquals(Set.of(online.id), me.accosted);

        awaitPopup(main, CheatTipPopup.class).findViewById(R.id.ivClose).performClick();
        await(() -> main.findViewById(R.id.rl_editprofile_tip).isShown());
        assertTrue(main.findViewById(R.id.rl_editprofile_tip).isShown());
    }

    @Test
    public void aSecondStartTheSameDayShowsNoPopup() throws Exception {
        // A youth-mode timestamp of now, today's cheat-tip date in eight-digit BASIC_ISO_DATE
        // form, a sign-in dated today and recommend off leave each start-up step nothing to show.
        Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis());
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        me.signedOn = LocalDate.now().toString();
        me.recommend = false;
        boolean[] chainEnded = new boolean[1];
        // The show_edit_profile_tip event marks the end of the chain; a one-element array lets the
        // lambda set the flag.
        LiveEventBus.get("show_edit_profile_tip").observeForever(o -> chainEnded[0] = true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> chainEnded[0]);
        assertTrue("the chain ran to its end", chainEnded[0]);
        // Once the chain has ended, no popup may be open.
        assertNull(popup(main));
    }

    @Test
    public void theHomeListShowsOtherUsersAndPagesToItsEnd() throws Exception {
        // Adds 12 others with phones 13900000100 to 13900000111; i below 10 is zero-padded, for
        // example i=3 gives "1390000010" + "03".
        for (int i = 0; i < 12; i++) user("1390000010" + (i < 10 ? "0" + i : "" + i), "0");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // Matches only a list backed by HomeListAdapter with data already loaded; the assignment
        // inside the lambda keeps the list found.
        await(() -> (list[0] = find(main.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof HomeListAdapter && !((HomeListAdapter) r.getAdapter()).getData().isEmpty())) != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list[0].getAdapter();
        // First page holds 10 of the 12.
        assertEquals(10, adapter.getData().size());
        // Each pass scrolls to the last row to request the next page; 12 afterwards shows paging
        // stopped at the end with no duplicates.
        for (int i = 0; i < 3; i++) {
            list[0].scrollToPosition(adapter.getItemCount() - 1);
            await(() -> adapter.getData().size() > 10);
        }
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void aTabTapShowsItsPage() throws Exception {
        // Today's cheat tip is marked as shown, as in the second-start test.
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.TabHost host = main.findViewById(android.R.id.tabhost);
        // Child 4 is the fifth tab; its fragment is tagged with that index, "MineFragment4".
        host.getTabWidget().getChildAt(4).performClick();
        await(() -> host.getCurrentTab() == 4);
        assertEquals(4, host.getCurrentTab());
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment4") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MineFragment4").isVisible());
    }

    /** A user whom the search below finds: every filter it chooses fits her. */
    private State.User searchable(String nickname) {
        // The phone is built from the current user count, for example 3 users give "13900002103".
        State.User u = user("1390000" + (2100 + server.state.users.size()), "0");
        u.nickname = nickname;
        u.city = "杭州市";
        // A non-empty idCard counts as verified for the 已认证 filter; an age of 22 fits 18-25,
        // height 165 fits 160-170, and city and home contain 杭州 and 浙江.
        u.idCard = "330102200001011234";
        u.birthday = LocalDate.now().minusYears(22).toString();
        u.profile.put("height", "165");
        u.profile.put("education", "本科");
        u.profile.put("home", "浙江省 杭州市");
        return u;
    }

    /** Picks the text in the list the row's tap shows. */
    private static void choose(Activity a, int row, String text) throws InterruptedException {
        click(a, row);
        click(withText(awaitPopup(a, BottomListPopupView.class), text));
    }

    /** Types the text into the input the row's tap shows. */
    private static void enter(Activity a, int row, String text) throws InterruptedException {
        click(a, row);
        BasePopupView input = awaitPopup(a, InputConfirmPopupView.class);
        // The first EditText inside the input popup takes the text.
        find(input, android.widget.EditText.class, e -> true).setText(text);
        click(withText(input, "确定"));
    }

    @Test
    public void searchFindsUsersByTheirNameAndTheChosenFilters() throws Exception {
        State.User rose = searchable("小玫瑰");
        // 大海 fails only the name query.
        searchable("大海");
        // Each miss breaks exactly one filter: city, verification, age 35, height 185, education
        // 大专 or home 江苏.
        List<Consumer<State.User>> misses = List.of(u -> u.city = "上海市", u -> u.idCard = "",
                u -> u.birthday = LocalDate.now().minusYears(35).toString(), u -> u.profile.put("height", "185"),
                u -> u.profile.put("education", "大专"), u -> u.profile.put("home", "江苏省 南京市"));
        int n = 0;
        // n++ names the six misses 玫瑰0 to 玫瑰5, so all of them match the name query and only the
        // filters can exclude them.
        for (Consumer<State.User> miss : misses) miss.accept(searchable("玫瑰" + n++));
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("玫瑰");
        choose(search, R.id.rl_auth, "已认证");
        choose(search, R.id.rl_age, "18-25");
        choose(search, R.id.rl_height, "160-170");
        choose(search, R.id.rl_edu, "本科");
        enter(search, R.id.rl_local, "杭州");
        enter(search, R.id.rl_home, "浙江");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = find(search.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof BaseQuickAdapter && !((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().isEmpty())) != null);
        java.util.List<?> found = ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData();
        // Of the eight users named in this test, only rose passes the name and all six filters.
        assertEquals(1, found.size());
        assertEquals(rose.id, ((com.hl.nianliao.biz2.model.SearchModel.DataBeanX.DataBean) found.get(0)).getId());
    }

    @Test
    public void theNearbyListShowsLocatedUsersNearestFirst() throws Exception {
        // far sits roughly 170 km from the device position set below, near about 1.5 km away; the
        // third user has no location and is expected to be left out.
        State.User far = user("13900000301", "0"), near = user("13900000302", "0");
        user("13900000303", "0");
        far.lat = 31.23;
        far.lng = 121.47;
        near.lat = 30.26;
        near.lng = 120.16;
        // Granted permissions and a GPS last-known fix at 30.25, 120.15 give the app a location to
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-zero Key.LAT shows the app has stored the fix before the Nearby tab is opened.
        await(() -> Storage.instance().getFloat(Key.LAT) != 0f);
        click(withText(main.getWindow().getDecorView(), "附近"));
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = nearbyList(main)) != null && !((HomeListAdapter) list[0].getAdapter()).getData().isEmpty());
        List<?> shown = ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals(near.id, ((HomeListModel.DataBean.ItemBean) shown.get(0)).id);
        assertEquals(far.id, ((HomeListModel.DataBean.ItemBean) shown.get(1)).id);
        assertTrue(((HomeListModel.DataBean.ItemBean) shown.get(0)).showDistance());
        // The near user shows a distance and the far one does not.
        assertFalse("shown as >20km", ((HomeListModel.DataBean.ItemBean) shown.get(1)).showDistance());
    }

    /**
     * Searches HomeFragment0's child pages for the one whose "type" argument is "4" and whose view
     * exists; returns null until that page is created. Each child must carry arguments, since
     * requireArguments throws otherwise.
     */
    private static RecyclerView nearbyList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("HomeFragment0").getChildFragmentManager().getFragments()) {
            if ("4".equals(f.requireArguments().getString("type")) && f.getView() != null) {
                return find(f.getView(), RecyclerView.class, r -> r.getAdapter() instanceof HomeListAdapter);
            }
        }
        return null;
    }

    @Test
    public void theMineTabShowsMyAccount() throws Exception {
        // Set before the activity starts, so the Mine page loads 35 from the server; the await
        // also waits for tvGoldCoin to exist.
        me.coin = 35;
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<android.widget.TabHost>findViewById(android.R.id.tabhost).getTabWidget().getChildAt(4).performClick();
        await(() -> main.findViewById(R.id.tvGoldCoin) != null && "35".contentEquals(((TextView) main.findViewById(R.id.tvGoldCoin)).getText()));
        assertEquals(me.nickname, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(String.valueOf(me.id), ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("35", ((TextView) main.findViewById(R.id.tvGoldCoin)).getText().toString());
    }

    @Test
    public void youthModeShowsOnlyTheYouthPages() throws Exception {
        me.youth = true;
        // refreshUserInfo reloads the user so DataBus picks up youth mode before MainActivity is
        // built.
        LoginManager.instance().refreshUserInfo(null);
        await(DataBus.instance()::isYouthMode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.TabHost host = main.findViewById(android.R.id.tabhost);
        // Youth mode keeps all five tabs; tab 3 carries YouthModelOpendFragment3.
        assertEquals(5, host.getTabWidget().getTabCount());
        host.getTabWidget().getChildAt(3).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("YouthModelOpendFragment3") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("YouthModelOpendFragment3").isVisible());
        click(main, R.id.tvNext);
        // tvNext on the youth page starts YouthModelActivity.
        assertEquals(YouthModelActivity.class.getName(), className(nextStarted(main)));
    }

    @Test
    public void aTappedPushOpensTheTabItsLinkNames() throws Exception {
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        JPushSchemeUtil.setNeedSplash(false);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Clearing earlier services makes getNextStartedService return the one notificationClicked
        // starts.
        shadowOf(app).clearStartedServices();
        PushManager.getInstance().notificationClicked(app, "nl://main?tabIndex=3");
        // The captured service intent is run by hand through create and startCommand.
        Robolectric.buildService(YLYIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent link = started[0];
        // A running task whose base is the link's target activity, which must be MainActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = link.resolveActivity(app.getPackageManager());
        assertEquals(MainActivity.class.getName(), task.baseActivity.getClassName());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));
        // The activity gets the link's intent, so tabIndex=3 selects tab 3 with MessageFragment3.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        android.widget.TabHost host = main.findViewById(android.R.id.tabhost);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MessageFragment3") != null);
        assertEquals(3, host.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MessageFragment3").isVisible());
    }

    @Test
    public void aPushTappedWhileTheMainScreenRunsOpensItsPage_andTheScreenStillHandlesEachEventOnce() throws Exception {
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        JPushSchemeUtil.setNeedSplash(false);
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task based on MainActivity is registered first, so the main screen counts as running
        // before the link arrives.
        task.baseActivity = new android.content.ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        State.User her = user("13900000002", "0");
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Clearing earlier starts makes nextStarted return what newIntent causes.
        shadowOf(app).clearNextStartedActivities();
        // A user_home link with uid starts PersonalCenterActivity carrying that uid as a string
        // extra.
        c.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("nl://main?page=user_home&uid=" + her.id)));
        Intent page = nextStarted(c.get());
        assertEquals(PersonalCenterActivity.class.getName(), className(page));
        assertEquals(String.valueOf(her.id), page.getStringExtra("uid"));

        org.robolectric.shadows.ShadowToast.reset();
        // After the newIntent above, one global_toast post must still give exactly one toast, so
        // the screen may not handle the event twice.
        LiveEventBus.get("global_toast").post("网络异常");
        settle();
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }
}
