/* Stand-in for apng-view (com.github.sahasbhop.apngview), not served by any registry: only the members this app calls. */
package com.github.sahasbhop.apngview;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image into an ImageView through Glide. Glide decodes an APNG as its default (still) frame; animated
 * formats Glide does decode (GIF) play numPlays times when autoPlay is set and stay still otherwise.
 */
public final class ApngImageLoader {
    private static final ApngImageLoader INSTANCE = new ApngImageLoader();

    private ApngImageLoader() {
    }

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        Glide.with(imageView).load(uri).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (resource instanceof GifDrawable && config.numPlays != Integer.MAX_VALUE && config.numPlays > 0) {
                    ((GifDrawable) resource).setLoopCount(config.numPlays);
                }
                if (resource instanceof Animatable) {
                    if (config.autoPlay) {
                        ((Animatable) resource).start();
                    } else {
                        ((Animatable) resource).stop();
                    }
                }
            }

            @Override
            public void onStart() {
                if (config.autoPlay) {
                    super.onStart();
                }
            }
        });
    }

    public static class ApngConfig {
        final int numPlays;
        final boolean autoPlay;

        /** showLastFrameOnStop has no effect here: a stopped animation keeps the frame it shows. */
        public ApngConfig(int numPlays, boolean showLastFrameOnStop, boolean autoPlay) {
            this.numPlays = numPlays;
            this.autoPlay = autoPlay;
        }
    }
}
