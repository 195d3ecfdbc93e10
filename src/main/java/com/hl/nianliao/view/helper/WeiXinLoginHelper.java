package com.hl.nianliao.view.helper;

import android.app.Activity;

import com.hl.nianliao.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/** Stand-in for WeChat sign-in (no WeChat SDK here): it signs nobody in. */
public class WeiXinLoginHelper {
    private final Activity activity;

    public WeiXinLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void login() {
        ToastUtils.show(activity, "微信登录不可用");
        LiveEventBus.get("login_close_loading").post(false);
    }
}
