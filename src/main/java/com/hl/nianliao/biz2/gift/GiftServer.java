/*
 * Retrofit declaration of the gift endpoints. Plain GETs read the lists and the banner, and form
 * POSTs send gifts and add a wish.
 */
package com.hl.nianliao.biz2.gift;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.GiftBannerModel;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GiftServer {
    @GET("api/Gift/getList")
    Call<GiftListModel> getGiftList();

    @GET("api/Gift/getUserGift")
    Call<GiftListModel> getUserGift();

    /**
     * Retrofit resolves a path with a leading slash from the host root, and a path without one
     * relative to the base URL's path. getGiftBanner uses the leading-slash form too.
     */
    @GET("/api/Users/getUserCard")
    Call<GiftListModel> getUserCard();

    @FormUrlEncoded
    @POST("api/Gift/liveGive")
    Call<BaseModel> sendLiveGift(@Field("id") String id, @Field("gift_id") String gift_id, @Field("num") String num, @Field("pk_id") String pk_id);

    @FormUrlEncoded
    @POST("api/Gift/chatGive")
    Call<BaseModel> sendChatGift(@Field("user_id") String user_id, @Field("gift_id") String gift_id, @Field("num") String num, @Field("user_gift_id") String user_gift_id);

    @FormUrlEncoded
    @POST("api/Gift/gameGive")
    Call<BaseModel> sendGameGift(@Field("user_id") String user_id, @Field("gift_id") String gift_id, @Field("num") String num);

    @FormUrlEncoded
    @POST("api/Users/addWishGift")
    Call<BasicEntity> addGiftWish(@Field("gift_id") String gift_id);

    @POST("api/Users/delWishGift")
    Call<BasicEntity> delGiftWish();

    @GET("/api/Gift/getGiftBanner")
    Call<BasicEntity<GiftBannerModel>> getGiftBanner();

}
