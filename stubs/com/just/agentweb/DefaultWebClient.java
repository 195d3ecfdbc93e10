/* Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls. */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * Web pages (http, https ...) load in the WebView; other schemes are handed to an app that can open them,
 * directly, after asking, or never, per OpenOtherPageWays. Reports main-frame load errors to AgentWeb.
 */
public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final Activity activity;
    private final AgentWeb agentWeb;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private boolean mainFrameError;

    DefaultWebClient(Activity activity, AgentWeb agentWeb, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.agentWeb = agentWeb;
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    private boolean handleUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("about")
                || scheme.equals("data") || scheme.equals("javascript") || scheme.equals("file")) {
            return false;
        }
        if (ways == OpenOtherPageWays.DISALLOW) {
            return true;
        }
        Intent intent;
        try {
            intent = scheme.equals("intent") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ways == OpenOtherPageWays.DERECT) {
            activity.startActivity(intent);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("是否允许页面打开其他应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", (d, w) -> activity.startActivity(intent))
                    .show();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameError = false;
        agentWeb.onMainFrameStarted();
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Only the request-based overload is overridden, so main-frame errors on Android below API 23,
     * which call only the older onReceivedError(WebView, int, String, String), do not show the
     * error page in this stub, unlike AgentWeb, which handles both overloads.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameError = true;
            agentWeb.showErrorPage();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameError) {
            agentWeb.hideErrorPage();
        }
        super.onPageFinished(view, url);
    }
}
