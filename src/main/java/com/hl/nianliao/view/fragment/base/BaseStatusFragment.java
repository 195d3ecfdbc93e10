/*
 * Builds the fragment's view from its layout and an optional status view, wraps the two in a
 * FrameLayout when the status view still has no parent, and routes the show*() helpers to that
 * status view. Subclasses supply the layout, the status view and initViews(). initViews() and
 * initdata() run in that order before the wrapping check, so a subclass can attach the status view
 * itself. Four lifecycle hooks feed one private visibility flag, so onFragmentVisible() and
 * onFragmentInVisible() fire only when the visibility actually changes.
 */
package com.hl.nianliao.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment with a status view (loading / empty / error) from createStatusView(). A status view that initViews()
 * did not place itself is laid over the content, hidden until a show*() call; its error click calls onErrorViewClicked().
 * onFragmentVisible()/onFragmentInVisible() follow resume, pause, the pager's user-visible hint and hide/show.
 */
public abstract class BaseStatusFragment extends Fragment {
    protected View mRootView;
    protected IStatusView statusView;
    private boolean mFragmentVisible;

    protected abstract int getLayoutRes();

    protected abstract IStatusView createStatusView();

    protected abstract void initViews(View rootView);

    protected abstract void onErrorViewClicked();

    protected void initdata() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        statusView = createStatusView();
        // The listener is set before initViews(), so a status view that the subclass places still
        // reports error clicks. A null status view turns every show*() helper into a no-op.
        if (statusView != null) statusView.setOnErrorClickListener(v -> onErrorViewClicked());
        initViews(mRootView);
        initdata();
        // The inflated root is returned unchanged in three cases: the status view is null, it is
        // not a View, or initViews() already gave it a parent.
        if (!(statusView instanceof View) || ((View) statusView).getParent() != null) return mRootView;
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The frame takes over the root's layout params, which inflate() sets when a container is
        // given, so the container measures the frame as it would have measured the root.
        if (mRootView.getLayoutParams() != null) frame.setLayoutParams(mRootView.getLayoutParams());
        frame.addView(mRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The status view is added second, so it draws above the content.
        frame.addView((View) statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The status view starts hidden and the content shows until a show*() call.
        statusView.showContent();
        return frame;
    }

    protected void showLoading() {
        if (statusView != null) statusView.showLoading();
    }

    protected void showContent() {
        if (statusView != null) statusView.showContent();
    }

    protected void showEmpty() {
        if (statusView != null) statusView.showEmpty();
    }

    protected void showError() {
        if (statusView != null) statusView.showError();
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as visible only when the pager hint is on and the fragment is not
        // hidden.
        if (getUserVisibleHint() && !isHidden()) dispatchVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint change before resume is only stored; onResume() reads it later.
        if (isResumed()) dispatchVisible(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(!hidden && getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible) {
        // Repeated values are dropped. For example, onPause() after setUserVisibleHint(false) has
        // already dispatched false does nothing.
        if (mFragmentVisible == visible) return;
        mFragmentVisible = visible;
        if (visible) onFragmentVisible();
        else onFragmentInVisible();
    }
}
