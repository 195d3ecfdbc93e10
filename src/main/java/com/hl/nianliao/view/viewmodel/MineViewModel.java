/*
 * Handles the profile and settings requests for the "mine" screen. Toggles and setting changes
 * report success as true or false on SingleLiveData fields, and a fresh user profile is handed to
 * DataBus. The banner logic matches MainViewModel's but passes "3" instead of "1", and stores
 * results in this ViewModel's own homeBannerLiveData.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.home.HomeBiz;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.mine.MineBiz;
import com.hl.nianliao.biz2.model.BannerBean;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

import java.util.HashMap;
import java.util.List;

public class MineViewModel extends AndroidViewModel {

    /**
     * A raw SingleLiveData that changePushStatus fills with true or false. It is exposed only as
     * LiveData<Boolean> through getChangePushStatusResult.
     */
    private SingleLiveData changePushStatusResult = new SingleLiveData();

    /**
     * True when updateRecommendStatus succeeds, false on any failure.
     */
    public SingleLiveData<Boolean> recommendStatusResult = new SingleLiveData<>();

    /**
     * Pairs the setting key with its outcome, so one observer can tell which of several updates
     * succeeded.
     */
    public SingleLiveData<Pair<String,Boolean>> systemSettingResult = new SingleLiveData<>();

    private MutableLiveData<BasicEntity<List<BannerBean>>> homeBannerLiveData = new MutableLiveData<>();

    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserInfo() {
        LoginBiz.getInstance().refreshUserInfo(null, new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(String tag, UserInfo data) {
                // The refreshed profile goes to DataBus; no LiveData field here is updated.
                DataBus.instance().refreshUserInfo(data);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                UserInfo info = new UserInfo();
                try {
                    // If the code is not numeric, errCode becomes -1 and errMsg stays unset,
                    // because the exception skips the next line.
                    info.errCode = Integer.valueOf(code);
                    info.errMsg = errMsg;
                } catch (Exception e) {
                    info.errCode = -1;
                }
            }
        });
    }

    public LiveData<Boolean> getChangePushStatusResult() {
        return changePushStatusResult;
    }

    public void changePushStatus(boolean isOpen) {
        // The boolean is sent to the server as 1 for open and 0 for closed.
        MineBiz.getInstance().updatePushStatus(isOpen ? 1 : 0, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {
                changePushStatusResult.postValue(true);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                changePushStatusResult.postValue(false);
            }
        });
    }


    public void updateRecommendStatus(boolean isOpen) {
        MineBiz.getInstance().updateRecommendStatus(isOpen ? 1 : 0, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {
                recommendStatusResult.postValue(true);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                recommendStatusResult.postValue(false);
            }
        });
    }

    /**
     *
     * @param key item的key
     * @param value item的值
     */
    public void updateSetting(String key, String value) {
        // The map always holds one entry; key is captured again by the callbacks for the result
        // pair.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(key, value);
        MineBiz.getInstance().updateSetting(hashMap, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {
                systemSettingResult.postValue(new Pair<>(key, true));
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                systemSettingResult.postValue(new Pair<>(key, false));
            }
        });
    }

    public LiveData<BasicEntity<List<BannerBean>>> getHomeBannerLiveData() {
        return homeBannerLiveData;
    }

    //获取首页 banner
    public void getHomeBanner() {
        HomeBiz.getInstance().getHomeBanner("3", null, new RequestListener<BasicEntity<List<BannerBean>>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<List<BannerBean>> data) {
                homeBannerLiveData.postValue(data);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                BasicEntity<List<BannerBean>> model = new BasicEntity<>();
                try {
                    // A non-numeric code leaves errCode at its default while errMsg is still set.
                    model.errCode = Integer.valueOf(code);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                model.errMsg = errMsg;
                homeBannerLiveData.postValue(model);
            }
        });
    }
}
