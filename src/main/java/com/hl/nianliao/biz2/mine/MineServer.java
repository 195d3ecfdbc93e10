/*
 * Declares the Retrofit endpoints behind the user's own pages: fans and follows, visits, photo and
 * voice albums, blocking, accost plans, profile and contact edits, custom prices, VIP payment,
 * reports, teenager mode, drift bottles and intimacy. Each method returns an unstarted Call that a
 * caller must obtain through a Retrofit.create proxy and then execute or enqueue. Methods marked
 * @FormUrlEncoded send their @Field or @FieldMap values as a POST form body. GET methods either
 * use @Query or take no arguments. Paths that start with a slash, such as the bottle and coin
 * ones, resolve from the host root instead of being appended to the base URL's path.
 */
package com.hl.nianliao.biz2.mine;

import com.hl.nianliao.biz2.model.AccostListEntity;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.BasicListEntity;
import com.hl.nianliao.biz2.model.BlockEntity;
import com.hl.nianliao.biz2.model.BottleInfoModel;
import com.hl.nianliao.biz2.model.BottleListModel;
import com.hl.nianliao.biz2.model.BottleRuleModel;
import com.hl.nianliao.biz2.model.ContactCardEntity;
import com.hl.nianliao.biz2.model.CustomAccostListModel;
import com.hl.nianliao.biz2.model.CustomPriceEntity;
import com.hl.nianliao.biz2.model.DynamicCountModel;
import com.hl.nianliao.biz2.model.FansListModel;
import com.hl.nianliao.biz2.model.GuardInfoModel;
import com.hl.nianliao.biz2.model.InteractiveNotifyListModel;
import com.hl.nianliao.biz2.model.MyGiftEntity;
import com.hl.nianliao.biz2.model.MyMoneyEntity;
import com.hl.nianliao.biz2.model.PhotoBean;
import com.hl.nianliao.biz2.model.ReceiveGoldEntity;
import com.hl.nianliao.biz2.model.RechargeTipModel;
import com.hl.nianliao.biz2.model.ReportTypeModel;
import com.hl.nianliao.biz2.model.TaskPriceModel;
import com.hl.nianliao.biz2.model.UserIntimacyEntity;
import com.hl.nianliao.biz2.model.VisitListModel;
import com.hl.nianliao.biz2.user.ProfileVoiceBean;
import com.hl.nianliao.biz2.user.UserInfo;
import com.ning.libnet.net2.BaseModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MineServer {
    /**
     * ================我的粉丝和关注================
     */
    @FormUrlEncoded
    @POST("api/Users/fansList")
    Call<FansListModel> getFansList(@Field("page") int page);
    
    /**
     * Uses the same FansListModel response as getFansList, so fans and followed users parse alike
     * and only the path differs. The page is sent as a form field, not a query.
     */
    @FormUrlEncoded
    @POST("api/Users/concernList")
    Call<FansListModel> getFollowList(@Field("page") int page);
    
    
    /**
     * ================我的拜访================
     */
    @FormUrlEncoded
    @POST("api/Users/visitList")
    Call<BasicListEntity<VisitListModel>> getVisitList(@Field("page") int page);
    
    /**
     * The id goes out under the form key user_id, and the reply is a bare BaseModel with no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("api/Users/addVisit")
    Call<BaseModel> addVisit(@Field("user_id") String userId);
    
    /**
     * 我的照片相册
     */
    @FormUrlEncoded
    @POST("api/Users/photoList")
    Call<BasicListEntity<PhotoBean>> getPhotoAlbum(@Field("user_id") String userId, @Field("page") int page);
    
    /**
     * All images travel in one string field, and the server's reply is read as a list of PhotoBean
     * wrapped in BasicEntity.
     */
    @FormUrlEncoded
    @POST("api/Users/addPhoto")
    Call<BasicEntity<List<PhotoBean>>> addPhotoAlbum(@Field("images") String images);
    
    /**
     * The form key comes from the annotation, not the parameter name, so the single id string is
     * sent under ids.
     */
    @FormUrlEncoded
    @POST("api/Users/delPhoto")
    Call<BaseModel> delPhotoAlbum(@Field("ids") String id);
    
    
    /**
     * 我的声音相册
     */
    @FormUrlEncoded
    @POST("api/Users/addVoice")
    Call<BasicEntity<List<ProfileVoiceBean>>> addVoice(@Field("voice") String voice, @Field("voice_duration") int voice_ing);
    
    /**
     * Declared with a raw BasicEntity, so the response's type parameter is left unspecified.
     */
    @FormUrlEncoded
    @POST("api/Users/likeVoice")
    Call<BasicEntity> likeVoice(@Field("id") String id);
    
    
    /**
     * ================互动通知相关================
     */
    @FormUrlEncoded
    @POST("api/Users/getInteractList")
    Call<InteractiveNotifyListModel> getInteractiveNotifyList(@Field("page") int page, @Field("type") String type);
    
    /**
     * type is sent as a string form field, and the reply carries only BaseModel status.
     */
    @FormUrlEncoded
    @POST("api/task/doTask")
    Call<BaseModel> doTask(@Field("type") String type);
    
    /**
     * price is a String, so it is sent exactly as the caller formats it. The other user's id goes
     * under by_user_id.
     */
    @FormUrlEncoded
    @POST("api/Users/guard")
    Call<BaseModel> openGuard(@Field("type") String type, @Field("price") String price, @Field("by_user_id") String userId);
    
    
    /**
     * 检查守护权限
     */
    @FormUrlEncoded
    @POST("api/Users/chatGuard")
    Call<GuardInfoModel> guardInfo(@Field("by_user_id") String userId);
    
    /**
     * 动态消息数
     */
    @GET("api/Dynamic/getMessageCount")
    Call<DynamicCountModel> getMessageCount();
    
    /**
     * ================记录我喜欢||喜欢我的人的聊天================
     */
    @FormUrlEncoded
    @POST("api/Users/accostList")
    Call<BasicListEntity<AccostListEntity>> getAccostList(@Field("type") String type, @Field("page") int page);
    
    /**
     * 更新设置
     */
    @FormUrlEncoded
    @POST("api/Users/setting")
    Call<BaseModel> updateSetting(@FieldMap Map<String, String> fields);
    
    /**
     * Paged like the other list calls, with the page number as a form field and items parsed as
     * BlockEntity.
     */
    @FormUrlEncoded
    @POST("api/Users/blockList")
    Call<BasicListEntity<BlockEntity>> getBlockList(@Field("page") int page);
    
    /**
     * The parameter is named by_user_id, but it is posted under the key id.
     */
    @FormUrlEncoded
    @POST("api/Users/block")
    Call<BaseModel> addBlock(@Field("id") String by_user_id);
    
    /**
     * Mirrors addBlock with the same id key and a different path, so passing the same value
     * reverses a block.
     */
    @FormUrlEncoded
    @POST("api/Users/cancelBlock")
    Call<BaseModel> cancelBlock(@Field("id") String by_user_id);
    
    /**
     * Each map entry becomes one form field, so the keys must match the names the server expects.
     * setAccostPlan and addAccostPlan share this shape and differ only in path.
     */
    @FormUrlEncoded
    @POST("api/Users/setAccostPlan")
    Call<BasicEntity<Object>> setAccostPlan(@FieldMap Map<String, String> fields);
    
    /**
     * A GET with no parameters, so it carries no form annotation.
     */
    @GET("api/Users/accostPlanList")
    Call<BasicEntity<CustomAccostListModel>> getAccostPlanList();
    
    /**
     * Same FieldMap form as setAccostPlan but posted to a different path; the reply data is typed
     * as Object.
     */
    @FormUrlEncoded
    @POST("api/Users/addAccostPlan")
    Call<BasicEntity<Object>> addAccostPlan(@FieldMap Map<String, String> fields);
    
    /**
     * Removes a plan by the id posted as a form field.
     */
    @FormUrlEncoded
    @POST("api/Users/delAccostPlan")
    Call<BasicEntity<Object>> delAccostPlan(@Field("id") String id);
    /**
     * ================我的接口================
     */
    
    /********************我的个人中心****************************/
    //获取我的钱包余额
    @GET("api/Users/getUserMoney")
    Call<BasicEntity<MyMoneyEntity>> getUserMoney();
    
    //我的礼物
    @GET("api/Users/giftList")
    Call<BasicEntity<List<MyGiftEntity>>> getMyGifts(@Query("user_id") String userId);
    /*****************edit my info*******************************/
    @GET("api/Users/getContactInfo")
    Call<BasicEntity<ContactCardEntity>> getMyContactInfo();
    
    /**
     * Contact fields are passed as a map, so the caller decides which keys are sent.
     */
    @FormUrlEncoded
    @POST("api/Users/editContactInfo")
    Call<BasicEntity> editMyContactInfo(@FieldMap Map<String, String> fields);
    
    @FormUrlEncoded
    @POST("api/Users/editInfo")
    Call<UserInfo> editUserInfo(@Field("avatar") String avatar,
                                @Field("nickname") String nickname,
                                @Field("province") String province,
                                @Field("city") String city,
                                @Field("home") String home,
                                @Field("work") String work,
                                @Field("birthday") String birthday,
                                @Field("education") String education,
                                @Field("hobby") String hobby,
                                @Field("height") String height,
                                @Field("bio") String bio,
                                @Field("marital") String marital,
                                @Field("annual_income") String income,
                                @Field("house") String house,
                                @Field("car") String car,
                                @Field("social_goal") String social_goal,
                                @Field("chat_style") String chat_style);
    
    /**
     * 获取自定义聊天价格
     */
    @GET("api/users/getCustomPrice")
    Call<BasicEntity<CustomPriceEntity>> getCustomPrice();
    
    /**
     * 设置自定义聊天价格
     */
    @FormUrlEncoded
    @POST("api/users/setCustomPrice")
    Call<BasicEntity> setCustomPrice(@Field("type") int type,
                                     @Field("price") String price);
    
    /*******************membership center*****************************/
    //开通会员支付
    @FormUrlEncoded
    @POST("api/Vip/vipPay")
    Call<BasicEntity<String>> openVip(@Field("vip_price_id") String vip_price_id,
                                      @Field("pay_type") String pay_type);
    
    
    /**
     * 提交认证照片
     */
    @FormUrlEncoded
    @POST("api/Users/imageAuth")
    Call<BaseModel> imageAuth(@Field("image") String image);
    
    /*******************漂流瓶*****************************/
    @FormUrlEncoded
    @POST("/api/bottle/create")
    Call<BasicEntity> createBottles(@Field("content") String content, @Field("urlImg") String urlImg, @Field("urlAudio") String urlAudio, @Field("AudioLength") String audioLength);
      
    //意见反馈
    @FormUrlEncoded
    @POST("api/users/feedback")
    Call<BaseModel> feedback(@Field("content") String content,
                             @Field("images") String imgs);
    
    /**
     * All five values are Strings posted as form fields, with object_id and images passed through
     * as given.
     */
    @FormUrlEncoded
    @POST("api/Report/apply")
    Call<BaseModel> report(@Field("type") String type,
                           @Field("category") String category,
                           @Field("content") String content,
                           @Field("object_id") String object_id,
                           @Field("images") String images);
    
    /**
     * Posts the same type key as report and returns a list of ReportTypeModel.
     */
    @FormUrlEncoded
    @POST("api/Report/getList")
    Call<BasicEntity<List<ReportTypeModel>>> getReportTypes(@Field("type") String type);
    
    /**
     * 获取任务奖励价格
     */
    @GET("api/task/taskPrice")
    Call<TaskPriceModel> taskPrice();
    
    /**
     * 获取充值提示标语
     */
    @GET("/api/coin/getRemind")
    Call<RechargeTipModel> getRemind();
    
    /**
     * 开启青少年模式
     */
    @FormUrlEncoded
    @POST("api/Users/startTeenager")
    Call<BaseModel> startTeenager(@Field("pwd") String pwd);
    
    /**
     * 关闭青少年模式
     */
    @FormUrlEncoded
    @POST("api/Users/endTeenager")
    Call<BaseModel> endTeenager(@Field("pwd") String pwd);
    
    
    /**
     * 获取瓶子规则
     */
    @GET("/api/bottle/getPlayBottleRule")
    Call<BottleRuleModel> getPlayBottleRule();
    
    /**
     * 捡瓶子
     */
    @GET("/api/bottle/pickUpBottle")
    Call<BasicEntity<BottleInfoModel>> pickUpBottle();
    
    /**
     * 扔回瓶子
     */
    @FormUrlEncoded
    @POST("/api/bottle/tossBack")
    Call<BasicEntity> tossBack(@Field("id") String id);
    
    
    /**
     * 获取用户的瓶子
     */
    @FormUrlEncoded
    @POST("/api/bottle/getUserBottles")
    Call<BottleListModel> getUserBottles(@Field("type") String type,
                                         @Field("page") int page);
    
    /**
     * 修改推送状态
     */
    @FormUrlEncoded
    @POST("api/Users/updatePushStatus")
    Call<BaseModel> updatePushStatus(@Field("is_push") int is_push);
    
    /**
     * 修改推荐状态
     */
    @FormUrlEncoded
    @POST("api/Users/updateRecommendStatus")
    Call<BaseModel> updateRecommendStatus(@Field("is_recommend") int is_recommend);
    
    /**
     * 领取亲密度金币
     */
    @FormUrlEncoded
    @POST("api/Users/receiveGold")
    Call<BasicEntity<ReceiveGoldEntity>> receiveGold(@Field("id") String id);
    
    /**
     * 获取亲密度
     */
    @FormUrlEncoded
    @POST("api/Users/getIntimacy")
    Call<BasicEntity<UserIntimacyEntity>> getIntimacy(@Field("user_id") String userId);
    
    /**
     * 添加备注
     */
    @FormUrlEncoded
    @POST("api/users/addNotes")
    Call<BaseModel> addNotes(@Field("by_user_id") String userId,
                                                @Field("notes_name") String notes_name);
}
