package com.hl.nianliao.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hl.nianliao.databinding.ActivitySplashBinding;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.push.JPushSchemeUtil;

/**
 * The launcher: sends a logged-in user to the main screen, which replays a pending deep link, and anyone else to
 * the login screen.
 */
public class SplashActivity extends BaseStatusBarFragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        JPushSchemeUtil.INSTANCE.setNeedSplash(false);
        startActivity(new Intent(this, DataBus.instance().isLogin() ? MainActivity.class : LoginPwdActivity.class));
        finish();
    }
}
