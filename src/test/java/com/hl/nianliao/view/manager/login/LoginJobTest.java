/*
 * Checks password login end to end against a fresh ApiServer whose users are created straight in
 * its State. DataBus is logged out first, and LoginHelper.toLogin is driven from a bare Activity.
 * loginAndWait then polls until the app either starts its next screen or shows a toast, and each
 * test checks that screen and the session DataBus keeps.
 */
package com.hl.nianliao.view.manager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.helper.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.State;

/** Password login: the session is saved and the user goes on to the main screen, or to complete a new profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // Clears any session left from an earlier test, so isLogin starts false.
        DataBus.instance().logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each time so
     * posted callbacks run; returns the first started intent, or null once a toast appears first
     * or time runs out.
     */
    private Intent loginAndWait(String phone, String pwd) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginHelper(screen).toLogin(phone, pwd);
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null || ShadowToast.getLatestToast() != null) return next;
        }
        return null;
    }

    @Test
    public void aCompleteProfileGoesToTheMainScreen() throws Exception {
        // Nickname and gender are both set, so the login response's is_first is 0 and the app goes
        // to MainActivity.
        State.User u = server.state.newUser();
        u.phone = "13800000002";
        u.pwd = "secret1";
        u.nickname = "小鹿";
        u.gender = "1";
        Intent next = loginAndWait(u.phone, u.pwd);
        assertEquals("com.hl.nianliao.view.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(DataBus.instance().isLogin());
        assertEquals(u.id, DataBus.instance().getUidNum());
        assertEquals("小鹿", DataBus.instance().getNickName());
    }

    @Test
    public void aNewAccountFirstCompletesItsProfile() throws Exception {
        // Without a nickname and gender, the login response has is_first 1, so the app opens the
        // profile form while still saving the session.
        State.User u = server.state.newUser();
        u.phone = "13800000003";
        u.pwd = "secret1";
        Intent next = loginAndWait(u.phone, u.pwd);
        assertEquals("com.hl.nianliao.view.activity.RegisterEditInfoActivity", next.getComponent().getClassName());
        assertTrue(DataBus.instance().isLogin());
    }

    @Test
    public void aWrongPasswordKeepsTheUserOut() throws Exception {
        State.User u = server.state.newUser();
        u.phone = "13800000004";
        u.pwd = "secret1";
        // A password that differs from the stored one gets the server's error, which the app shows
        // as a toast; no screen is started.
        assertEquals(null, loginAndWait(u.phone, "secret9"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(DataBus.instance().isLogin());
    }
}
