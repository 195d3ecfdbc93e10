/*
 * Wraps the login and account endpoints of LoginServer in methods, each of which builds a one-off
 * anonymous NetWorks subclass and starts it. The subclass fills in three hooks. createCall turns
 * the Retrofit instance it is given into a LoginServer proxy and binds the caller's arguments,
 * getBaseUrl returns the shared BASE_URL, and getReqId returns a fixed tag string for that
 * request. The caller's RequestListener goes to NetWorks with the same type parameter as the Call
 * that the LoginServer method returns. No per-request state is kept; the only shared state is the
 * lazily created singleton.
 */
package com.hl.nianliao.biz2.login;

import androidx.lifecycle.LifecycleOwner;

import com.hl.nianliao.DirectApp;
import com.hl.nianliao.biz2.model.FastLoginModel;
import com.hl.nianliao.biz2.model.RandAvatarModel;
import com.hl.nianliao.biz2.model.RandNickNameModel;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.hl.nianliao.biz2.user.UserInfo;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * To add an endpoint, declare it in LoginServer, then copy one of these methods, changing the
 * generic type, the proxy call and the tag together so they all agree.
 */
public class LoginBiz {
    /**
     * Every getBaseUrl override below returns this constant, so changing it moves all login
     * requests at once; LoginWXBiz holds its own constant with the same value, which has to be
     * changed separately.
     */
    private static final String BASE_URL = "https://app.example";

    /**
     * volatile is what makes the double-checked locking in getInstance work, because it guarantees
     * that a thread which reads a non-null reference also sees the fully constructed object.
     */
    private static volatile LoginBiz instance = null;


    /**
     * The first null check skips the lock once the instance exists, so most calls never
     * synchronize.
     */
    public static LoginBiz getInstance() {
        if (instance == null) {
            synchronized (LoginBiz.class) {
                // The second check is needed because two threads can both pass the outer check;
                // only the first one to get the lock creates the object, and the second finds it
                // set.
                if (instance == null) {
                    instance = new LoginBiz();
                }
            }
        }
        return instance;
    }

    //  android_version  string  android_version
    //  phone_type  string  手机型号好像
    //  android_id  string  UUID
    //  app_version  strng  app版本
    //  brand  string  手机品牌

    //上报机子的一些信息
    public void reportDeviceInfo(LifecycleOwner lifecycleOwner, String androidVersion, String phoneType,
                                 String androidId, String appVersion, String brand, RequestListener<BaseModel> listener) {
        // A new anonymous subclass is built on every call, so no request shares a NetWorks object
        // with another; the lifecycle owner and listener go straight to its constructor.
        new NetWorks<BaseModel>(lifecycleOwner, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Arguments are positional: androidVersion, phoneType, androidId, appVersion and
                // brand become the android_version, phone_type, android_id, app_version and brand
                // form fields.
                return retrofit.create(LoginServer.class).reportDeviceInfo(androidVersion, phoneType, androidId, appVersion, brand);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                // Each method returns a hand-assigned tag string here for NetWorks to use; keep it
                // in step with the endpoint when copying a method.
                return "1000";
            }
        }.start();
    }

    // aliToken  阿里一键登录  string  阿里一键登录返回的token
    //快捷登录
    public void fastLogin(LifecycleOwner lifecycleOwner, String aliToken, RequestListener<FastLoginModel> listener) {
        new NetWorks<FastLoginModel>(lifecycleOwner, listener) {

            @Override
            public Call<FastLoginModel> createCall(Retrofit retrofit) {
                // The token from the caller is posted unchanged under the field name aliToken.
                return retrofit.create(LoginServer.class).fastLogin(aliToken);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1001";
            }
        }.start();
    }

    //phone  string  登录账号手机号
    //pwd  string  登录账号密码
    //密码登录，正常账号登录
    public void loginByPwd(LifecycleOwner lifecycleOwner, String phone, String pwd, RequestListener<FastLoginModel> listener) {
        new NetWorks<FastLoginModel>(lifecycleOwner, listener) {

            @Override
            public Call<FastLoginModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginServer.class).loginByPwd(phone, pwd);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1003";
            }
        }.start();
    }

    /**
     * msg is the SMS verification code: smsLogin posts it as the "code" field to
     * api/Login/phoneCodeLogin, beside phone.
     */
    public void loginBySms(LifecycleOwner lifecycleOwner, String phone, String msg, RequestListener<FastLoginModel> listener) {
        new NetWorks<FastLoginModel>(lifecycleOwner, listener) {

            @Override
            public Call<FastLoginModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginServer.class).smsLogin(phone, msg);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1021";
            }
        }.start();
    }


    //            openid  string  openid
