/*
 * Gives every instance, whether built from code or from XML, the same WebSettings in its
 * constructor.
 */
package com.hl.nianliao.view.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The web view inside {@link WebViewWrapper}: JavaScript and DOM storage on, no file access. */
public class NativeWebView extends WebView {

    public NativeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public NativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lays the page out at the width its viewport meta tag asks for, then zooms out so that
        // width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        // HTTPS pages may still load some plain-HTTP content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
