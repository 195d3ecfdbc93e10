/*
 * Gives the player render views whose scaling is chosen from the video's shape rather than by
 * callers. createRenderView wraps a TextureRenderView in TikTokRenderView, which forwards every
 * call to it except setScaleType. Instead, setVideoSize sets the scale type itself each time the
 * player reports a size.
 */
package com.hl.nianliao.view.tiktok.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views for the short-video pager: portrait videos fill the screen (center crop), landscape videos are fitted
 * whole. Wraps DKPlayer's TextureRenderView.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(new TextureRenderView(context));
    }

    private static final class TikTokRenderView implements IRenderView {
        private final IRenderView proxy;

        TikTokRenderView(@NonNull IRenderView proxy) {
            this.proxy = proxy;
        }

        @Override
        public void attachToPlayer(@NonNull AbstractPlayer player) {
            proxy.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // A zero or negative dimension is ignored, which leaves the previous size and scale in
            // place.
            if (videoWidth > 0 && videoHeight > 0) {
                proxy.setVideoSize(videoWidth, videoHeight);
                // Taller than wide means center crop. A 720x1280 video gets
                // SCREEN_SCALE_CENTER_CROP, while 1280x720 and a square 720x720 get
                // SCREEN_SCALE_DEFAULT.
                proxy.setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            proxy.setVideoRotation(degree);
        }

        /**
         * Ignoring outside requests keeps the orientation-based choice from being overridden.
         */
        @Override
        public void setScaleType(int scaleType) {
            // the scale type follows the video's orientation (see setVideoSize)
        }

        @Override
        public View getView() {
            return proxy.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return proxy.doScreenShot();
        }

        @Override
        public void release() {
            proxy.release();
        }
    }
}
