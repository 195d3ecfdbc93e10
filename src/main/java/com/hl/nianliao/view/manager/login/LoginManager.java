package com.hl.nianliao.view.manager.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.model.FastLoginModel;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.view.activity.LoginPwdActivity;
import com.hl.nianliao.view.activity.MainActivity;
import com.hl.nianliao.view.activity.RegisterEditInfoActivity;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.EnvUtils;
import com.ning.libnet.net2.RequestListener;

/**
 * The account's life: a session starts with a login or registration (saved in DataBus), the profile is
 * completed when the server says it is the first login, the main screen opens, and logout ends it all.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager instance() {
        return INSTANCE;
    }

    /** The listener for LoginBiz's login calls: saves the session and goes on to the profile or main screen. */
    public RequestListener<FastLoginModel> loginListener(IloginListener listener) {
        return new RequestListener<FastLoginModel>() {
            @Override
            public void onSuccess(String reqId, FastLoginModel result) {
                DataBus.instance().login(String.valueOf(result.data.id), result.data.token);
                if (result.data.is_first == 1) {
                    listener.onRegisterSuccess();
                    start(RegisterEditInfoActivity.class);
                } else {
                    listener.onSuccess();
                    auth(listener, false);
                }
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                listener.onErro(msg);
            }
        };
    }

    public void registerPhone(String phone, String code, String pwd, String invite, IloginListener listener) {
        LoginBiz.getInstance().phoneRegister(null, phone, pwd, code, invite, new RequestListener<FastLoginModel>() {
            @Override
            public void onSuccess(String reqId, FastLoginModel result) {
                DataBus.instance().login(String.valueOf(result.data.id), result.data.token);
                listener.onSuccess();
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                listener.onErro(msg);
            }
        });
    }

    /** Loads the profile of the new session, then tells the listener. */
    public void auth(IloginListener listener) {
        auth(listener, true);
    }

    private void auth(IloginListener listener, boolean notify) {
        refreshUserInfo(new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(String reqId, UserInfo result) {
                if (notify) listener.onSuccess();
                else loginComplete();
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                listener.onErro(msg);
            }
        });
    }

    /** Opens the main screen in a new task: the login screens are gone. */
    public void loginComplete() {
        HIMManager._getInstance().login();
        start(MainActivity.class);
    }

    /** A WeChat account got its phone bound: that login's token is the session (the caller saves the uid). */
    public void bindPhoneLogin(String token) {
        Storage.instance().set(Key.TOKEN, token);
        loginComplete();
    }

    public void refreshUserInfo(RequestListener<UserInfo> listener) {
        LoginBiz.getInstance().refreshUserInfo(null, new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(String reqId, UserInfo result) {
                DataBus.instance().refreshUserInfo(result);
                if (listener != null) listener.onSuccess(reqId, result);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                if (listener != null) listener.onFailure(reqId, errCode, msg);
            }
        });
    }

    public void reportDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LoginBiz.getInstance().reportDeviceInfo(null, Build.VERSION.RELEASE, Build.MODEL, androidId,
                EnvUtils.getAppVersion(context), Build.BRAND, new RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(String reqId, BaseModel result) {
                    }

                    @Override
                    public void onFailure(String reqId, String errCode, String msg) {
                    }
                });
    }

    /** Ends the session and goes back to the login screen. */
    public void logout() {
        HIMManager._getInstance().signOut();
        DataBus.instance().logout();
        start(LoginPwdActivity.class);
    }

    /** Starts a screen as a new task. */
    private void start(Class<?> activity) {
        Intent intent = new Intent(DirectApp.mContext, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        DirectApp.mContext.startActivity(intent);
    }
}
