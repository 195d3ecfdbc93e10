/*
 * Each start runs one chain: onStartCommand starts the upload, a successful upload calls publish,
 * and both an upload failure and publish's result end in finish. finish clears the app-wide
 * isPublishDynamic flag, posts the final value, shows a toast and stops the service. That flag
 * keeps a second start from running while a publish is under way.
 */
package com.hl.nianliao.view.widget.upload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.hl.nianliao.DirectApp;
import com.hl.nianliao.biz2.discover.DynamicBiz;
import com.hl.nianliao.oss.OssUploadManager;
import com.hl.nianliao.oss.UploadListener;
import com.hl.nianliao.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

/**
 * Publishes a video moment in the background (started in the foreground by DynamicPublishActivity with the extras
 * dynamicContent, videoPath, video_duration and setType): uploads the video through {@link OssUploadManager},
 * then publishes the moment with its address. Progress goes out on the event bus key {@link #EVENT_PROGRESS}:
 * 0..99 while uploading, {@link #PUBLISHED} when published, {@link #FAILED} when it failed.
 */
public class UploadService extends Service {
    public static final String EVENT_PROGRESS = "dynamic_upload_progress";
    public static final int PUBLISHED = 100;
    public static final int FAILED = -1;

    private static final String CHANNEL_ID = "dynamic_upload";
    private static final int NOTIFICATION_ID = 0x2101;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground comes before every check, so even a start that returns early has put the
        // service in the foreground, as a foreground start requires.
        startForeground(NOTIFICATION_ID, notification());
        if (intent == null) {
            // Without an intent there are no extras to publish, so only this start is stopped.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (DirectApp.mContext.isPublishDynamic.get()) return START_NOT_STICKY; // the running upload stops the service
        String content = intent.getStringExtra("dynamicContent");
        String videoPath = intent.getStringExtra("videoPath");
        String duration = intent.getStringExtra("video_duration");
        String lookType = intent.getStringExtra("setType");
        // Set before the upload begins, so a start arriving meanwhile returns at the check above.
        DirectApp.mContext.isPublishDynamic.set(true);
        // Posting 0 first lets the progress card show the start before any upload progress
        // arrives.
        post(0);
        OssUploadManager.getInstance().uploadDynamicFile(this, videoPath, "video", new UploadListener() {
            @Override
            public void onSuccess(String objectKey, String url, String tag) {
                publish(content, lookType, url, duration);
            }

            @Override
            public void onFail(String msg, String tag) {
                finish("视频上传失败", false);
            }

            @Override
            public void onProgress(float progress, String tag) {
                // Example: progress 0.42 posts 42, and even 1.0 posts 99, so 100 is sent only once
                // the moment is published.
                post(Math.min(99, (int) (progress * 100)));
            }
        });
        return START_NOT_STICKY;
    }

    private void publish(String content, String lookType, String videoUrl, String duration) {
        // Missing extras are sent as defaults: empty content, look type 0 and duration 0.
        DynamicBiz.getInstance().publishDynamic(null, "1", content == null ? "" : content,
                lookType == null ? "0" : lookType, "", videoUrl, duration == null ? "0" : duration,
                new RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(String tag, BaseModel model) {
                        finish("发布成功,审核通过后将会显示", true);
                    }

                    @Override
                    public void onFailure(String tag, String errCode, String errMsg) {
                        // The server's error message becomes the toast text.
                        finish(errMsg, false);
                    }
                });
    }

    private void finish(String message, boolean published) {
        // Cleared first, so a new publish can start as soon as this one ends.
        DirectApp.mContext.isPublishDynamic.set(false);
        post(published ? PUBLISHED : FAILED);
        ToastUtils.show(this, message);
        stopForeground(true);
        // stopSelf without a start id stops the service regardless of any starts that came in
        // since.
        stopSelf();
    }

    private static void post(int progress) {
        LiveEventBus.get(EVENT_PROGRESS, Integer.class).post(progress);
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; this one is created only when missing, and its low
        // importance means it makes no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "动态发布", NotificationManager.IMPORTANCE_LOW));
        }
        // An ongoing notification cannot be swiped away while the service holds the foreground.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("动态发布中")
                .setContentText("视频上传中，请稍候")
                .setOngoing(true)
                .build();
    }
}
