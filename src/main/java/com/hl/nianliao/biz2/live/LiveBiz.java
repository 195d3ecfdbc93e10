/*
 * Sends each live-room server request through a one-off anonymous NetWorks subclass that is
 * started as soon as it is built, so results reach callers only through the RequestListener they
 * pass in. Every method follows the same path: its arguments are captured by the anonymous class,
 * createCall asks the supplied Retrofit for a LiveServer proxy and invokes the matching endpoint,
 * getBaseUrl returns one shared base address, and getReqId returns a numeric string that is
 * different for every method. The class keeps no state apart from the singleton reference. Its
 * methods return nothing, so any ordering between requests, such as creating a token before
 * joining a channel, is left to the callers' listeners.
 */
package com.hl.nianliao.biz2.live;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.biz2.model.ApplyCallListModel;
import com.hl.nianliao.biz2.model.CloseStreamModel;
import com.hl.nianliao.biz2.model.CreatePkModel;
import com.hl.nianliao.biz2.model.CreateRoomModel;
import com.hl.nianliao.biz2.model.CreateTokenModel;
import com.hl.nianliao.biz2.model.GiftGivingRankModel;
import com.hl.nianliao.biz2.model.GiftRankModel;
import com.hl.nianliao.biz2.model.LianmaiCountModel;
import com.hl.nianliao.biz2.model.LiveCallConfirmModel;
import com.hl.nianliao.biz2.model.LiveInfoModel;
import com.hl.nianliao.biz2.model.LiveListModel;
import com.hl.nianliao.biz2.model.ManagerListModel;
import com.hl.nianliao.biz2.model.PkInfoModel;
import com.hl.nianliao.biz2.model.RedPacketListModel;
import com.hl.nianliao.biz2.model.RedPacketResultModel;
import com.hl.nianliao.biz2.model.RoomUserListModel;
import com.hl.nianliao.biz2.model.SilentListModel;
import com.hl.nianliao.biz2.model.UserCardModel;
import com.hl.nianliao.databus.DataBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Has no fields besides the singleton reference, so one shared instance can serve every caller and
 * thread. Each method depends only on its arguments, and getLiveInfo also depends on DataBus.
 */
public class LiveBiz {
    /**
     * Marked volatile so that a thread passing the unsynchronized first check in getInstance sees
     * a fully constructed object, not a reference published before the constructor finished.
     */
    private static volatile LiveBiz instance;

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists.
     * The inner test, repeated under the class lock, stops two threads that both saw null from
     * each building an instance, where the second would replace the first.
     */
    public static LiveBiz getInstance() {
        if (instance == null) {
            synchronized (LiveBiz.class) {
                if (instance == null) {
                    instance = new LiveBiz();
                }
            }
        }
        return instance;
    }

    /**
     * 直播列表
     *
     * @param lifecycleOwner
     * @param mPage
     * @param type
     * @param listener
     */
    public void getLiveList(LifecycleOwner lifecycleOwner, int mPage, String type, RequestListener<LiveListModel> listener) {
        // The anonymous subclass captures mPage and type, which is why they must stay effectively
        // final. The lifecycleOwner and listener both go to the NetWorks constructor. Because
        // start() is chained onto the new object, this class keeps no reference to the request and
        // cannot cancel or restart it.
        new NetWorks<LiveListModel>(lifecycleOwner, listener) {

            @Override
            public Call<LiveListModel> createCall(Retrofit retrofit) {
                // A fresh LiveServer proxy is created from whatever Retrofit instance NetWorks
                // hands in each time createCall runs. mPage travels as an int here, while
                // getRoomUser sends its paging values as strings.
                return retrofit.create(LiveServer.class).getLiveList(mPage, type);
            }

            @Override
            public String getBaseUrl() {
                // Every method in this class returns this same address. Moving the live endpoints
                // to another host means editing each override.
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                // Request ids in this class run from 6001 to 6035 with no repeats, and they do not
                // follow source order. A new endpoint should take an id not already returned here.
                return "6001";
            }
        }.start();
    }

