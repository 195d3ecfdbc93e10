/*
 * Creates the image viewer's still-image views so they all run their decoding work on one shared
 * background thread instead of each view's default executor; thumbnail loading goes straight to
 * the library.
 */
package com.bririra.chatlive.image.viewer;

import android.content.Context;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.ImageViewFactory;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ZJImageViewFactory extends ImageViewFactory {
    /**
     * Static, so every view from any factory instance queues its tasks on this one thread, one
     * task at a time.
     */
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    protected SubsamplingScaleImageView createStillImageView(Context context) {
        SubsamplingScaleImageView view = super.createStillImageView(context);
        view.setExecutor(THREAD_POOL_EXECUTOR);
        return view;
    }

    @Override
    public void loadThumbnailContent(View view, File image) {
        super.loadThumbnailContent(view, image);
    }
}
