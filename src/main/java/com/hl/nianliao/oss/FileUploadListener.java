package com.hl.nianliao.oss;

/**
 * Events for one upload. Every callback returns the tag the caller passed to the upload method.
 */
public interface FileUploadListener {

    /**
     * 失败的回调
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param tag 标识
     */
    void onFail(String errCode, String errMsg, String tag);

    /**
     * 上传进度回调
     * @param done 已上传
     * @param total 全部文件大小
     * @param tag 标识
     */
    void onProgress(long done, long total, String tag);

    /**
     * 上传成功回调
     * @param ossPath ossPath
     * @param basePath 完整路径，= ossBasePath + '/' +ossPath
     * @param tag 标识
     */
    void onSuccess(String ossPath, String basePath, String tag);

}
