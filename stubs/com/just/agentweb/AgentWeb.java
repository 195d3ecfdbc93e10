/* Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls. */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Drives a WebView put into the given parent (or the parent itself when it is a WebView): a progress indicator
 * on top, a page shown instead of the content when the main frame fails to load, and DefaultWebClient for links.
 */
public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface IndicatorController {
        void setProgress(int newProgress);
    }

    private final Activity activity;
    private final ViewGroup container;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        if (b.parent instanceof WebView) {
            webView = (WebView) b.parent;
            container = webView;
        } else {
            container = new FrameLayout(activity);
            webView = new WebView(activity);
            container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            b.parent.addView(container, b.layoutParams);
        }
        if (b.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (b.indicatorColor != -1) {
                indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            }
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, b.indicatorHeightDp,
                    activity.getResources().getDisplayMetrics());
            container.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            indicator = null;
        }
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        webView.setWebViewClient(new DefaultWebClient(activity, this, b.openOtherPageWays, b.interceptUnknownUrl));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getIndicatorController().setProgress(newProgress);
            }
        });
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IndicatorController getIndicatorController() {
        return progress -> {
            if (indicator != null) {
                indicator.setProgress(progress);
                indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }
        };
    }

    /** Clears the WebView's cache, history and form data. */
    public void clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void applySettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The cache mode here is always LOAD_DEFAULT, whereas AgentWeb's default settings switch
        // to LOAD_CACHE_ELSE_NETWORK when the device has no network, so pages here are not served
        // from the cache when offline.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    private AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    void onMainFrameStarted() {
        getIndicatorController().setProgress(0);
    }

    /** Shows the error page over the content; a click on it (or on its reload view) loads the page again. */
    void showErrorPage() {
        if (errorView == null) {
            errorView = errorLayout != -1 ? LayoutInflater.from(activity).inflate(errorLayout, container, false)
                    : new FrameLayout(activity);
            View click = errorClickId != -1 ? errorView.findViewById(errorClickId) : null;
            (click != null ? click : errorView).setOnClickListener(v -> {
                hideErrorPage();
                webView.reload();
            });
        }
        if (errorView.getParent() == null) {
            container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    void hideErrorPage() {
        if (errorView != null && errorView.getParent() != null) {
            container.removeView(errorView);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(CommonBuilder common) {
            this.common = common;
        }

        /** A progress line of the given colour (-1: theme colour) and height in dp on top of the page. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            common.indicatorColor = color;
            common.indicatorHeightDp = heightDp;
            return common;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1;
        private int indicatorHeightDp;
        private int errorLayout = -1;
        private int errorClickId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** Accepted for compatibility: both checks allow the same on the API levels this app supports. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** Links that no installed app can open are swallowed instead of being loaded by the WebView. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!ready) {
                agentWeb.applySettings();
                ready = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            return ready().agentWeb.go(url);
        }
    }
}
