/*
 * Compresses the picked pictures with Luban and reports each result to PictureSelector's key-value
 * callback, keyed by the source string it came from.
 */
package com.hl.nianliao.utils.pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/** PictureSelector's compress engine: Luban compresses each picture over 100 KB; a failed one keeps its original. */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // A success reports the source together with the absolute path of its compressed
                // file.
                if (call != null) call.onCallback(source, compressFile.getAbsolutePath());
            }

            @Override
            public void onError(String source, Throwable e) {
                // The null path is what marks a failure for this source; with a null callback,
                // results of both kinds are discarded.
                if (call != null) call.onCallback(source, null);
            }
        }).launch();
    }
}
