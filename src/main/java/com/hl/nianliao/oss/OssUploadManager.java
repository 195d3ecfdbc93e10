/*
 * Uploads a file to OSS in two steps. First OssUploadClient.init() fetches upload credentials from
 * the server; only on its success is the object put, under "<folder>/<uuid>.<ext>". Progress,
 * success and every failure reach the UploadListener through a main-thread Handler, whichever
 * thread the SDK or the network uses. A lazily created singleton shares that handler across calls.
 */
package com.hl.nianliao.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hl.nianliao.biz2.model.OssPathModel;
import com.hl.nianliao.utils.UUIDUtil;
import com.ning.libnet.net2.RequestListener;

/**
 * Uploads pictures and moment files to the app's OSS bucket: asks the server for upload credentials
 * ({@link OssUploadClient}), then puts the file under "tag/" (or "dynamic/") with a fresh name and reports
 * progress and the public address to the listener on the main thread.
 */
public class OssUploadManager {
    /**
     * Volatile for the double-checked creation in getInstance(), so no thread sees a half-built
     * object.
     */
    private static volatile OssUploadManager instance;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private OssUploadManager() {
    }

    public static OssUploadManager getInstance() {
        if (instance == null) {
            synchronized (OssUploadManager.class) {
                if (instance == null) instance = new OssUploadManager();
            }
        }
        return instance;
    }

    /** Uploads a local file (path or content uri) under the folder named by tag. */
    public void uploadFile(Context context, String localPath, String tag, UploadListener listener) {
        // Here the tag is both the folder name and the value given back to the listener.
        upload(context, localPath, tag, tag, listener);
    }

    /** Uploads a file picked for a moment under "dynamic/"; tag tells the listener which file it is. */
    public void uploadDynamicFile(Context context, String localPath, String tag, UploadListener listener) {
        // Moment files always go under "dynamic"; the tag only tells the listener which file is
        // reported.
        upload(context, localPath, "dynamic", tag, listener);
    }

    private void upload(Context context, String localPath, String folder, String tag, UploadListener listener) {
        // An empty path fails at once, without asking for credentials.
        if (TextUtils.isEmpty(localPath)) {
            fail(listener, "文件不存在", tag);
            return;
        }
        // Credentials are requested for every upload, and the put happens only after they arrive.
        OssUploadClient.getInstance().init(context.getApplicationContext(), new RequestListener<OssPathModel>() {
            @Override
            public void onSuccess(String requestTag, OssPathModel model) {
                String format = OssFileUploadManager.getFormatName(localPath);
                // A fresh UUID name avoids overwriting other objects; with no extension found,
                // "jpg" is used. For example, a.png becomes "dynamic/<uuid>.png".
                String objectKey = folder + "/" + UUIDUtil.getUUID() + "." + (TextUtils.isEmpty(format) ? "jpg" : format);
                put(objectKey, localPath, tag, listener);
            }

            @Override
            public void onFailure(String requestTag, String errCode, String errMsg) {
                fail(listener, errMsg, tag);
            }
        });
    }

    private void put(String objectKey, String localPath, String tag, UploadListener listener) {
        OssUploadClient client = OssUploadClient.getInstance();
        OSSClient ossClient = client.getOssClient();
        // The public address is the client's base path plus the object key; it is built before the
        // upload and handed to onSuccess.
        String url = client.getBasePath() + "/" + objectKey;
        // A path with "://" is read as a content or file uri, and anything else as a file path.
        PutObjectRequest request = localPath.contains("://")
                ? new PutObjectRequest(client.getBucketName(), objectKey, Uri.parse(localPath))
                : new PutObjectRequest(client.getBucketName(), objectKey, localPath);
        request.setProgressCallback((req, currentSize, totalSize) -> {
            // Progress is a fraction from 0 to 1 and is skipped while the total size is unknown;
            // for example, 512 of 2048 bytes reports 0.25.
            if (totalSize > 0) uiHandler.post(() -> listener.onProgress(currentSize / (float) totalSize, tag));
        });
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                uiHandler.post(() -> listener.onSuccess(objectKey, url, tag));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // Prefers the service's raw message, then the client error's message, then a
                // default text.
                String msg = serviceException != null ? serviceException.getRawMessage()
                        : clientException != null ? clientException.getMessage() : "上传失败";
                fail(listener, msg, tag);
            }
        });
    }

    private void fail(UploadListener listener, String msg, String tag) {
        // Posted so that failures from any thread reach the listener on the main thread.
        uiHandler.post(() -> listener.onFail(msg, tag));
    }
}
