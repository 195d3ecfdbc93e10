/* Stand-in for BigImageView (com.github.piasy.biv), not served by any registry: only the members this app calls. */
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/** Downloads an image through Glide's cache and shows it zoomable in a SubsamplingScaleImageView. */
public class BigImageView extends FrameLayout {
    private ImageViewFactory imageViewFactory = new ImageViewFactory();
    private SubsamplingScaleImageView mainView;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageViewFactory(ImageViewFactory factory) {
        imageViewFactory = factory;
    }

    public void showImage(Uri uri) {
        // The download goes straight through Glide, with no progress and no image loader set up
        // beforehand, unlike the library, where BigImageViewer.initialize must install an
        // ImageLoader and showImage goes through it.
        Glide.with(this).downloadOnly().load(uri).into(new CustomViewTarget<BigImageView, File>(this) {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                if (mainView != null) {
                    removeView(mainView);
                }
                mainView = imageViewFactory.createStillImageView(getContext());
                addView(mainView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mainView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }

            // A failed download is dropped here without a trace, unlike the library, which reports
            // failure to the image loader callback.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }
}
