package com.hl.nianliao.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.hl.nianliao.biz2.model.WebNaviBarEntity;
import com.hl.nianliao.biz2.model.WebTitleEntity;
import com.hl.nianliao.databinding.ActivityAgentWebBinding;
import com.hl.nianliao.view.JSBridge;

/** The app's H5 page: a web view with a title bar, and the JS bridge the pages call as "android". */
public class AgentWebActivity extends BaseStatusBarFragmentActivity {
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String FULL_SCREEN = "fullScreen";
    private ActivityAgentWebBinding mBinding;

    public static void go(Context context, String url) {
        go(context, url, "", false);
    }

    public static void go(Context context, String url, String title, boolean fullScreen) {
        Intent intent = new Intent(context, AgentWebActivity.class)
                .putExtra(URL, url).putExtra(TITLE, title).putExtra(FULL_SCREEN, fullScreen);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAgentWebBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.tvTitle.setText(getIntent().getStringExtra(TITLE));
        setFullScreen(getIntent().getBooleanExtra(FULL_SCREEN, false));
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
        WebView web = mBinding.webview;
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mBinding.tvTitle.getText().length() == 0) mBinding.tvTitle.setText(title);
            }
        });
        web.addJavascriptInterface(new JSBridge(this, full -> {
            setFullScreen(full);
            return kotlin.Unit.INSTANCE;
        }), "android");
        web.loadUrl(getIntent().getStringExtra(URL));
    }

    private void setFullScreen(boolean fullScreen) {
        mBinding.actionBarLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    public void updateTitleBar(WebTitleEntity data) {
        setFullScreen(data.isFullScreen());
        mBinding.tvTitle.setTextColor(Color.parseColor(data.getTitleColor()));
    }

    public void updateNaviBarBtn(WebNaviBarEntity data) {
        mBinding.actionBarLayout.setVisibility(data.getShow() ? View.VISIBLE : View.GONE);
    }

    public void refreshH5Page() {
        mBinding.webview.reload();
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webview.canGoBack()) mBinding.webview.goBack();
        else super.onBackPressed();
    }
}
