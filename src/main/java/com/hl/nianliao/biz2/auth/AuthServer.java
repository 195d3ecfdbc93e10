/*
 * Declares the Retrofit endpoints used by AuthBiz: two form-encoded POSTs, where each @Field name
 * sets the body key, and one GET without parameters, all resolved against the base URL that
 * AuthBiz supplies.
 */
package com.hl.nianliao.biz2.auth;

import com.hl.nianliao.biz2.model.CardInfoModel;
import com.hl.nianliao.biz2.model.MahitoAuthModel;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthServer {


    @FormUrlEncoded
    @POST("api/Users/setIdCard")
    Call<BaseModel> saveCardId(@Field("id_card") String cardNum,@Field("id_card_img") String cardUrl);

    /**
     * cardUrl is sent as an ordinary string under the key file, not as an uploaded part.
     */
    @FormUrlEncoded
    @POST("api/Users/idCardAuth")
    Call<CardInfoModel> authCard(@Field("type") String type,@Field("file") String cardUrl);


    @GET("api/Users/mahitoAuth")
    Call<MahitoAuthModel> getRealAuthUrl();

}
