/*
 * Wraps live-streaming server requests (room open and close, stream tokens, PK battles, call
 * counts, remote audio muting) as LiveData that a screen can observe. Each request method hands an
 * anonymous RequestListener to the LiveBiz or CallBiz singleton, and the listener writes the
 * outcome into the MutableLiveData field that goes with that request. Some failures are turned
 * into a new model carrying errCode and errMsg, so observers receive one type for both outcomes.
 * Other callbacks leave their LiveData untouched. The fields are independent of each other, and no
 * call order is enforced between the methods.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.CloseStreamModel;
import com.hl.nianliao.biz2.model.CreatePkModel;
import com.hl.nianliao.biz2.model.CreateRoomModel;
import com.hl.nianliao.biz2.model.CreateTokenModel;
import com.hl.nianliao.biz2.model.LianmaiCountModel;
import com.hl.nianliao.biz2.model.PkInfoModel;
import com.hl.nianliao.biz2.model.RoomUserListModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

/**
 * 开播的ViewModel
 */
public class StreamViewModel extends AndroidViewModel {

    public StreamViewModel(Application application) {
        super(application);
    }

    //创建房间
    public MutableLiveData<CreateRoomModel> createRoomModelMutableLiveData = new MutableLiveData<>();

    /**
     * 创建房间
     *
     * @param userId   当前用户id
     * @param liveName 直播间名字
     */
    public void createRoom(String userId, String liveName) {
        // Success and failure both end in createRoomModelMutableLiveData, so an observer tells
        // them apart by the errCode and errMsg on the model.
        LiveBiz.getInstance().createStreamRoom(null, userId, liveName, new RequestListener<CreateRoomModel>() {

            @Override
            public void onSuccess(String tag, CreateRoomModel liveModel) {
                createRoomModelMutableLiveData.setValue(liveModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                CreateRoomModel liveModel = new CreateRoomModel();
                // The listener delivers errCode as a String, so it is parsed into the model's int
                // field; for example "401" becomes 401.
                liveModel.errCode = Integer.parseInt(errCode);
                liveModel.errMsg = msg;
                createRoomModelMutableLiveData.setValue(liveModel);
            }
        });
    }

    //关闭直播间
    public MutableLiveData<CloseStreamModel> closeLiveMuta = new MutableLiveData<>();

    /**
     * 关闭直播间
     *
     * @param userId 当前用户id
     */
    public void closeLive(String userId) {
        // Follows the same pattern as createRoom: a failure is rebuilt as a CloseStreamModel, so
        // closeLiveMuta receives a value either way.
        LiveBiz.getInstance().closeLive(null, userId, new RequestListener<CloseStreamModel>() {

            @Override
            public void onSuccess(String tag, CloseStreamModel liveModel) {
                closeLiveMuta.setValue(liveModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                CloseStreamModel liveModel = new CloseStreamModel();
                liveModel.errCode = Integer.parseInt(errCode);
                liveModel.errMsg = msg;
                closeLiveMuta.setValue(liveModel);

            }
        });
    }

    public void getRoomUser(String roomId) {

        // Requests the room's user list with the fixed arguments "1" and "3". Neither callback
        // stores anything, so no LiveData in this class changes as a result.
        LiveBiz.getInstance().getRoomUser(
                null,
                roomId,
                "1",
                "3",
                new RequestListener<RoomUserListModel>() {
                    @Override
                    public void onSuccess(String tag, RoomUserListModel entity) {

                    }

                    @Override
                    public void onFailure(String tag, String errCode, String msg) {

                    }
                });
    }

    /**
     * 关闭连麦
     *
     * @param roomId 房间id
     */
    public void closeLiveCall(String roomId) {
        // Sends the request to end the co-host call for roomId. Both callbacks are empty, so
        // callers get no result back.
        LiveBiz.getInstance().closeLiveCall(null, roomId, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }

    /**
     * Holds the token from createSrcToken. The empty string is posted on failure, so observers
     * should treat "" as "no token".
     */
    public MutableLiveData<String> srcToken = new MutableLiveData<>();

    public void createSrcToken(String liveId, String userId) {
        LiveBiz.getInstance().createToken(null, liveId, userId, new RequestListener<CreateTokenModel>() {
            @Override
            public void onSuccess(String tag, CreateTokenModel tokenModel) {
                // The token string inside the response model is posted exactly as it arrived.
                srcToken.setValue(tokenModel.data);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                srcToken.setValue("");
            }
        });
    }

    /**
     * A separate field from srcToken, so a source token and a destination token requested one
     * after the other do not overwrite each other.
     */
    public MutableLiveData<String> destToken = new MutableLiveData<>();

    public void createDestToken(String liveId, String userId) {
        LiveBiz.getInstance().createToken(null, liveId, userId, new RequestListener<CreateTokenModel>() {
            @Override
            public void onSuccess(String tag, CreateTokenModel tokenModel) {
                destToken.setValue(tokenModel.data);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                destToken.setValue("");
            }
        });
    }


    /**
     * Receives the String from CreatePkModel.getData(). It is set only on success, so after a
     * failed request observers still see the previous value.
     */
    public MutableLiveData<String> createPkMutableLiveData = new MutableLiveData<>();

    /**
     * 创建pk
     */
    public void createPk(String srcRoomId,String srcUid,String destRoomId,String destUid){
        // The creatPk call passes both sides of the battle: the room and user id of the source,
        // then those of the destination.
        LiveBiz.getInstance().creatPk(null, srcRoomId,srcUid,destRoomId,destUid,new RequestListener<CreatePkModel>() {
            @Override
            public void onSuccess(String tag, CreatePkModel createPkModel) {
                createPkMutableLiveData.setValue(createPkModel.getData());
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }
    /**
     * Holds a flag derived from the status that the caller sent to updatePk, not from the server
     * response.
     */
    public MutableLiveData<Boolean> updatePkMutableLiveData = new MutableLiveData<>();

    public void updatePk(String srcRoomId, String pkid,String status){
        LiveBiz.getInstance().updatePk(null, srcRoomId,pkid,status, new RequestListener<CreatePkModel>() {
            @Override
            public void onSuccess(String tag, CreatePkModel createPkModel) {
                // The status argument is captured by the callback. For example, updatePk(room, pk,
                // "1") posts true on success, and any other status, such as "2", posts false.
                if (status.equals("1")) {
                    updatePkMutableLiveData.setValue(true);
                } else {
                    updatePkMutableLiveData.setValue(false);
                }
            }
            @Override
            public void onFailure(String tag, String errCode, String msg) {
                // A failure shows the server message as a Toast through the application context,
                // since the ViewModel holds no Activity. updatePkMutableLiveData is left
                // unchanged.
                Toast.makeText(getApplication().getBaseContext(),msg,Toast.LENGTH_SHORT).show();
            }
        });
    }


    public MutableLiveData<PkInfoModel> pkInfoModelMutableLiveData = new MutableLiveData<>();

    /**
     * 获取pk信息
     */
    @Deprecated
    public void getPkInfo(String liveId) {
        // Posts the whole PkInfoModel on success. A failure leaves pkInfoModelMutableLiveData as
        // it was.
        LiveBiz.getInstance().getPkInfo(null, liveId, new RequestListener<PkInfoModel>() {
            @Override
            public void onSuccess(String tag, PkInfoModel pkInfoModel) {
                pkInfoModelMutableLiveData.setValue(pkInfoModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });

    }

    public MutableLiveData<PkInfoModel> endPkInfo = new MutableLiveData<>();

    /**
     * 结束pk
     */
    public void endPk(String pkId,String direction){
        // Sends pkId and direction to end the battle. The resulting PkInfoModel is posted to
        // endPkInfo only on success.
        LiveBiz.getInstance().endPk(null, pkId,direction, new RequestListener<PkInfoModel>() {
            @Override
            public void onSuccess(String tag, PkInfoModel pkInfoModel) {
                endPkInfo.setValue(pkInfoModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }

    public MutableLiveData<BaseModel> imageAuthMuta=new MutableLiveData<>();
    /**
     * 发起验证码
     * @param channelName 频道名称字符串
     */
    public void checkImage(String channelName,String code){
        // Verifies an image code with the fixed type "live", where the call screen sends "video".
        // No callback records the outcome.
        CallBiz.getInstance().imageVerification("live", channelName, code, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel entity) {

            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }

    /**
     *发起token
     * @param channelName 频道名称字符串
     * @param uid         用户id
     */
    public MutableLiveData<String> hostToken=new MutableLiveData<>();
    /**
     * Uses the same LiveBiz.createToken request as createSrcToken and createDestToken, with
     * channelName in the first id position. The result goes to hostToken, and "" is posted on
     * failure.
     */
    public void createToken(String channelName, String uid){
        LiveBiz.getInstance().createToken(null,channelName,uid,new RequestListener<CreateTokenModel>(){
            @Override
            public void onFailure(String tag, String errCode, String msg) {
                hostToken.setValue("");
            }

            @Override
            public void onSuccess(String tag, CreateTokenModel entity) {
                hostToken.setValue(entity.data);
            }
        });
    }

    /**
     * 连麦计数
     */
    public void getCallCount(String roomId) {
        // Writes to callCount, which is declared below this method. Field initializers run at
        // construction, so the field is not null by the time this callback fires.
        LiveBiz.getInstance().getCallCount(roomId, new RequestListener<LianmaiCountModel>() {
            @Override
            public void onSuccess(String tag, LianmaiCountModel baseModel) {
                callCount.setValue(baseModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {

            }
        });
    }
    /**
     * Holds the last co-host call count. A failed request leaves it unchanged.
     */
    public MutableLiveData<LianmaiCountModel> callCount=new MutableLiveData<>();

    /**
     * 屏蔽/解除 对应用户的语音
     */
    public void muteRemoteAudio(String roomId,String uid){
        // Uses one request both to block and to unblock a user's audio. No flag choosing between
        // the two is passed from here.
        LiveBiz.getInstance().muteRemoteAudio(roomId,uid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel entity) {
                muteRemoteAudioMuta.setValue(entity);
            }

            @Override
            public void onFailure(String tag, String errCode, String msg) {
                // A failure is wrapped in a plain BaseModel, so muteRemoteAudioMuta gets a value
                // for both outcomes.
                BaseModel baseModel=new BaseModel();
                baseModel.errCode=Integer.parseInt(errCode);
                baseModel.errMsg=msg;
                muteRemoteAudioMuta.setValue(baseModel);
            }
        });
    }
    public MutableLiveData<BaseModel> muteRemoteAudioMuta=new MutableLiveData<>();
}
