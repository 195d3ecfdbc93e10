package com.hl.nianliao.oss;

/** Callbacks of one upload of {@link OssUploadManager}, on the main thread; tag is the one the upload was given. */
public interface UploadListener {

    /**
     * @param objectKey the file's key in the bucket
     * @param url       its public address (base path + '/' + objectKey)
     */
    void onSuccess(String objectKey, String url, String tag);

    void onFail(String msg, String tag);

    /** @param progress part sent, 0 to 1 */
    void onProgress(float progress, String tag);
}
