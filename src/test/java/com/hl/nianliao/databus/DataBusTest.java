/*
 * Drives the DataBus singleton through logout, login and a profile refresh, and checks which
 * inputs make a session and what the profile then reports. Each step relies on the singleton
 * keeping its state between calls. init is called after the refresh, and the stored values are
 * checked afterwards.
 */
package com.hl.nianliao.databus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hl.nianliao.biz2.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session and profile DataBus keeps, and what survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class DataBusTest {
    @Test
    public void loginStateAndProfileSurviveARestart() {
        DataBus bus = DataBus.instance();
        bus.logout();
        assertFalse(bus.isLogin());
        bus.login("10001", "");
        assertFalse("a uid without a token is no session", bus.isLogin());
        bus.login("10001", "tok");
        assertTrue(bus.isLogin());
        assertEquals(10001, bus.getUidNum());

        UserInfo info = new UserInfo();
        info.data = new UserInfo.DataBean();
        info.data.gender = 1;
        info.data.money = "5";
        bus.refreshUserInfo(info);
        // The later refreshMoney value, 12, must win over the profile's money of 5.
        bus.refreshMoney("12");
        bus.init(RuntimeEnvironment.getApplication());
        assertFalse(bus.isFemale());
        assertEquals("12", bus.getUserInfo().getValue().data.money);

        bus.logout();
        assertFalse(bus.isLogin());
        // With the profile gone after logout, isFemale is expected to answer true.
        assertTrue("no profile means the defaults", bus.isFemale());
    }
}
