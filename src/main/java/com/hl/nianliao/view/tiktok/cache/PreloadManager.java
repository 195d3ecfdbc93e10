/*
 * Caches videos on disk by downloading them in the background with OkHttp, one at a time, on a
 * single worker thread. Each url has at most one PreloadTask in the tasks map, tagged with the
 * list position it belongs to. A task writes to a temporary file and renames it to the md5-named
 * cache file only after the whole body arrived, so an existing cache file marks a finished
 * download. The started flag, set by pausePreload and resumePreload, decides whether a newly added
 * task begins at once. A task leaves the map when its rename succeeds, while a cancelled task
 * stays until it is removed.
 */
package com.hl.nianliao.view.tiktok.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the short videos next to the one playing into the app's cache, so that they start from the local file
 * ({@link #getPlayUrl}). Downloads pause while the pager scrolls and resume, in the scroll direction, when it stops.
 */
public class PreloadManager {
    /** How many videos ahead of the current one are downloaded. */
    private static final int PRELOAD_COUNT = 2;
    /**
     * Double-checked lazy singleton, volatile so that other threads see a fully built instance.
     */
    private static volatile PreloadManager instance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private boolean started = true;

    private PreloadManager(Context context) {
        // Only the directory is kept, not the context, and the files sit in a subfolder of the
        // app's cache directory.
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "tiktok-preload");
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) instance = new PreloadManager(context);
            }
        }
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        // An empty url, or one whose cache file already exists, adds no task.
        if (TextUtils.isEmpty(url) || isPreloaded(url)) return;
        PreloadTask task = tasks.get(url);
        if (task == null) {
            task = new PreloadTask(url, position);
            tasks.put(url, task);
        } else {
            // A repeated url keeps its existing task and only moves it to the new position, so the
            // same video is never queued as two tasks.
            task.position = position;
        }
        // While paused, the task is kept but not started, and resumePreload decides later whether
        // it runs.
        if (started) task.start();
    }

    public synchronized void removePreloadTask(String url) {
        PreloadTask task = tasks.remove(url);
        if (task != null) task.cancel();
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : tasks.values()) task.cancel();
        tasks.clear();
    }

    /** The pager started scrolling away from {@code position}: stop the downloads. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        started = false;
        // Cancelling only flags each task and aborts its call, and the tasks stay in the map for
        // resumePreload. The position and direction arguments are not used here.
        for (PreloadTask task : tasks.values()) task.cancel();
    }

    /** The pager settled on {@code position}: download the next videos in the scroll direction. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        started = true;
        for (PreloadTask task : new ArrayList<>(tasks.values())) {
            // Distance is counted forward in the scroll direction. After a forward scroll settles
            // on 5, a task at 7 has distance 2 and starts, while tasks at 8 (distance 3) and 4
            // (distance -1) do not. After a reverse scroll onto 5, the task at 4 has distance 1
            // and starts.
            int distance = isReverseScroll ? position - task.position : task.position - position;
            if (distance > 0 && distance <= PRELOAD_COUNT && !isPreloaded(task.url)) task.start();
        }
    }

    /** The local copy of the video if it is fully downloaded, otherwise the url itself. */
    public String getPlayUrl(String url) {
        // An empty url is returned unchanged without touching the disk.
        if (TextUtils.isEmpty(url)) return url;
        File file = cacheFile(url);
        // The file exists only after a complete download, because partial data stays in the .tmp
        // file until the rename.
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    private boolean isPreloaded(String url) {
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        return new File(cacheDir, md5(url) + ".mp4");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Pads the 128-bit digest to 32 hex digits, because BigInteger drops leading zeros.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    private final class PreloadTask implements Runnable {
        final String url;
        int position;
        /**
         * Volatile because it is set on the worker thread and read by cancel on the caller's
         * thread.
         */
        private volatile Call call;
        private volatile boolean running;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            // A task that is already queued or running is not queued again.
            if (running) return;
            running = true;
            executor.execute(this);
        }

        void cancel() {
            // Clearing running makes a still-queued run return early and stops a running copy
            // loop. Cancelling the call aborts a blocked read, which surfaces as an IOException.
            running = false;
            Call current = call;
            if (current != null) current.cancel();
        }

        @Override
        public void run() {
            // A task cancelled while it waited in the queue, or whose file appeared in the
            // meantime, does nothing and can be started again.
            if (!running || isPreloaded(url)) {
                running = false;
                return;
            }
            File target = cacheFile(url);
            File temp = new File(cacheDir, target.getName() + ".tmp");
            // Request.Builder rejects a malformed url with IllegalArgumentException, which the
            // catch below also swallows.
            call = client.newCall(new Request.Builder().url(url).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                cacheDir.mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (running && (read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                }
                // Only an uncancelled, fully copied download becomes the cache file. The task is
                // then removed under the manager's lock, because that lock guards the map.
                if (running && temp.renameTo(target)) {
                    synchronized (PreloadManager.this) {
                        tasks.remove(url);
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // cancelled or unreachable: the video is played from its url
            } finally {
                // The temp file is deleted on every path, and after a successful rename it no
                // longer exists.
                temp.delete();
                call = null;
                // Clearing running lets a later start queue this task again.
                running = false;
            }
        }
    }
}
