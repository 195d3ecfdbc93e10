/*
 * Exposes each server endpoint used by the account and profile screens as one method. Each method
 * builds an anonymous NetWorks subclass that supplies a Retrofit call on MineServer, a fixed base
 * URL and a fixed request identifier, and then calls start(). The only shared state is the lazily
 * created singleton, and no method keeps anything between calls; arguments go straight into the
 * MineServer call. Callers pass a RequestListener typed to the response model. Six methods also
 * take a LifecycleOwner and pass it on, while the rest give NetWorks null.
 */
package com.hl.nianliao.biz2.mine;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.AccostListEntity;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.BlockEntity;
import com.hl.nianliao.biz2.model.BottleInfoModel;
import com.hl.nianliao.biz2.model.BottleListModel;
import com.hl.nianliao.biz2.model.BottleRuleModel;
import com.hl.nianliao.biz2.model.ContactCardEntity;
import com.hl.nianliao.biz2.model.CustomAccostListModel;
import com.hl.nianliao.biz2.model.CustomPriceEntity;
import com.hl.nianliao.biz2.model.DynamicCountModel;
import com.hl.nianliao.biz2.model.FansListModel;
import com.hl.nianliao.biz2.model.InteractiveNotifyListModel;
import com.hl.nianliao.biz2.model.MyGiftEntity;
import com.hl.nianliao.biz2.model.MyMoneyEntity;
import com.hl.nianliao.biz2.model.PhotoBean;
import com.hl.nianliao.biz2.model.ReceiveGoldEntity;
import com.hl.nianliao.biz2.model.RechargeTipModel;
import com.hl.nianliao.biz2.model.ReportTypeModel;
import com.hl.nianliao.biz2.model.TaskPriceModel;
import com.hl.nianliao.biz2.model.UserIntimacyEntity;
import com.hl.nianliao.biz2.model.VisitListModel;
import com.hl.nianliao.biz2.user.ProfileVoiceBean;
import com.hl.nianliao.biz2.user.UserInfo;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Has no fields besides the shared instance. Every method is independent, and the single instance
 * only serves as a common access point.
 */
public class MineBiz {

    /**
     * Volatile so that a thread reading a non-null reference in the unsynchronized first check
     * also sees a fully constructed object. Without it, the double-checked locking in getInstance
     * could publish a partly built instance.
     */
    private static volatile MineBiz instance;

    /**
     * Creates the one shared instance on the first call. Later calls return the cached reference
     * without taking the lock.
     */
    public static MineBiz getInstance() {
        // Fast path: once the instance exists, no synchronization is needed.
        if (null == instance) {
            synchronized (MineBiz.class) {
                // Checked again inside the lock because two threads can both pass the outer test.
                // Only the first to enter builds the instance; the second finds the field set and
                // skips creation.
                if (null == instance) {
                    instance = new MineBiz();
                }
            }
        }
        // A thread that read null outside the lock returns the value published inside it, so all
        // callers get the same object.
        return instance;
    }

    /**
     * Sends the whole editable profile in one request and passes the owner on, unlike most methods
     * below. All seventeen arguments are Strings, so swapping two of them in the editUserInfo call
     * would still compile and send values under the wrong fields.
     */
    public void editProfile(LifecycleOwner owner, String avatar, String nickname,
                            String province, String city, String home, String work,
                            String birthday, String edu, String hobby, String height,
                            String bio, String marital, String annual_income,
                            String house, String car, String social_goal, String chat_style,
                            RequestListener<UserInfo> listener) {
        // The anonymous subclass captures the method parameters, which Java requires to be
        // effectively final. None is reassigned, so createCall sees exactly the values passed in.
        new NetWorks<UserInfo>(owner, listener) {
            @Override
            public Call<UserInfo> createCall(Retrofit retrofit) {
                // Builds a MineServer proxy from the Retrofit instance that NetWorks supplies and
                // returns the resulting Call. Nothing here executes it.
                return retrofit.create(MineServer.class).editUserInfo(avatar, nickname, province, city,
                        home, work, birthday, edu, hobby, height, bio, marital, annual_income,
                        house, car, social_goal, chat_style);
            }

            @Override
            public String getBaseUrl() {
                // Every method in this class returns this same literal. A change of host has to be
                // repeated in each override.
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                // Each method returns its own fixed identifier string here for NetWorks to use.
                // The value is not derived from the arguments.
                return "2005";
            }
        }.start();
    }

