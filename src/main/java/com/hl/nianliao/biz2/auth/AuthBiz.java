/*
 * Wraps the three AuthServer endpoints in calls that return nothing and report only through the
 * caller's RequestListener. Each method builds an anonymous NetWorks subclass with a null owner
 * and the listener. The subclass supplies the AuthServer Call from the Retrofit it is handed, a
 * fixed base URL and a request id string, and the method then calls start(). The lazily created
 * singleton holds no other state, so the methods can be called in any order.
 */
package com.hl.nianliao.biz2.auth;

import com.hl.nianliao.biz2.model.CardInfoModel;
import com.hl.nianliao.biz2.model.MahitoAuthModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AuthBiz {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed object rather
     * than a reference published before the constructor finished.
     */
    private volatile static AuthBiz instance;

    public static AuthBiz getInstance() {
        if (instance == null) {
            synchronized (AuthBiz.class) {
                // This second check runs inside the lock because two threads can both pass the
                // first check, and only the one that enters first should create the instance.
                if (instance == null) {
                    instance = new AuthBiz();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the card number and image URL as the form fields id_card and id_card_img; the listener
     * receives a plain BaseModel.
     */
    public void saveCardId(String cardNum, String cardUrl, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(AuthServer.class).saveCardId(cardNum,cardUrl);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "1017";
            }
        }.start();
    }
    /**
     * Sends type and cardUrl as the form fields type and file, and the parsed CardInfoModel goes
     * to the listener.
     */
    public void getCardNum(String type,String cardUrl, RequestListener<CardInfoModel> listener) {
        new NetWorks<CardInfoModel>(null, listener) {
            @Override
            public Call<CardInfoModel> createCall(Retrofit retrofit) {
                return retrofit.create(AuthServer.class).authCard(type,cardUrl);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "1018";
            }
        }.start();
    }
    /**
     * Takes no input and issues a GET, handing the MahitoAuthModel reply to the listener.
     */
    public void getRealAuthUrl( RequestListener<MahitoAuthModel> listener) {
        new NetWorks<MahitoAuthModel>(null, listener) {
            @Override
            public Call<MahitoAuthModel> createCall(Retrofit retrofit) {
                return retrofit.create(AuthServer.class).getRealAuthUrl();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.backend.example";
            }

            @Override
            protected String getReqId() {
                return "1016";
            }
        }.start();
    }

}
