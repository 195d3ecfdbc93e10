package com.hl.nianliao.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.biz2.config.ConfigBiz;
import com.hl.nianliao.biz2.model.ConfigModel;
import com.hl.nianliao.databinding.ActivitySplashBinding;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.ning.libnet.net2.RequestListener;

/**
 * The launcher: takes the app's settings from the server (whether live streaming is open, the live snapshot
 * interval), then sends a logged-in user to the main screen, which replays a pending deep link, and anyone else to
 * the login screen.
 */
public class SplashActivity extends BaseStatusBarFragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        JPushSchemeUtil.INSTANCE.setNeedSplash(false);
        ConfigBiz.getInstance().getConfig(new RequestListener<ConfigModel>() {
            @Override
            public void onSuccess(String reqId, ConfigModel config) {
                if (config.getData() != null) {
                    Storage.instance().set(Key.IS_LIVE, config.getData().getIs_live() == 1);
                    if (config.getData().getLive_interval() > 0) {
                        Storage.instance().set(Key.LIVE_INTERVAL, config.getData().getLive_interval());
                    }
                }
                next();
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                next();
            }
        });
    }

    private void next() {
        if (isFinishing()) return;
        startActivity(new Intent(this, DataBus.instance().isLogin() ? MainActivity.class : LoginPwdActivity.class));
        finish();
    }
}
