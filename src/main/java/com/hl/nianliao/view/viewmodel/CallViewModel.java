/*
 * Wraps the call screen's server requests and pushes each answer into LiveData. Five requests
 * write to shared public fields that the screen observes, while getTips and getCardTip build a new
 * LiveData on each call and return it, so each caller observes only its own answer. Failures take
 * three forms: a model marked by AuthViewModel.failed for the user info and the order, null for
 * the price and "" for the token. The video and both tips post nothing at all on failure, leaving
 * their observers with whatever value they held.
 */
package com.hl.nianliao.view.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.CardTipEntity;
import com.hl.nianliao.biz2.model.CreateTokenModel;
import com.hl.nianliao.biz2.model.OrderInfoModel;
import com.hl.nianliao.biz2.model.OrderPrice;
import com.hl.nianliao.biz2.model.TipEntity;
import com.hl.nianliao.biz2.model.VideoEntity;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.biz2.video.VideoBiz;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

/** What the voice and video call screens show about the call: the other user, the price, the order and the tips. */
public class CallViewModel extends ViewModel {
    public MutableLiveData<PersonalCenterUserInfo> personalInfoLiveData = new MutableLiveData<>();
    /** Price per minute; null when it could not be read. */
    public MutableLiveData<OrderPrice> orderPrice = new MutableLiveData<>();
    public MutableLiveData<OrderInfoModel> orderInfo = new MutableLiveData<>();
    /** The other user's first video, shown behind the call while it rings. */
    public MutableLiveData<VideoEntity> userVideo = new MutableLiveData<>();
    /** A new channel token; "" when none could be made. */
    public MutableLiveData<String> refreshToken = new MutableLiveData<>();

    public void getUserInfo(String uid) {
        LoginBiz.getInstance().getOtherInfo(null, uid, new RequestListener<PersonalCenterUserInfo>() {
            @Override
            public void onSuccess(String reqId, PersonalCenterUserInfo info) {
                personalInfoLiveData.setValue(info);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                // Observers tell this failure from a real profile only by the errCode and errMsg
                // that failed sets.
                personalInfoLiveData.setValue(AuthViewModel.failed(new PersonalCenterUserInfo(), errCode, errMsg));
            }
        });
    }

    /** type "1" voice, "2" video. */
    public void getOrderPrice(String uid, String type) {
        CallBiz.getInstance().getOrderPrice(uid, type, new RequestListener<BasicEntity<OrderPrice>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<OrderPrice> result) {
                // A success with a null envelope is handled like a failure, since both post null.
                orderPrice.setValue(result == null ? null : result.getData());
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                orderPrice.setValue(null);
            }
        });
    }

    public void getOrderInfo(String orderNo) {
        CallBiz.getInstance().getOrderInfo(orderNo, new RequestListener<OrderInfoModel>() {
            @Override
            public void onSuccess(String reqId, OrderInfoModel model) {
                orderInfo.setValue(model);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                // As with the user info, a failed order lookup still posts a model, and the
                // observer must check its errCode.
                orderInfo.setValue(AuthViewModel.failed(new OrderInfoModel(), errCode, errMsg));
            }
        });
    }

    /** The marquee tip of the call screen; answered only when the server gave one. */
    public LiveData<BasicEntity<TipEntity>> getTips() {
        // A fresh LiveData is built on every call, so the observer has to attach to the instance
        // returned here. An earlier instance receives nothing from this request.
        MutableLiveData<BasicEntity<TipEntity>> data = new MutableLiveData<>();
        CallBiz.getInstance().getTips(new RequestListener<BasicEntity<TipEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<TipEntity> result) {
                // A null result posts nothing, and the returned LiveData then stays empty.
                if (result != null) data.setValue(result);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
            }
        });
        return data;
    }

    /** The card tip between caller and callee for a call type; answered only when the server gave one. */
    public LiveData<BasicEntity<CardTipEntity>> getCardTip(String initiatorUid, String byUid, String type) {
        MutableLiveData<BasicEntity<CardTipEntity>> data = new MutableLiveData<>();
        CallBiz.getInstance().getCardTips(initiatorUid, byUid, type, new RequestListener<BasicEntity<CardTipEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<CardTipEntity> result) {
                // An envelope whose data is null is skipped as well, unlike getTips, which posts
                // any non-null envelope.
                if (result != null && result.getData() != null) data.setValue(result);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
            }
        });
        return data;
    }

    public void getUserVideo(String uid) {
        VideoBiz.getInstance().getUserVideos(uid, new RequestListener<BasicListEntity<VideoEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicListEntity<VideoEntity> result) {
                // Only the first video is kept. A null result or an empty list leaves userVideo
                // untouched.
                List<VideoEntity> list = result == null ? null : result.getListData();
                if (list != null && !list.isEmpty()) userVideo.setValue(list.get(0));
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
            }
        });
    }

    public void createToken(String channelName, String uid) {
        LiveBiz.getInstance().createToken(null, channelName, uid, new RequestListener<CreateTokenModel>() {
            @Override
            public void onSuccess(String reqId, CreateTokenModel model) {
                // A null model posts "" just like a failure, so observers must check for an empty
                // string. A non-null model posts its data as it is.
                refreshToken.setValue(model == null ? "" : model.data);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                refreshToken.setValue("");
            }
        });
    }
}
