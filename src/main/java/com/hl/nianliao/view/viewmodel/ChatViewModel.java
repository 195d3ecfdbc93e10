/*
 * Backs the chat screen: each public method starts one request through a business singleton and
 * hands the outcome to its own public LiveData field, which the screen observes. On failure a
 * fresh model is built that carries errCode and errMsg, so an observer gets one type for both
 * outcomes and tells them apart by errCode. Sending a message and creating a game also write to
 * the local conversation table, and both report through sendMsgMuta. doLoadData does nothing here;
 * the message list comes from getConversations as a LiveData query on the local database.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.call.CallBiz;
import com.hl.nianliao.biz2.chat.ChatBiz;
import com.hl.nianliao.biz2.gift.GiftBiz;
import com.hl.nianliao.biz2.home.HomeBiz;
import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.mine.MineBiz;
import com.hl.nianliao.biz2.model.AccostModel;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.ChatResultEntity;
import com.hl.nianliao.biz2.model.GuardInfoModel;
import com.hl.nianliao.biz2.model.UserIntimacyEntity;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.entity.ConversationEntity;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.db.entity.MessageModel;
import com.hl.nianliao.game.model.ChatGameEntity;
import com.hl.nianliao.game.model.CreateGameResult;
import com.hl.nianliao.game.model.GameItemEntity;
import com.hl.nianliao.game.net.GameBiz;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.utils.SingleLiveData;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChatViewModel extends BaseListFragmentViewModel<MessageModel> {

    /**
     * Shared by sendMsg and createGame, so one observer receives server results for plain messages
     * and game invitations alike, and failures as a bare BaseModel with errCode and errMsg.
     */
    public MutableLiveData<BaseModel> sendMsgMuta = new MutableLiveData<>();
    /**
     * Filled by checkCallStatue when callType is "1"; any other callType goes to VideoCall
     * instead.
     */
    public SingleLiveData<CallStatueModel> VoiceCall = new SingleLiveData<>();
    public SingleLiveData<CallStatueModel> VideoCall = new SingleLiveData<>();
    public SingleLiveData<GuardInfoModel> guardInfoModelData = new SingleLiveData<>();
    public SingleLiveData<BaseModel> openGuardData = new SingleLiveData<>();
    public SingleLiveData<BaseModel> userMoney = new SingleLiveData<>();
    public SingleLiveData<BaseModel> updateGameStatus = new SingleLiveData<>();
    public SingleLiveData<Boolean> addBlockResult = new SingleLiveData<>();
    public SingleLiveData<Boolean> cancelBlockResult = new SingleLiveData<>();
    public SingleLiveData<BaseModel> noteNameLiveData = new SingleLiveData<>();
    public SingleLiveData<BasicEntity<UserIntimacyEntity>> intimacyResult = new SingleLiveData<>();
    public SingleLiveData<BasicListEntity<GameItemEntity>> gameList = new SingleLiveData<>();
    public SingleLiveData<PersonalCenterUserInfo> friendInfo = new SingleLiveData<>();
    public SingleLiveData<BasicEntity> delWishGiftResult = new SingleLiveData<>();
    public SingleLiveData<List<AccostModel.AccostEntity>> chatUsefulList = new SingleLiveData<>();

    public ChatViewModel(Application application) {
        super(application);
    }

    /**
     * Left empty on purpose for this screen: messages are not paged through the base list loader
     * but read from getConversations.
     */
    @Override
    public void doLoadData(int page, LoadEvent event) {

    }

    /**
     * 发送聊天消息，结果通过 sendMsgMuta 返回
     *
     * @param giftUrl           礼物icon
     * @param giftName          礼物名字
     */
    public void sendMsg(String conversationId, String uid, String content, String msgId, String msgType, String giftUrl, String giftName, Disposable disposable) {
        // Sends one message for the local row conversationId; the reply updates that row's server
        // id and send status, then notifies sendMsgMuta.
        ChatBiz.getInstance().sendChatMsg(uid, content, msgId, msgType, giftName, giftUrl, new RequestListener<BasicEntity<ChatResultEntity>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<ChatResultEntity> model) {
                // The caller's disposable is disposed on both paths before anything else, so
                // whatever the caller subscribed for this send stops once the server answers.
                disposable.dispose();
                sendMsgMuta.setValue(model);
                // The fallback id is the response time as text; a non-empty msg_id from the server
                // replaces it, e.g. time 1700000000 and no msg_id stores "1700000000".
                String emid = model.time + "";
                if (null != model.getData() && !TextUtils.isEmpty(model.getData().getMsg_id()))
                    emid = model.getData().getMsg_id();
                // The server id is stored before the status change; status 2 is what a successful
                // send writes, while failures write 1 or 3.
                AppDataBase.getInstance().getConversationDao().updateEmMessageId(conversationId, emid);
                AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, 2);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                disposable.dispose();
                // Stays -1 when errCode is not numeric, e.g. "abc" gives -1, which then maps to
                // status 1.
                int ec = -1;
                try {
                    ec = Integer.parseInt(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Code 105 marks the row with status 3; every other code, -1 included, marks it 1.
                AppDataBase.getInstance().getConversationDao().changeSendStatus(conversationId, ec == 105 ? 3 : 1);
                BaseModel baseModel = new BaseModel();
                baseModel.errMsg = errMsg;
                baseModel.errCode = ec;
                sendMsgMuta.setValue(baseModel);
            }
        });
    }

    /**
     * Asks for the call status of uid and routes the result by callType on both success and
     * failure: "1" goes to VoiceCall, any other value to VideoCall. callType must not be null,
     * since equals is called on it.
     */
    public void checkCallStatue(int uid, String callType) {
        CallBiz.getInstance().getStatue(null, uid, new RequestListener<CallStatueModel>() {
            @Override
            public void onSuccess(String tag, CallStatueModel model) {
                if (callType.equals("1")) {
                    VoiceCall.setValue(model);
                } else {
                    VideoCall.setValue(model);
                }
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                // A bare CallStatueModel carries the parsed code (-1 if not numeric) and message,
                // so the same observer that reads a status also sees the error.
                CallStatueModel model = new CallStatueModel();
                int ec = -1;
                try {
                    ec = Integer.parseInt(errCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                model.errCode = ec;
                model.errMsg = errMsg;
                if (callType.equals("1")) {
                    VoiceCall.setValue(model);
                } else {
                    VideoCall.setValue(model);
                }
            }
        });
    }

    /**
     * 获取会话id
     */
    public Single<String> getConversationId(String otherUid) {
        // The DAO looks up the conversation row for otherUid; the caller subscribes to the Single
        // to get the id.
        return AppDataBase.getInstance().getConversationDao().getChatOrderByUserId(otherUid);
    }

    /**
     * 获取当前的消息列表
     */
    public LiveData<List<ConversationItemEntity>> getConversations(String conversationId, int type) {
        return AppDataBase.getInstance().getConversationDao().getAllConversationById(conversationId, type, 30);
    }

    //加入黑名单
    public void addBlock(String uid) {
        // Reduces the outcome to a Boolean: true on any success, false on any failure, with the
        // server message dropped; postValue lets the callback arrive on any thread.
        MineBiz.getInstance().addBlock(uid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                addBlockResult.postValue(true);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                addBlockResult.postValue(false);
            }
        });
    }

    //取消黑名单
    public void cancelBlock(String uid) {
        // Same shape as addBlock: true on success, false on failure, posted to cancelBlockResult.
        MineBiz.getInstance().cancelBlock(uid, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                cancelBlockResult.postValue(true);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                cancelBlockResult.postValue(false);
            }
        });
    }


    /**
     * The success model is passed through unchanged; on failure a non-numeric code leaves errCode
     * untouched instead of setting -1, while errMsg is always copied.
     */
    public void getUserMoney(String uid, String kinType) {
        ChatBiz.getInstance().getUserMoney(uid, kinType, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                userMoney.postValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel baseModel = new BaseModel();
                try {
                    baseModel.errCode = Integer.valueOf(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseModel.errMsg = errMsg;
                userMoney.postValue(baseModel);
            }
        });
    }

    //备注名字
    public void addNotes(String uid, String notes) {
        // Sets a remark name for uid; both outcomes land in noteNameLiveData, failures with
        // errCode -1 when the code is not numeric.
        MineBiz.getInstance().addNotes(uid, notes, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                noteNameLiveData.postValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel baseModel = new BaseModel();
                int ec = -1;
                try {
                    ec = Integer.parseInt(errCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                baseModel.errCode = ec;
                baseModel.errMsg = errMsg;
                noteNameLiveData.postValue(baseModel);
            }
        });
    }


    /**
     * On failure an empty BasicEntity is posted, so observers must check errCode before reading
     * data; any parse error gives -1.
     */
    public void getIntimacy(String uid) {
        MineBiz.getInstance().getIntimacy(uid, new RequestListener<BasicEntity<UserIntimacyEntity>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<UserIntimacyEntity> result) {
                intimacyResult.postValue(result);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BasicEntity<UserIntimacyEntity> result = new BasicEntity<>();
                try {
                    result.errCode = Integer.parseInt(errCode);
                } catch (Exception e) {
                    result.errCode = -1;
                }
                result.errMsg = errMsg;
                intimacyResult.postValue(result);
            }
        });
    }

    //创建聊天游戏
    public void createGame(String hxId, String gameId) {
        // The local message row is written only after the server confirms the game, so a failed
        // creation leaves no row behind.
        ChatBiz.getInstance().createGame(hxId, gameId, new RequestListener<BasicEntity<CreateGameResult>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<CreateGameResult> model) {
                // The local id joins the own uid, hxId and the current millis, e.g.
                // 10_20_1700000000000, so repeated games with the same peer get distinct ids.
                String conversationId = DataBus.instance().getUidNum() + "_" + hxId + "_" + System.currentTimeMillis();
                CreateGameResult createGameResult = model.getData();
                int msgType = Integer.parseInt(createGameResult.getMsg_type());
                // Stores the server message id on the row, which lets updateGameStatus later find
                // and rewrite this message by emMsgId.
                String emid = createGameResult.getMsgId();
                // Arguments are positional: the new id, the parsed type, the message text, hxId as
                // peer, the current millis as text and the server msgId; keep this order in step
                // with the ConversationEntity constructor.
                ConversationEntity conversationItemEntity = new ConversationEntity(conversationId, "", msgType, createGameResult.getMsg(), 2000, hxId, "", "", String.valueOf(System.currentTimeMillis()), "", "", "", "", emid, "");
                AppDataBase.getInstance().getConversationDao().insertConversation(conversationItemEntity);
                sendMsgMuta.postValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                int ec = -1;
                try {
                    ec = Integer.parseInt(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseModel baseModel = new BaseModel();
                baseModel.errMsg = errMsg;
                baseModel.errCode = ec;
                sendMsgMuta.setValue(baseModel);
            }
        });
    }

    /**
     * 接受游戏
     */
    public void updateGameStatus(String toUid, String isOk, String emMsgId, ChatGameEntity chatGameEntity) {
        // Success stamps the game entity with emMsgId and type "5" and posts it on the
        // "game_accept" bus; no LiveData is set. A failure with code "301" instead sets type "3"
        // and rewrites the stored message content as JSON, keyed by emMsgId; other failures are
        // only logged. The caller's chatGameEntity is changed in place, and when it is null only
        // the request is sent.
        ChatBiz.getInstance().updateGameStatus(toUid, isOk, emMsgId, new RequestListener<BasicEntity>() {
            @Override
            public void onSuccess(String tag, BasicEntity baseModel) {
                PLog.e("GAME", "updateGameStatus success");
                if (chatGameEntity != null) {
                    chatGameEntity.setEmMsgId(emMsgId);
                    chatGameEntity.setType("5");
                    LiveEventBus.get("game_accept").post(chatGameEntity);
                }
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                PLog.e("GAME", "updateGameStatus errCode:"+errCode +"  errorMsg:"+errMsg);
                if ("301".equals(errCode)) {
                    if (chatGameEntity != null) {
                        chatGameEntity.setEmMsgId(emMsgId);
                        chatGameEntity.setType("3");
                        AppDataBase.getInstance().getConversationDao().updateContentByEmMsgId(GsonUtils.toJson(chatGameEntity), emMsgId);
                    }
                }
            }
        });
    }


    /**
     * 发送通知消息
     *
     * @param uid    收信人
     * @param notice 消息文本
     */
    public void sendNotice(String uid, String notice) {
        // Both callbacks are empty, so the caller learns nothing about the outcome.
        ChatBiz.getInstance().sendNotice(uid, notice, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {

            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }

    /**
     * Both outcomes use setValue, so the listener must be called on the main thread; on failure a
     * bare GuardInfoModel is filled with the code and message.
     */
    public void getGuardInfo(String toUid) {
        ChatBiz.getInstance().getGuardInfo(toUid, new RequestListener<GuardInfoModel>() {
            @Override
            public void onSuccess(String tag, GuardInfoModel model) {
                guardInfoModelData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                GuardInfoModel model = new GuardInfoModel();
                int ec = Integer.parseInt(errCode);
                model.errCode = ec;
                model.errMsg = errMsg;
                guardInfoModelData.setValue(model);
            }
        });
    }

    /**
     * 守护充值
     *
     * @param uid       id
     * @param guardType 类型
     * @param duration  时间
     */
    public void openGuard(String uid, String guardType, String duration) {
        // Result goes to openGuardData through setValue, which needs the callback on the main
        // thread; failures become a BaseModel with code and message.
        MineBiz.getInstance().openGuard(uid, guardType, duration, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                openGuardData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model = new BaseModel();
                int ec = Integer.parseInt(errCode);
                model.errCode = ec;
                model.errMsg = errMsg;
                openGuardData.setValue(model);
            }
        });
    }


    public void getGameList() {
        // Passes the fixed values 1 and 20, so every call makes the same request; failures reach
        // gameList as an empty entity with errCode and errMsg.
        GameBiz.getInstance().getGameList(1, 20, new RequestListener<BasicListEntity<GameItemEntity>>() {
            @Override
            public void onSuccess(String tag, BasicListEntity<GameItemEntity> model) {
                gameList.postValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BasicListEntity<GameItemEntity> model = new BasicListEntity<>();
                model.errCode = Integer.parseInt(errCode);
                model.errMsg = errMsg;
                gameList.postValue(model);
            }
        });
    }


    public void getUserInfo(String uid) {
        // The peer profile for uid goes to friendInfo; on failure errMsg is set first and errCode
        // only if the code parses.
        LoginBiz.getInstance().getOtherInfo(null, uid, new RequestListener<PersonalCenterUserInfo>() {
            @Override
            public void onSuccess(String tag, PersonalCenterUserInfo result) {
                friendInfo.postValue(result);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                PersonalCenterUserInfo result = new PersonalCenterUserInfo();
                result.errMsg = errMsg;
                try {
                    result.errCode = Integer.parseInt(errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                friendInfo.postValue(result);
            }
        });
    }

    public void delGiftWish() {
        GiftBiz.getInstance().delGiftWish(new RequestListener<BasicEntity>() {
            @Override
            public void onSuccess(String tag, BasicEntity model) {
                // User info is refreshed through LoginManager before observers of
                // delWishGiftResult are told.
                LoginManager.instance().refreshUserInfo(null);
                delWishGiftResult.postValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BasicEntity basicEntity = new BasicEntity();
                try {
                    basicEntity.errCode = Integer.valueOf(errCode);
                } catch (Exception e) {
                    basicEntity.errCode = -1;
                }
                basicEntity.errMsg = errMsg;
                delWishGiftResult.postValue(basicEntity);
            }
        });
    }

    public void getChatUsefulList() {
        // Passes 2 to getAccostList and delivers only the list from getData(); failures are
        // ignored, so the observer gets no value then.
        HomeBiz.getInstance().getAccostList(2, new RequestListener<AccostModel>() {

            @Override
            public void onSuccess(String tag, AccostModel model) {
                chatUsefulList.postValue(model.getData());
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }
}
