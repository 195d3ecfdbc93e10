package com.hl.nianliao.view.fragment.base;

import android.view.View;

/** A view that shows the loading, empty and error states of a screen or list, and hides itself for content. */
public interface IStatusView {
    void showLoading();

    void showContent();

    void showEmpty();

    void showEmpty(String msg);

    void showEmpty(String msg, int resId);

    void showEmpty(String msg, int resId, boolean isShowBtn);

    void showEmpty(String msg, int resId, boolean isShowBtn, boolean isDynamicTip);

    void showError();

    void showError(String msg);

    void setOnErrorClickListener(View.OnClickListener listener);

    View getEmptyView();
}
