/*
 * Switches its inflated layers (cover, play button, loading spinner and network warning) as the
 * controller reports play states. It starts playback through the ControlWrapper that attach hands
 * it; until attach runs, that wrapper is null and taps do nothing. The warning's button also sets
 * a flag on the VideoViewManager instance, so the choice is stored on that manager rather than on
 * this view.
 */
package com.hl.nianliao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hl.nianliao.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Prepare layer of a moment's video: cover with a play button while idle (a tap starts the video), a spinner while
 * it loads, and on mobile data a warning whose button plays anyway.
 */
public class DynamicListPrepareView extends FrameLayout implements IControlComponent {
    private final View thumb;
    private final View startPlay;
    private final View loading;
    private final View netWarning;
    /**
     * Set only by attach; every start call checks it for null first.
     */
    private ControlWrapper controlWrapper;

    public DynamicListPrepareView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicListPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicListPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_dynamic_prepare_view, this);
        thumb = findViewById(R.id.thumb);
        startPlay = findViewById(R.id.start_play);
        loading = findViewById(R.id.loading);
        netWarning = findViewById(R.id.net_warning_layout);
        ((TextView) findViewById(R.id.message)).setText("您正在使用移动网络，继续播放将消耗流量");
        TextView statusBtn = findViewById(R.id.status_btn);
        statusBtn.setText("继续播放");
        statusBtn.setOnClickListener(v -> {
            netWarning.setVisibility(GONE);
            // The flag is set on the manager before start is called, so the new start already sees
            // it.
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            if (controlWrapper != null) controlWrapper.start();
        });
        // The click listener is on the whole layer rather than on the play icon alone.
        setOnClickListener(v -> {
            if (controlWrapper != null) controlWrapper.start();
        });
        // Loading and warning start hidden, as in the idle state, before any state has been
        // reported.
        loading.setVisibility(GONE);
        netWarning.setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case BaseVideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                thumb.setVisibility(VISIBLE);
                startPlay.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                netWarning.setVisibility(GONE);
                break;
            // Preparing hides the play button and warning and shows the spinner, but leaves the
            // cover's visibility as it was, so a cover shown while idle stays up while the video
            // loads.
            case BaseVideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                startPlay.setVisibility(GONE);
                netWarning.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            // On an aborted start the warning is raised above the other layers, which keep their
            // visibility; its continue button then restarts playback.
            case BaseVideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                netWarning.setVisibility(VISIBLE);
                netWarning.bringToFront();
                break;
            // Any other state, such as playback having begun, hides the whole layer, children
            // included.
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
