/*
 * Retrofit declarations for the chat-order and matching endpoints called from CallBiz. Most are
 * form-encoded POSTs, where each @Field name becomes a body key and the Java parameter name plays
 * no part on the wire. getTips is a GET and closeMatch is a POST with no fields. Each method
 * returns an unexecuted Call typed to the model that its response is parsed into.
 */
package com.hl.nianliao.biz2.call;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CallOrderModel;
import com.hl.nianliao.biz2.model.CallStatueModel;
import com.hl.nianliao.biz2.model.CardTipEntity;
import com.hl.nianliao.biz2.model.MatchEntity;
import com.hl.nianliao.biz2.model.OrderInfoModel;
import com.hl.nianliao.biz2.model.OrderPrice;
import com.hl.nianliao.biz2.model.TipEntity;
import com.hl.nianliao.biz2.model.UpdataOrderModel;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CallServer {


    /**
     * The parameter is named by_user_id, but it is posted under the key user_id, and
     * CallBiz.getStatue fills it with its uid.
     */
    @FormUrlEncoded
    @POST("api/Chat_order/get_status")
    Call<CallStatueModel> checkCallStatue(@Field("user_id") int by_user_id);

    @FormUrlEncoded
    @POST("api/Chat_order/createOrder")
    Call<CallOrderModel> createOrder(@Field("type") int type, @Field("by_user_id") int by_user_id, @Field("from") int from, @Field("from_id") int from_id
    );

    @FormUrlEncoded
    @POST("api/Chat_order/closeOrder")
    Call<BaseModel> closeOrder(@Field("order_no") String order_id, @Field("status") String status, @Field("length") String length
    );

    @FormUrlEncoded
    @POST("api/Chat_order/new_updateOrder")
    Call<UpdataOrderModel> updateOrder(@Field("order_no") String order_id
    );


    @FormUrlEncoded
    @POST("api/Match/matching")
    Call<BasicEntity<MatchEntity>> startMatch(@Field("type") String type
    );


    @FormUrlEncoded
    @POST("api/Match/createRecord")
    Call<BaseModel> createMatchRecord(@Field("type") String type
    );


    @POST("api/Match/stop")
    Call<BaseModel>closeMatch();


    @FormUrlEncoded
    @POST("api/Chat_order/chatAnswer")
    Call<BaseModel>callAnswer(@Field("order_no") String order);

    @FormUrlEncoded
    @POST("api/chat_order/getInfo")
    Call<OrderInfoModel>getOrderInfo(@Field("order_no") String order);


    /**
     * Here the image URL comes first, which differs from the argument order of
     * CallBiz.imageVerification, so that wrapper swaps its first two arguments when calling this.
     */
    @FormUrlEncoded
    @POST("api/Chat_order/callback")
    Call<BaseModel> imageVerification(@Field("image_url") String image_url, @Field("type") String type, @Field("order_id") String order_id
    );


    @FormUrlEncoded
    @POST("api/Chat_order/getOrderMoney")
    Call<BasicEntity<OrderPrice>> getOrderPrice(@Field("by_user_id") String user_id, @Field("type") String type
    );



    /**
     * A GET carries no body, so no form encoding applies.
     */
    @GET("api/Chat_order/getChatTip")
    Call<BasicEntity<TipEntity>> getTips(
    );
    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path. With the pathless base URL CallBiz uses, it reaches the same
     * place as the relative paths above.
     */
    @FormUrlEncoded
    @POST("/api/Chat_order/getChatCard")
    Call<BasicEntity<CardTipEntity>> getChatCardTip(@Field("from_user_id") String initiator_uid, @Field("user_id") String user_id, @Field("chat_type") String type);
}
