/*
 * Wraps the follow endpoint in asynchronous requests. Each method builds a one-off anonymous
 * NetWorks subclass that supplies a request id, a FollowServer call made from the Retrofit
 * instance it is handed, and the base URL, then calls start(). Results come back only through the
 * RequestListener. The singleton holds no request state, so the two methods can be called in any
 * order.
 */
package com.hl.nianliao.biz2.follow;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.FollowModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class FollowBiz {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile FollowBiz instance;

    public static FollowBiz getInstance() {
        if (instance == null) {
            synchronized (FollowBiz.class) {
                if (instance == null) {
                    instance = new FollowBiz();
                }
            }
        }
        return instance;
    }

    /**
     * Posts user_id and from through the two-field addFollow overload, sending the caller's from
     * value unchanged.
     */
    public void addOrDeleteFollow(LifecycleOwner owner, final String uid, final String from, RequestListener<FollowModel> requestListener) {
        NetWorks<FollowModel> request = new NetWorks<FollowModel>(owner, requestListener) {
            @Override
            protected String getReqId() {
                return "2008";
            }

            @Override
            public Call<FollowModel> createCall(Retrofit retrofit) {
                FollowServer addFollowServer = retrofit.create(FollowServer.class);
                return addFollowServer.addFollow(uid, from);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Uses the same endpoint and request id as addOrDeleteFollow. The three-argument call adds a
     * from_id field, and Java picks that overload by argument count.
     */
    public void liveAddOrDeleteFollow(LifecycleOwner owner, final String uid, final String from_id, RequestListener<FollowModel> requestListener) {
        NetWorks<FollowModel> request = new NetWorks<FollowModel>(owner, requestListener) {
            @Override
            protected String getReqId() {
                return "2008";
            }

            @Override
            public Call<FollowModel> createCall(Retrofit retrofit) {
                FollowServer addFollowServer = retrofit.create(FollowServer.class);
                // "6" marks a follow made from a live room
                return addFollowServer.addFollow(uid, "6", from_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }
}
