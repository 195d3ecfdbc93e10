package com.hl.nianliao.view.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hl.nianliao.utils.TransferLoadingUtil;

/** Base of the app's screens: an immersive status bar and a loading dialog. */
public class BaseStatusBarFragmentActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initImmersionBar();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    public void showDialogLoading() {
        TransferLoadingUtil.showDialogLoading(this);
    }

    public void dismissDialogLoading() {
        TransferLoadingUtil.dismissDialogLoading(this);
    }
}
