/*
 * Sets up a web view with JavaScript, DOM storage and media autoplay enabled, mirrors each page
 * title into the toolbar, and lets back presses walk the page history before the screen closes.
 */
package com.hl.nianliao.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hl.nianliao.databinding.ActivityCustomWebBinding;

/** Real-person / face auth page: loads "url" in a web view that may use the camera; "view_file" lets it open local files. */
public class AuthWebActivity extends BaseActivity {
    private ActivityCustomWebBinding mBinding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCustomWebBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        showToolBar();
        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(getIntent().getBooleanExtra("view_file", false));
        // A plain WebViewClient keeps link navigation inside this view instead of handing the URL
        // to another app.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar title follows whatever title the loaded page reports, changing as
                // the user navigates.
                setToolBarTitle(title);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                request.grant(request.getResources());
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the view stays blank; nothing else is loaded.
        if (url != null) mBinding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and closes the screen only when there is no
        // earlier page to return to.
        if (mBinding.webView.canGoBack()) mBinding.webView.goBack();
        else super.onBackPressed();
    }
}
