package com.hl.nianliao.view.tiktok;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the full-screen short-video pager: no layout of its own, the current page's {@link TikTokView}
 * is added as its control component; no mobile-network warning.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
