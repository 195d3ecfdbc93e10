/*
 * Backs a one-to-one call screen: image-code checking, creating and updating a call order,
 * answering a call, following or unfollowing the other user, and loading their profile. Each
 * method calls a CallBiz, ChatBiz or FollowBiz singleton and posts the listener's result into its
 * own MutableLiveData field. For order creation, order update and call answering, a failure is
 * rebuilt as a model carrying errCode and errMsg, so observers get a value either way. After a
 * successful follow change, the contact cached in ConversationRepository is refreshed as well.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.chat.ChatBiz;
import com.hl.nianliao.biz2.follow.FollowBiz;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallOrderModel;
import com.hl.nianliao.biz2.model.FollowModel;
import com.hl.nianliao.biz2.model.UpdataOrderModel;
import com.hl.nianliao.db.ConversationRepository;
import com.hl.nianliao.db.entity.ContactEntity;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

public class VoiceSendViewModel extends AndroidViewModel {
    public VoiceSendViewModel(Application application) {
        super(application);
    }

    /**
     * 发起验证码
     *
     * @param channelName 频道名称字符串
     */
    public void checkImage(String channelName, String code) {
        // Sends the type "video" with the channel name and code. The outcome is not stored.
        CallBiz.getInstance().imageVerification("video", channelName, code, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel entity) {

            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }

    public MutableLiveData<CallOrderModel> callOrderModelMutableLiveData = new MutableLiveData<>();

    /**
     * 创建通话订单
     */
    public void createOrder(int userId, int callType, int chargeRuleId, int price) {
        // All four arguments are ints here, unlike the String ids used elsewhere in this class.
        CallBiz.getInstance().createOrder(null, userId, callType, chargeRuleId, price, new RequestListener<CallOrderModel>() {
            @Override
            public void onSuccess(String tag, CallOrderModel callOrderModel) {
                callOrderModelMutableLiveData.setValue(callOrderModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                CallOrderModel callOrderModel = new CallOrderModel();
                // A non-numeric errCode such as "timeout" makes parseInt throw. It is caught and
                // mapped to -1, so the failure still reaches callOrderModelMutableLiveData.
                try {
                    callOrderModel.errCode = Integer.parseInt(errCode);
                } catch (Exception ex) {
                    callOrderModel.errCode = -1;
                }
                callOrderModel.errMsg = msg;
                callOrderModelMutableLiveData.setValue(callOrderModel);

            }
        });
    }


    /**
     * The field and the updataOrder method share one name, which Java allows.
     */
    public MutableLiveData<UpdataOrderModel> updataOrder = new MutableLiveData<>();

    /**
     * 修改订单状态
     */
    public void updataOrder(String orderId) {
        // Success and failure both post to updataOrder. On failure the model carries only errCode
        // and errMsg.
        CallBiz.getInstance().updateOrder(null, orderId, new RequestListener<UpdataOrderModel>() {
            @Override
            public void onSuccess(String tag, UpdataOrderModel entity) {
                updataOrder.setValue(entity);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                UpdataOrderModel model = new UpdataOrderModel();
                model.errCode = Integer.parseInt(errCode);
                model.errMsg = msg;
                updataOrder.setValue(model);
            }
        });

    }

    /**
     * 关注/取关
     *
     * @param uuid 用户Id
     */
    public MutableLiveData<FollowModel> followData = new MutableLiveData<>();

    public void addOrDelFollow(String uuid) {
        // The third argument is the fixed string "0". The same call is used to follow and to
        // unfollow.
        FollowBiz.getInstance().addOrDeleteFollow(null, uuid, "0", new RequestListener<FollowModel>() {
            @Override
            public void onSuccess(String tag, FollowModel userInfoModel) {
                followData.setValue(userInfoModel);
                // After posting the follow result, the locally cached contact is refreshed. An
                // error handler is supplied, even though it is empty, so a failed refresh is
                // dropped instead of taking the default error path.
                ConversationRepository.updateContactInfo(String.valueOf(uuid))
                        .subscribe(contactEntity -> {
                        }, throwable -> {
                        });
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }

    /**
     * Holds the server's answer to the call-answer request, or a BaseModel built from the failure.
     */
    public MutableLiveData<BaseModel> callAnswer = new MutableLiveData<>();

    /**
     * 应答通话
     */
    public void callAnswer(String orderId) {
        // Sends only the order id. Both outcomes reach callAnswer, the failure with a parsed
        // errCode.
        CallBiz.getInstance().callAnswer(orderId, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel separatePkModel) {
                callAnswer.setValue(separatePkModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                BaseModel baseModel =new BaseModel();
                baseModel.errCode = Integer.parseInt(errCode);
                baseModel.errMsg = msg;
                callAnswer.setValue(baseModel);

            }
        });
    }

    public MutableLiveData<ContactEntity> userInfo = new MutableLiveData<>();

    /**
     * 查询用户信息
     */
    public void getUserInfoNew(String userid) {
        ChatBiz.getInstance().getUserInfo(userid, new RequestListener<BasicEntity<List<ContactEntity>>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<List<ContactEntity>> entity) {
                // Only the first contact in the list is used. A null or empty list leaves userInfo
                // unchanged, as does a failure.
                List<ContactEntity> data = entity.getData();
                if (data != null && !data.isEmpty()) {
                    userInfo.setValue(data.get(0));
                }
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }

}