    /**
     * 创建直播间
     *
     * @param lifecycleOwner
     * @param avatar
     * @param text
     * @param listener
     */

    public void createStreamRoom(LifecycleOwner lifecycleOwner, String avatar, String text, RequestListener<CreateRoomModel> listener) {
        // The avatar and text strings are forwarded to createStreamRoom without checks. The room
        // details come back only inside the CreateRoomModel given to the listener.
        new NetWorks<CreateRoomModel>(lifecycleOwner, listener) {
            @Override
            public Call<CreateRoomModel> createCall(Retrofit retrofit) {
                return retrofit.create(LiveServer.class).createStreamRoom(avatar, text);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6002";
            }
        }.start();
    }

    /**
     * 关闭直播间
     *
     * @param lifecycleOwner
     * @param roomId
     * @param listener
     */
    public void closeLive(LifecycleOwner lifecycleOwner, String roomId, RequestListener<CloseStreamModel> listener) {
        // Sends only the room id. This wrapper neither checks nor clears any local room state, so
        // callers must handle that in their listener.
        new NetWorks<CloseStreamModel>(lifecycleOwner, listener) {

            @Override
            public Call<CloseStreamModel> createCall(Retrofit retrofit) {
                return retrofit.create(LiveServer.class).closeLive(roomId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6004";
            }
        }.start();
    }

    /**
     * 获取直播间用户列表
     *
     * @param lifecycleOwner
     * @param roomId
     * @param page
     * @param limit
     * @param listener
     */
    public void getRoomUser(LifecycleOwner lifecycleOwner, String roomId, String page, String limit, RequestListener<RoomUserListModel> listener) {
        // Here page and limit are both Strings, unlike the int page used by the other list
        // methods. This method neither validates nor defaults them, so callers choose the paging
        // values.
        new NetWorks<RoomUserListModel>(lifecycleOwner, listener) {
            @Override
            public Call<RoomUserListModel> createCall(Retrofit retrofit) {
                return retrofit.create(LiveServer.class).getRoomUser(roomId, page, limit);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6005";
            }
        }.start();
    }

    /**
     * 获取直播间用户资料
     *
     * @param lifecycleOwner
     * @param roomId
     * @param userId
     * @param listener
     */
    public void getRoomUserInfo(LifecycleOwner lifecycleOwner, String roomId, String userId, RequestListener<UserCardModel> listener) {
        new NetWorks<UserCardModel>(lifecycleOwner, listener) {
            @Override
            public Call<UserCardModel> createCall(Retrofit retrofit) {
                // The service call receives userId first and roomId second, the reverse of this
                // method's own parameter order. Any change to either signature must keep the two
                // matched, because swapping two Strings still compiles.
                return retrofit.create(LiveServer.class).getRoomUserInfo(userId, roomId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6006";
            }
        }.start();
    }

    /**
     * 直播间信息
     *
     * @param roomId
     * @param listener
     */
    public void getLiveInfo(String roomId, RequestListener<LiveInfoModel> listener) {
        // Passes null instead of a LifecycleOwner. The same holds for the red packet, room enter
        // and leave, call count and mute methods further down. Whatever lifecycle handling
        // NetWorks does with an owner therefore does not apply to these requests.
        new NetWorks<LiveInfoModel>(null, listener) {
            @Override
            public Call<LiveInfoModel> createCall(Retrofit retrofit) {
                // The current user's id is read from DataBus inside createCall, not when
                // getLiveInfo is entered. The value sent is whatever DataBus holds at the moment
                // NetWorks builds the call.
                return retrofit.create(LiveServer.class).getLiveInfo(roomId, DataBus.instance().getUid());
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6025";
            }
        }.start();
    }

    /**
     * 管理员列表
     *
     * @param lifecycleOwner
     * @param page
     * @param roomId
     * @param listener
     */
    public void getMangerList(LifecycleOwner lifecycleOwner, int page, String roomId, RequestListener<ManagerListModel> listener) {
        new NetWorks<ManagerListModel>(lifecycleOwner, listener) {
            @Override
            public Call<ManagerListModel> createCall(Retrofit retrofit) {
                // The page comes before roomId in this service call, which is the reverse of the
                // order used by the gift rank and apply list calls. Keep the argument positions as
                // they are when editing.
                return retrofit.create(LiveServer.class).getMangerList(page, roomId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6007";
            }
        }.start();
    }

    /**
     * 取消管理员
     *
     * @param lifecycleOwner
     * @param room_id
     * @param user_id
     * @param listener
     */
    public void delManager(LifecycleOwner lifecycleOwner, String room_id, String user_id, RequestListener<ManagerListModel> listener) {
        // Reports back through ManagerListModel, the same model type used by getMangerList and
        // setManager. One listener type can therefore serve listing, adding and removing managers.
        new NetWorks<ManagerListModel>(lifecycleOwner, listener) {
            @Override
            public Call<ManagerListModel> createCall(Retrofit retrofit) {
                // Calls the service method spelled delManger, with room id before user id.
                return retrofit.create(LiveServer.class).delManger(room_id, user_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6008";
            }
        }.start();
    }

    /**
     * 查询禁言列表
     *
     * @param lifecycleOwner
     * @param page
     * @param roomId
     * @param listener
     */
    public void getSilentList(LifecycleOwner lifecycleOwner, int page, String roomId, RequestListener<SilentListModel> listener) {
        new NetWorks<SilentListModel>(lifecycleOwner, listener) {
            @Override
            public Call<SilentListModel> createCall(Retrofit retrofit) {
                // Shares SilentListModel with delSilent and setSilent. The three methods differ
                // only in the LiveServer method called and the request id.
                return retrofit.create(LiveServer.class).getSilentList(page, roomId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6009";
            }
        }.start();
    }

    /**
     * 取消禁言
     *
     * @param lifecycleOwner
     * @param room_id
     * @param user_id
     * @param listener
     */
    public void delSilent(LifecycleOwner lifecycleOwner, String room_id, String user_id, RequestListener<SilentListModel> listener) {
        new NetWorks<SilentListModel>(lifecycleOwner, listener) {
            @Override
            public Call<SilentListModel> createCall(Retrofit retrofit) {
                // Calls cancelSilent, which removes a mute. Its counterpart setSilent below calls
                // silent, and both take the room id first, then the user id.
                return retrofit.create(LiveServer.class).cancelSilent(room_id, user_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6010";
            }
        }.start();
    }

    /**
     * 禁言
     *
     * @param lifecycleOwner
     * @param room_id
     * @param user_id
     * @param listener
     */
    public void setSilent(LifecycleOwner lifecycleOwner, String room_id, String user_id, RequestListener<SilentListModel> listener) {
        new NetWorks<SilentListModel>(lifecycleOwner, listener) {
            @Override
            public Call<SilentListModel> createCall(Retrofit retrofit) {
                // The argument order room_id, user_id matches delSilent. Both are plain Strings,
                // so a swap would compile without warning.
                return retrofit.create(LiveServer.class).silent(room_id, user_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6011";
            }
        }.start();
    }

    /**
     * 添加管理员
     *
     * @param lifecycleOwner
     * @param roomId
     * @param userId
     * @param listener
     */
    public void setManager(LifecycleOwner lifecycleOwner, String roomId, String userId, RequestListener<ManagerListModel> listener) {
        new NetWorks<ManagerListModel>(lifecycleOwner, listener) {
            @Override
            public Call<ManagerListModel> createCall(Retrofit retrofit) {
                // Calls addManger, the counterpart of delManger in delManager, again with the room
                // id first and the user id second.
                return retrofit.create(LiveServer.class).addManger(roomId, userId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6012";
            }
        }.start();
    }

    /**
     * 踢出直播间
     *
     * @param lifecycleOwner
     * @param roomId
     * @param userId
     * @param listener
     */
    public void kickLive(LifecycleOwner lifecycleOwner, String roomId, String userId, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Uses the plain BaseModel because no payload beyond the common response fields is
                // read from this request.
                return retrofit.create(LiveServer.class).kickLive(roomId, userId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6013";
            }
        }.start();
    }

    /**
     * 发起/挂断连麦
     *
     * @param lifecycleOwner
     * @param roomId
     * @param type
     * @param live_type
     * @param listener
     */
    public void sendLiveCall(LifecycleOwner lifecycleOwner, String roomId, String type, String live_type, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // type and live_type are forwarded as free-form Strings. Both the start and
                // hang-up actions go through this one endpoint, so the value of type alone decides
                // which one the server performs.
                return retrofit.create(LiveServer.class).sendLiveCall(roomId, type, live_type);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6014";
            }
        }.start();
    }

    /**
     * 获取直播间的礼物排行榜
     *
     * @param lifecycleOwner
     * @param roomId
     * @param page
     * @param listener
     */
    public void getGiftRankList(LifecycleOwner lifecycleOwner, String roomId,int page, RequestListener<GiftRankModel> listener) {
        new NetWorks<GiftRankModel>(lifecycleOwner, listener) {
            @Override
            public Call<GiftRankModel> createCall(Retrofit retrofit) {
                // Both rank methods take roomId and an int page in that order. This one calls
                // getGiftRankList under id 6015.
                return retrofit.create(LiveServer.class).getGiftRankList(roomId,page);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6015";
            }
        }.start();
    }

    /**
     * 获取赠送人的礼物排行榜
     *
     * @param lifecycleOwner
     * @param roomId
     * @param page
     * @param listener
     */
    public void getGiftGivingRankList(LifecycleOwner lifecycleOwner, String roomId,int page, RequestListener<GiftGivingRankModel> listener) {
        new NetWorks<GiftGivingRankModel>(lifecycleOwner, listener) {
            @Override
            public Call<GiftGivingRankModel> createCall(Retrofit retrofit) {
                // Differs from getGiftRankList only in calling getGivingRankList, returning
                // GiftGivingRankModel, and using id 6016.
                return retrofit.create(LiveServer.class).getGivingRankList(roomId,page);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6016";
            }
        }.start();
    }

    /**
     * 申请连麦人列表
     *
     * @param lifecycleOwner
     * @param roomId
     * @param page
     * @param listener
     */
    public void getApplyCallList(LifecycleOwner lifecycleOwner, String roomId, int page, RequestListener<ApplyCallListModel> listener) {
        new NetWorks<ApplyCallListModel>(lifecycleOwner, listener) {
            @Override
            public Call<ApplyCallListModel> createCall(Retrofit retrofit) {
                // Pages through pending call applications by room, using the same roomId, int page
                // order as getLiveCallList below.
                return retrofit.create(LiveServer.class).getApplyCallList(roomId, page);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6017";
            }
        }.start();
    }

    /**
     * 主播同意连麦
     *
     * @param lifecycleOwner
     * @param id
     * @param listener
     */
    public void agreeLiveCall(LifecycleOwner lifecycleOwner, String id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // agreeLiveCall, refuseLiveCall, cancelLiveCall and closeLiveCall each take a
                // single id rather than a room id, and they forward it as-is.
                return retrofit.create(LiveServer.class).agreeLiveCall(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6018";
            }
        }.start();
    }

    /**
     * 主播拒绝连麦
     *
     * @param lifecycleOwner
     * @param id
     * @param listener
     */
    public void refuseLiveCall(LifecycleOwner lifecycleOwner, String id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Differs from agreeLiveCall only in the service method and the request id.
                return retrofit.create(LiveServer.class).refuseLiveCall(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6019";
            }
        }.start();
    }

    /**
     * 观众取消发起的连麦
     *
     * @param lifecycleOwner
     * @param id
     * @param listener
     */
    public void cancelLiveCall(LifecycleOwner lifecycleOwner, String id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(LiveServer.class).cancelLiveCall(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                // The id 6035 sits among the 6018 to 6021 group, so the numeric ids should not be
                // used to infer where a method is placed or how requests are grouped.
                return "6035";
            }
        }.start();
    }

    /**
     * 主播查询连麦列表
     *
     * @param lifecycleOwner
     * @param roomId
     * @param page
     * @param listener
     */
    public void getLiveCallList(LifecycleOwner lifecycleOwner, String roomId, int page, RequestListener<LiveCallConfirmModel> listener) {
        new NetWorks<LiveCallConfirmModel>(lifecycleOwner, listener) {
            @Override
            public Call<LiveCallConfirmModel> createCall(Retrofit retrofit) {
                // Answers with LiveCallConfirmModel, not ApplyCallListModel, even though it also
                // pages by roomId and an int page.
                return retrofit.create(LiveServer.class).getLiveCallList(roomId, page);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6020";
            }
        }.start();
    }

    /**
     * 主播关闭连麦
     *
     * @param lifecycleOwner
     * @param id
     * @param listener
     */
    public void closeLiveCall(LifecycleOwner lifecycleOwner, String id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Ends a call using the same kind of single id that agreeLiveCall accepts, under
                // request id 6021.
                return retrofit.create(LiveServer.class).closeLiveCall(id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6021";
            }
        }.start();
    }

    /**
     * 获取Token
     *
     * @param lifecycleOwner
     * @param channelName
     * @param uid
     * @param listener
     */
    public void createToken(LifecycleOwner lifecycleOwner, String channelName, String uid, RequestListener<CreateTokenModel> listener) {
        new NetWorks<CreateTokenModel>(lifecycleOwner, listener) {
            @Override
            public Call<CreateTokenModel> createCall(Retrofit retrofit) {
                // The caller passes the uid explicitly here, unlike getLiveInfo, which reads it
                // from DataBus. Both channelName and uid are forwarded unchanged.
                return retrofit.create(LiveServer.class).createToken(channelName, uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6022";
            }
        }.start();
    }

    /**
     * 创建连麦pk
     *
     * @param lifecycleOwner
     * @param live_id
     * @param by_live_id
     * @param live_call_id
     * @param content
     * @param listener
     */
    public void creatPk(LifecycleOwner lifecycleOwner, String live_id, String by_live_id, String live_call_id, String content, RequestListener<CreatePkModel> listener) {
        new NetWorks<CreatePkModel>(lifecycleOwner, listener) {
            @Override
            public Call<CreatePkModel> createCall(Retrofit retrofit) {
                // Four String arguments are passed positionally: live_id, by_live_id,
                // live_call_id, content. Reordering any two would still compile, so keep them
                // aligned with LiveServer.creatPk.
                return retrofit.create(LiveServer.class).creatPk(live_id, by_live_id, live_call_id, content);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6023";
            }
        }.start();
    }

    /**
     * 更新pk状态
     *
     * @param lifecycleOwner
     * @param pk_id
     * @param by_content
     * @param status
     * @param listener
     */
    public void updatePk(LifecycleOwner lifecycleOwner, String pk_id, String by_content, String status,RequestListener<CreatePkModel> listener) {
        new NetWorks<CreatePkModel>(lifecycleOwner, listener) {
            @Override
            public Call<CreatePkModel> createCall(Retrofit retrofit) {
                // status is sent as a String and is not checked here. The response reuses
                // CreatePkModel, the same model returned when creating a PK.
                return retrofit.create(LiveServer.class).updatePk(pk_id, by_content, status);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6024";
            }
        }.start();
    }

    /**
     * 获取PK连麦信息
     *
     * @param lifecycleOwner
     * @param pk_id
     * @param listener
     */
    public void getPkInfo(LifecycleOwner lifecycleOwner, String pk_id, RequestListener<PkInfoModel> listener) {
        new NetWorks<PkInfoModel>(lifecycleOwner, listener) {
            @Override
            public Call<PkInfoModel> createCall(Retrofit retrofit) {
                // Looks up a PK by pk_id alone, without a room id, under id 6026.
                return retrofit.create(LiveServer.class).getPkInfo(pk_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6026";
            }
        }.start();
    }

    /**
     * 结束pk连麦
     *
     * @param lifecycleOwner
     * @param live_id
     * @param pk_id
     * @param listener
     */
    public void endPk(LifecycleOwner lifecycleOwner, String live_id, String pk_id, RequestListener<PkInfoModel> listener) {
        new NetWorks<PkInfoModel>(lifecycleOwner, listener) {
            @Override
            public Call<PkInfoModel> createCall(Retrofit retrofit) {
                // Sends live_id before pk_id, and its listener receives the same PkInfoModel type
                // as getPkInfo. The request id is 6030.
                return retrofit.create(LiveServer.class).endPk(live_id, pk_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6030";
            }
        }.start();
    }

    /**
     * 直播间發送红包
     *
     * @param price
     * @param num
     * @param liveId
     * @param pkId
     * @param listener
     */
    public void sendRedPacket(String price, String num, String liveId, String pkId, RequestListener<RedPacketResultModel> listener) {
        // price and num stay as Strings exactly as the caller gives them, so any number formatting
        // must happen before this call. Passes no LifecycleOwner.
        new NetWorks<RedPacketResultModel>(null, listener) {
            @Override
            public Call<RedPacketResultModel> createCall(Retrofit retrofit) {
                return retrofit.create(LiveServer.class).sendRedPackets(price, num, liveId, pkId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6027";
            }
        }.start();
    }

    /**
     * 领取红包
     *
     * @param packetId
     * @param listener
     */
    public void receiveRedPackets(String packetId, RequestListener<RedPacketResultModel> listener) {
        new NetWorks<RedPacketResultModel>(null, listener) {
            @Override
            public Call<RedPacketResultModel> createCall(Retrofit retrofit) {
                // Returns the same RedPacketResultModel type as sendRedPacket, so one listener
                // implementation can handle both sending and receiving.
                return retrofit.create(LiveServer.class).receiveRedPackets(packetId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6028";
            }
        }.start();
    }

    /**
     * 查看红包记录
     *
     * @param roomId
     * @param listener
     */
    public void redPacketList(String roomId, RequestListener<RedPacketListModel> listener) {
        new NetWorks<RedPacketListModel>(null, listener) {
            @Override
            public Call<RedPacketListModel> createCall(Retrofit retrofit) {
                // Needs only the room id and no paging arguments, unlike the other list requests
                // in this class.
                return retrofit.create(LiveServer.class).redPacketList(roomId);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6029";
            }
        }.start();
    }

    /**
     * 进入房间
     *
     * @param room_id
     * @param listener
     */
    public void enterRoom(String room_id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // enterRoom and leaveRoom each send only the room id with no LifecycleOwner.
                // Pairing an enter with a later leave is up to the callers.
                return retrofit.create(LiveServer.class).enterRoom(room_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6031";
            }
        }.start();
    }

    /**
     * 离开房间
     *
     * @param room_id
     * @param listener
     */
    public void leaveRoom(String room_id, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Mirrors enterRoom, using the leaveRoom service method and id 6032.
                return retrofit.create(LiveServer.class).leaveRoom(room_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6032";
            }
        }.start();
    }

    /**
     * 获取连麦人数
     *
     * @param room_id
     * @param listener
     */
    public void getCallCount(String room_id, RequestListener<LianmaiCountModel> listener) {
        new NetWorks<LianmaiCountModel>(null, listener) {
            @Override
            public Call<LianmaiCountModel> createCall(Retrofit retrofit) {
                // Returns LianmaiCountModel for the room under id 6033. No paging arguments are
                // sent.
                return retrofit.create(LiveServer.class).getCallCount(room_id);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6033";
            }
        }.start();
    }

    /**
     * 静音/取消静音
     *
     * @param linamaiId
     * @param isMute
     * @param listener
     */
    public void muteRemoteAudio(String linamaiId, String isMute, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // isMute is a String rather than a boolean, so the same endpoint both mutes and
                // unmutes depending on the value the caller passes.
                return retrofit.create(LiveServer.class).muteRemoteAudio(linamaiId, isMute);
            }

            @Override
            public String getBaseUrl() {
                return "https://api.example";
            }

            @Override
            protected String getReqId() {
                return "6034";
            }
        }.start();
    }
}
