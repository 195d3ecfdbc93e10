/*
 * Declares the Retrofit endpoints that HomeBiz calls; Retrofit builds an implementation from the
 * annotations, with each method producing a Call for its path. @FormUrlEncoded methods POST their
 * @Field arguments as a form body, while @GET methods send no body; getHomeBannerList adds
 * position to the query string instead. Paths without a leading slash resolve against the base
 * URL's path, and the one with a leading slash resolves against the host root.
 */
package com.hl.nianliao.biz2.home;

import com.hl.nianliao.biz2.model.AccostModel;
import com.hl.nianliao.biz2.model.AppUpdateModel;
import com.hl.nianliao.biz2.model.BannerBean;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.CustomAccostModel;
import com.hl.nianliao.biz2.model.DynamicTaskModel;
import com.hl.nianliao.biz2.model.HomeListModel;
import com.hl.nianliao.biz2.model.SearchModel;
import com.hl.nianliao.biz2.model.TodayAccostModel;
import com.hl.nianliao.biz2.model.TodaySignInModel;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeServer {
    /**
     * Numbers are form-encoded as their string forms, so a page of 2 and a lat of 31.5f are sent
     * as page=2&lat=31.5.
     */
    @FormUrlEncoded
    @POST("api/index/getList")
    Call<HomeListModel> getHomeList(@Field("page") int page, @Field("type") String type, @Field("lng") float lng, @Field("lat") float lat);

    /**
     * The leading slash makes Retrofit discard any path in the base URL. With HomeBiz's base URL,
     * which has no path, the resolved address is the same as without it.
     */
    @FormUrlEncoded
    @POST("/api/index/searchList")
    Call<SearchModel> searchList(@Field("page") int page, @Field("is_auth") String is_auth, @Field("city") String city, @Field("age") String age, @Field("height") String height, @Field("education") String education, @Field("home") String home, @Field("keywords") String keywords);

    /**
     * The Java parameter is named type, but it is sent under the field name "class".
     */
    @FormUrlEncoded
    @POST("api/Home/accost")
    Call<AccostModel> getAccostList(@Field("class") int type);

    @FormUrlEncoded
    @POST("api/users/add_accost")
    Call<BasicEntity<String>> addAccost(@Field("content") String content, @Field("class") int type);

    @FormUrlEncoded
    @POST("api/users/del_accost")
    Call<BasicEntity<String>> delAccost(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/users/edit_accost")
    Call<BasicEntity<String>> editAccost(@Field("content") String content, @Field("id") int id);

    @FormUrlEncoded
    @POST("api/Index/accost")
    Call<BasicEntity<CustomAccostModel>> sendAccost(@Field("user_id") String user_id, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/Users/updateLocation")
    Call<BaseModel> updateLocation(@Field("province") String province, @Field("city") String city);

    @GET("api/Sign/signList")
    Call<BasicEntity<TodaySignInModel>> getSignInList();

    @GET("api/Sign/sign")
    Call<BaseModel> signIn();

    /**
     * Overload that posts only user_id to the same path as the two-field sendAccost. Retrofit
     * tells the two apart only by their Java signature.
     */
    @FormUrlEncoded
    @POST("api/Index/accost")
    Call<BasicEntity<CustomAccostModel>> sendAccost(@Field("user_id") String user_id);

    @GET("api/users/is_recommend")
    Call<BasicEntity<TodayAccostModel>> getTodayAccost();

    @FormUrlEncoded
    @POST("api/Users/updateRecommendStatus")
    Call<BaseModel> updateTodayAccostStatus(@Field("is_recommend") int is_recommend);

    @FormUrlEncoded
    @POST("api/Home/getVersion")
    Call<BasicEntity<AppUpdateModel>> checkVersion(@Field("version") String version);

    @GET("api/Home/getBanner")
    Call<BasicEntity<List<BannerBean>>> getHomeBannerList(@Query("position") String position);

    @FormUrlEncoded
    @POST("api/users/uploadClenitID")
    Call<BaseModel> uploadClenitID(@Field("client_id") String client_id, @Field("source") String source);

    @GET("api/Dynamic/getDynamicTask")
    Call<BasicEntity<DynamicTaskModel>> getDynamicTask();
}
