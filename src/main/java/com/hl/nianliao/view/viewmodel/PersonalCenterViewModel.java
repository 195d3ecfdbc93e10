/*
 * Backs a profile screen for one user. Each public method starts one request through a Biz
 * singleton and reports the outcome by setting or posting a value on a public LiveData field that
 * the screen observes. Most failure paths build a fresh model holding errCode and errMsg and
 * publish it on the same field used for success, so observers must check errCode before reading
 * data. The uid given to the constructor is used only by getUserInfo; the other methods take their
 * ids as arguments. The setValue calls assume the listener runs on the main thread, as LiveData
 * requires, while the postValue calls hand the value over to it.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.chat.ChatBiz;
import com.hl.nianliao.biz2.follow.FollowBiz;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.mine.MineBiz;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.GuardInfoModel;
import com.hl.nianliao.biz2.model.MyGiftEntity;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.db.ConversationRepository;
import com.hl.nianliao.db.entity.ContactEntity;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

public class PersonalCenterViewModel extends AndroidViewModel {
    /**
     * The target user id is fixed at construction. AndroidViewModel's default factory only
     * supplies the Application, so a custom factory has to pass this uid.
     */
    private String mUid;
    public MutableLiveData<PersonalCenterUserInfo> personalInfoLiveData = new MutableLiveData<>();
    /**
     * checkCallStatue routes results by its callType argument: "1" is published here, and any
     * other value goes to VideoCall.
     */
    public MutableLiveData<CallStatueModel> VoiceCall = new MutableLiveData<>();
    public MutableLiveData<CallStatueModel> VideoCall = new MutableLiveData<>();
    public MutableLiveData<FollowModel> followData = new MutableLiveData<>();
    /**
     * Receives the result of getUserMoney, posted rather than set, so it may arrive from a
     * background thread.
     */
    public SingleLiveData<BaseModel> userMoney = new SingleLiveData<>();
    public MutableLiveData<BasicEntity> likeVoiceResult = new MutableLiveData<>();
    public MutableLiveData<List<MyGiftEntity>> giftEntityMutableLiveData = new MutableLiveData<>();
    public SingleLiveData<GuardInfoModel> guardInfoModelSingleLiveData = new SingleLiveData<>();
    public SingleLiveData<BaseModel> openGuardData = new SingleLiveData<>();
    public SingleLiveData<Boolean> addBlockResult = new SingleLiveData<>();
    public SingleLiveData<Boolean> cancelBlockResult = new SingleLiveData<>();
    public SingleLiveData<BaseModel> noteNameLiveData = new SingleLiveData<>();


    public PersonalCenterViewModel(@NonNull Application application, String uid) {
        super(application);
        this.mUid = uid;
    }

    /**
     * Loads the profile for mUid. On failure it publishes an otherwise empty
     * PersonalCenterUserInfo that carries only error fields.
     */
    public void getUserInfo() {
        LoginBiz.getInstance().getOtherInfo(null, mUid, new RequestListener<PersonalCenterUserInfo>() {
            @Override
            public void onSuccess(String tag, PersonalCenterUserInfo userInfo) {
                personalInfoLiveData.setValue(userInfo);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                PersonalCenterUserInfo infos = new PersonalCenterUserInfo();
                // If errCode is not numeric, Integer.valueOf throws before errMsg is assigned. The
                // published object then has errCode -1 and no message; for example, "timeout"
                // gives -1 with errMsg unset.
                try {
                    infos.errCode = Integer.valueOf(errCode);
                    infos.errMsg = errMsg;
                } catch (Exception e) {
                    infos.errCode = -1;
                }
                personalInfoLiveData.setValue(infos);
            }
        });
    }

    /**
     * Only type is sent to the server; callType is used solely to choose which LiveData receives
     * the status.
     */
    public void checkCallStatue(int type, String callType) {
        CallBiz.getInstance().getStatue(null, type, new RequestListener<CallStatueModel>() {
            @Override
            public void onSuccess(String tag, CallStatueModel callStatueModel) {
                if (callType.equals("1")) {
                    VoiceCall.setValue(callStatueModel);
                } else {
                    VideoCall.setValue(callStatueModel);
                }
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                CallStatueModel callStatueModel = new CallStatueModel();
                callStatueModel.errMsg = errMsg;
                callStatueModel.errCode = Integer.parseInt(errCode);
                if (callType.equals("1")) {
                    VoiceCall.setValue(callStatueModel);
                } else {
                    VideoCall.setValue(callStatueModel);
                }
            }
        });
    }

    /**
     * Sends the friend id as a string together with a fixed "0" argument. The failure callback is
     * empty, so followData changes only on success.
     */
    public void addOrDelFollow(final int friend_id) {
        FollowBiz.getInstance().addOrDeleteFollow(null, String.valueOf(friend_id), "0", new RequestListener<FollowModel>() {
            @Override
            public void onSuccess(String tag, FollowModel model) {
                followData.setValue(model);
                // After a successful toggle, this refreshes the cached contact for the same id in
                // the local conversation store. Both subscribe handlers are empty, so the
                // refreshed entity and any error are dropped, and the screen learns the outcome
                // from followData alone.
                ConversationRepository.updateContactInfo(String.valueOf(friend_id))
                        .subscribe((ContactEntity contactEntity) -> {}, (Throwable throwable) -> {});
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }


    /**
     * Publishes only true or false. The server model and the error details are not forwarded to
     * observers.
     */
    public void addBlock(String uid) {
        MineBiz.getInstance().addBlock(uid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
                addBlockResult.postValue(true);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                addBlockResult.postValue(false);
            }
        });
    }

    public void cancelBlock(String uid) {
        MineBiz.getInstance().cancelBlock(uid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
                cancelBlockResult.postValue(true);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                cancelBlockResult.postValue(false);
            }
        });
    }

    /**
     * Publishes the server model on success, or an error model on failure.
     */
    public void addNotes(String uid, String notes) {
        MineBiz.getInstance().addNotes(uid, notes, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
                noteNameLiveData.postValue(baseModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model = new BaseModel();
                // The code defaults to -1 when errCode cannot be parsed, for example an empty
                // string. errMsg is kept either way.
                int code = -1;
                try {
                    code = Integer.parseInt(errCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                model.errCode = code;
                model.errMsg = errMsg;
                noteNameLiveData.postValue(model);
            }
        });
    }

    /**
     * Both outcomes are posted to userMoney. On failure, an errCode that cannot be parsed leaves
     * base.errCode at whatever value BaseModel was constructed with, while errMsg is still copied.
     */
    public void getUserMoney(String id, String voiceId) {
        ChatBiz.getInstance().getUserMoney(id, voiceId, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
                userMoney.postValue(baseModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel base = new BaseModel();

                try {
                    base.errCode = Integer.valueOf(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                base.errMsg = errMsg;
                userMoney.postValue(base);
            }
        });
    }

    /**
     * Follows the same failure shape as addNotes: an unparsable code becomes -1, and the message
     * is kept.
     */
    public void likeVoice(String id) {
        MineBiz.getInstance().likeVoice(id, new RequestListener<BasicEntity>() {
            @Override
            public void onSuccess(String tag, BasicEntity baseModel) {
                likeVoiceResult.postValue(baseModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BasicEntity basicEntity = new BasicEntity();
                try {
                    basicEntity.errCode = Integer.valueOf(errCode);
                } catch (NumberFormatException e) {
                    basicEntity.errCode = -1;
                }
                basicEntity.errMsg = errMsg;
                likeVoiceResult.postValue(basicEntity);
            }
        });
    }

    /**
     * Publishes only the list unwrapped from the BasicEntity. On failure nothing is published, so
     * observers keep the previous list or none.
     */
    public void getAllGift(String uid) {
        MineBiz.getInstance().getMyGifts(uid, new RequestListener<BasicEntity<List<MyGiftEntity>>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<List<MyGiftEntity>> listBasicEntity) {
                giftEntityMutableLiveData.setValue(listBasicEntity.getData());
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });

    }


    /**
     * Uses setValue on openGuardData both for the server model on success and for the error model
     * built on failure.
     */
    public void openGuard(String hostUid, String id, String payType) {
        MineBiz.getInstance().openGuard(hostUid, id, payType, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
                openGuardData.setValue(baseModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel resultModel = new BaseModel();
                resultModel.errCode = Integer.parseInt(errCode);
                resultModel.errMsg = errMsg;
                openGuardData.setValue(resultModel);
            }
        });
    }

    /**
     * Records a visit to friend_id. Both callbacks are empty, so callers get no signal of the
     * outcome.
     */
    public void addVisit(String friend_id) {
        MineBiz.getInstance().addVisit(friend_id,new RequestListener<BaseModel>(){
            @Override
            public void onSuccess(String tag, BaseModel model) {
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }
}
