/*
 * Subscribes to the bus key while attached and unsubscribes on detach. Each value reaches
 * showProgress, which sets the percentage and status text and, on the published or failed value,
 * schedules a dismiss of the FloatWindow instance after CLOSE_DELAY. Detaching also cancels any
 * dismiss still pending.
 */
package com.hl.nianliao.view.widget.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.hl.nianliao.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.limbo.floatwindow.FloatWindow;

/**
 * The floating card of a video moment being published: the video's first frame and the progress that
 * {@link UploadService} reports; it closes its float window a moment after the end.
 */
public class UploadView extends FrameLayout {
    /**
     * Milliseconds the final status stays on screen.
     */
    private static final long CLOSE_DELAY = 1500;

    private final ImageView ivThumb;
    private final TextView tvProgress;
    private final TextView tvStatus;

    /**
     * Kept in a field so the same observer instance can be removed on detach.
     */
    private final Observer<Integer> progressObserver = this::showProgress;
    private final Runnable close = () -> FloatWindow.getInstance().dismiss();

    public UploadView(Context context) {
        this(context, null);
    }

    public UploadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_upload_dynamic_progress, this);
        ivThumb = findViewById(R.id.ivThumb);
        tvProgress = findViewById(R.id.tvProgress);
        tvStatus = findViewById(R.id.tvUploadStatus);
        showProgress(0);
    }

    /** Shows the video (a local path) by its first frame. */
    public void setImageThumb(String videoPath) {
        Glide.with(this).load(videoPath).centerCrop().into(ivThumb);
    }

    private void showProgress(Integer progress) {
        // FAILED is checked first, so −1 never appears as a percentage.
        if (progress == UploadService.FAILED) {
            tvProgress.setText("");
            tvStatus.setText("发布失败");
            closeLater();
        } else if (progress >= UploadService.PUBLISHED) {
            tvProgress.setText("100%");
            tvStatus.setText("发布成功");
            closeLater();
        } else {
            // Example: 37 shows as 37% with the uploading status.
            tvProgress.setText(progress + "%");
            tvStatus.setText("上传中");
        }
    }

    private void closeLater() {
        postDelayed(close, CLOSE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever ignores lifecycles, so this subscription lasts until the matching
        // removeObserver on detach.
        LiveEventBus.get(UploadService.EVENT_PROGRESS, Integer.class).observeForever(progressObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        LiveEventBus.get(UploadService.EVENT_PROGRESS, Integer.class).removeObserver(progressObserver);
        removeCallbacks(close);
        super.onDetachedFromWindow();
    }
}
