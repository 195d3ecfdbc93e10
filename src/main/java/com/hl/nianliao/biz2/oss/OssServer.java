package com.hl.nianliao.biz2.oss;

import com.hl.nianliao.biz2.model.OssPathModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OssServer {

    /** Temporary (STS) credentials for uploading to the app's OSS bucket. */
    @GET("api/Oss/getSts")
    Call<OssPathModel> getOssConfig();
}
