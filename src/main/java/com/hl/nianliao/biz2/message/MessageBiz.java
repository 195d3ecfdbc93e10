/*
 * Issues the four message-screen requests. Each public method builds an anonymous NetWorks
 * subclass that supplies a Retrofit call, a base URL and a request id, then calls start() at once.
 * createCall turns MessageServer into a proxy with retrofit.create and invokes one endpoint with
 * the arguments the anonymous class captures. Results reach the caller only through the
 * RequestListener passed in. The two paged list calls also hand NetWorks a LifecycleOwner, while
 * the other two pass null.
 */
package com.hl.nianliao.biz2.message;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.CallLogModel;
import com.hl.nianliao.biz2.model.IntimacyListModel;
import com.hl.nianliao.biz2.model.NotCloseModel;
import com.hl.nianliao.biz2.model.SystemNotificationModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class MessageBiz {
    /**
     * volatile makes the write in getInstance visible to other threads only after the constructor
     * finishes, so the unlocked first check cannot return a half-built object.
     */
    private static volatile MessageBiz instance;
    
    public static MessageBiz getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (MessageBiz.class) {
                if (instance == null) {
                    instance = new MessageBiz();
                }
            }
        }
        return instance;
    }
    
    /**
     * mPage is read inside the anonymous class, so it must stay effectively final; it is forwarded
     * unchanged as the page query parameter.
     */
    public void getLogCallLog(LifecycleOwner owner, int mPage, RequestListener<CallLogModel> listener) {
        new NetWorks<CallLogModel>(owner, listener) {
            @Override
            public Call<CallLogModel> createCall(Retrofit retrofit) {
                return retrofit.create(MessageServer.class).getCallLog(mPage);
            }
    
            @Override
            public String getBaseUrl() {
                // Every request here returns this same base URL. MessageServer paths have no
                // leading slash, so Retrofit resolves them relative to it.
                return "https://app.chatservice.example";
            }
    
            @Override
            protected String getReqId() {
                return "4001";
            }
        }.start();
    }
    
    public void getUserIntimacyList(LifecycleOwner owner, int mPage, RequestListener<IntimacyListModel> listener) {
        new NetWorks<IntimacyListModel>(owner, listener) {
            @Override
            public Call<IntimacyListModel> createCall(Retrofit retrofit) {
                return retrofit.create(MessageServer.class).getUserIntimacyList(mPage);
            }
            
            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
            
            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }
    
    /**
     * Unlike the paged calls above, this one sends type, page and limit, and it passes null to
     * NetWorks in place of a LifecycleOwner.
     */
    public void getSystemMsgList(int type, int page, int limit, RequestListener<SystemNotificationModel> requestListener) {
        new NetWorks<SystemNotificationModel>(null, requestListener) {
            
            @Override
            public Call<SystemNotificationModel> createCall(Retrofit retrofit) {
                return retrofit.create(MessageServer.class).getNoticeList(type, page, limit);
            }
    
            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
            
            @Override
            protected String getReqId() {
                return "4002";
            }
        }.start();
    }
    
    /**
     * The endpoint takes no parameters, so the listener is the only input.
     */
    public void getNotClose(RequestListener<NotCloseModel> requestListener) {
        new NetWorks<NotCloseModel>(null, requestListener) {
            @Override
            public Call<NotCloseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MessageServer.class).notClosed();
            }
            
            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
    
            @Override
            protected String getReqId() {
                return "4002";
            }
        }.start();
    }
}
