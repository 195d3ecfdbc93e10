package com.hl.nianliao.view.helper;

import android.app.Activity;

import com.hl.nianliao.utils.LocationUtil;

/** Locates the user once the location permission is granted (the result is posted as "get_local_suc"). */
public class LocalHelper {
    public LocalHelper(Activity activity) {
        LocationUtil.getInstance(activity).start();
    }
}