    /**
     * 获取粉丝列表
     */
    public void getFansList(LifecycleOwner owner, int page, RequestListener<FansListModel> listener) {
        // Forwards the page number untouched, so the paging scheme and starting index are set by
        // the endpoint. The result is FansListModel itself, not the BasicListEntity envelope used
        // by several methods below.
        new NetWorks<FansListModel>(owner, listener) {
            @Override
            public Call<FansListModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getFansList(page);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2009";
            }
        }.start();
    }

    /**
     * 获取关注列表
     */
    public void getFollowList(LifecycleOwner owner, int page, RequestListener<FansListModel> listener) {
        // Same shape as getFansList and shares its FansListModel result type. Only the MineServer
        // method and the request identifier differ.
        new NetWorks<FansListModel>(owner, listener) {
            @Override
            public Call<FansListModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getFollowList(page);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2010";
            }
        }.start();
    }

    /**
     * 访客列表
     */
    public void getVisitList(LifecycleOwner owner, int page, RequestListener<BasicListEntity<VisitListModel>> listener) {
        // Wraps visit records in BasicListEntity, the generic list envelope that the accost, photo
        // and block lists use as well.
        new NetWorks<BasicListEntity<VisitListModel>>(owner, listener) {
            @Override
            public Call<BasicListEntity<VisitListModel>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getVisitList(page);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2011";
            }
        }.start();
    }

    /**
     * 搭讪列表
     */
    public void getAccostList(String type, int page, RequestListener<BasicListEntity<AccostListEntity>> listener) {
        // Passes null instead of a LifecycleOwner. The type string and page are forwarded in that
        // order with no checks, so an empty or null type reaches the endpoint as given.
        new NetWorks<BasicListEntity<AccostListEntity>>(null, listener) {
            @Override
            public Call<BasicListEntity<AccostListEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getAccostList(type, page);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2019";
            }
        }.start();
    }


    /**
     * 获取照片墙列表
     */
    public void getPhotoAlbum(String userId, int page, RequestListener<BasicListEntity<PhotoBean>> listener) {
        // Looks up the album of whichever user the userId names, not only the current one, one
        // page at a time.
        new NetWorks<BasicListEntity<PhotoBean>>(null, listener) {
            @Override
            public Call<BasicListEntity<PhotoBean>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getPhotoAlbum(userId, page);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2020";
            }
        }.start();
    }

    /**
     * 照片墙添加
     */
    public void addPhoto(String images, RequestListener<BasicEntity<List<PhotoBean>>> listener) {
        // Takes all images as a single String, so any joining of several images must be done by
        // the caller. The reply is a BasicEntity holding a list of PhotoBean.
        new NetWorks<BasicEntity<List<PhotoBean>>>(null, listener) {
            @Override
            public Call<BasicEntity<List<PhotoBean>>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addPhotoAlbum(images);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2021";
            }
        }.start();
    }

    /**
     * The ids string goes straight to delPhotoAlbum. The plain BaseModel reply carries no typed
     * payload, so only the outcome reaches the listener.
     */
    public void delPhoto(String ids, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).delPhotoAlbum(ids);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2022";
            }
        }.start();
    }

    /**
     * Paged like the other list calls but without an owner. Block records arrive in the
     * BasicListEntity envelope.
     */
    public void getBlockList(int page, RequestListener<BasicListEntity<BlockEntity>> listener) {
        new NetWorks<BasicListEntity<BlockEntity>>(null, listener) {
            @Override
            public Call<BasicListEntity<BlockEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getBlockList(page);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2023";
            }
        }.start();
    }

    /**
     * Counterpart of cancelBlock; both take the same uid string and return a bare BaseModel.
     */
    public void addBlock(String uid, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addBlock(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2024";
            }
        }.start();
    }

    /**
     * Mirrors addBlock with the cancelBlock endpoint. Nothing here checks whether the uid is
     * currently blocked.
     */
    public void cancelBlock(String uid, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).cancelBlock(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2025";
            }
        }.start();
    }

    /**
     * Takes a uid, so it can fetch the gifts of a user other than the caller. Gifts come back as a
     * list inside BasicEntity.
     */
    public void getMyGifts(String uid, RequestListener<BasicEntity<List<MyGiftEntity>>> listener) {
        new NetWorks<BasicEntity<List<MyGiftEntity>>>(null, listener) {
            @Override
            public Call<BasicEntity<List<MyGiftEntity>>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getMyGifts(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2026";
            }
        }.start();
    }

    /**
     * The int flag is forwarded without range checks, so any value, not just on or off, reaches
     * the server.
     */
    public void updatePushStatus(int isPush, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).updatePushStatus(isPush);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2027";
            }
        }.start();
    }

    /**
     * Same pattern as updatePushStatus for the recommendation flag; the int is forwarded
     * unchanged.
     */
    public void updateRecommendStatus(int isRecommend, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).updateRecommendStatus(isRecommend);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2028";
            }
        }.start();
    }

    /**
     * Sends an arbitrary key-value map. This method makes no copy, so the same Map object the
     * caller passed is what createCall hands to updateSetting.
     */
    public void updateSetting(Map<String, String> params, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // The map reference captured here is the caller's own object, so changing it
                // before the call is built would change what gets sent.
                return retrofit.create(MineServer.class).updateSetting(params);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2048";
            }
        }.start();
    }

    /**
     * Takes no arguments, so the result depends only on who the request is made for.
     */
    public void getMyMoney(RequestListener<BasicEntity<MyMoneyEntity>> listener) {
        new NetWorks<BasicEntity<MyMoneyEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<MyMoneyEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getUserMoney();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2029";
            }
        }.start();
    }

    /**
     * The password string is passed exactly as given; no hashing or trimming happens in this
     * method.
     */
    public void startTeenager(String pwd, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).startTeenager(pwd);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2030";
            }
        }.start();
    }

    /**
     * Uses the same single-password shape as startTeenager, pointed at endTeenager.
     */
    public void endTeenager(String pwd, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).endTeenager(pwd);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2031";
            }
        }.start();
    }

    /**
     * Submits one image reference as a string and expects only a BaseModel outcome back.
     */
    public void imageAuth(String url, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).imageAuth(url);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2032";
            }
        }.start();
    }

    /**
     * Returns the list of report categories for the given type, wrapped in BasicEntity.
     */
    public void getReportTypes(String type, RequestListener<BasicEntity<List<ReportTypeModel>>> listener) {
        new NetWorks<BasicEntity<List<ReportTypeModel>>>(null, listener) {
            @Override
            public Call<BasicEntity<List<ReportTypeModel>>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getReportTypes(type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2033";
            }
        }.start();
    }

    /**
     * Forwards five strings positionally. Because they share one type, a swap between them would
     * compile silently.
     */
    public void report(String type, String category, String content, String objectId, String images, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).report(type, category, content, objectId, images);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2034";
            }
        }.start();
    }

    /**
     * Sends text plus an images string; like addPhoto, combining several images into that string
     * is left to the caller.
     */
    public void feedback(String content, String images, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).feedback(content, images);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2036";
            }
        }.start();
    }

    /**
     * Identifies the task only by its type string. The reply is a bare BaseModel, so any reward
     * details are not surfaced here.
     */
    public void doTask(String type, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).doTask(type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2037";
            }
        }.start();
    }

    /**
     * Attaches the given note name to the user named by uid in a single call.
     */
    public void addNotes(String uid, String noteName, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addNotes(uid, noteName);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2044";
            }
        }.start();
    }

    /**
     * Sends the audio path with its duration as an int. The reply is the resulting list of
     * ProfileVoiceBean inside BasicEntity.
     */
    public void addVoice(String path, int voiceDuration, RequestListener<BasicEntity<List<ProfileVoiceBean>>> listener) {
        new NetWorks<BasicEntity<List<ProfileVoiceBean>>>(null, listener) {
            @Override
            public Call<BasicEntity<List<ProfileVoiceBean>>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addVoice(path, voiceDuration);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2046";
            }
        }.start();
    }

    /**
     * Uses raw BasicEntity as its type, so the listener receives the payload untyped.
     */
    public void likeVoice(String voiceId, RequestListener<BasicEntity> listener) {
        new NetWorks<BasicEntity>(null, listener) {
            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).likeVoice(voiceId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2047";
            }
        }.start();
    }

    /**
     * Claims the item named by goldId and returns a ReceiveGoldEntity describing the result.
     */
    public void receiveGold(String goldId, RequestListener<BasicEntity<ReceiveGoldEntity>> listener) {
        new NetWorks<BasicEntity<ReceiveGoldEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<ReceiveGoldEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).receiveGold(goldId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2049";
            }
        }.start();
    }

    /**
     * Reads the current contact card with no arguments. editMyContactInfo below writes it back.
     */
    public void getMyContactInfo(RequestListener<BasicEntity<ContactCardEntity>> listener) {
        new NetWorks<BasicEntity<ContactCardEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<ContactCardEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getMyContactInfo();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2050";
            }
        }.start();
    }

    /**
     * Sends the caller's map as is, with the same reference capture noted for updateSetting, and
     * receives an untyped BasicEntity.
     */
    public void editMyContactInfo(Map<String, String> params, RequestListener<BasicEntity> listener) {
        new NetWorks<BasicEntity>(null, listener) {
            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).editMyContactInfo(params);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2051";
            }
        }.start();
    }

    /**
     * Queries the relationship value with the user named by friendId, returned as
     * UserIntimacyEntity.
     */
    public void getIntimacy(String friendId, RequestListener<BasicEntity<UserIntimacyEntity>> listener) {
        new NetWorks<BasicEntity<UserIntimacyEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<UserIntimacyEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getIntimacy(friendId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2052";
            }
        }.start();
    }

    /**
     * Reads the current price settings. setCustomPrice below writes a single entry, selected by an
     * int type.
     */
    public void getCustomPrice(RequestListener<BasicEntity<CustomPriceEntity>> listener) {
        new NetWorks<BasicEntity<CustomPriceEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<CustomPriceEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getCustomPrice();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2052";
            }
        }.start();
    }

    /**
     * The type is an int while the price stays a String, so any number formatting is up to the
     * caller.
     */
    public void setCustomPrice(int type, String price, RequestListener<BasicEntity> listener) {
        new NetWorks<BasicEntity>(null, listener) {
            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).setCustomPrice(type, price);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2052";
            }
        }.start();
    }

    /**
     * Forwards type, price and target user id as strings in that order, with no parsing here.
     */
    public void openGuard(String type, String price, String by_user_id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).openGuard(type, price, by_user_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2054";
            }
        }.start();
    }

    /**
     * The reply payload is a plain String inside BasicEntity. How it is used after payment is
     * decided by the caller.
     */
    public void openVIP(String priceId, String pay_type, RequestListener<BasicEntity<String>> listener) {
        new NetWorks<BasicEntity<String>>(null, listener) {
            @Override
            public Call<BasicEntity<String>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).openVip(priceId, pay_type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2054";
            }
        }.start();
    }

    /**
     * Records a visit to the user named by userId. It is a fire-and-report call with only a
     * BaseModel outcome.
     */
    public void addVisit(String userId, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addVisit(userId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "2055";
            }
        }.start();
    }

    /**
     * Creates a plan from a free-form map. setAccostPlan and delAccostPlan below edit and remove
     * plans, and getAccostPlanList reads them.
     */
    public void addAccostPlan(Map<String, String> params, RequestListener<BasicEntity<Object>> listener) {
        new NetWorks<BasicEntity<Object>>(null, listener) {
            @Override
            public Call<BasicEntity<Object>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addAccostPlan(params);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * Same map-based shape as addAccostPlan but calls setAccostPlan. Which plan is changed is
     * carried inside the map.
     */
    public void setAccostPlan(Map<String, String> params, RequestListener<BasicEntity<Object>> listener) {
        new NetWorks<BasicEntity<Object>>(null, listener) {
            @Override
            public Call<BasicEntity<Object>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).setAccostPlan(params);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * Removes one plan by its id string. The reply is an untyped BasicEntity<Object>.
     */
    public void delAccostPlan(String id, RequestListener<BasicEntity<Object>> listener) {
        new NetWorks<BasicEntity<Object>>(null, listener) {
            @Override
            public Call<BasicEntity<Object>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).delAccostPlan(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * Lists the saved plans as a single CustomAccostListModel, with no paging argument.
     */
    public void getAccostPlanList(RequestListener<BasicEntity<CustomAccostListModel>> listener) {
        new NetWorks<BasicEntity<CustomAccostListModel>>(null, listener) {
            @Override
            public Call<BasicEntity<CustomAccostListModel>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getAccostPlanList();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * Takes no input and returns TaskPriceModel directly, without the BasicEntity wrapper.
     */
    public void taskPrice(RequestListener<TaskPriceModel> listener) {
        new NetWorks<TaskPriceModel>(null, listener) {
            @Override
            public Call<TaskPriceModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).taskPrice();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 获取互动通知列表
     */
    public void getInteractiveNotifyList(LifecycleOwner owner, int page, String type, RequestListener<InteractiveNotifyListModel> listener) {
        // Passes the owner and sends page before type, the reverse of the parameter order used by
        // getAccostList and getUserBottles.
        new NetWorks<InteractiveNotifyListModel>(owner, listener) {
            @Override
            public Call<InteractiveNotifyListModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getInteractiveNotifyList(page, type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 获取动态消息总数
     */
    public void getMessageCount(LifecycleOwner owner, RequestListener<DynamicCountModel> listener) {
        // Passes the owner like getInteractiveNotifyList and takes no other input.
        new NetWorks<DynamicCountModel>(owner, listener) {
            @Override
            public Call<DynamicCountModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getMessageCount();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    //充值提示
    public void getRechargeTip(RequestListener<RechargeTipModel> listener) {
        // Backed by the MineServer method getRemind, whose name differs from this wrapper's.
        new NetWorks<RechargeTipModel>(null, listener) {
            @Override
            public Call<RechargeTipModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getRemind();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }


    //玩法规则
    public void getPlayBottleRule(RequestListener<BottleRuleModel> listener) {
        // Fetches the rule text model with no arguments and no owner.
        new NetWorks<BottleRuleModel>(null, listener) {
            @Override
            public Call<BottleRuleModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getPlayBottleRule();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    //捡瓶子
    public void pickUpBottle(RequestListener<BasicEntity<BottleInfoModel>> listener) {
        // Each call asks the server for one bottle. Nothing here prevents repeated calls from
        // fetching several.
        new NetWorks<BasicEntity<BottleInfoModel>>(null, listener) {
            @Override
            public Call<BasicEntity<BottleInfoModel>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).pickUpBottle();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    //扔回去
    public void tossBack(String id, RequestListener<BasicEntity> listener) {
        // Returns the bottle named by id and gets an untyped BasicEntity back.
        new NetWorks<BasicEntity>(null, listener) {
            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).tossBack(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    //漂流瓶列表
    public void getUserBottles(String type, int page, RequestListener<BottleListModel> listener) {
        // Paged by type and page in that order, returning BottleListModel directly rather than
        // inside BasicListEntity.
        new NetWorks<BottleListModel>(null, listener) {
            @Override
            public Call<BottleListModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getUserBottles(type, page);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    //创建邂逅
    public void createBottles(String content, String pics, String voicePath, String voiceLength, RequestListener<BasicEntity> listener) {
        // The voice length is sent as a String here, while addVoice sends its duration as an int.
        // Callers must format it themselves.
        new NetWorks<BasicEntity>(null, listener) {
            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).createBottles(content, pics, voicePath, voiceLength);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }


}
