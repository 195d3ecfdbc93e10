/*
 * Retrofit interface for the dynamic-feed endpoints that DynamicBiz calls. Every method is a
 * FormUrlEncoded POST, so each Field value goes into the request body: a null String value is
 * dropped by Retrofit, while int page values are always sent. The city-filtered feed and another
 * user's feed both post to api/Dynamic/getList, differing only in whether city or user_id is
 * supplied.
 */
package com.hl.nianliao.biz2.discover;

import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CommentReplyEntity;
import com.hl.nianliao.biz2.model.DynamicCommentListModel;
import com.hl.nianliao.biz2.model.DynamicDetailModel;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DynamicServer {
    /**
     * getAllDynamicList sends page, type and city. Argument order matters because all three share
     * the body and two are Strings that would swap silently.
     */
    @FormUrlEncoded
    @POST("api/Dynamic/getList")
    Call<DynamicModel> getAllDynamicList(@Field("page") int page, @Field("type") String type, @Field("city") String city);

    /**
     * selfList takes only a page number and no user or city field.
     */
    @FormUrlEncoded
    @POST("api/Dynamic/selfList")
    Call<DynamicModel> getDynamicList(@Field("page") int page);


    //获取他人的动态
    @FormUrlEncoded
    @POST("api/Dynamic/getList")
    Call<DynamicModel> getOthreDynamic(@Field("page") int mPage, @Field("type") String type, @Field("user_id") String user_id);


    /**
     * 动态评论列表
     */
    @FormUrlEncoded
    @POST("api/Dynamic/commentList")
    Call<DynamicCommentListModel> getDynamicComment(@Field("page") int mPage, @Field("id") String rcid);


    /**
     * 动态详情
     */
    @FormUrlEncoded
    @POST("api/Dynamic/getInfo")
    Call<DynamicDetailModel> getDynamicDetail(@Field("id") String rcid);


    /**
     * 评论动态
     */
    @FormUrlEncoded
    @POST("api/Dynamic/comment")
    Call<BasicEntity<DynamicCommentListModel.DataBean.ItemBean>> commentDynamic(@Field("id") String id, @Field("content") String content);


    /**
     * 点赞动态
     */
    @FormUrlEncoded
    @POST("api/Dynamic/like")
    Call<BaseModel> dynamicLike(@Field("id") String id, @Field("type") String type);


    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("api/Dynamic/del")
    Call<BaseModel> delDynamic(@Field("id") String id);


    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("api/Dynamic/add")
    Call<BaseModel> sendDynamic(@Field("type") String type,
                                @Field("content") String content,
                                @Field("images") String images,
                                @Field("video") String video,
                                @Field("video_duration") String video_duration,
                                @Field("look_type") String look_type);


    /**
     * 回复 动态评论
     */
    @FormUrlEncoded
    @POST("api/Dynamic/replyComment")
    Call<BasicEntity<CommentReplyEntity>> replyComment(@Field("id") String id,
                                                       @Field("content") String content,
                                                       @Field("by_user_id") String by_user_id
    );

    /**
     * 置顶 动态
     */
    @FormUrlEncoded
    @POST("api/Dynamic/setTop")
    Call<BaseModel> setDynamicTop(@Field("id") String id);
}
