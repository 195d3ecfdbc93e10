/*
 * Runs each test under Robolectric against an ApiServer started in setUp and stopped in tearDown.
 * A Result listener records what arrives and on which thread; await has to pump the paused main
 * looper, because NetWorks delivers through a main-thread handler and nothing posted there runs
 * until the looper is idled.
 */
package com.hl.nianliao.biz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bririra.storage.Storage;
import com.hl.nianliao.biz2.config.ConfigBiz;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.model.FastLoginModel;
import com.hl.nianliao.biz2.model.ConfigModel;
import com.hl.nianliao.biz2.model.HobbyModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import apiserver.State;

/** A Biz call goes over HTTP to the server replacement and comes back to its listener on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallTest {
    private ApiServer server;

    static class Result<T> implements RequestListener<T> {
        T value;
        String failure;
        boolean done;
        Thread thread;

        @Override
        public void onSuccess(String reqId, T result) {
            value = result;
            done = true;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(String reqId, String errCode, String msg) {
            failure = errCode + " " + msg;
            done = true;
            thread = Thread.currentThread();
        }

        /**
         * Up to 500 rounds of a 10 ms sleep, about five seconds of waiting, running queued
         * main-looper work each round so the Retrofit callback can fire.
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // NetWorks reads the token from Storage on every request, so Storage must be set up before
        // any call.
        Storage.init(RuntimeEnvironment.getApplication());
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listenerGetsTheParsedAnswer() throws Exception {
        Result<HobbyModel> r = new Result<>();
        ConfigBiz.getInstance().getHobbys(null, r);
        r.await();
        assertNull(r.failure);
        assertEquals(1, r.value.errCode);
        assertEquals("旅行", r.value.data.get(0).name);
        assertEquals(Looper.getMainLooper().getThread(), r.thread);
    }

    @Test
    public void wrongPasswordReachesTheFailurePath() throws Exception {
        // The user exists only in the server's state, so the phone and password set here are what
        // the login has to match.
        State.User u = server.state.newUser();
        u.phone = "13800000001";
        u.pwd = "secret1";
        Result<FastLoginModel> wrong = new Result<>();
        LoginBiz.getInstance().loginByPwd(null, u.phone, "secret2", wrong);
        wrong.await();
        assertNull(wrong.value);
        // The failure text is errCode, a space, then msg; this server answers a wrong password
        // with errCode 0.
        assertEquals("0 账号或密码错误", wrong.failure);

        Result<FastLoginModel> right = new Result<>();
        LoginBiz.getInstance().loginByPwd(null, u.phone, u.pwd, right);
        right.await();
        assertEquals(u.id, right.value.data.id);
        // The returned token maps back to the same user in the server's state.
        assertEquals(server.state.userByToken(right.value.data.token), u);
    }

    @Test
    public void serverDownReachesTheFailurePath() throws Exception {
        String url = server.baseUrl();
        server.stop();
        // With the server stopped, the property points every host at its dead URL, so the
        // connection fails and NetWorks reports -1.
        System.setProperty(NetWorks.API_HOST, url);
        Result<ConfigModel> r = new Result<>();
        ConfigBiz.getInstance().getConfig(r);
        r.await();
        // Restarted so that tearDown has a running server to stop.
        server = ApiServer.start();
        assertNull(r.value);
        assertEquals("-1", r.failure.split(" ")[0]);
    }
}
