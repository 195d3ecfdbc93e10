/*
 * Retrofit interface for the chat, game, notice and official-notice endpoints that ChatBiz reaches
 * through retrofit.create. Methods marked FormUrlEncoded send their Field values as an
 * application/x-www-form-urlencoded POST body. The two notice-list methods are GETs whose values
 * travel as Query parameters. Paths mix a leading slash and none; against a base URL without a
 * path, both forms land on the same URL.
 */
package com.hl.nianliao.biz2.chat;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.ChatResultEntity;
import com.hl.nianliao.biz2.model.OfficialNotifyEntity;
import com.hl.nianliao.biz2.model.OfficialUnReadEntity;
import com.hl.nianliao.db.entity.ContactEntity;
import com.hl.nianliao.game.model.CreateGameResult;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatServer {
    /**
     * The seven fields are positional, so callers must pass length before reference_id. Swapping
     * two adjacent String arguments still compiles and sends each value under the other field's
     * name.
     */
    @FormUrlEncoded
    @POST("/api/Chat_order/sendMessage")
    Call<BasicEntity<ChatResultEntity>> sendMsg(@Field("order_no") String orderId,
                                                @Field("to_user_id") String ouUid,
                                                @Field("content") String msg,
                                                @Field("type") String type,
                                                @Field("length") String length,
                                                @Field("reference_id") String referenceId,
                                                @Field("video_byte") String videoByte);




    /**
     * A single user_id field is sent, but the reply is declared as a list of contacts.
     */
    @FormUrlEncoded
    @POST("/api/Chat_order/getUserInfo")
    Call<BasicEntity<List<ContactEntity>>> getUserInfo(@Field("user_id") String userId);

    /**
     * 打电话前  判断是否够话费
     */
    @FormUrlEncoded
    @POST("api/Chat_order/getUserMoney")
    Call<BaseModel> getUserMoney(@Field("by_user_id") String by_user_id,
                                 @Field("type") String type);

    /**
     * 创建游戏
     *
     * @param toUserId 对方用户id
     * @param gameId   游戏id
     */
    @FormUrlEncoded
    @POST("api/Game/createGame")
    Call<BasicEntity<CreateGameResult>> createGame(@Field("to_user_id") String toUserId,
                                       @Field("game_id") String gameId);


    /**
     * 再来一局
     * @param roomId 游戏房间号
     */
    @FormUrlEncoded
    @POST("api/Game/createGame")
    Call<BasicEntity<CreateGameResult>> gameAgain(@Field("room_id") String roomId);


    /**
     * Retrofit leaves out any Field whose value is null, so a null msgId sends the request with
     * only room_id and game_status.
     */
    @FormUrlEncoded
    @POST("api/Game/updateGameStatus")
    Call<BasicEntity> updateGame(@Field("room_id") String roomId,
                                               @Field("game_status") String gameStatus,
                                 @Field("msg_id") String msgId);


    //发通知
    @FormUrlEncoded
    @POST("api/Chat_order/sendNotice")
    Call<BaseModel> sendNotice(@Field("type") String type,
                               @Field("to_user_id") String toUserId);


    //官方消息列表
    @GET("/api/Notice/getList")
    Call<OfficialNotifyEntity> getNoticeList(@Query("page") int page, @Query("limit") int limit);


    //未读官方消息
    @GET("/api/Notice/getUnread")
    Call<OfficialUnReadEntity> getUnreadOfficialNotice();




}
