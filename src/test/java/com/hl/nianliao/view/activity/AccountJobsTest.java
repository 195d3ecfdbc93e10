/*
 * Robolectric tests that drive the start, login, registration, password reset, phone binding and
 * logout screens the way a tapping user would. Each test runs against a fresh ApiServer and starts
 * signed out. Server state is read back through server.state to check what each screen sent.
 * Shared helpers from Ui do the tapping, typing and waiting. The next started intent decides which
 * screen each flow lands on. The server is stopped in tearDown only after settle() has run.
 */
package com.hl.nianliao.view.activity;

import static com.hl.nianliao.tools.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.R;
import com.hl.nianliao.tools.Ui;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import apiserver.ApiServer;
import apiserver.State;

/** The start and the account jobs, through the screens a user taps, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Started anew for each test, so users, codes and sessions never carry over between tests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // DataBus is a process-wide singleton, so a login left by an earlier test is cleared here.
        DataBus.instance().logout();
    }

    @After
    public void tearDown() throws Exception {
        // settle() runs while the server is still up, and the server is stopped last.
        settle();
        server.stop();
    }

    private State.User user(String phone, String pwd, String nickname) {
        // Creates the user on the server. The fourth argument is empty for an empty nickname and
        // "1" otherwise. The password is set on the returned server record afterwards, so login
        // checks use it.
        State.User u = Ui.user(server, phone, nickname, nickname.isEmpty() ? "" : "1");
        u.pwd = pwd;
        return u;
    }

    @Test
    public void theLauncherShowsTheLoginScreenOnAFreshInstall() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no saved session, the splash forwards to the password login screen and leaves
        // JPushSchemeUtil's needSplash false.
        assertEquals(LoginPwdActivity.class.getName(), className(nextStarted(splash)));
        assertFalse(JPushSchemeUtil.INSTANCE.getNeedSplash());
    }

    @Test
    public void theLauncherOpensTheMainScreenForASavedLogin() throws Exception {
        State.User u = user("13800000010", "secret12", "小鹿");
        // Stores a session token the server itself issued, as a finished login would. The splash
        // then goes straight to MainActivity.
        DataBus.instance().login(String.valueOf(u.id), server.state.login(u));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), className(next));
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void theOldLoginScreensOneKeyAndWeChatButtonsAnswerATap() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // toastAfter runs the tap and returns the text of the toast it caused. Both buttons answer
        // with a toast rather than opening anything.
        assertEquals("一键登录不可用", toastAfter(() -> click(login, R.id.btn_fast_login)));
        assertEquals("微信登录不可用", toastAfter(() -> click(login, R.id.iv_wechat)));
    }

    @Test
    public void smsLoginSendsACodeThenLogsInWithIt() throws Exception {
        State.User u = user("13800000011", "secret12", "小鹿");
        Activity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        // This control must be ticked first: the next test shows that login refuses to proceed
        // without it.
        click(login, R.id.iv_login_bottom_select);
        type(login, R.id.et_sms_phone, u.phone);
        assertEquals("发送成功", toastAfter(() -> click(login, R.id.tv_send_sms)));
        // The code is read from the server's record of what it sent to this phone.
        type(login, R.id.et_sms_code, server.state.smsCode(u.phone));
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), className(nextStarted(login)));
        assertEquals(u.id, DataBus.instance().getUidNum());
    }

    @Test
    public void loginChecksItsInputAndRefusesAWrongCode() throws Exception {
        State.User u = user("13800000012", "secret12", "小鹿");
        Activity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        // The input checks run in order: no phone blocks sending a code, and the unticked control
        // blocks login.
        assertEquals("请填写手机号", toastAfter(() -> click(login, R.id.tv_send_sms)));
        assertEquals("请阅读并同意条款", toastAfter(() -> click(login, R.id.btn_login)));
        click(login, R.id.iv_login_bottom_select);
        type(login, R.id.et_sms_phone, u.phone);
        toastAfter(() -> click(login, R.id.tv_send_sms));
        // Picks a code that cannot match: if the real code is "0000" the test types "1111",
        // otherwise "0000".
        String wrong = server.state.smsCode(u.phone).equals("0000") ? "1111" : "0000";
        type(login, R.id.et_sms_code, wrong);
        String toast = toastAfter(() -> click(login, R.id.btn_login));
        assertEquals("验证码错误", toast);
        // A refused code must leave no session behind.
        assertFalse(DataBus.instance().isLogin());
    }

    @Test
    public void registrationCompletesTheProfileThenOpensTheMainScreen() throws Exception {
        String phone = "13800000013";
        Activity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        toastAfter(() -> click(register, R.id.tv_send_sms));
        type(register, R.id.et_msg_code, server.state.smsCode(phone));
        type(register, R.id.et_set_pwd, "secret123");
        click(register, R.id.iv_login_bottom_select);
        click(register, R.id.btn_register);
        Intent next = nextStarted(register);
        assertEquals(RegisterEditInfoActivity.class.getName(), className(next));
        // u is the server's own record, so the later profile assertions read what the edit screen
        // actually submitted.
        State.User u = server.state.userByPhone(phone);
        assertNotNull(u);

        Activity edit = Robolectric.buildActivity(RegisterEditInfoActivity.class, next).setup().get();
        // Sex is checked first, so saving with nothing chosen is refused.
        assertEquals("请选择性别", toastAfter(() -> click(edit, R.id.btn_ok)));
        click(edit, R.id.rb_female);
        type(edit, R.id.et_nickname, "春风");
        type(edit, R.id.et_invite_code, "NL8888");
        click(edit, R.id.rl_age);
        // Tapping the age row opens a dialog. Its confirm button is found by text inside the
        // latest dialog's window and accepts the preselected age.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.confirm)).performClick();
        click(edit, R.id.btn_ok);
        assertEquals(MainActivity.class.getName(), className(nextStarted(edit)));
        assertEquals("春风", u.nickname);
        assertEquals("NL8888", u.invitationCode);
        assertEquals("春风", DataBus.instance().getNickName());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        State.User u = user("13800000014", "secret12", "小鹿");
        Activity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        type(forgot, R.id.et_phone, u.phone);
        toastAfter(() -> click(forgot, R.id.tv_send_sms));
        type(forgot, R.id.et_msg_code, server.state.smsCode(u.phone));
        type(forgot, R.id.et_set_pwd, "newsecret1");
        assertEquals("修改成功", toastAfter(() -> click(forgot, R.id.btn_register)));
        // The server record itself now holds the new password, and the screen closes after the
        // success toast.
        assertEquals("newsecret1", u.pwd);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void aWeChatAccountBindsAPhoneAndLogsIn() throws Exception {
        // A WeChat-only account exists on the server with an openid and no phone. The bind screen
        // gets that openid as its "openid" extra.
        State.User u = server.state.newUser();
        u.openid = "wx-openid-1";
        u.nickname = "微信用户";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterBindPhoneActivity.class).putExtra("openid", u.openid);
        Activity bind = Robolectric.buildActivity(RegisterBindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.et_phone, "13800000015");
        assertEquals("发送成功", toastAfter(() -> click(bind, R.id.tv_send_sms)));
        type(bind, R.id.et_msg_code, server.state.smsCode("13800000015"));
        click(bind, R.id.btn_bind);
        assertEquals(MainActivity.class.getName(), className(nextStarted(bind)));
        // The phone is written onto that same server account, and binding also signs the user in.
        assertEquals("13800000015", u.phone);
        assertTrue(DataBus.instance().isLogin());
    }

    @Test
    public void loggingInOnAnotherDeviceEndsThisSession() throws Exception {
        State.User u = user("13800000016", "secret12", "小鹿");
        DataBus.instance().login(String.valueOf(u.id), server.state.login(u));
        // The app's own IM client connects first as this user, and the test waits for the
        // connection before going on.
        EMClient.getInstance().login(String.valueOf(u.id), u.phone, null);
        await(EMClient.getInstance()::isConnected);
        EMClient other = new EMClient();
        // A second client logging in with the same id makes the app end the first session: it
        // shows a toast, drops the login and starts the login screen.
        String toast = toastAfter(() -> other.login(String.valueOf(u.id), u.phone, null));
        assertEquals("账号在其他设备登录", toast);
        assertFalse(DataBus.instance().isLogin());
        assertEquals(LoginPwdActivity.class.getName(),
                className(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void logoutFromSettingsReturnsToTheLoginScreen() throws Exception {
        State.User u = user("13800000017", "secret12", "小鹿");
        // Signs in through the Ui helper, so the settings screen opens with a live session.
        signIn(server, u);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.layoutLogOut);
        assertEquals(LoginPwdActivity.class.getName(), className(nextStarted(settings)));
        assertFalse(DataBus.instance().isLogin());
        // Logging out also clears the stored token, not just the in-memory login state.
        assertTrue(TextUtils.isEmpty(Storage.instance().getString(Key.TOKEN)));
    }
}
