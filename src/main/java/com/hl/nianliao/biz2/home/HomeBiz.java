/*
 * Wraps each home-screen server call in a one-off NetWorks request. Every public method builds an
 * anonymous NetWorks subclass that supplies a request id, a Retrofit call built from HomeServer,
 * and a URL, then calls start(). Results go to the RequestListener passed in; the class keeps no
 * state besides its singleton instance. Methods that take a LifecycleOwner hand it to NetWorks,
 * and the others pass null. Arguments are captured when the method runs, but coordinates for the
 * home list are read from Storage only when createCall runs.
 */
package com.hl.nianliao.biz2.home;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.AccostModel;
import com.hl.nianliao.biz2.model.AppUpdateModel;
import com.hl.nianliao.biz2.model.BannerBean;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CustomAccostModel;
import com.hl.nianliao.biz2.model.DynamicTaskModel;
import com.hl.nianliao.biz2.model.HomeListModel;
import com.hl.nianliao.biz2.model.SearchModel;
import com.hl.nianliao.biz2.model.TodayAccostModel;
import com.hl.nianliao.biz2.model.TodaySignInModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class HomeBiz {
    /**
     * Marked volatile so that a thread seeing a non-null value in the unlocked check also sees a
     * fully built object. Without it, double-checked locking could publish a partly constructed
     * HomeBiz.
     */
    private static volatile HomeBiz instance;

    public static HomeBiz getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (HomeBiz.class) {
                if (instance == null) {
                    instance = new HomeBiz();
                }
            }
        }
        return instance;
    }

    /**
     * Requests one page of the home list for a type. mPage and type are captured by the anonymous
     * request, which is why they are final.
     */
    public void getHomeList(LifecycleOwner lifecycleOwner, final int mPage, final String type, RequestListener<HomeListModel> requestListener) {
        NetWorks<HomeListModel> request = new NetWorks<HomeListModel>(lifecycleOwner, requestListener) {
            @Override
            protected String getReqId() {
                // Fixed id string that NetWorks asks each request for; every method in this class
                // hard-codes its own.
                return "2001";
            }

            @Override
            public Call<HomeListModel> createCall(Retrofit retrofit) {
                // A fresh HomeServer proxy is created each time createCall runs; none is cached in
                // this class.
                HomeServer homeServer = retrofit.create(HomeServer.class);
                // Longitude and latitude come from Storage at the moment the call is built, not
                // when getHomeList was invoked. They are sent as floats in the lng and lat form
                // fields.
                return homeServer.getHomeList(mPage, type, Storage.instance().getFloat(Key.LNG), Storage.instance().getFloat(Key.LAT));
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        // Hands the configured request to NetWorks. This method returns nothing, so any outcome
        // reaches the caller only through requestListener.
        request.start();
    }

    /**
     * Fetches accost phrases for a type, which HomeServer sends as the form field "class". It
     * passes null in place of a LifecycleOwner.
     */
    public void getAccostList(int type, RequestListener<AccostModel> requestListener) {
        NetWorks<AccostModel> request = new NetWorks<AccostModel>(null, requestListener) {

            @Override
            protected String getReqId() {
                // The same id, 2014, is returned by the add, edit and delete phrase requests
                // below.
                return "2014";
            }

            @Override
            public Call<AccostModel> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.getAccostList(type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Adds a phrase with the given content under a type. The reply is a BasicEntity wrapping a
     * String.
     */
    public void addChatAccost(String content, int type, RequestListener<BasicEntity<String>> requestListener) {
        NetWorks<BasicEntity<String>> request = new NetWorks<BasicEntity<String>>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2014";
            }

            @Override
            public Call<BasicEntity<String>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                // Type is posted as "class", matching the field that getAccostList filters on.
                return homeServer.addAccost(content, type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Replaces the content of the existing phrase identified by id.
     */
    public void editChatAccost(String content, int id, RequestListener<BasicEntity<String>> requestListener) {
        NetWorks<BasicEntity<String>> request = new NetWorks<BasicEntity<String>>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2014";
            }

            @Override
            public Call<BasicEntity<String>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.editAccost(content, id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Removes the phrase with the given id. Only the id is sent.
     */
    public void delChatAccost(int id, RequestListener<BasicEntity<String>> requestListener) {
        NetWorks<BasicEntity<String>> request = new NetWorks<BasicEntity<String>>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2014";
            }

            @Override
            public Call<BasicEntity<String>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.delAccost(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Sends content to the user userId through the two-field sendAccost overload. The reply wraps
     * a CustomAccostModel.
     */
    public void sendAccost(String userId, String content, RequestListener<BasicEntity<CustomAccostModel>> requestListener) {
        NetWorks<BasicEntity<CustomAccostModel>> request = new NetWorks<BasicEntity<CustomAccostModel>>(null, requestListener) {
            @Override
            protected String getReqId() {
                return "2015";
            }

            @Override
            public Call<BasicEntity<CustomAccostModel>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.sendAccost(userId, content);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Searches users page by page. The seven filters are Strings passed through unchanged; no
     * defaults are applied here.
     */
    public void searchList(int page, String is_auth, String city, String age, String height, String education, String home, String keywords, RequestListener<SearchModel> requestListener) {
        NetWorks<SearchModel> request = new NetWorks<SearchModel>(null, requestListener) {
            @Override
            protected String getReqId() {
                return "2016";
            }

            @Override
            public Call<SearchModel> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                // The argument order must match HomeServer.searchList exactly. All filters are
                // Strings, so swapping two would still compile but would post each value under the
                // wrong field name.
                return homeServer.searchList(page, is_auth, city, age, height, education, home, keywords);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Posts province and city as form fields. The reply is a plain BaseModel.
     */
    public void updateLocation(String province, String city, RequestListener<BaseModel> requestListener) {
        NetWorks<BaseModel> request = new NetWorks<BaseModel>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2018";
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.updateLocation(province, city);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Fetches the sign-in list with a GET that carries no parameters.
     */
    public void getSignInList(RequestListener<BasicEntity<TodaySignInModel>> requestListener) {
        NetWorks<BasicEntity<TodaySignInModel>> request = new NetWorks<BasicEntity<TodaySignInModel>>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2034";
            }

            @Override
            public Call<BasicEntity<TodaySignInModel>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.getSignInList();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Performs the sign-in with a bodiless GET. Its id, 2035, differs from the list request's
     * 2034.
     */
    public void signIn(RequestListener<BaseModel> requestListener) {
        NetWorks<BaseModel> request = new NetWorks<BaseModel>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2035";
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.signIn();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Fetches today's recommended accost data with a parameterless GET.
     */
    public void getTodayAccost(RequestListener<BasicEntity<TodayAccostModel>> requestListener) {
        NetWorks<BasicEntity<TodayAccostModel>> request = new NetWorks<BasicEntity<TodayAccostModel>>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2032";
            }

            @Override
            public Call<BasicEntity<TodayAccostModel>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.getTodayAccost();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    public void updateTodayAccostStatus(RequestListener<BaseModel> requestListener) {
        NetWorks<BaseModel> request = new NetWorks<BaseModel>(null, requestListener) {

            @Override
            protected String getReqId() {
                return "2033";
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                // The status is always posted as is_recommend=1; callers cannot choose another
                // value.
                return homeServer.updateTodayAccostStatus(1);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Posts the client's version string and receives an AppUpdateModel wrapped in BasicEntity. The
     * request is tied to lifecycleOwner.
     */
    public void checkVersion(LifecycleOwner lifecycleOwner, String version, RequestListener<BasicEntity<AppUpdateModel>> requestListener) {
        NetWorks<BasicEntity<AppUpdateModel>> request = new NetWorks<BasicEntity<AppUpdateModel>>(lifecycleOwner, requestListener) {

            @Override
            protected String getReqId() {
                return "2038";
            }

            @Override
            public Call<BasicEntity<AppUpdateModel>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.checkVersion(version);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Fetches banners for a position, which is sent as a URL query parameter rather than a form
     * field.
     */
    public void getHomeBanner(String position, LifecycleOwner lifecycleOwner, RequestListener<BasicEntity<List<BannerBean>>> requestListener) {
        NetWorks<BasicEntity<List<BannerBean>>> request = new NetWorks<BasicEntity<List<BannerBean>>>(lifecycleOwner, requestListener) {

            @Override
            protected String getReqId() {
                // Returns the same id, 2038, as checkVersion.
                return "2038";
            }

            @Override
            public Call<BasicEntity<List<BannerBean>>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.getHomeBannerList(position);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Posts cid as client_id, together with the fixed source value "2".
     */
    public void uploadClenitID(String cid, LifecycleOwner lifecycleOwner, RequestListener<BaseModel> requestListener) {
        NetWorks<BaseModel> request = new NetWorks<BaseModel>(lifecycleOwner, requestListener) {

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                // The source is hard-coded, so every upload from this method carries the same
                // value.
                return homeServer.uploadClenitID(cid, "2");
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }

    /**
     * Fetches the dynamic task with a parameterless GET, bound to lifecycleOwner.
     */
    public void getDynamicTask(LifecycleOwner lifecycleOwner, RequestListener<BasicEntity<DynamicTaskModel>> requestListener) {
        NetWorks<BasicEntity<DynamicTaskModel>> request = new NetWorks<BasicEntity<DynamicTaskModel>>(lifecycleOwner, requestListener) {

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<DynamicTaskModel>> createCall(Retrofit retrofit) {
                HomeServer homeServer = retrofit.create(HomeServer.class);
                return homeServer.getDynamicTask();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service-host.example";
            }
        };
        request.start();
    }
}
