/*
 * Fetches app configuration data from one host: a work list, a hobby list and a general config.
 * Each method creates and starts an anonymous NetWorks request whose createCall builds the call
 * from ConfigServer and whose getReqId returns a fixed numeric string. The two list fetches take a
 * LifecycleOwner from the caller and pass it on, while getConfig passes null.
 */
package com.hl.nianliao.biz2.config;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.ConfigModel;
import com.hl.nianliao.biz2.model.HobbyModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ConfigBiz {
    /**
     * volatile keeps the double-checked locking in getInstance from publishing a reference before
     * construction is visible to other threads.
     */
    private static volatile ConfigBiz instance;

    /**
     * The second null check inside the lock prevents two threads that both saw null from creating
     * separate instances.
     */
    public static ConfigBiz getInstance() {
        if (instance == null) {
            synchronized (ConfigBiz.class) {
                if (instance == null) {
                    instance = new ConfigBiz();
                }
            }
        }
        return instance;
    }


    /**
     * getWorks and getHobbys both parse into HobbyModel; only the endpoint and the request id
     * (5003 here, 5002 for hobbies) differ.
     */
    public void getWorks(LifecycleOwner lifecycleOwner, RequestListener<HobbyModel> listener) {
        new NetWorks<HobbyModel>(lifecycleOwner, listener) {
            @Override
            public Call<HobbyModel> createCall(Retrofit retrofit) {
                return retrofit.create(ConfigServer.class).getWorkList();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "5003";
            }
        }.start();
    }

    public void getHobbys(LifecycleOwner lifecycleOwner, RequestListener<HobbyModel> listener) {
        new NetWorks<HobbyModel>(lifecycleOwner, listener) {
            @Override
            public Call<HobbyModel> createCall(Retrofit retrofit) {
                return retrofit.create(ConfigServer.class).getHobbyList();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "5002";
            }
        }.start();
    }

    /**
     * No LifecycleOwner parameter exists here, and null is passed in its place.
     */
    public void getConfig(RequestListener<ConfigModel> listener) {
        new NetWorks<ConfigModel>(null, listener) {
            @Override
            public Call<ConfigModel> createCall(Retrofit retrofit) {
                return retrofit.create(ConfigServer.class).getConfig();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "5005";
            }
        }.start();
    }

}
