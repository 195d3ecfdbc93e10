/*
 * Declares the live-streaming HTTP API as a Retrofit interface in which every method is a
 * form-encoded POST. Retrofit.create turns it into a proxy whose methods return a Call that sends
 * nothing until it is executed or enqueued, the same way LoginBiz uses LoginServer. The endpoints
 * cover several areas: mic-link requests between anchors, where sendLiveCall uses one endpoint for
 * both apply and cancel, chosen by its type field; room creation, entry and exit; PK battles; gift
 * packets and rankings; room admins, muting and kicking; and a streaming token. Some methods
 * return the shared BaseModel and the others a dedicated model class per endpoint.
 */
package com.hl.nianliao.biz2.live;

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
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LiveServer {
    //主播申请/取消连麦
    @FormUrlEncoded
    @POST("api/Live/call")
    Call<BaseModel> sendLiveCall(@Field("by_live_id") String by_live_id, @Field("type") String type, @Field("live_id") String live_id);

    //同意连麦
    @FormUrlEncoded
    @POST("api/Live/agreeCall")
    Call<BaseModel> agreeLiveCall(@Field("id") String id);

    //拒绝连麦
    @FormUrlEncoded
    @POST("api/Live/refuseCall")
    Call<BaseModel> refuseLiveCall(@Field("id") String id);

    //挂断/取消连麦
    @FormUrlEncoded
    @POST("api/Live/closeCall")
    Call<BaseModel> closeLiveCall(@Field("id") String id);

    //连麦对象主播取消连麦
    @FormUrlEncoded
    @POST("api/Live/cancelCall")
    Call<BaseModel> cancelLiveCall(@Field("id") String id);

    //连麦对象主播申请连麦列表
    @FormUrlEncoded
    @POST("api/Live/applyCallList")
    Call<ApplyCallListModel> getApplyCallList(@Field("live_id") String live_id, @Field("page") int page);

    //当前直播的连麦列表
    @FormUrlEncoded
    @POST("api/Live/anchorLiveList")
    Call<LiveCallConfirmModel> getLiveCallList(@Field("live_id") String live_id, @Field("page") int page);

    //创建推流房间
    @FormUrlEncoded
    @POST("api/Live/createLive")
    Call<CreateRoomModel> createStreamRoom(@Field("image") String image, @Field("text") String title);

    //加入直播间
    @FormUrlEncoded
    @POST("api/Live/liveInfo")
    Call<LiveInfoModel> getLiveInfo(@Field("id") String id, @Field("by_user_id") String by_user_id);

    //获取直播列表
    @FormUrlEncoded
    @POST("api/Live/liveList")
    Call<LiveListModel> getLiveList(@Field("page") int page, @Field("type") String type);

    //看直播计数
    @FormUrlEncoded
    @POST("api/Live/addMember")
    Call<BaseModel> enterRoom(@Field("id") String live_id);

    //离开直播间
    @FormUrlEncoded
    @POST("api/Live/delMember")
    Call<BaseModel> leaveRoom(@Field("id") String live_id);

    //关闭主播推流
    @FormUrlEncoded
    @POST("api/Live/close")
    Call<CloseStreamModel> closeLive(@Field("id") String live_id);

    //创建pk
    @FormUrlEncoded
    @POST("api/Live/createPk")
    Call<CreatePkModel> creatPk(@Field("live_id") String live_id, @Field("by_live_id") String by_live_id, @Field("live_call_id") String live_call_id, @Field("content") String by_content);

    //修改pk
    @FormUrlEncoded
    @POST("api/Live/updatePk")
    Call<CreatePkModel> updatePk(@Field("pk_id") String pk_id, @Field("by_content") String by_content, @Field("status") String status);

    //pk详情
    @FormUrlEncoded
    @POST("api/Live/pkInfo")
    Call<PkInfoModel> getPkInfo(@Field("pk_id") String pk_id);

    //结束pk
    @FormUrlEncoded
    @POST("api/Live/endPk")
    Call<PkInfoModel> endPk(@Field("live_id") String live_id, @Field("pk_id") String pk_id);

    //获取直播间的所有人
    @FormUrlEncoded
    @POST("api/Live/memberList")
    Call<RoomUserListModel> getRoomUser(@Field("id") String live_id, @Field("page") String page, @Field("limit") String limit);

    //获取当前登录主播连麦总人数
    @FormUrlEncoded
    @POST("api/Live/getCallCount")
    Call<LianmaiCountModel> getCallCount(@Field("live_id") String live_id);

    //获取房间内的用户信息
    @FormUrlEncoded
    @POST("/api/Live/getUserInfo")
    Call<UserCardModel> getRoomUserInfo(@Field("user_id") String user_id, @Field("live_id") String live_id);

    //连麦静音开关
    @FormUrlEncoded
    @POST("api/Live/muteCall")
    Call<BaseModel> muteRemoteAudio(@Field("id") String id, @Field("is_mute") String is_mute);

    //直播间礼包列表
    @FormUrlEncoded
    @POST("api/Packet/packetList")
    Call<RedPacketListModel> redPacketList(@Field("live_id") String live_id);

    //发送礼包
    @FormUrlEncoded
    @POST("api/Packet/create")
    Call<RedPacketResultModel> sendRedPackets(@Field("price") String price, @Field("num") String num, @Field("live_id") String live_id, @Field("pk_id") String pk_id);

    //接收礼包
    @FormUrlEncoded
    @POST("api/Packet/robPacket")
    Call<RedPacketResultModel> receiveRedPackets(@Field("packet_id") String packet_id);

    //获取礼物贡献榜
    @FormUrlEncoded
    @POST("api/Live/giveRanking")
    Call<GiftGivingRankModel> getGivingRankList(@Field("id") String id, @Field("page") int page);

    //获取收礼榜
    @FormUrlEncoded
    @POST("api/Live/giftRanking")
    Call<GiftRankModel> getGiftRankList(@Field("id") String id, @Field("page") int page);

    //添加房管员
    @FormUrlEncoded
    @POST("api/Live/promoteRoomAdmin")
    Call<ManagerListModel> addManger(@Field("id") String id, @Field("user_id") String user_id);

    //获取房管员列表
    @FormUrlEncoded
    @POST("api/Live/listRoomAdminsAll")
    Call<ManagerListModel> getMangerList(@Field("page") int page, @Field("id") String id);

    //删除房管员
    @FormUrlEncoded
    @POST("api/Live/demoteRoomAdmin")
    Call<ManagerListModel> delManger(@Field("id") String id, @Field("user_id") String user_id);

    //禁言
    @FormUrlEncoded
    @POST("api/Live/silent")
    Call<SilentListModel> silent(@Field("id") String id, @Field("user_id") String user_id);

    //取消禁言
    @FormUrlEncoded
    @POST("api/Live/cancelSilent")
    Call<SilentListModel> cancelSilent(@Field("id") String id, @Field("user_id") String user_id);

    //禁言列表
    @FormUrlEncoded
    @POST("api/Live/silentList")
    Call<SilentListModel> getSilentList(@Field("page") int page, @Field("id") String id);

    //踢人
    @FormUrlEncoded
    @POST("api/Live/kickLive")
    Call<BaseModel> kickLive(@Field("id") String id, @Field("user_id") String user_id);

    //获取直播token
    @FormUrlEncoded
    @POST("api/Live/create_token")
    Call<CreateTokenModel> createToken(@Field("channelName") String channelName, @Field("uid") String uid);
}
