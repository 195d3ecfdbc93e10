/*
 * Declares two Retrofit GET calls whose whole target comes from the @Url argument, not from fixed
 * paths.
 */
package com.hl.nianliao.biz2.login;

import com.hl.nianliao.biz2.model.LoginWxConfigModel;
import com.hl.nianliao.biz2.model.LoginWxUinfoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoginWxServer {

    @GET
    Call<LoginWxConfigModel> getWXConfig(@Url String url);

    @GET
    Call<LoginWxUinfoModel> getWXUInfo(@Url String url);
}
