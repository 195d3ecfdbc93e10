/*
 * Retrofit declaration of the follow endpoint. Both overloads post form fields to the same path
 * and differ only in whether from_id is sent.
 */
package com.hl.nianliao.biz2.follow;

import com.hl.nianliao.biz2.model.FollowModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FollowServer {
    @FormUrlEncoded
    @POST("api/Users/concern")
    Call<FollowModel> addFollow(@Field("user_id") String user_id, @Field("from") String from);

    @FormUrlEncoded
    @POST("api/Users/concern")
    Call<FollowModel> addFollow(@Field("user_id") String user_id, @Field("from") String from, @Field("from_id") String from_id);
}
