package com.bririra.chatlive.image.glide;

import jp.wasabeef.glide.transformations.BlurTransformation;

/** Blurs a picture with the given radius, as the blurred picture viewer shows it. */
public class ZJBlurTransformation extends BlurTransformation {

    public ZJBlurTransformation(int radius) {
        super(radius);
    }
}
