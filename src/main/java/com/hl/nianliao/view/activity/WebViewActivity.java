/*
 * Shows a page from the intent's "url" extra in a WebViewWrapper and acts as its listener, so
 * closing, in-place link loads, title changes and toolbar visibility are all routed back to this
 * activity.
 */
package com.hl.nianliao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.web.WebViewWrapper;

public class WebViewActivity extends BaseActivity implements WebViewWrapper.Listener, WebViewWrapper.IsShowToolbarListener {

    private WebView mWebView;
    private WebViewWrapper webViewWrapper;
    private String url;
    //是否添加公用参数
    private boolean addCommonParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Common parameters are added unless the extra is explicitly false.
        addCommonParams =  intent.getBooleanExtra("addCommonParams",true);
        // The URL serves as the title until the page reports its own.
        setToolBarTitle(url);
        webViewWrapper = findViewById(R.id.wvw_webview);
        mWebView = webViewWrapper.getmWebView();
        webViewWrapper.loadurl(url, addCommonParams);
        webViewWrapper.setListener(this);
        webViewWrapper.setIsShowToolbarListener(this);
    }


    @Override
    public void onClose() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void openUrl(String url) {
        if (webViewWrapper != null) {
            webViewWrapper.loadurl(url);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        setToolBarTitle(title);
        // After each title update, the page's androidShow script function is called with an empty
        // string.
        webViewWrapper.loadurl("javascript:androidShow('" + "" + "')");
    }

    @Override
    public void showToolbar() {
        showToolBar();
    }


    @Override
    public void hideToolbar() {
        hideToolBar();
    }

}
