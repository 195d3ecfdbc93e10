/*
 * Starts a uCrop session from the source to the destination chosen by PictureSelector, using the
 * options given at construction, and returns its result to the calling fragment under requestCode;
 * requireActivity throws if the fragment is detached.
 */
package com.hl.nianliao.utils.pictureselector;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/** PictureSelector's crop engine: crops the chosen picture with uCrop and the given options. */
public class ImageFileCropEngine implements CropFileEngine {
    private final UCrop.Options options;

    public ImageFileCropEngine(UCrop.Options options) {
        this.options = options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.of(srcUri, destinationUri).withOptions(options).start(fragment.requireActivity(), fragment, requestCode);
    }
}
