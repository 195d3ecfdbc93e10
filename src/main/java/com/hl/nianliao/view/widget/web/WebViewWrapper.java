/*
 * Holds one WebView with two overlays. onPageStarted clears loadFailed and shows the loading view,
 * onReceivedError marks a failed main document, and onPageFinished hides the loading view and
 * shows either the page or the error view. Bridge calls from the page run on a main-thread Handler
 * and reach whichever listener is set when they run; a null listener drops them, and detaching
 * clears calls still queued.
 */
package com.hl.nianliao.view.widget.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.R;
import com.ning.libnet.net2.EnvUtils;

/**
 * A web page with a loading view and a load-error view (tap to retry). The page talks to the app through the
 * JavaScript object {@code android}: close(), openUrl(url), showToolbar(), hideToolbar(); the page title is reported.
 */
public class WebViewWrapper extends FrameLayout {

    public interface Listener {
        void onClose();

        void openUrl(String url);

        void onReceivedTitle(String title);
    }

    public interface IsShowToolbarListener {
        void showToolbar();

        void hideToolbar();
    }

    private final WebView mWebView;
    private final View loadingView;
    private final View errorView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Listener listener;
    private IsShowToolbarListener toolbarListener;
    /**
     * Only main-frame errors set it, so a failed image or script still counts as a loaded page.
     */
    private boolean loadFailed;

    public WebViewWrapper(Context context) {
        this(context, null);
    }

    public WebViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.webview_layout_webview, this);
        mWebView = findViewById(R.id.web_view_wrapper_nativeWebView);
        loadingView = findViewById(R.id.web_view_wrapper_layout_loading);
        errorView = findViewById(R.id.web_view_wrapper_layout_load_error);
        errorView.setVisibility(GONE);
        // Reloading restarts the cycle: onPageStarted hides the error view, and onPageFinished
        // shows the page again if no error came.
        errorView.setOnClickListener(v -> mWebView.reload());
        // Exposes Bridge to page scripts as window.android; only its methods marked
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new Bridge(), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(GONE);
                errorView.setVisibility(loadFailed ? VISIBLE : GONE);
                // INVISIBLE hides the failed page but keeps its space in the layout.
                mWebView.setVisibility(loadFailed ? INVISIBLE : VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) loadFailed = true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty or null titles are not passed on.
                if (listener != null && !TextUtils.isEmpty(title)) listener.onReceivedTitle(title);
            }
        });
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public void loadurl(String url) {
        loadurl(url, false);
    }

    /** Loads the url; with addCommonParams the user's token, the app version and the platform are added to its query. */
    public void loadurl(String url, boolean addCommonParams) {
        // A null or empty url loads nothing.
        if (TextUtils.isEmpty(url)) return;
        // javascript: urls are loaded untouched, since extra query parameters would change the
        // script.
        if (addCommonParams && !url.startsWith("javascript:")) {
            String token = Storage.instance().getString(Key.TOKEN);
            Uri.Builder builder = Uri.parse(url).buildUpon()
                    .appendQueryParameter("token", token == null ? "" : token)
                    .appendQueryParameter("version", EnvUtils.getAppVersion(getContext()))
                    .appendQueryParameter("platform", "android");
            // Example: a url whose query is id=3 ends up with
            // id=3&token=T&version=V&platform=android. appendQueryParameter encodes each value,
            // and a missing token gives an empty token=.
            url = builder.build().toString();
        }
        mWebView.loadUrl(url);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIsShowToolbarListener(IsShowToolbarListener listener) {
        this.toolbarListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops Bridge calls still queued, so no listener runs for a view that has left its
        // window.
        main.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /** Called by the page on a background thread; each call is handed to the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void close() {
            // The listener is read when the posted task runs, not when the page makes the call.
            main.post(() -> {
                if (listener != null) listener.onClose();
            });
        }

        @JavascriptInterface
        public void openUrl(String url) {
            main.post(() -> {
                if (listener != null) listener.openUrl(url);
            });
        }

        @JavascriptInterface
        public void showToolbar() {
            main.post(() -> {
                if (toolbarListener != null) toolbarListener.showToolbar();
            });
        }

        @JavascriptInterface
        public void hideToolbar() {
            main.post(() -> {
                if (toolbarListener != null) toolbarListener.hideToolbar();
            });
        }
    }
}
