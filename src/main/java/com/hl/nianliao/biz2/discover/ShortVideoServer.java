/*
 * Declares the single form POST to api/Users/videoList. Its third argument is sent under the name
 * current_id, which ShortVideoBiz fills from its currentUserId parameter.
 */
package com.hl.nianliao.biz2.discover;

import com.hl.nianliao.biz2.model.HoneyShortVideoModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShortVideoServer {

    /***
     * 获取视频列表
     * @param page 页码
     * @param type 视频类型
     * @param current_id 当前视频id
     */
    @FormUrlEncoded
    @POST("api/Users/videoList")
    Call<HoneyShortVideoModel> getVideoList(@Field("page") int page,
                                            @Field("type") String type,
                                            @Field("current_id") String current_id);

}
