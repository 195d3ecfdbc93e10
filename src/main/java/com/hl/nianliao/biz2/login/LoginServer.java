package com.hl.nianliao.biz2.login;

import com.hl.nianliao.biz2.model.FastLoginModel;
import com.hl.nianliao.biz2.model.RandAvatarModel;
import com.hl.nianliao.biz2.model.RandNickNameModel;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.biz2.user.UserInfo;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginServer {

    //    android_version  string  android_version
//    phone_type  string  手机型号好像
//    android_id  string  UUID
//    app_version  strng  app版本
//    brand  string  手机品牌
    @FormUrlEncoded
    @POST("api/Index/recordDevice")
    Call<BaseModel> reportDeviceInfo(@Field("android_version") String android_version, @Field("phone_type") String phone_type,
                                     @Field("android_id") String android_id, @Field("app_version") String app_version, @Field("brand") String brand);

    /**
     * checkCode, smsLogin, phoneRegister, updatedPhone, bindPhone and forgetPwd all send a
     * verification code in their "code" field.
     */
    @FormUrlEncoded
    @POST("api/Login/sendSms")
    Call<BaseModel> sendSms(@Field("phone") String phone);

    //phone  string  手机号
    //pwd  string  密码
    //code  string  短信验证码
    //  invitation_code  string  邀请码
    @FormUrlEncoded
    @POST("api/Login/phoneLogin")
    Call<FastLoginModel> phoneRegister(@Field("phone") String phone, @Field("pwd") String pwd,
                                       @Field("code") String sms_code, @Field("invitation_code") String invite_code);


    // aliToken  阿里一键登录  string  阿里一键登录返回的token
    @FormUrlEncoded
    @POST("api/Login/fastLogin")
    Call<FastLoginModel> fastLogin(@Field("aliToken") String token);

    //phone  string  登录账号手机号
    //pwd  string  登录账号密码
    @FormUrlEncoded
    @POST("api/Login/login")
    Call<FastLoginModel> loginByPwd(@Field("phone") String phone, @Field("pwd") String pwd);

    //  phone string
    //  code string
    // 短信登录
    @FormUrlEncoded
    @POST("api/Login/phoneCodeLogin")
    Call<FastLoginModel> smsLogin(@Field("phone") String phone, @Field("code") String sms_code);


    //    openid  string  openid
//    avatar  string  微信返回头像
//    nickname  string  微信返回名称
//    sex  string  微信返回性别
    @FormUrlEncoded
    @POST("api/Login/wxLogin")
    Call<FastLoginModel> wxLogin(@Field("openid") String openid, @Field("avatar") String avatar,
                                 @Field("nickname") String wxnickname, @Field("sex") String wxsex);


    @GET("api/Users/getUserInfo")
    Call<UserInfo> getUserInfo();


    /**
     * The path is sent exactly as written, with lowercase "index", unlike "Index" in recordDevice.
     */
    @FormUrlEncoded
    @POST("api/index/getInfo")
    Call<PersonalCenterUserInfo> getOtherUserInfo(@Field("id") String uid);

//    phone	string	手机号
//    code	string	验证码

    @FormUrlEncoded
    @POST("api/Login/checkCode")
    Call<BaseModel> checkCode(@Field("phone") String phone, @Field("code") String code);


    /**
     * Both values are form fields: the new phone number and its "code".
     */
    @FormUrlEncoded
    @POST("api/Users/updatedPhone")
    Call<BaseModel> updatedPhone(@Field("phone") String phone, @Field("code") String code);


    //avatar	string	用户头像
//    nickname	string	用户昵称
//    gender	string	用户性别
//    birthday	string	生日
//    invitation_code	string	邀请码
//    source_id	string	渠道码
    @FormUrlEncoded
    @POST("api/Users/basicInfo")
    Call<BaseModel> editInfo(@Field("avatar") String avatar, @Field("nickname") String nickname,
                             @Field("gender") String gender, @Field("birthday") String birthday,
                             @Field("invitation_code") String invitation_code, @Field("source_id") String source_id,
                             @Field("imei") String imei, @Field("oaid") String oaid);

    //获取随机头像
    @GET("api/Home/randAvatar")
    Call<RandAvatarModel> randAvatar(@Query("type") String type);

    //获取随机昵称
    @FormUrlEncoded
    @POST("/api/Home/randNickname")
    Call<RandNickNameModel> randNickname(@Field("type") String type);

    //绑定手机号
//    phone    手机号
//    code    短信验证码
//    openid    微信id
//    invitation_code    邀请码
    @FormUrlEncoded
    @POST("api/Users/bindPhone")
    Call<FastLoginModel> bindPhone(@Field("phone") String phone, @Field("code") String code,
                                   @Field("openid") String openid, @Field("invitation_code") String invitation_code);


    /**
     * The field order phone, code, pwd matches LoginBiz.forgetPwd's phone, sms_code, pwd.
     */
    @FormUrlEncoded
    @POST("api/Login/forgetPwd")
    Call<BaseModel> forgetPwd(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    /**
     * A GET with no parameters; the method name differs from the "logout" path.
     */
    @GET("api/Users/logout")
    Call<BaseModel> logoff();

    @FormUrlEncoded
    @POST("api/Users/asoUpload")
    Call<BaseModel> asoUpload(@Field("imei") String imei, @Field("oaid") String oaid);


}
