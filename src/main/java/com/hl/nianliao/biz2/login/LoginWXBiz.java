/*
 * Fetches WeChat login data through LoginWxServer, using a URL that the caller builds in full.
 * Each method creates an anonymous NetWorks subclass that passes that URL into the proxy call. It
 * is started with startWx() rather than the start() that LoginBiz uses.
 */
package com.hl.nianliao.biz2.login;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.LoginWxConfigModel;
import com.hl.nianliao.biz2.model.LoginWxUinfoModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class LoginWXBiz {
    private static final String BASE_URL = "https://app.example";

    private static LoginWXBiz instance;

    public static LoginWXBiz getInstance() {
        if (instance == null) {
            synchronized (LoginWXBiz.class) {
                if (instance == null) {
                    instance = new LoginWXBiz();
                }
            }
        }
        return instance;
    }

    public void getWXToken(LifecycleOwner lifecycleOwner, String url, RequestListener<LoginWxConfigModel> listener) {
        new NetWorks<LoginWxConfigModel>(lifecycleOwner, listener) {
            @Override
            public Call<LoginWxConfigModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginWxServer.class).getWXConfig(url);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1004";
            }
        }.startWx();
    }

    public void getWXUinfo(LifecycleOwner lifecycleOwner, String url, RequestListener<LoginWxUinfoModel> listener) {
        new NetWorks<LoginWxUinfoModel>(lifecycleOwner, listener) {
            @Override
            public Call<LoginWxUinfoModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginWxServer.class).getWXUInfo(url);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1005";
            }
        }.startWx();
    }

}
