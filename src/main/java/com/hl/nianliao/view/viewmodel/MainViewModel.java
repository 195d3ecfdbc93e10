/*
 * Main-screen view model that turns home, live, message and check-in network calls into LiveData
 * updates or local writes. Some methods create a new LiveData per call that later receives the
 * payload, or null on failure. Others post into shared fields that observers subscribe to once.
 * System messages go into the local database on an RxJava io thread, accost replies become local
 * conversation rows, and the dynamic task goes to Storage. Several requests ignore their results.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.home.HomeBiz;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.message.MessageBiz;
import com.hl.nianliao.biz2.model.AppUpdateModel;
import com.hl.nianliao.biz2.model.BannerBean;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CloseStreamModel;
import com.hl.nianliao.biz2.model.CustomAccostModel;
import com.hl.nianliao.biz2.model.DynamicTaskModel;
import com.hl.nianliao.biz2.model.SystemNotificationModel;
import com.hl.nianliao.biz2.model.TodayAccostModel;
import com.hl.nianliao.biz2.model.TodaySignInModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.ConversationRepository;
import com.hl.nianliao.db.entity.ConversationEntity;
import com.hl.nianliao.db.entity.SystemMsgEntity;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainViewModel extends AndroidViewModel {

    /**
     * Shared by every signIn call: success and failure both post a plain string, so an observer
     * can only display it, not tell the outcome by type.
     */
    public SingleLiveData<String> signInResult = new SingleLiveData<>();

    /**
     * Carries both outcomes of getHomeBanner: the server entity on success, or an entity holding
     * only errCode and errMsg on failure.
     */
    private MutableLiveData<BasicEntity<List<BannerBean>>> homeBannerLiveData = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the caller gets no signal whether the stream
     * closed.
     */
    public void closeLive(String id) {
        LiveBiz.getInstance().closeLive(null, id, new RequestListener<CloseStreamModel>() {
            @Override
            public void onSuccess(String tag, CloseStreamModel data) {

            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }

    public void getSystemMsg(int lastId) {
        // lastId is passed through with fixed arguments 1 and 100; the response is only stored,
        // never posted to any LiveData.
        MessageBiz.getInstance().getSystemMsgList(lastId, 1, 100, new RequestListener<SystemNotificationModel>() {
            @Override
            public void onSuccess(String tag, SystemNotificationModel data) {
                // Both the wrapper and the inner list must be present; an empty list still passes
                // and inserts nothing.
                if (data.getData() != null && data.getData().getData() != null) {
                    // The insert is handed to the io scheduler so the database write does not run
                    // on the thread that delivered the callback.
                    Schedulers.io().scheduleDirect(() -> {
                        // The list becomes an array to match the DAO's insert signature.
                        SystemMsgEntity[] entities = data.getData().getData().toArray(new SystemMsgEntity[0]);
                        AppDataBase.getInstance().getSystemMsgDao().insertSystemMsg(entities);
                    });
                }
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }

    public LiveData<TodaySignInModel> getSignInList() {
        // A new LiveData is made per call, so each call sends its own request and the caller must
        // observe this returned instance.
        SingleLiveData<TodaySignInModel> mSignInList = new SingleLiveData<>();
        HomeBiz.getInstance().getSignInList(new RequestListener<BasicEntity<TodaySignInModel>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<TodaySignInModel> data) {
                mSignInList.postValue(data.getData());
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                // Null signals failure, which observers cannot tell apart from a successful
                // response whose data is null.
                mSignInList.postValue(null);
            }
        });
        return mSignInList;
    }

    /**
     * 签到
     */
    public void signIn() {
        HomeBiz.getInstance().signIn(new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {
                signInResult.postValue("签到成功");
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                signInResult.postValue(errMsg);
            }
        });
    }


    public LiveData<TodayAccostModel> getTodayAccostList() {
        // Same pattern as getSignInList: one request per call, with null posted on failure.
        SingleLiveData<TodayAccostModel> sLiveData = new SingleLiveData();
        HomeBiz.getInstance().getTodayAccost(new RequestListener<BasicEntity<TodayAccostModel>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<TodayAccostModel> data) {
                sLiveData.postValue(data.getData());
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                sLiveData.postValue(null);
            }
        });
        return sLiveData;
    }

    /**
     * 存储本地会话
     */
    private void insertConversation(String userId, int msgType, String content, String extra, String extra1, String extra2, long timeMillis) {
        // The same millisecond string serves as both the row's time field and the tail of its ID.
        String time = String.valueOf(timeMillis);
        // Example: uid "7", userId "42", timeMillis 1000 give "7_42_1000". Rows for one user
        // differ only by timestamp, which is why accost offsets its times.
        String conversation_id = DataBus.instance().getUid() + "_" + userId + "_" + time;
        ConversationRepository.insertConversation(new ConversationEntity(conversation_id, "", msgType, content, 2000, userId,
                "", "", time, 0,
                "", "", extra, extra1, extra2, ""));
    }

    /**
     * 主页 搭讪功能
     */
    public void accost(String userId) {
        // Only a successful response with data writes anything; a failure leaves local
        // conversations unchanged.
        HomeBiz.getInstance().sendAccost(userId, null, new RequestListener<BasicEntity<CustomAccostModel>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<CustomAccostModel> data) {
                CustomAccostModel model = data.getData();
                if (model != null) {
                    // One base time is shared, so the entries stay ordered text, voice, image.
                    // With date 1000 they get times 1000, 1100 and 1200, and so distinct
                    // conversation IDs.
                    long date = System.currentTimeMillis();
                    //文本消息
                    if (!TextUtils.isEmpty(model.getContent()) && "1".equals(model.getContent_status())) {
                        insertConversation(userId, 1, model.getContent(), "",
                                "", "", date);
                    }
                    //语音消息
                    if (!TextUtils.isEmpty(model.getVoice()) && "1".equals(model.getVoice_status())) {
                        // The voice duration goes into the first extra field.
                        insertConversation(userId, 3, model.getVoice(), model.getVoice_duration(),
                                "", "", date+100);
                    }
                    //图片消息
                    if (!TextUtils.isEmpty(model.getImage()) && "1".equals(model.getImage_status())) {
                        // The image row fills the second and third extra fields with "0".
                        insertConversation(userId, 2, model.getImage(), "",
                                "0", "0", date+200);
                    }
                }
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
            }
        });
    }

    /**
     * 检查app版本
     */
    public LiveData<AppUpdateModel> checkAppVersion(String versionName) {
        // Returns a fresh LiveData per call that gets the update model, or null on failure.
        SingleLiveData<AppUpdateModel> liveData = new SingleLiveData<>();
        HomeBiz.getInstance().checkVersion(null, versionName, new RequestListener<BasicEntity<AppUpdateModel>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<AppUpdateModel> data) {
                liveData.postValue(data.getData());
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                liveData.postValue(null);
            }
        });
        return liveData;
    }

    /**
     * Exposes the field as read-only LiveData, so callers cannot post to it.
     */
    public LiveData<BasicEntity<List<BannerBean>>> getHomeBannerLiveData() {
        return homeBannerLiveData;
    }

    //获取首页 banner
    public void getHomeBanner() {
        HomeBiz.getInstance().getHomeBanner("1", null, new RequestListener<BasicEntity<List<BannerBean>>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<List<BannerBean>> data) {
                // The whole entity is posted, not just its list, so observers can read server-side
                // codes too.
                homeBannerLiveData.postValue(data);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                // Failure is turned into an entity so observers handle both outcomes through one
                // stream.
                BasicEntity<List<BannerBean>> model = new BasicEntity<>();
                try {
                    // A non-numeric code throws, is printed and leaves errCode unset, while errMsg
                    // is still filled below.
                    model.errCode = Integer.valueOf(code);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                model.errMsg = errMsg;
                homeBannerLiveData.postValue(model);
            }
        });
    }

    //上传推送ID
    public void uploadClenitID(String clientid) {
        // Fire-and-forget upload: neither outcome is reported or retried.
        HomeBiz.getInstance().uploadClenitID(clientid, null, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {

            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }

    public void getDynamicTask() {
        HomeBiz.getInstance().getDynamicTask(null, new RequestListener<BasicEntity<DynamicTaskModel>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<DynamicTaskModel> data) {
                // With no data, both storage keys keep their previous values.
                if (data.getData() == null) return;
                // The flag is true only when is_show equals exactly 1.
                Storage.instance().set(Key.IS_SHOW_DYNAMIC_TASK, data.getData().getIs_show() == 1);
                // The full model is stored as JSON alongside the flag, so later readers need not
                // call the server again.
                Storage.instance().set(Key.DYNAMIC_TASK_INFO, GsonUtils.toJson(data.getData()));
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }
}
