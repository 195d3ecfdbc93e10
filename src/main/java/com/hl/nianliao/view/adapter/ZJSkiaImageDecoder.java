/*
 * Image decoder for subsampling-scale-image-view that decodes the full image with the stock Skia
 * decoder, then returns a blurred copy produced by Glide with ZJBlurTransformation(50).
 */
package com.hl.nianliao.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder;
import com.bririra.chatlive.image.glide.GlideApp;
import com.bririra.chatlive.image.glide.ZJBlurTransformation;

public class ZJSkiaImageDecoder extends SkiaImageDecoder {
    @Override
    public Bitmap decode(Context context, Uri uri) throws Exception {
        Bitmap bitmap=super.decode(context, uri);
        RequestBuilder<Bitmap> requestBuilder= GlideApp.with(context)
                .asBitmap()
                .load(bitmap)
                .transform(new ZJBlurTransformation(50));
        // get() blocks until Glide finishes the transformation, so decode must run off the main
        // thread; Glide failures surface as exceptions thrown from decode.
        Bitmap result= requestBuilder.submit().get();
        return result;
    }
}
