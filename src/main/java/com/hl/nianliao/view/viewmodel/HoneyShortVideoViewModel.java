/*
 * Loads pages of short videos filtered by a type and an id that can change between loads. It also
 * handles follow toggles and call-status checks. doLoadData reads currentType and currentId on
 * each call, so the setters only affect later pages. Follow results go to followData and then
 * trigger a local contact refresh, and call status goes to VideoCall. Failures of those two
 * requests publish nothing.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.discover.ShortVideoBiz;
import com.hl.nianliao.biz2.follow.FollowBiz;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.HoneyShortVideoModel;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.db.ConversationRepository;
import com.ning.libnet.net2.RequestListener;

public class HoneyShortVideoViewModel extends BaseListFragmentViewModel<HoneyShortVideoModel> {

    public MutableLiveData<Boolean> fragmentToUserState = new MutableLiveData<>();
    public MutableLiveData<FollowModel> followData = new MutableLiveData<>();
    public MutableLiveData<CallStatueModel> VideoCall = new MutableLiveData<>();
    /**
     * Starts as "" and is replaced by the constructor's value.
     */
    private String currentType = "";
    private String currentId = "";

    public HoneyShortVideoViewModel(@NonNull Application application, String type, String lookId) {
        super(application);
        currentType = type;
        currentId = lookId;
    }

    /**
     * Takes effect on the next doLoadData. Pages already loaded are not reloaded.
     */
    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public String getCurrentType() {
        return currentType;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    @Override
    public void doLoadData(int page, LoadEvent event) {
        // Both filters are read at this moment, not when the view model was created.
        ShortVideoBiz.getInstance().getVideoList(null, page, currentType, currentId, new RequestListener<HoneyShortVideoModel>() {
            @Override
            public void onSuccess(String tag, HoneyShortVideoModel model) {
                model.event = event;
                _getData().setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                HoneyShortVideoModel model = new HoneyShortVideoModel();
                model.event = event;
                try {
                    // A null or non-numeric code becomes -1, so the page observer still gets an
                    // error model.
                    model.errCode = Integer.valueOf(errCode);
                } catch (NumberFormatException e) {
                    model.errCode = -1;
                }
                _getData().setValue(model);
                loadError();
            }
        });
    }

    public void addOrDelFollow(int friend_id) {
        // The friend id is sent as a decimal string with "0" as the type argument.
        FollowBiz.getInstance().addOrDeleteFollow(null, String.valueOf(friend_id), "0", new RequestListener<FollowModel>() {
            @Override
            public void onSuccess(String tag, FollowModel model) {
                followData.setValue(model);
                // Runs only after a successful follow change, to update the stored contact for
                // this friend. Both subscribe handlers are empty, so its result and errors are
                // ignored.
                ConversationRepository.updateContactInfo(String.valueOf(friend_id)).subscribe(contact -> {
                }, e -> {
                });
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    public void checkCallStatue(int friend_id) {
        // The int friend id is passed directly. Only a successful reply reaches VideoCall.
        CallBiz.getInstance().getStatue(null, friend_id, new RequestListener<CallStatueModel>() {
            @Override
            public void onSuccess(String tag, CallStatueModel model) {
                VideoCall.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

}