//            avatar  string  微信返回头像
//            nickname  string  微信返回名称
//            sex  string  微信返回性别
    //微信登录
    public void loginByWx(LifecycleOwner lifecycleOwner, String openid, String avatar, String wxnickname,
                          String wxsex, RequestListener<FastLoginModel> listener) {
        new NetWorks<FastLoginModel>(lifecycleOwner, listener) {

            @Override
            public Call<FastLoginModel> createCall(Retrofit retrofit) {
                // The renamed parameters map back to plain field names, so wxnickname is sent as
                // "nickname" and wxsex as "sex".
                return retrofit.create(LoginServer.class).wxLogin(openid, avatar, wxnickname, wxsex);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1006";
            }
        }.start();
    }

    //获取用户信息，用来刷新本地
    public void refreshUserInfo(LifecycleOwner lifecycleOwner, RequestListener<UserInfo> listener) {
        new NetWorks<UserInfo>(lifecycleOwner, listener) {

            @Override
            public Call<UserInfo> createCall(Retrofit retrofit) {
                // A GET with no parameters, so nothing in this request's own arguments names the
                // user.
                return retrofit.create(LoginServer.class).getUserInfo();
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1002";
            }
        }.start();
    }

    //    id  string
    //got other use info
    //  获取用户信息详情(别人的ID)
    public void getOtherInfo(LifecycleOwner lifecycleOwner, String id, RequestListener<PersonalCenterUserInfo> listener) {
        new NetWorks<PersonalCenterUserInfo>(lifecycleOwner, listener) {
            @Override
            public Call<PersonalCenterUserInfo> createCall(Retrofit retrofit) {
                // The other user's id is posted as the single "id" field and parsed into
                // PersonalCenterUserInfo, not UserInfo.
                return retrofit.create(LoginServer.class).getOtherUserInfo(id);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "2002";
            }
        }.start();
    }

    //phone  string  手机号
    //pwd  string  密码
    //code  string  短信验证码
    //  invitation_code  string  邀请码
    //注册自定义账号
    public void phoneRegister(LifecycleOwner lifecycleOwner, String phone, String pwd, String sms_code,
                              String inviteCode, RequestListener<FastLoginModel> listener) {
        new NetWorks<FastLoginModel>(lifecycleOwner, listener) {
            @Override
            public Call<FastLoginModel> createCall(Retrofit retrofit) {
                // Registration posts to api/Login/phoneLogin and returns the same FastLoginModel
                // as the login methods, with sms_code sent as "code" and inviteCode as
                // "invitation_code".
                return retrofit.create(LoginServer.class).phoneRegister(phone, pwd, sms_code, inviteCode);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1007";
            }
        }.start();
    }

    //request sms code
    //  phone  string  手机号
//    发送短信
    public void sendSms(LifecycleOwner lifecycleOwner, String phone, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginServer.class).sendSms(phone);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1008";
            }
        }.start();
    }

    // check sms code
// phone	string	手机号
// code	string	验证码

    public void checkCode(LifecycleOwner lifecycleOwner, String phone, String code, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Posts phone and code to api/Login/checkCode and returns only a BaseModel, with
                // no login model.
                return retrofit.create(LoginServer.class).checkCode(phone, code);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1014";
            }
        }.start();
    }

    //更换手机号
    public void updatedPhone(LifecycleOwner lifecycleOwner, String phone, String code, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginServer.class).updatedPhone(phone, code);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1015";
            }
        }.start();
    }

    //    修改用户信息
//            avatar  string  用户头像
//            nickname  string  用户昵称
//            gender  string  用户性别
//            birthday  string  生日
//            invitation_code  string  邀请码
//            source_id  string  渠道码
    public void editInfo(LifecycleOwner lifecycleOwner, String avatar, String nickName, String sex, String age, String inviteCode,
                         String sourceId, String imei, String oaid, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // The parameters are renamed on the wire as follows: sex becomes gender, age
                // becomes birthday, inviteCode becomes invitation_code and sourceId becomes
                // source_id, while imei and oaid keep their names. For example, editInfo(owner, a,
                // n, "1", "2000-01-01", ...) posts gender=1 and birthday=2000-01-01.
                return retrofit.create(LoginServer.class).editInfo(avatar, nickName, sex, age, inviteCode, sourceId, imei, oaid);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1009";
            }
        }.start();
    }

    //获取随机头像
    public void randAvatar(LifecycleOwner lifecycleOwner, String sex, RequestListener<RandAvatarModel> listener) {
        new NetWorks<RandAvatarModel>(lifecycleOwner, listener) {
            @Override
            public Call<RandAvatarModel> createCall(Retrofit retrofit) {
                // The avatar lookup is a GET that carries sex as the query parameter "type",
                // whereas randNickName posts the same value as a form field.
                return retrofit.create(LoginServer.class).randAvatar(sex);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1009";
            }
        }.start();
    }

    //获取随机昵称
    public void randNickName(LifecycleOwner lifecycleOwner, String sex, RequestListener<RandNickNameModel> listener) {
        new NetWorks<RandNickNameModel>(lifecycleOwner, listener) {
            @Override
            public Call<RandNickNameModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginServer.class).randNickname(sex);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1011";
            }
        }.start();
    }

    //绑定手机号
//    phone    手机号
//    code    短信验证码
//    openid    微信id
//    invitation_code    邀请码
    public void bindPhone(String phone, String sms_code, String openid, String inviteCode, RequestListener<FastLoginModel> listener) {
        // This method and forgetPwd, logoff and asoUpload take no LifecycleOwner and pass null to
        // NetWorks in its place.
        new NetWorks<FastLoginModel>(null, listener) {

            @Override
            public Call<FastLoginModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginServer.class).bindPhone(phone, sms_code, openid, inviteCode);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1012";
            }
        }.start();
    }

    //忘记密码修改密码
    public void forgetPwd(String phone, String sms_code, String pwd, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // The sms_code and pwd arguments are posted as the fields "code" and "pwd", beside
                // phone.
                return retrofit.create(LoginServer.class).forgetPwd(phone, sms_code, pwd);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1013";
            }
        }.start();
    }

    //注销账号
    public void logoff(RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Account removal is a GET with no parameters, sent to api/Users/logout.
                return retrofit.create(LoginServer.class).logoff();
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1019";
            }
        }.start();
    }

    //上报oaid/imei到后台
    public void asoUpload(RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // imei and oaid are read from DirectApp.mContext inside createCall, so the request
                // carries the values held there at the moment NetWorks builds the call, not values
                // the caller supplies.
                return retrofit.create(LoginServer.class)
                        .asoUpload(DirectApp.mContext.imei, DirectApp.mContext.oaid);
            }

            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }

            @Override
            protected String getReqId() {
                return "1020";
            }
        }.start();
    }


}
