package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        DataBus.instance().login(String.valueOf(me.id), server.state.login(me));
        LoginManager.instance().refreshUserInfo(null);
        await(() -> me.nickname.equals(DataBus.instance().getNickName()));
    }

    @After
    public void tearDown() {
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
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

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
                r -> r.getAdapter() instanceof HomeListAdapter && r.getAdapter().getItemCount() > 0)) != null);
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
}
