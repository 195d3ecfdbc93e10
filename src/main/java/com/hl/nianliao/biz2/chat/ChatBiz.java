/*
 * Chat-related HTTP calls: sending messages, looking up a contact, checking call balance, creating
 * and updating games, sending notices, and reading guard info and official notices. Each public
 * method builds a one-off anonymous NetWorks subclass that supplies the Retrofit call, a base URL
 * and a request id, then calls start() on it. Nothing is returned, so the caller's RequestListener
 * is handed to that object together with a null LifecycleOwner. The singleton keeps no request
 * state, so separate calls share nothing but the static instance.
 */
package com.hl.nianliao.biz2.chat;

import com.hl.nianliao.biz2.mine.MineServer;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.ChatResultEntity;
import com.hl.nianliao.biz2.model.GuardInfoModel;
import com.hl.nianliao.biz2.model.OfficialNotifyEntity;
import com.hl.nianliao.biz2.model.OfficialUnReadEntity;
import com.hl.nianliao.constants.ReqId;
import com.hl.nianliao.db.entity.ContactEntity;
import com.hl.nianliao.game.model.CreateGameResult;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ChatBiz {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a non-null reference before the constructor's writes are visible to it.
     */
    private static volatile ChatBiz instance;

    /**
     * Lazily creates the single instance. The first null check skips locking once it exists, and
     * the second check inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static ChatBiz getInstance() {
        if (instance == null) {
            synchronized (ChatBiz.class) {
                if (instance == null) {
                    instance = new ChatBiz();
                }
            }
        }
        return instance;
    }


    /**
     * 发送消息
     */
    public void sendChatMsg(String orderId, String toUid, String msg, String type,String reference_id,String length,
                            RequestListener<BasicEntity<ChatResultEntity>> listener) {
        // The request object is created and started in one expression and no reference to it is
        // kept, so this method gives the caller no handle to cancel or repeat it.
        new NetWorks<BasicEntity<ChatResultEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<ChatResultEntity>> createCall(Retrofit retrofit) {
                // The arguments are reordered to match ChatServer.sendMsg. There, length comes
                // before reference_id, although this method takes reference_id first. video_byte
                // is always sent as an empty string.
                return retrofit.create(ChatServer.class).sendMsg(orderId, toUid, msg, type,length,reference_id,"");
            }

            @Override
            protected String getReqId() {
                // Here the request id comes from the ReqId constants, while getGuardInfo and the
                // official-notice methods further down return literal strings.
                return ReqId.sendChatMsg;
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }


    /**
     * 获取对方信息
     */
    public void getUserInfo(String userId, RequestListener<BasicEntity<List<ContactEntity>>> listener) {
        new NetWorks<BasicEntity<List<ContactEntity>>>(null, listener) {
            @Override
            public Call<BasicEntity<List<ContactEntity>>> createCall(Retrofit retrofit) {
                // Only one user id is sent, but the reply is typed as a list of ContactEntity
                // wrapped in BasicEntity.
                return retrofit.create(ChatServer.class).getUserInfo(userId);
            }

            @Override
            protected String getReqId() {
                return ReqId.getContactInfo;
            }


            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }

    /**
     * 打电话前获取话费
     */
    public void getUserMoney(String toUid, String type, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // toUid goes out as the by_user_id form field. The reply is parsed only as the
                // generic BaseModel, so no typed balance payload is declared for it.
                return retrofit.create(ChatServer.class).getUserMoney(toUid, type);

            }

            @Override
            protected String getReqId() {
                return ReqId.getUserCallMoney;
            }


            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }


    /**
     * 创建游戏
     *
     * @param toUid  对方用户id
     * @param gameId 游戏id
     */
    public void createGame(String toUid, String gameId, RequestListener<BasicEntity<CreateGameResult>> listener) {
        new NetWorks<BasicEntity<CreateGameResult>>(null, listener) {
            @Override
            public Call<BasicEntity<CreateGameResult>> createCall(Retrofit retrofit) {
                // The room id that gameAgain and updateGameStatus need is not kept anywhere in
                // this class, so the caller has to supply it again for those calls.
                return retrofit.create(ChatServer.class).createGame(toUid, gameId);

            }

            @Override
            protected String getReqId() {
                // This reuses ReqId.getUserCallMoney, the same request id as getUserMoney,
                // gameAgain and updateGameStatus, so the request id alone does not tell these four
                // calls apart.
                return ReqId.getUserCallMoney;
            }


            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }

    /**
     * 再来一局
     *
     * @param roomId 游戏房间id
     */
    public void gameAgain(String roomId, RequestListener<BasicEntity<CreateGameResult>> listener) {
        new NetWorks<BasicEntity<CreateGameResult>>(null, listener) {
            @Override
            public Call<BasicEntity<CreateGameResult>> createCall(Retrofit retrofit) {
                // Posts to the same api/Game/createGame path as createGame, but sends only room_id
                // instead of to_user_id and game_id.
                return retrofit.create(ChatServer.class).gameAgain(roomId);

            }

            @Override
            protected String getReqId() {
                return ReqId.getUserCallMoney;
            }


            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }

    /**
     * 修改游戏状态
     *
     * @param roomId     游戏房间id
     * @param gameStatus 游戏状态
     * @param msgId      消息id
     */
    public void updateGameStatus(String roomId, String gameStatus, String msgId, RequestListener<BasicEntity> listener) {
        new NetWorks<BasicEntity>(null, listener) {
            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                // The three values go out as the form fields room_id, game_status and msg_id. The
                // raw BasicEntity type means no payload type is declared for the reply.
                return retrofit.create(ChatServer.class).updateGame(roomId, gameStatus, msgId);

            }

            @Override
            protected String getReqId() {
                return ReqId.getUserCallMoney;
            }


            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }

    /**
     * 发通知
     *
     * @param type  通知类型
     * @param toUid 对方用户id
     */
    public void sendNotice(String type, String toUid, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Arguments keep this method's order, type then toUid, which is the same order
                // ChatServer.sendNotice declares.
                return retrofit.create(ChatServer.class).sendNotice(type,toUid);
            }

            @Override
            protected String getReqId() {
                return ReqId.getNotice;
            }


            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }
        }.start();
    }


    //守护信息
    public void getGuardInfo(String firendId, RequestListener<GuardInfoModel> listener) {
        new NetWorks<GuardInfoModel>(null, listener) {
            @Override
            public Call<GuardInfoModel> createCall(Retrofit retrofit) {
                // Unlike every other call here, this one goes through MineServer rather than
                // ChatServer, though it uses the same host. The reply is a bare GuardInfoModel,
                // not wrapped in BasicEntity.
                return retrofit.create(MineServer.class).guardInfo(firendId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "2053";
            }
        }.start();

    }


    //官方消息列表
    public void getNoticeList(int page, RequestListener<OfficialNotifyEntity> listener) {
        new NetWorks<OfficialNotifyEntity>(null, listener) {
            @Override
            public Call<OfficialNotifyEntity> createCall(Retrofit retrofit) {
                // The page size is fixed at 20 and only the page number varies. Both values travel
                // as query parameters of a GET rather than as form fields.
                return retrofit.create(ChatServer.class).getNoticeList(page, 20);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }


    //未读官方消息
    public void getUnreadOfficialNotice(RequestListener<OfficialUnReadEntity> listener) {
        new NetWorks<OfficialUnReadEntity>(null, listener) {
            @Override
            public Call<OfficialUnReadEntity> createCall(Retrofit retrofit) {
                // A GET with no parameters from this code, so the reply depends only on what the
                // request carries beyond these arguments.
                return retrofit.create(ChatServer.class).getUnreadOfficialNotice();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.chatservice.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }


}
