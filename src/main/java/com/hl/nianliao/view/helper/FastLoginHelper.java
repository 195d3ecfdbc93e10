package com.hl.nianliao.view.helper;

import android.app.Activity;

import com.hl.nianliao.utils.ToastUtils;

/** Stand-in for the carrier's one-key login (no number-auth SDK here): it signs nobody in. */
public class FastLoginHelper {
    private final Activity activity;

    public FastLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void login() {
        ToastUtils.show(activity, "一键登录不可用");
    }
}
