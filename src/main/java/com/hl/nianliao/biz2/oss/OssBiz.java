/*
 * Fetches OSS upload credentials through a lazily created singleton. getOssConfig builds a one-off
 * NetWorks request bound to the caller's lifecycle owner, which turns an OssServer call into the
 * result handed to the listener. The request starts as soon as it is built.
 */
package com.hl.nianliao.biz2.oss;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.OssPathModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

/** Upload credentials from the app's server, asked before each OSS upload. */
public class OssBiz {
    private static volatile OssBiz instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * volatile field keeps other threads from seeing a partly built object.
     */
    public static OssBiz getInstance() {
        if (instance == null) {
            synchronized (OssBiz.class) {
                if (instance == null) instance = new OssBiz();
            }
        }
        return instance;
    }

    /**
     * Each call builds and starts a new request; the result goes only to the listener passed in.
     */
    public void getOssConfig(LifecycleOwner owner, RequestListener<OssPathModel> listener) {
        new NetWorks<OssPathModel>(owner, listener) {
            @Override
            public Call<OssPathModel> createCall(Retrofit retrofit) {
                return retrofit.create(OssServer.class).getOssConfig();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "9001";
            }
        }.start();
    }
}
