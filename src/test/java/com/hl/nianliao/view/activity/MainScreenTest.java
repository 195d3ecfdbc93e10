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
import android.net.Uri;
import android.widget.TextView;
import com.hl.nianliao.biz2.model.HomeListModel;
import com.hl.nianliao.push.JPushSchemeUtil;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Set;

import apiserver.ApiServer;
import apiserver.State;

/** The main screen of a logged-in user: the start-up popups and the home list, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ApiServer server;
    private State.User me;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        me = user("13900000001", "1");
        DataBus.instance().logout();
        signIn(server, me);
    }

    @After
    public void tearDown() throws Exception {
        settle();
        server.stop();
    }

    private State.User user(String phone, String gender) {
        State.User u = Ui.user(server, phone, "", gender);
        u.nickname = "用户" + u.id;
        return u;
    }

    @Test
    public void theStartUpPopupsComeInOrderAndDoTheirJobs() throws Exception {
        State.User online = user("13900000002", "0");
        server.state.login(online);
        server.state.latestVersion = "2";
        Storage.instance().remove(Key.TODAY_SHOW_EDIT_TIP); // the day's first start
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        awaitPopup(main, AppUpdatePopup.class).findViewById(R.id.btnCancel).performClick();
        withText(awaitPopup(main, YouthModelPopup.class), "我知道了").performClick();

        BasePopupView signIn = awaitPopup(main, TodaySignInPopup.class);
        signIn.findViewById(R.id.tvNext).performClick();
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
        Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis());
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        me.signedOn = LocalDate.now().toString();
        me.recommend = false;
        boolean[] chainEnded = new boolean[1];
        LiveEventBus.get("show_edit_profile_tip").observeForever(o -> chainEnded[0] = true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> chainEnded[0]);
        assertTrue("the chain ran to its end", chainEnded[0]);
        assertNull(popup(main));
    }

    @Test
    public void theHomeListShowsOtherUsersAndPagesToItsEnd() throws Exception {
        for (int i = 0; i < 12; i++) user("1390000010" + (i < 10 ? "0" + i : "" + i), "0");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = find(main.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof HomeListAdapter && !((HomeListAdapter) r.getAdapter()).getData().isEmpty())) != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list[0].getAdapter();
        assertEquals(10, adapter.getData().size());
        for (int i = 0; i < 3; i++) {
            list[0].scrollToPosition(adapter.getItemCount() - 1);
            await(() -> adapter.getData().size() > 10);
        }
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void aTabTapShowsItsPage() throws Exception {
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.TabHost host = main.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildAt(4).performClick();
        await(() -> host.getCurrentTab() == 4);
        assertEquals(4, host.getCurrentTab());
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment4") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MineFragment4").isVisible());
    }

    @Test
    public void searchFindsUsersByTheirName() throws Exception {
        State.User rose = user("13900000201", "0");
        rose.nickname = "小玫瑰";
        user("13900000202", "0").nickname = "大海";
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("玫瑰");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = find(search.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof BaseQuickAdapter && !((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().isEmpty())) != null);
        java.util.List<?> found = ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals(rose.id, ((com.hl.nianliao.biz2.model.SearchModel.DataBeanX.DataBean) found.get(0)).getId());
    }

    @Test
    public void theNearbyListShowsLocatedUsersNearestFirst() throws Exception {
        State.User far = user("13900000301", "0"), near = user("13900000302", "0");
        user("13900000303", "0");
        far.lat = 31.23;
        far.lng = 121.47;
        near.lat = 30.26;
        near.lng = 120.16;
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
        await(() -> Storage.instance().getFloat(Key.LAT) != 0f);
        click(withText(main.getWindow().getDecorView(), "附近"));
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = nearbyList(main)) != null && !((HomeListAdapter) list[0].getAdapter()).getData().isEmpty());
        List<?> shown = ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals(near.id, ((HomeListModel.DataBean.ItemBean) shown.get(0)).id);
        assertEquals(far.id, ((HomeListModel.DataBean.ItemBean) shown.get(1)).id);
        assertTrue(((HomeListModel.DataBean.ItemBean) shown.get(0)).showDistance());
        assertFalse("shown as >20km", ((HomeListModel.DataBean.ItemBean) shown.get(1)).showDistance());
    }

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
        LoginManager.instance().refreshUserInfo(null);
        await(DataBus.instance()::isYouthMode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.TabHost host = main.findViewById(android.R.id.tabhost);
        assertEquals(5, host.getTabWidget().getTabCount());
        host.getTabWidget().getChildAt(3).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("YouthModelOpendFragment3") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("YouthModelOpendFragment3").isVisible());
        click(main, R.id.tvNext);
        assertEquals(YouthModelActivity.class.getName(), className(nextStarted(main)));
    }

    @Test
    public void aDeepLinkOpensTheTabItNames() throws Exception {
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        JPushSchemeUtil.setNeedSplash(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("nl://main?tabIndex=3"));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(MainActivity.class.getName(), task.baseActivity.getClassName());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        android.widget.TabHost host = main.findViewById(android.R.id.tabhost);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MessageFragment3") != null);
        assertEquals(3, host.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MessageFragment3").isVisible());
    }
}
