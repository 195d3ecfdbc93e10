/*
 * Drives a live room screen. It fetches room info, the signed-in user's card in the room, PK info
 * and a token for a channel, sends and closes live calls, reports entering and leaving the room,
 * and toggles follows. Each fetch publishes on its own LiveData. closeLiveCall, enterRoom and
 * leaveRoom only notify the server and publish nothing. Failures publish nothing, except in
 * createToken, which sets an empty token.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.follow.FollowBiz;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.CreateTokenModel;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.LiveInfoModel;
import com.hl.nianliao.biz2.model.PkInfoModel;
import com.hl.nianliao.biz2.model.UserCardModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.ConversationRepository;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class LiveRoomViewModel extends AndroidViewModel {

    /**
     * The signed-in user's card in the room, filled by getMyIdentity.
     */
    public MutableLiveData<UserCardModel> userCardModelMutableLiveData = new MutableLiveData<>();
    /**
     * Set to null as a bare signal that sendLiveCall succeeded. Observers react to the event, not
     * the value.
     */
    public SingleLiveData<Void> sendCall = new SingleLiveData<>();
    /**
     * Holds only the data part of the LiveInfoModel reply.
     */
    public SingleLiveData<LiveInfoModel.DataBean> liveInfo = new SingleLiveData<>();
    public MutableLiveData<PkInfoModel> pkInfoModelMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<FollowModel> followData = new MutableLiveData<>();
    /**
     * The token string, or "" when createToken fails, so observers must check for an empty value.
     */
    public MutableLiveData<String> hostToken = new MutableLiveData<>();


    public LiveRoomViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Uses postValue, so the reply can be delivered from any thread.
     */
    public void getLiveInfo(String roomId) {
        LiveBiz.getInstance().getLiveInfo(roomId, new RequestListener<LiveInfoModel>() {
            @Override
            public void onSuccess(String tag, LiveInfoModel model) {
                liveInfo.postValue(model.getData());
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    /**
     * Always asks for the user id DataBus holds at the time of the call, not for any other member
     * of the room.
     */
    public void getMyIdentity(String room_id) {
        LiveBiz.getInstance().getRoomUserInfo(null, room_id, DataBus.instance().getUid(), new RequestListener<UserCardModel>() {


            @Override
            public void onSuccess(String tag, UserCardModel model) {
                userCardModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    /**
     * room_id, type and friend_id are forwarded unchanged. Only success reaches sendCall.
     */
    public void sendLiveCall(String room_id, String type, String friend_id) {
        LiveBiz.getInstance().sendLiveCall(null, room_id, type, friend_id, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                sendCall.setValue(null);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    /**
     * The server reply is ignored in both cases.
     */
    public void closeLiveCall(String room_id) {
        LiveBiz.getInstance().closeLiveCall(null, room_id, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    public void getPkInfo(String room_id) {
        LiveBiz.getInstance().getPkInfo(null, room_id, new RequestListener<PkInfoModel>() {
            @Override
            public void onSuccess(String tag, PkInfoModel model) {
                pkInfoModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    /**
     * Notifies the server only. The reply is ignored and nothing is published.
     */
    public void enterRoom(String room_id) {
        LiveBiz.getInstance().enterRoom(room_id, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {

            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }


    /**
     * Notifies the server only. The reply is ignored and nothing is published.
     */
    public void leaveRoom(String room_id) {
        LiveBiz.getInstance().leaveRoom(room_id, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {

            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });

    }


    /**
     * Uses the live-room follow request with a type chosen by the caller.
     */
    public void addOrDelFollow(String friend_id, String type) {
        FollowBiz.getInstance().liveAddOrDeleteFollow(null, friend_id, type, new RequestListener<FollowModel>() {
            @Override
            public void onSuccess(String tag, FollowModel model) {
                followData.setValue(model);
                // After a successful change, refreshes the stored contact. Its result and errors
                // are ignored.
                ConversationRepository.updateContactInfo(String.valueOf(friend_id)).subscribe(contact -> {
                }, e -> {
                });
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    /**
     * On success the token is read from the reply's data field. On failure "" is set so observers
     * still get an answer.
     */
    public void createToken(String channelName, String userId) {
        LiveBiz.getInstance().createToken(null, channelName, userId, new RequestListener<CreateTokenModel>() {
            @Override
            public void onSuccess(String tag, CreateTokenModel model) {
                hostToken.setValue(model.data);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                hostToken.setValue("");
            }
        });
    }


}
