/*
 * Sends a password or SMS-code login through LoginBiz, passing LoginManager's wrapper around one
 * shared listener. Every outcome posts to "login_close_loading": true after a login or
 * registration succeeds, and false after the error message is toasted.
 */
package com.hl.nianliao.view.helper;

import android.app.Activity;

import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.manager.login.IloginListener;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

/** Password and SMS-code login from the login screen; the screen's loading closes on "login_close_loading". */
public class LoginHelper {
    private final Activity activity;
    private final IloginListener listener = new IloginListener() {
        @Override
        public void onSuccess() {
            // True closes the screen's loading after a login that succeeds.
            LiveEventBus.get("login_close_loading").post(true);
        }

        @Override
        public void onRegisterSuccess() {
            LiveEventBus.get("login_close_loading").post(true);
        }

        @Override
        public void onErro(String msg) {
            ToastUtils.show(activity, msg);
            // The toast is shown first, then false tells the screen that the attempt failed.
            LiveEventBus.get("login_close_loading").post(false);
        }
    };

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void toLogin(String phone, String pwd) {
        // The listener passed to LoginBiz is the one built by LoginManager around listener, not
        // listener itself.
        LoginBiz.getInstance().loginByPwd(null, phone, pwd, LoginManager.instance().loginListener(listener));
    }

    public void toSmsLogin(String phone, String code) {
        LoginBiz.getInstance().loginBySms(null, phone, code, LoginManager.instance().loginListener(listener));
    }
}
