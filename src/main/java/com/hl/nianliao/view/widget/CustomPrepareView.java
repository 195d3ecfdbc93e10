/*
 * A control component that only shows or hides its inflated cover layout. The player's controller
 * calls onPlayStateChanged with each play state; the view makes itself visible for the three
 * pre-play states and the error state, and gone for every other state. It keeps no reference to
 * the controller and ignores locking, progress and controller visibility, so it never starts or
 * changes playback itself.
 */
package com.hl.nianliao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hl.nianliao.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** Video cover (R.id.thumb) of a player's controller: shown until the video plays, and again when it stops or fails. */
public class CustomPrepareView extends FrameLayout implements IControlComponent {

    public CustomPrepareView(@NonNull Context context) {
        this(context, null);
    }

    public CustomPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_prepare_view, this);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        // bringToFront raises the cover above its sibling components in the controller, so none of
        // them draws over it while it is shown.
        switch (playState) {
            case BaseVideoView.STATE_IDLE:
            case BaseVideoView.STATE_PREPARING:
            case BaseVideoView.STATE_PREPARED:
            case BaseVideoView.STATE_ERROR:
                setVisibility(VISIBLE);
                bringToFront();
                break;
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
