/*
 * Uploads a video or log file to OSS and reports progress, success and failure through
 * FileUploadListener. Each upload first calls OssFileUploadClient.init to fetch fresh credentials
 * and build a client. It then names the object, builds a PutObjectRequest from either a content
 * Uri or a local path, and sends it asynchronously. Success and failure from the credential and
 * OSS steps are posted to the main thread through uiHandler; progress and the bad-format failure
 * are not posted and run on whichever thread reached them.
 */
package com.hl.nianliao.oss;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hl.nianliao.DirectApp;
import com.hl.nianliao.biz2.model.OssPathModel;
import com.hl.nianliao.utils.UUIDUtil;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;

/**
 * 文件上传给OSS的操作
 */
public class OssFileUploadManager {

    /**作为回调时，切换到主线程*/
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private static OssFileUploadManager instance;

    private OssFileUploadManager() {
    }

    public static OssFileUploadManager getInstance() {
        if (instance == null) {
            synchronized (OssFileUploadManager.class) {
                if (instance == null) {
                    instance = new OssFileUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上传视频文件
     * @param context
     * @param tag
     * @param uploadFilePath
     * @param listener
     */
    public void uploadVideoFile(Context context, final String tag, final String uploadFilePath, final FileUploadListener listener) {
        getOssFildToken(context, "pmsg_video", tag, uploadFilePath, listener);
    }

    /**
     * 上传单独的日志包
     * @param context
     * @param tag
     * @param uploadFilePath
     * @param listener
     */
    public void uploadLogFile(Context context, final String tag, final String uploadFilePath, final FileUploadListener listener) {
        getOssFildTokenLog(context, "clientlog", tag, uploadFilePath, listener);
    }

    /**
     * 获取上传凭证后上传文件
     * @param context
     * @param types
     * @param tag
     * @param uploadFilePath
     * @param listener
     */
    private void getOssFildToken(Context context, String types, final String tag, final String uploadFilePath, final FileUploadListener listener) {
        // Credentials are fetched again for every upload, and the upload starts only inside
        // onSuccess, after init has built the client it will use.
        OssFileUploadClient.getInstance().init(context, types, new RequestListener<OssPathModel>() {
            @Override
            public void onSuccess(String requestTag, OssPathModel model) {
                _Upload(tag, uploadFilePath, listener);
            }

            @Override
            public void onFailure(String requestTag, String errcode, final String message) {
                // With a null listener the failure is ignored; otherwise it is posted to the main
                // thread with the code and message from the credential request.
                if (listener != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(errcode, message, tag);
                        }
                    });
                }
            }
        });

    }

    /**
     * 获取上传凭证后上传日志文件
     * @param context
     * @param types
     * @param tag
     * @param uploadFilePath
     * @param listener
     */
    private void getOssFildTokenLog(Context context, String types, final String tag, final String uploadFilePath, final FileUploadListener listener) {
        OssFileUploadClient.getInstance().init(context, types, new RequestListener<OssPathModel>() {
            @Override
            public void onSuccess(String requestTag, OssPathModel model) {
                // Log uploads skip the format check and use a time-stamped object name instead.
                _UploadLog(tag, uploadFilePath, listener);
            }

            @Override
            public void onFailure(String requestTag, String errcode, final String message) {
                if (listener != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(errcode, message, tag);
                        }
                    });
                }
            }
        });
    }
    
    /**
     * 使用提供的Token，上传文件
     * @param tag
     * @param uploadFilePath
     * @param listener
     */
    private void _Upload(final String tag, final String uploadFilePath, final FileUploadListener listener) {
        // For a Uri this needs a live top activity to read the display name; without one
        // getFormatName returns null and the upload stops here.
        String formatName = getFormatName(uploadFilePath);
        if (TextUtils.isEmpty(formatName)) {
            // Called directly rather than through uiHandler, so it runs on the thread that
            // delivered the credential callback.
            if (listener != null)
                listener.onFail("", "Video file format is incorrect", tag);
            return;
        }

        // A random UUID keeps names unique: tag "chat" and file "clip.mp4" give "chat/<uuid>.mp4".
        String ossPath = tag + "/" + UUIDUtil.getUUID() + "." + formatName;
        doUpload(tag, ossPath, uploadFilePath, listener);
    }

    private void _UploadLog(final String tag, final String uploadFilePath, final FileUploadListener listener) {
        // Tag "u1" gives "log/u1_android_<millis>", using the current epoch milliseconds and no
        // file extension.
        String ossPath = "log" + "/" + tag + "_android_" + System.currentTimeMillis();
        doUpload(tag, ossPath, uploadFilePath, listener);
    }

    private void doUpload(final String tag, final String ossPath, String filePath, final FileUploadListener listener) {
        // Reads the client, bucket and base path from the shared static state that the
        // just-finished init set; a later init for another upload replaces them.
        OSSClient ossClient = OssFileUploadClient.getInstance().getOssClient();
        String bucketName = OssFileUploadClient.getInstance().getBucketName();
        final String basePath = OssFileUploadClient.getInstance().getBasePath();
        PutObjectRequest por;
        // Any path containing "://" is treated as a Uri, such as a content Uri; anything else is a
        // file-system path such as "/sdcard/clip.mp4".
        if (filePath.contains("://")) { //Uri 路径
            por = new PutObjectRequest(bucketName, ossPath, Uri.parse(filePath));
        } else {
            por = new PutObjectRequest(bucketName, ossPath, filePath); //"<本地文件的路径>"
        } 

        por.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Not posted through uiHandler, so listener.onProgress runs on whatever thread the
                // SDK uses for progress.
                if (listener != null) {
                    listener.onProgress(currentSize, totalSize, tag);
                }
            }
        });
        ossClient.asyncPutObject(por, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    // Joins base path and key, e.g. "<base>" and "chat/<uuid>.mp4" give
                    // "<base>/chat/<uuid>.mp4", matching FileUploadListener's basePath.
                    final String fullpath = basePath + "/" + ossPath;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(ossPath, fullpath, tag);
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    if (listener != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail("", clientException.getMessage(), tag);
                            }
                        });
                    }
                }
                // The two exceptions are checked separately, so if the SDK passes both, the
                // listener receives two onFail calls.
                if (serviceException != null) {
                    // 服务异常
                    if (listener != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail("", serviceException.getRawMessage(), tag);
                            }
                        });
                    }
                    // These service error details only go to the log; the listener gets just the
                    // raw message with an empty error code.
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 获取文件正确的后缀名
     *
     * @param fileContentUri 文件Uri地址
     * @return 文件后缀名字符串
     */
    public static String getFormatName(String fileContentUri) {
        PLog.e("OSS", "FilePath: " + fileContentUri);
        // For a Uri the suffix comes from the provider's DISPLAY_NAME, not the Uri text, so a
        // content Uri whose display name is "clip.mov" yields "mov".
        if (fileContentUri.contains("://")) { //Uri 路径
            // With no top activity there is no ContentResolver to ask, so the format is reported
            // as unknown (null).
            Activity topActivity = DirectApp.getTopAliveActivity();
            if (topActivity == null)
                return null;
            Uri uri = Uri.parse(fileContentUri);
            ContentResolver contentResolver = topActivity.getContentResolver();

            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor == null)
                return null;
            int column_index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // The cursor is closed on every return after the query, including a missing column or
            // an empty result.
            if (column_index < 0 || !cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            String fileName = cursor.getString(column_index);
            cursor.close();
            PLog.e("OSS", "FileName: " + fileName);
            try {
                // Takes the text after the last dot; with no dot lastIndexOf gives -1, so "clip"
                // is returned whole. A null name makes substring throw, and the catch falls
                // through to return that null.
                String fileSuffixName = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                PLog.e("OSS", "FileSuffixName: " + fileSuffixName);
                return fileSuffixName;
            } catch (Exception e) {
            }

            return fileName;
        } else {
            // split drops trailing empty strings, so "/sdcard/clip.mp4" gives "mp4", while "clip"
            // and "clip." both leave one element and return null.
            String[] arr = fileContentUri.trim().split("\\.");
            if (arr.length >= 2) {
                return arr[arr.length - 1];
            }
        }

        return null;
    }

}
