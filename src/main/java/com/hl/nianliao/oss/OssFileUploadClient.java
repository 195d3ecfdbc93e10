/*
 * Holds the OSS client and temporary credentials that OssFileUploadManager uploads with. init asks
 * OssBiz for credentials, stores them, picks the endpoint and base path, builds a fresh OSSClient,
 * and only then reports success to the caller. getOssClient returns null until the first
 * successful init. The client, bucket and base path are static fields, so every caller of this
 * singleton shares them and each successful init replaces them.
 */
package com.hl.nianliao.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.hl.nianliao.biz2.model.OssPathModel;
import com.hl.nianliao.biz2.oss.OssBiz;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

public class OssFileUploadClient {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile OssFileUploadClient instance;

    private static OSSClient mOssClient; //OssClient实例
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String endpoint = ""; //获取oss endpoint 服务地址

    private static String mBasePath; //文件基本地址路径 https://bucketname.endpoint/ ...
    private static String mBucketName; //你的bucket的名称

    private OssFileUploadClient() {
    }

    public static OssFileUploadClient getInstance() {
        if (instance == null) {
            synchronized (OssFileUploadClient.class) {
                if (instance == null) {
                    instance = new OssFileUploadClient();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String types, final RequestListener<OssPathModel> listener) {
        // Each call fetches new credentials; on failure the stored fields and client keep whatever
        // an earlier successful call set.
        OssBiz.getInstance().getOssConfig(null, new RequestListener<OssPathModel>() {
            @Override
            public void onSuccess(String requestTag, OssPathModel model) {
                mBasePath = "https://demo-bucket.oss.example";
                mBucketName = "demo-bucket";
                accessKeyId = model.getData().getAccessKeyId();
                accessKeySecret = model.getData().getAccessKeySecret();
                securityToken = model.getData().getSecurityToken();
                endpoint = "oss-cn-hangzhou.aliyuncs.com";
                // when the app's API host is set, its server also takes the uploads: PUT <host>/<bucket>/<key>
                String apiHost = System.getProperty(NetWorks.API_HOST);
                if (!TextUtils.isEmpty(apiHost)) {
                    // Only trailing slashes are stripped: "<host>//" becomes "<host>", so
                    // mBasePath becomes "<host>/demo-bucket" without a doubled slash.
                    endpoint = apiHost.replaceAll("/+$", "");
                    mBasePath = endpoint + "/" + mBucketName;
                }
                // The client is built after the endpoint override so it targets the chosen host,
                // and success is forwarded only once it exists, so the listener can call
                // getOssClient at once.
                initAliOss(context, accessKeyId, accessKeySecret, securityToken, endpoint);

                listener.onSuccess(requestTag, model);
            }

            @Override
            public void onFailure(String requesTag, String message, String errorTag) {
                listener.onFailure(requesTag, message, errorTag);
            }
        });
    }

    private static void initAliOss(Context context, String acessKeyId, String acessKeySecret, String ossToken, String endPoint) {
        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(acessKeyId, acessKeySecret, ossToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setPathStyleAccessEnable(true); // a host that is not Aliyun's gets <host>/<bucket>/<key>

        mOssClient = new OSSClient(context, endPoint, ossCredentialProvider, conf);
    }

    public String getBasePath() {
        return mBasePath;
    }

    public OSSClient getOssClient() {
        return mOssClient;
    }

    public String getBucketName() {
        return mBucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String securityToken() {
        return securityToken;
    }

    /**
     * True once all three credential strings are non-empty; it does not look at whether the client
     * was built.
     */
    public boolean isInit() {
        return !TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(securityToken);
    }
}
