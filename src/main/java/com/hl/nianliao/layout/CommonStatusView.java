/*
 * Switches one overlay between the loading page, the empty page, the error page, and hidden. The
 * loading page is part of the base binding, while the empty and error pages are inflated from
 * layoutEmpty and layoutError on first use and then cached. Every show call funnels into show(),
 * which hides the whole view for content and otherwise makes exactly the chosen page visible.
 * Error clicks go to whatever listener was stored last, so the listener may be set before or after
 * that page exists.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.content.Intent;
import com.hl.nianliao.view.activity.DynamicPublishActivity;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hl.nianliao.R;
import com.hl.nianliao.databinding.LayoutEmptyTextBinding;
import com.hl.nianliao.databinding.LayoutErrorBinding;
import com.hl.nianliao.databinding.LayoutLoadStatusViewBinding;
import com.hl.nianliao.view.fragment.base.IStatusView;

/**
 * Status view of the app's screens and lists: loading (shown first), an empty page (text, image, a button that opens
 * the app's settings to grant location, the publish-a-moment tip) and an error page whose click retries.
 */
public class CommonStatusView extends FrameLayout implements IStatusView {
    /**
     * The two-argument inflate adds the layout's views directly to this view.
     */
    private final LayoutLoadStatusViewBinding mBinding;
    /**
     * Stays null until the empty page is first needed.
     */
    private LayoutEmptyTextBinding mEmpty;
    private LayoutErrorBinding mError;
    private OnClickListener mErrorListener;

    public CommonStatusView(Context context) {
        this(context, null);
    }

    public CommonStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = LayoutLoadStatusViewBinding.inflate(LayoutInflater.from(context), this);
        // Built from code without attributes, the view fills its parent; built from XML, it keeps
        // the layout's own size attributes.
        if (attrs == null) setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Inflates the empty page once and reuses it afterwards. A ViewStub can be inflated only once,
     * so later calls must return mEmpty instead of inflating again.
     */
    private LayoutEmptyTextBinding empty() {
        if (mEmpty == null) {
            mBinding.layoutEmpty.setLayoutResource(R.layout.layout_empty_text);
            mEmpty = LayoutEmptyTextBinding.bind(mBinding.layoutEmpty.inflate());
            mEmpty.btnRefresh.setText("去开启");
            // Opens the system details page for this app's own package. NEW_TASK lets the start
            // work even when the view's context is not an Activity.
            mEmpty.btnRefresh.setOnClickListener(v -> v.getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", v.getContext().getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            mEmpty.llGo.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), DynamicPublishActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        return mEmpty;
    }

    /**
     * Uses the same once-only inflation for the error page. Both the whole page and its button run
     * the same retry.
     */
    private LayoutErrorBinding error() {
        if (mError == null) {
            mBinding.layoutError.setLayoutResource(R.layout.layout_error);
            mError = LayoutErrorBinding.bind(mBinding.layoutError.inflate());
            mError.btnRefresh.setText("重新加载");
            // The lambda reads mErrorListener at click time, so a listener set after inflation
            // still applies. A null listener makes the click do nothing.
            OnClickListener retry = v -> {
                if (mErrorListener != null) mErrorListener.onClick(v);
            };
            mError.getRoot().setOnClickListener(retry);
            mError.btnRefresh.setOnClickListener(retry);
        }
        return mError;
    }

    /** Shows only the given page (null: none). */
    private void show(View page) {
        // For null, the whole view is hidden so the content beneath shows through. Pages not yet
        // inflated are skipped because they cannot be visible.
        setVisibility(page == null ? GONE : VISIBLE);
        mBinding.layoutLoading.getRoot().setVisibility(page == mBinding.layoutLoading.getRoot() ? VISIBLE : GONE);
        if (mEmpty != null) mEmpty.getRoot().setVisibility(page == mEmpty.getRoot() ? VISIBLE : GONE);
        if (mError != null) mError.getRoot().setVisibility(page == mError.getRoot() ? VISIBLE : GONE);
    }

    @Override
    public void showLoading() {
        show(mBinding.layoutLoading.getRoot());
    }

    @Override
    public void showContent() {
        show(null);
    }

    @Override
    public void showEmpty() {
        showEmpty(null);
    }

    @Override
    public void showEmpty(String msg) {
        showEmpty(msg, 0);
    }

    @Override
    public void showEmpty(String msg, int resId) {
        showEmpty(msg, resId, false);
    }

    @Override
    public void showEmpty(String msg, int resId, boolean isShowBtn) {
        showEmpty(msg, resId, isShowBtn, false);
    }

    @Override
    public void showEmpty(String msg, int resId, boolean isShowBtn, boolean isDynamicTip) {
        LayoutEmptyTextBinding empty = empty();
        empty.tvEmpty.setText(msg == null ? "暂无数据" : msg);
        // A null msg gets the default text, but an empty string stays empty and hides the text
        // view.
        empty.tvEmpty.setVisibility(TextUtils.isEmpty(empty.tvEmpty.getText()) ? GONE : VISIBLE);
        if (resId != 0) empty.ivEmpty.setImageResource(resId);
        // When resId is 0 the image is hidden and its earlier drawable is left untouched.
        empty.ivEmpty.setVisibility(resId != 0 ? VISIBLE : GONE);
        empty.btnRefresh.setVisibility(isShowBtn ? VISIBLE : GONE);
        // isDynamicTip switches the tip image, the tip text and the publish link together.
        empty.noDynamicTip.setVisibility(isDynamicTip ? VISIBLE : GONE);
        empty.tvTip.setVisibility(isDynamicTip ? VISIBLE : GONE);
        empty.llGo.setVisibility(isDynamicTip ? VISIBLE : GONE);
        if (isDynamicTip) empty.tvTip.setText("发布动态，让更多人认识你");
        show(empty.getRoot());
    }

    @Override
    public void showError() {
        showError(null);
    }

    @Override
    public void showError(String msg) {
        LayoutErrorBinding error = error();
        // Unlike showEmpty, both a null and an empty msg fall back to the default here.
        error.tvLoadError.setText(TextUtils.isEmpty(msg) ? "加载失败，点击重试" : msg);
        show(error.getRoot());
    }

    @Override
    public void setOnErrorClickListener(OnClickListener listener) {
        mErrorListener = listener;
    }

    @Override
    public View getEmptyView() {
        // Returns null before the first showEmpty, because the page is inflated lazily.
        return mEmpty == null ? null : mEmpty.getRoot();
    }
}
