package com.hl.nianliao.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads files one after another on its own thread (start() it first); callbacks run on the main thread. The context is not kept. */
public class SimpleDownload extends HandlerThread {

    public interface DownloadCallback {
        /** Called before downloading; return false to skip the download (e.g. the file is already there). */
        boolean onBefore();

        /** Called with the saved file's path once the download has finished. */
        void onAfter(String filePath);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Handler worker;

    public SimpleDownload(Context context) {
        super("SimpleDownload");
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Saves url to dir + fileName (fileName may start with "/"). */
    public void download(String url, String dir, String fileName, DownloadCallback callback) {
        main.post(() -> {
            if (callback != null && !callback.onBefore()) return;
            workerHandler().post(() -> {
                File target = new File(dir, fileName);
                if (save(url, target) && callback != null) main.post(() -> callback.onAfter(target.getAbsolutePath()));
            });
        });
    }

    private synchronized Handler workerHandler() {
        if (worker == null) worker = new Handler(getLooper());
        return worker;
    }

    private boolean save(String url, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        File part = new File(target.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return false;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            return part.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            part.delete();
            return false;
        }
    }
}
