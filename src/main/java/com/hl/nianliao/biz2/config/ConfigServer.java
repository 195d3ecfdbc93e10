/*
 * Declares the three parameterless GET endpoints ConfigBiz uses; the work and hobby lists share
 * the HobbyModel reply type.
 */
package com.hl.nianliao.biz2.config;

import com.hl.nianliao.biz2.model.ConfigModel;
import com.hl.nianliao.biz2.model.HobbyModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigServer {

    @GET("api/Home/workList")
    Call<HobbyModel> getWorkList();

    @GET("api/Home/hobbyList")
    Call<HobbyModel> getHobbyList();


    @GET("api/Home/getConfig")
    Call<ConfigModel> getConfig();
}
