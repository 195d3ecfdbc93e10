/*
 * Client-side wrapper for the chat-order and matching endpoints in CallServer. Each method builds
 * an anonymous NetWorks subclass around the caller's RequestListener, and the subclass returns the
 * matching CallServer Call from createCall, a fixed base URL and a request id string. The method
 * then calls start(), and results come back only through the listener. The first five methods pass
 * the caller's LifecycleOwner to NetWorks, and the other eight pass null. The singleton keeps no
 * other state, so this class enforces no order between creating, updating, answering and closing
 * an order.
 */
package com.hl.nianliao.biz2.call;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallOrderModel;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.CardTipEntity;
import com.hl.nianliao.biz2.model.MatchEntity;
import com.hl.nianliao.biz2.model.OrderInfoModel;
import com.hl.nianliao.biz2.model.OrderPrice;
import com.hl.nianliao.biz2.model.TipEntity;
import com.hl.nianliao.biz2.model.UpdataOrderModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CallBiz {
    /**
     * Volatile so that the unsynchronized first check below never sees a partly constructed
     * instance.
     */
    private volatile static CallBiz instance;

    public static CallBiz getInstance() {
        if (instance == null) {
            synchronized (CallBiz.class) {
                // This second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new CallBiz();
                }
            }
        }
        return instance;
    }

    /**
     * Sends uid under the form key user_id to get_status, passes owner through to NetWorks, and
     * delivers the CallStatueModel reply to the listener.
     */
    public void getStatue(LifecycleOwner owner, int uid, RequestListener<CallStatueModel> listener) {

        new NetWorks<CallStatueModel>(owner, listener) {
            @Override
            public Call<CallStatueModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).checkCallStatue(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2003";
            }
        }.start();
    }


    /**
     * The four ints become form fields with the same names: type, by_user_id, from and from_id.
     * Retrofit writes them as decimal strings, so a from_id of 0 goes out as from_id=0.
     */
    public void createOrder(LifecycleOwner owner, int type, int by_user_id, int from, int from_id, RequestListener<CallOrderModel> listener) {

        new NetWorks<CallOrderModel>(owner, listener) {
            @Override
            public Call<CallOrderModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).createOrder(type, by_user_id, from, from_id
                );
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2004";
            }
        }.start();
    }

    /**
     * order_id is posted under the key order_no, with status and length beside it. All three are
     * strings passed through unchanged, so callers must format length themselves.
     */
    public void closeOrder(LifecycleOwner owner, String order_id, String status, String length, RequestListener<BaseModel> listener) {

        new NetWorks<BaseModel>(owner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).closeOrder(order_id, status, length
                );
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2006";
            }
        }.start();
    }

    /**
     * Only the order number is sent, under order_no, to new_updateOrder, and the reply is parsed
     * as UpdataOrderModel.
     */
    public void updateOrder(LifecycleOwner owner, String order_id, RequestListener<UpdataOrderModel> listener) {

        new NetWorks<UpdataOrderModel>(owner, listener) {
            @Override
            public Call<UpdataOrderModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).updateOrder(order_id
                );
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2007";
            }
        }.start();
    }

    /**
     * The listener is typed on BasicEntity<MatchEntity> because CallServer declares the match
     * result wrapped in BasicEntity rather than as a bare MatchEntity.
     */
    public void startMatch(LifecycleOwner owner, String type, RequestListener<BasicEntity<MatchEntity>> listener) {

        new NetWorks<BasicEntity<MatchEntity>>(owner, listener) {
            @Override
            public Call<BasicEntity<MatchEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).startMatch(type
                );
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2012";
            }
        }.start();
    }

    /**
     * Posts the match type to createRecord. Unlike startMatch, it takes no LifecycleOwner and
     * passes null.
     */
    public void createMatchRecord( String type, RequestListener<BaseModel> listener) {

        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).createMatchRecord(type
                );
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2017";
            }
        }.start();
    }


    /**
     * Stops matching. The request carries no fields, and the listener gets only a BaseModel.
     */
    public void closeMatch( RequestListener<BaseModel> listener) {

        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).closeMatch();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2013";
            }
        }.start();
    }


    /**
     * Posts the order number under the key order_no to chatAnswer.
     */
    public void callAnswer(String order, RequestListener<BaseModel> listener) {

        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).callAnswer(order);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2035";
            }
        }.start();
    }


    /**
     * Fetches order details for the given order number, sent as order_no, and delivers an
     * OrderInfoModel.
     */
    public void getOrderInfo(String order, RequestListener<OrderInfoModel> listener) {

        new NetWorks<OrderInfoModel>(null, listener) {
            @Override
            public Call<OrderInfoModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).getOrderInfo(order);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2039";
            }
        }.start();
    }


    public void imageVerification(String type, String imageUrl, String order, RequestListener<BaseModel> listener) {

        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // The arguments are reordered here because this method takes (type, imageUrl,
                // order) while CallServer.imageVerification expects (image_url, type, order_id).
                // Passing them straight through would put the type under image_url.
                return retrofit.create(CallServer.class).imageVerification(imageUrl, type, order);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2043";
            }
        }.start();
    }


    /**
     * uid goes out as by_user_id and type as type, and the price comes back wrapped in
     * BasicEntity<OrderPrice>.
     */
    public void getOrderPrice(String uid, String type, RequestListener<BasicEntity<OrderPrice>> listener) {

        new NetWorks<BasicEntity<OrderPrice>>(null, listener) {
            @Override
            public Call<BasicEntity<OrderPrice>> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).getOrderPrice(uid, type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2045";
            }
        }.start();
    }

    /**
     * Takes no input: the underlying request is a GET without parameters, and the tips arrive as
     * BasicEntity<TipEntity>.
     */
    public void getTips(RequestListener<BasicEntity<TipEntity>> listener) {

        new NetWorks<BasicEntity<TipEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<TipEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).getTips();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "2045";
            }
        }.start();
    }

    /**
     * initiator_uid, byUid and type are posted as from_user_id, user_id and chat_type
     * respectively.
     */
    public void getCardTips(String initiator_uid, String byUid, String type, RequestListener<BasicEntity<CardTipEntity>> listener) {

        new NetWorks<BasicEntity<CardTipEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<CardTipEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).getChatCardTip(initiator_uid, byUid, type
                );
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }
}
