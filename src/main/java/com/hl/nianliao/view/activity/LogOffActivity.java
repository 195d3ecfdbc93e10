/*
 * Shows the account-deletion page in an AgentWeb browser and deletes the account after the user
 * confirms in a dialog. On confirmation it posts a "ring_off" event and calls
 * LogoffViewModel.logoff. The view model's result either logs out through LoginManager or shows
 * the server message. The page's WebView gets a chrome client that sets a fixed heading, hands JS
 * prompts to _webview and completes the progress bar early. Returning to the screen asks the page
 * to refresh its data, and back navigation walks the web history before closing.
 */
package com.hl.nianliao.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.dialog.DiySystemDialog;
import com.hl.nianliao.view.manager.login.LoginManager;
import com.hl.nianliao.view.viewmodel.LogoffViewModel;
import com.hl.nianliao.view.widget.web.safewebview.webview._webview;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.ning.libnet.net2.AESUtils;
import com.ning.libnet.net2.BaseModel;
import com.bririra.anative.YLYNative;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

public class LogOffActivity extends BaseStatusBarFragmentActivity {
    private AgentWeb mAgentWeb;
    private String url;
    private WebView mWebView;
    private LogoffViewModel logoffViewModel;

    private TextView tvTitle;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);
        url = "https://web.example/#/agreement?name=logout";
        mWebView = findViewById(R.id.webview);

        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);

        findViewById(R.id.btn_logoff).setOnClickListener(this::logOff);
        ViewExt.setOnClick(ivBack, this::clickBack);
        ExtUtils.urlencoded(AESUtils.encryptCBC(Storage.instance().getString(Key.TOKEN), YLYNative.getSignatureKey()));

        // AgentWeb is placed inside mWebView with -1, -1 layout params, which is MATCH_PARENT for
        // width and height. It asks before opening other pages and intercepts unknown URLs, then
        // loads url.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mWebView, new LinearLayout.LayoutParams(-1, -1)).
                useDefaultIndicator(-1, 1).
                setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).
                setMainFrameErrorView(R.layout.agentweb_error_page, -1).
                setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).
                interceptUnkownUrl().
                createAgentWeb().
                ready().
                go(url);
        // This replaces the chrome client on AgentWeb's own WebView after loading has begun, so
        // the handlers below apply to that view.
        mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Any non-empty title that does not start with "http" replaces the heading with
                // fixed text. Titles that look like addresses leave the previous heading in place.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    tvTitle.setText("注销账号");
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // The prompt is consumed only when the view is a _webview and its
                // handleJsInterface reports it handled. Everything else falls through to the
                // default prompt handling.
                if (view != null && view instanceof _webview && ((_webview) view).handleJsInterface(view, url, message, defaultValue, result)) {
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Past 90 percent, the indicator is forced to 100 so the bar does not wait for the
                // last few percent.
                if (newProgress > 90) {
                    mAgentWeb.getIndicatorController().setProgress(100);
                }
            }
        });

        logoffViewModel = ViewModelProviders.of(this).get(LogoffViewModel.class);
        logoffViewModel.modelMutableLiveData.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // errCode 1 means the account was removed, so the local session is ended through
                // LoginManager. Any other code only shows errMsg.
                if (baseModel.errCode == 1) {
                    LoginManager.instance().logout();
                } else {
                    Toast.makeText(LogOffActivity.this, baseModel.errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void logOff(View view) {
        showLogoffDialog();
    }

    private void clickBack(View view) {
        onBackPressed();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Calls the page's refreshH5Data function when the activity comes back from being
            // stopped. The returned value is ignored, and any exception is only printed.
            mAgentWeb.getWebCreator().getWebView().evaluateJavascript("javascript:refreshH5Data()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {


        // Back first steps through the web history. Only when there is none does it clear
        // AgentWeb's cache and close the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mAgentWeb.clearWebCache();
            finish();
        }
    }

    private void showLogoffDialog() {
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定要注销该账号吗？");
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The event is posted before the logoff request is sent, whatever the request's
                // result turns out to be.
                LiveEventBus.get("ring_off").post(null);
                logoffViewModel.logoff();
            }
        });
        builder.setDisplayClose(false);
        builder.create().show();
    }
}
