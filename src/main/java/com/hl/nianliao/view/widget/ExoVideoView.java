/*
 * Installs a player factory, so each player the base view creates is a CachingPlayer tied back to
 * this view. That player replaces the data source step: it asks the ExoMediaSourceHelper for a
 * media source and passes the view's cacheEnabled flag as it stands at that moment.
 */
package com.hl.nianliao.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;

/** DKPlayer video view played by ExoPlayer; with {@link #setCacheEnabled(boolean)} network videos go through ExoPlayer's disk cache. */
public class ExoVideoView extends BaseVideoView<ExoMediaPlayer> {
    private boolean cacheEnabled;

    public ExoVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlayerFactory(new PlayerFactory<ExoMediaPlayer>() {
            @Override
            public ExoMediaPlayer createPlayer(Context context) {
                return new CachingPlayer(context, ExoVideoView.this);
            }
        });
    }

    /**
     * The flag is read only inside setDataSource, so changing it affects the next source that is
     * set, not one already in use.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    private static class CachingPlayer extends ExoMediaPlayer {
        private final ExoVideoView owner;

        CachingPlayer(Context context, ExoVideoView owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public void setDataSource(String path, Map<String, String> headers) {
            mMediaSource = ExoMediaSourceHelper.getInstance(mAppContext).getMediaSource(path, headers, owner.cacheEnabled);
        }
    }
}
