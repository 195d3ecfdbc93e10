/*
 * Supports the profile-completion step after sign-up. It covers random nickname and avatar
 * suggestions, checking an uploaded image, submitting the profile, and deciding whether an
 * invite-code field applies. Each request goes through LoginBiz or MineBiz and publishes its
 * result on its own LiveData field; on failure it publishes a model built from errCode and errMsg.
 * upload first waits for the OpenInstall install data so that a channel can be sent with the
 * profile.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.mine.MineBiz;
import com.hl.nianliao.biz2.model.RandAvatarModel;
import com.hl.nianliao.biz2.model.RandNickNameModel;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class RegisterEditInfoViewModel extends AndroidViewModel {

    public MutableLiveData<BaseModel> upload = new MutableLiveData<>();
    public MutableLiveData<RandNickNameModel> randNickNameModelMutableLiveData = new MutableLiveData<>();
    public SingleLiveData<RandAvatarModel> randAvatarModelMutableLiveData = new SingleLiveData<>();
    public MutableLiveData<BaseModel> imageAuthMuta = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowInvite = new MutableLiveData<>();

    public RegisterEditInfoViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Submission is deferred until OpenInstall.getInstall calls back, and the edit request runs
     * inside onInstall. If that callback never fires, nothing is sent and upload never changes.
     */
    public void upload(String name, String avatar, String gender, String birth, String invite_code) {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String channel = appData.channel;
                // A null or empty channel falls back to "appstore"; for example, a channel of ""
                // is sent as "appstore".
                if (TextUtils.isEmpty(channel)) channel = "appstore";
                // imei and oaid are read from the DirectApp.mContext instance when the callback
                // runs, not when upload was called. The remaining profile values are captured from
                // the method arguments.
                LoginBiz.getInstance().editInfo(null, avatar, name, gender, birth, invite_code, channel,
                        DirectApp.mContext.imei, DirectApp.mContext.oaid, new RequestListener<BaseModel>() {
                            @Override
                            public void onSuccess(String tag, BaseModel baseModel) {
                                upload.setValue(baseModel);
                            }

                            @Override
                            public void onFailure(String tag, String errCode, String errMsg) {
                                BaseModel model = new BaseModel();
                                model.errCode = Integer.valueOf(errCode);
                                model.errMsg = errMsg;
                                upload.setValue(model);
                            }
                        });
            }
        });
    }

    /**
     * gender is forwarded as-is. The suggested nickname, or an error model, is set on
     * randNickNameModelMutableLiveData.
     */
    public void randNick(String gender) {
        LoginBiz.getInstance().randNickName(null, gender, new RequestListener<RandNickNameModel>() {
            @Override
            public void onSuccess(String tag, RandNickNameModel model) {
                randNickNameModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                RandNickNameModel model = new RandNickNameModel();
                model.errCode = Integer.valueOf(errCode);
                model.errMsg = errMsg;
                randNickNameModelMutableLiveData.setValue(model);
            }
        });
    }

    /**
     * Unlike the nickname result, the avatar result is published on a SingleLiveData field rather
     * than a plain MutableLiveData.
     */
    public void randAvatar(String gender) {
        LoginBiz.getInstance().randAvatar(null, gender, new RequestListener<RandAvatarModel>() {
            @Override
            public void onSuccess(String tag, RandAvatarModel model) {
                randAvatarModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                RandAvatarModel model = new RandAvatarModel();
                model.errCode = Integer.valueOf(errCode);
                model.errMsg = errMsg;
                randAvatarModelMutableLiveData.setValue(model);
            }
        });

    }


    /**
     * Submits an image URL for checking and publishes the response unchanged on imageAuthMuta.
     */
    public void imageAuth(String url) {
        MineBiz.getInstance().imageAuth(url, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
                imageAuthMuta.setValue(baseModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model = new BaseModel();
                model.errCode = Integer.valueOf(errCode);
                model.errMsg = errMsg;
                imageAuthMuta.setValue(model);
            }
        });
    }

    /**
     * Refreshes the logged-in user and derives isShowInvite from data.pid. A positive pid sets it
     * to false, and zero or a negative pid sets it to true; for example, pid 42 gives false and
     * pid 0 gives true. On failure isShowInvite is left unchanged.
     */
    public void getUserInfo() {
        LoginBiz.getInstance().refreshUserInfo(null, new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(String tag, UserInfo userInfo) {
                if (userInfo.data.pid > 0) {
                    isShowInvite.setValue(false);
                } else
                    isShowInvite.setValue(true);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }
}
