package com.bririra.chatlive.image.glide;

import com.bumptech.glide.request.RequestOptions;

/** Request options the app passes to {@code ImgLoader.load(view, uri, options...)}; Glide's RequestOptions. */
public class ImgRequestOptions extends RequestOptions {
}
