package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.tools.Ui;
import com.hl.nianliao.view.adapter.DynamicCommentListAdapter;
import com.hl.nianliao.view.adapter.DynamicListAdapter;
import com.hl.nianliao.view.dialog.DynamicInputPopup;
import com.hl.nianliao.view.fragment.DiscoverFragment;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.DynamicApi;
import apiserver.State;

/** Moments and short videos as a user runs them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MomentsJobsTest {
    private ApiServer server;
    private State.User me, alice;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        me = user(server, "13900000001", "小明", "1");
        alice = user(server, "13900000002", "爱丽丝", "0");
        DataBus.instance().login(String.valueOf(me.id), server.state.login(me));
        LoginManager.instance().refreshUserInfo(null);
        await(() -> me.nickname.equals(DataBus.instance().getNickName()));
        Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis());
        Storage.instance().set(Key.TODAY_SHOW_CHEAT_TIP, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        me.signedOn = LocalDate.now().toString();
        me.recommend = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DynamicApi.Moment moment(State.User u, String content, int lookType) {
        DynamicApi.Moment m = new DynamicApi.Moment();
        m.content = content;
        m.lookType = lookType;
        return server.dynamic.add(u, m);
    }

    /** The main screen on its discover tab. */
    private MainActivity discover() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(android.R.id.tabhost);
        click(host.getTabWidget().getChildAt(2));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("DiscoverFragment2") != null);
        return main;
    }

    /** The moments list of the discover page at index (0 latest, 1 nearby, 2 following) once it shows moments. */
    private BaseQuickAdapter<?, ?> feed(MainActivity main, int index) throws Exception {
        Fragment discover = main.getSupportFragmentManager().findFragmentByTag("DiscoverFragment2");
        RecyclerView[] list = new RecyclerView[1];
        await(() -> discover.getChildFragmentManager().getFragments().size() == 3
                && (list[0] = find(discover.getChildFragmentManager().getFragments().get(index).getView(), RecyclerView.class,
                r -> r.getAdapter() instanceof DynamicListAdapter && ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().size() > 0)) != null);
        assertNotNull("the feed shows moments", list[0]);
        return (BaseQuickAdapter<?, ?>) list[0].getAdapter();
    }

    private static List<String> contents(BaseQuickAdapter<?, ?> adapter) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter.getData()) out.add(((DynamicModel.DataBean.ItemBean) o).content);
        return out;
    }

    private static View byId(Activity a, int id) {
        return find(a.getWindow().getDecorView(), View.class, v -> v.getId() == id && v.isShown());
    }

    /** The user picks the file in the picture selector the tap opened. */
    private static void pick(Activity a, View tap, File file, String mime, long durationMs) throws Exception {
        click(tap);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), className(nextStarted(a)));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mime);
        media.setDuration(durationMs);
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theFeedShowsMomentsAndPagesToItsEnd_followingShowsThoseFollowed() throws Exception {
        State.User bob = user(server, "13900000003", "鲍勃", "0");
        for (int i = 1; i <= 12; i++) moment(alice, "爱丽丝的动态" + i, DynamicApi.LOOK_ALL);
        moment(alice, "只有自己可见", DynamicApi.LOOK_SELF);
        moment(bob, "鲍勃的动态", DynamicApi.LOOK_ALL);
        me.following.add(bob.id);
        MainActivity main = discover();

        BaseQuickAdapter<?, ?> latest = feed(main, 0);
        assertEquals(10, latest.getData().size());
        assertEquals("鲍勃的动态", contents(latest).get(0));
        for (int i = 0; i < 3; i++) {
            latest.getRecyclerView().scrollToPosition(latest.getItemCount() - 1);
            await(() -> latest.getData().size() > 10);
        }
        assertEquals(13, latest.getData().size());
        assertFalse(contents(latest).contains("只有自己可见"));

        assertEquals(List.of("鲍勃的动态"), contents(feed(main, 2)));
    }
}
