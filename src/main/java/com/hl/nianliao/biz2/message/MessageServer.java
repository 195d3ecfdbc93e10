/*
 * Declares the Retrofit endpoints that MessageBiz calls. Three GET methods put their arguments in
 * the URL as query parameters, while getNoticeList is form-encoded and sends type, page and limit
 * in a POST body.
 */
package com.hl.nianliao.biz2.message;

import com.hl.nianliao.biz2.model.CallLogModel;
import com.hl.nianliao.biz2.model.IntimacyListModel;
import com.hl.nianliao.biz2.model.NotCloseModel;
import com.hl.nianliao.biz2.model.SystemNotificationModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds an implementation at runtime, and each method returns an unstarted Call
 * typed to its model.
 */
public interface MessageServer {
    
    /**
     * 通话记录
     */
    @GET("api/Chat_order/callLog")
    Call<CallLogModel> getCallLog(@Query("page") int page);
    
    /**
     * 亲密度
     */
    @GET("api/users/getUserIntimacyList")
    Call<IntimacyListModel> getUserIntimacyList(@Query("page") int page);
    
    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("api/Notice/getList")
    Call<SystemNotificationModel> getNoticeList(@Field("type") int type, @Field("page") int page, @Field("limit") int limit);
    
    /**
     * 未关闭
     */
    @GET("api/Users/notClosed")
    Call<NotCloseModel> notClosed();
}
