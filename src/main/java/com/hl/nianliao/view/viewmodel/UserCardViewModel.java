/*
 * Sends the moderation actions available on a user card in a live room: mute and unmute, add and
 * remove a manager, and kick a user out. Each method passes uuid and userId to a LiveBiz singleton
 * call. Only setManager publishes its outcome, through a SingleLiveData field; a failure there is
 * wrapped into a BaseModel with errCode and errMsg. The other four actions leave both callbacks
 * empty, so their results are not exposed.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.ManagerListModel;
import com.hl.nianliao.biz2.model.SilentListModel;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class UserCardViewModel extends AndroidViewModel {
    public UserCardViewModel(Application application) {
        super(application);
    }

    /**
     * 移除禁言
     */
    public void delSilent(String uuid, String userId) {
        // The removal result comes back as a SilentListModel, which is discarded here, the same as
        // in setSilent.
        LiveBiz.getInstance().delSilent(null, uuid, userId, new RequestListener<SilentListModel>() {
            @Override
            public void onSuccess(String tag, SilentListModel entity) {

            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });

    }

    /**
     * 设置禁言
     */
    public void setSilent(String uuid, String userId) {
        LiveBiz.getInstance().setSilent(null, uuid, userId, new RequestListener<SilentListModel>() {
            @Override
            public void onSuccess(String tag, SilentListModel entity) {

            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });

    }

    /**
     * 移除管理员
     */
    public void delManager(String uuid, String userId) {
        // Removes manager rights from the user. Success and failure are both ignored.
        LiveBiz.getInstance().delManager(null, uuid, userId, new RequestListener<ManagerListModel>() {
            @Override
            public void onSuccess(String tag, ManagerListModel entity) {

            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });

    }

    /**
     * 设置管理员
     */
    public SingleLiveData<BaseModel> setManager = new SingleLiveData<>();

    /**
     * The method shares its name with the setManager field above it. Java keeps fields and methods
     * in separate namespaces, so both names resolve.
     */
    public void setManager(String uuid, String userId) {
        LiveBiz.getInstance().setManager(null, uuid, userId, new RequestListener<ManagerListModel>() {
            @Override
            public void onSuccess(String tag, ManagerListModel entity) {
                // A ManagerListModel is posted into a SingleLiveData<BaseModel>. This compiles
                // only because ManagerListModel is a BaseModel subtype.
                setManager.setValue(entity);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                // A failure is rebuilt as a plain BaseModel, so an observer checks errCode and
                // errMsg instead of expecting a ManagerListModel.
                BaseModel baseModel=new BaseModel();
                baseModel.errCode=Integer.parseInt(errCode);
                baseModel.errMsg=msg;
                setManager.setValue(baseModel);

            }
        });

    }

    /**
     * 踢出用户
     */
    public void kickLive(String uuid, String userId) {
        // Kicks the user out of the room. Neither callback records the outcome.
        LiveBiz.getInstance().kickLive(null, uuid, userId, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel entity) {

            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }
}
