/* Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: only the members this app calls. */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.Constant;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.util.ApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the APK over HTTP into the app's external cache dir, reports start / progress / done / error to the
 * listener on the main thread, and opens the installer when done.
 */
public final class DownloadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;
    private final String apkUrl;
    private final String apkName;
    private final OnDownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Call call;

    private DownloadManager(Builder b) {
        context = b.activity.getApplicationContext();
        apkUrl = b.apkUrl;
        apkName = b.apkName;
        listener = b.listener;
        if (Constant.AUTHORITIES == null) {
            Constant.AUTHORITIES = context.getPackageName() + ".fileProvider";
        }
    }

    public void download() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                : new File(String.format(Constant.APK_PATH, context.getPackageName()));
        File apk = new File(dir, apkName);
        call = CLIENT.newCall(new Request.Builder().url(apkUrl).build());
        post(l -> l.start());
        // Downloads on a plain background thread with no notification and no service, unlike
        // AppUpdate, which runs the download in its own service and shows progress in a
        // notification by default.
        new Thread(() -> {
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                dir.mkdirs();
                long length = body.contentLength();
                int max = length > 0 ? (int) length : -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    int total = 0;
                    int lastPercent = -1;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                        int percent = max > 0 ? (int) (total * 100L / max) : -1;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            int progress = total;
                            post(l -> l.downloading(max > 0 ? max : progress, progress));
                        }
                    }
                }
                post(l -> l.done(apk));
                main.post(() -> ApkUtil.installApk(context, Constant.AUTHORITIES, apk));
            } catch (IOException e) {
                apk.delete();
                if (call.isCanceled()) {
                    post(OnDownloadListener::cancel);
                } else {
                    post(l -> l.error(e));
                }
            }
        }, "apk-download").start();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void post(Event event) {
        if (listener != null) {
            main.post(() -> event.fire(listener));
        }
    }

    private interface Event {
        void fire(OnDownloadListener listener);
    }

    public static final class Builder {
        private final Activity activity;
        private String apkUrl = "";
        private String apkName = "update.apk";
        private OnDownloadListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
