/*
 * Shows pictures for an image viewer in two ways. loadImage puts one picture into a view
 * asynchronously. getImageFile downloads the picture through Glide and returns the file. The
 * placeholder given at construction applies to every load.
 */
package com.hl.nianliao.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/** Image loader of the XPopup image viewer: loads each picture through Glide, with an optional placeholder. */
public class AlbumImageLoader implements XPopupImageLoader {
    private final int placeholder;

    public AlbumImageLoader() {
        this(0);
    }

    public AlbumImageLoader(int placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(uri);
        // Zero means no resource. Otherwise the same drawable shows while loading and again after
        // a failed load.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // submit().get() blocks the calling thread until the download ends, and any failure,
            // interruption included, ends in null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
