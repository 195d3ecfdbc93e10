/*
 * Fetches a page of the short-video list through ShortVideoServer. It uses the same lazily created
 * singleton and anonymous NetWorks request, started immediately, as the other biz classes, with
 * request id 3002.
 */
package com.hl.nianliao.biz2.discover;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.HoneyShortVideoModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ShortVideoBiz {
    /**
     * volatile lets the double-checked locking in getInstance publish the instance correctly
     * across threads.
     */
    private static volatile ShortVideoBiz instance;

    public static ShortVideoBiz getInstance() {
        if (instance == null) {
            synchronized (ShortVideoBiz.class) {
                if (instance == null) {
                    instance = new ShortVideoBiz();
                }
            }
        }
        return instance;
    }

    /**
     * 获取视频列表
     */

    public void getVideoList(LifecycleOwner lifecycleOwner, int page, String type, String currentUserId, RequestListener<HoneyShortVideoModel> listener) {

        // The caller's LifecycleOwner is passed on, and currentUserId is sent as the current_id
        // form field together with page and type.
        new NetWorks<HoneyShortVideoModel>(lifecycleOwner, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            public Call<HoneyShortVideoModel> createCall(Retrofit retrofit) {
                return retrofit.create(ShortVideoServer.class).getVideoList(page, type, currentUserId);
            }

            @Override
            protected String getReqId() {
                return "3002";
            }

        }.start();
    }


}
