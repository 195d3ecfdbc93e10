/* Stand-in for BigImageView (com.github.piasy.biv), not served by any registry: only the members this app calls. */
package com.github.piasy.biv.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/** Creates the views BigImageView shows; override to customise them. */
public class ImageViewFactory {

    protected SubsamplingScaleImageView createStillImageView(Context context) {
        return new SubsamplingScaleImageView(context);
    }

    public void loadThumbnailContent(View view, File image) {
        if (view instanceof ImageView) {
            Glide.with(view).load(image).into((ImageView) view);
        }
    }
}
