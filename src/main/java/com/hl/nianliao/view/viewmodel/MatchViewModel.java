/*
 * Drives matching and calling through CallBiz, plus a money lookup through ChatBiz. Results go to
 * public LiveData fields that the UI observes: matchResult for matching, VoiceCall or VideoCall
 * for the call status, and userMoney for the money check. Record creation, closing a match and
 * answering a call are sent without reporting any result.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.chat.ChatBiz;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.MatchEntity;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class MatchViewModel extends AndroidViewModel {
    /**
     * Posted null when startMatch fails, so observers must null-check.
     */
    public SingleLiveData<MatchEntity> matchResult = new SingleLiveData<>();

    /**
     * Which of these two receives a status is chosen by the type argument of checkCallStatue.
     */
    public MutableLiveData<CallStatueModel> VoiceCall = new MutableLiveData<>();
    public MutableLiveData<CallStatueModel> VideoCall = new MutableLiveData<>();

    /**
     * Holds either the server BaseModel or one built from the failure code and message.
     */
    public SingleLiveData<BaseModel>  userMoney= new SingleLiveData();
    public MatchViewModel(@NonNull Application application) {
        super(application);
    }

    public void startMatch(LifecycleOwner owner, String type) {
        // The owner is passed straight through to CallBiz.
        CallBiz.getInstance().startMatch(owner, type, new RequestListener<BasicEntity<MatchEntity>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<MatchEntity> data) {
                matchResult.postValue(data.getData());
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                matchResult.postValue(null);
            }
        });
    }

    public void createRecord(String type) {
        CallBiz.getInstance().createMatchRecord(type, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {

            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }

    public void checkCallStatue(int liveId, String type) {
        // Failures publish nothing, so neither call field changes on error.
        CallBiz.getInstance().getStatue(null, liveId, new RequestListener<CallStatueModel>() {
            @Override
            public void onSuccess(String tag, CallStatueModel data) {
                // type must be non-null. Only "1" selects voice; any other value, such as "2",
                // goes to VideoCall. setValue requires the main thread.
                if (type.equals("1")) {
                    VoiceCall.setValue(data);
                } else {
                    VideoCall.setValue(data);
                }
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }

    public void closeMatch() {
        CallBiz.getInstance().closeMatch(new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {

            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }

    public void callAnswer(String uid) {
        CallBiz.getInstance().callAnswer(uid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {

            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {

            }
        });
    }

    public void getUserMoney(String userId,String type){
        ChatBiz.getInstance().getUserMoney(userId,type, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {
                userMoney.postValue(data);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                BaseModel model = new BaseModel();
                try {
                    // Any exception while parsing leaves errCode at its default, and errMsg is
                    // still posted.
                    model.errCode = Integer.valueOf(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                model.errMsg = errMsg;
                userMoney.postValue(model);
            }
        });
    }
}
