/*
 * Issues gift requests: the gift list, a user's gifts and cards, sending a gift in a live room, a
 * chat or a game, adding or deleting a wish gift, and the gift banner. Every method has the same
 * shape. An anonymous NetWorks subclass gives a request id, a GiftServer call built from the
 * Retrofit instance passed to createCall, and the base URL, and is started at once. Only the three
 * list methods hand their LifecycleOwner to NetWorks; the send, wish and banner methods pass null.
 * Responses and errors reach the caller only through the RequestListener.
 */
package com.hl.nianliao.biz2.gift;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.GiftBannerModel;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.constants.ReqId;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class GiftBiz {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * singleton to every thread.
     */
    private static volatile GiftBiz instance;

    public static GiftBiz getInstance() {
        if (instance == null) {
            synchronized (GiftBiz.class) {
                if (instance == null) {
                    instance = new GiftBiz();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the gift id as gift_id and reuses the ReqId.getGiftList request id. giftId is
     * effectively final, so the anonymous class can capture it without the final keyword.
     */
    public void addGiftWish(String giftId, RequestListener<BasicEntity> requestListener) {
        NetWorks<BasicEntity> request = new NetWorks<BasicEntity>(null, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.getGiftList;
            }

            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).addGiftWish(giftId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Takes no gift id: the delete path is posted with no parameters at all.
     */
    public void delGiftWish(RequestListener<BasicEntity> requestListener) {
        NetWorks<BasicEntity> request = new NetWorks<BasicEntity>(null, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.getGiftList;
            }

            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).delGiftWish();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Fetches the gift list with a parameterless GET and passes the owner through to NetWorks.
     */
    public void getGiftList(LifecycleOwner owner, RequestListener<GiftListModel> requestListener) {
        NetWorks<GiftListModel> request = new NetWorks<GiftListModel>(owner, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.getGiftList;
            }

            @Override
            public Call<GiftListModel> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).getGiftList();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Same request id, model type and owner handling as getGiftList; only the path differs.
     */
    public void getUserGift(LifecycleOwner owner, RequestListener<GiftListModel> requestListener) {
        NetWorks<GiftListModel> request = new NetWorks<GiftListModel>(owner, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.getGiftList;
            }

            @Override
            public Call<GiftListModel> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).getUserGift();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Parses the card response into GiftListModel, the same model as the two gift lists, and
     * reuses their request id.
     */
    public void getUserCard(LifecycleOwner owner, RequestListener<GiftListModel> requestListener) {
        NetWorks<GiftListModel> request = new NetWorks<GiftListModel>(owner, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.getGiftList;
            }

            @Override
            public Call<GiftListModel> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).getUserCard();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }


    /**
     * All four values are form fields of type String, so a count such as 3 must be passed as "3".
     * The live room id goes out under the field name id. Retrofit leaves a null pkId out of the
     * form instead of sending it empty.
     */
    public void sendLiveGift(String liveId, String giftId, String num, String pkId, RequestListener<BaseModel> requestListener) {
        NetWorks<BaseModel> request = new NetWorks<BaseModel>(null, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.sendLiveGift;
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).sendLiveGift(liveId, giftId, num, pkId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Like sendLiveGift, but addressed to a user, and it adds user_gift_id. It uses its own
     * ReqId.sendChatGift id.
     */
    public void sendChatGift(String userId, String giftId, String num, String user_gift_id, RequestListener<BaseModel> requestListener) {
        NetWorks<BaseModel> request = new NetWorks<BaseModel>(null, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.sendChatGift;
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).sendChatGift(userId, giftId, num, user_gift_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Sends only user_id, gift_id and num, with no user_gift_id. It shares ReqId.sendChatGift with
     * sendChatGift.
     */
    public void sendGameGift(String userId, String giftId, String num, RequestListener<BaseModel> requestListener) {
        NetWorks<BaseModel> request = new NetWorks<BaseModel>(null, requestListener) {
            @Override
            protected String getReqId() {
                return ReqId.sendChatGift;
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).sendGameGift(userId, giftId, num);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }


    /**
     * The banner payload arrives wrapped in BasicEntity<GiftBannerModel>, not in a model of its
     * own like the gift lists.
     */
    public void getGiftBanner(RequestListener<BasicEntity<GiftBannerModel>> requestListener) {
        NetWorks<BasicEntity<GiftBannerModel>> request = new NetWorks<BasicEntity<GiftBannerModel>>(null, requestListener) {
            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<GiftBannerModel>> createCall(Retrofit retrofit) {
                return retrofit.create(GiftServer.class).getGiftBanner();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }
}
