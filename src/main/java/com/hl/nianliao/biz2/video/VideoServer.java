/*
 * Declares the Retrofit endpoints behind VideoBiz: every method is a form-encoded POST relative to
 * the base URL that NetWorks is given, each @Field argument becomes one form field, and each
 * returns a Call that is built but not yet run.
 */
package com.hl.nianliao.biz2.video;

import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.VideoEntity;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VideoServer {
    /**
     * 视频列表
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("api/Users/videoList")
    Call<BasicListEntity<VideoEntity>> getVideoList(@Field("page") int page, @Field("type") String type);

    /**
     * 上传视频
     * @param path
     * @param width
     * @param height
     * @return
     */
    @FormUrlEncoded
    @POST("api/Users/addVideo")
    Call<BaseModel> uploadVideo(@Field("video") String path, @Field("width") String width, @Field("height") String height);

    @FormUrlEncoded
    @POST("api/Users/delVideo")
    Call<BaseModel> delVideo(@Field("ids") String ids);

    /**
     * Shares the videoList path with getVideoList; only the user_id field sent differs.
     */
    @FormUrlEncoded
    @POST("api/Users/videoList")
    Call<BasicListEntity<VideoEntity>> getUserVideo(@Field("user_id") String uid);
}
