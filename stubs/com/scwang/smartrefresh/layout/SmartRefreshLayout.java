/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one content view. Pulling the content down at its top (or autoRefresh()) shows the header and calls the
 * OnRefreshListener; pulling up at its bottom, or a RecyclerView content scrolled to its end (auto load more),
 * shows the footer and calls the OnLoadMoreListener. finishRefresh()/finishLoadMore() put the content back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private View content;
    private RefreshHeader header;
    /**
     * The footer is a plain text view, set only in the constructor, that shows state text. The
     * library instead uses a replaceable RefreshFooter component that is told of state changes.
     */
    private final TextView footer;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData = false;
    private float spinner;
    private float downY;
    private float downSpinner;
    private boolean dragging;
    private ValueAnimator animator;
    private final RecyclerView.OnScrollListener autoLoadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = DensityUtil.dp2px(60);
        footerHeight = DensityUtil.dp2px(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        setHeaderView(new TextRefreshHeader(context));
        updateFooterText();
    }

    // ---- views ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && header != null && child != header.getView() && child != footer) setContent(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) setContent(null);
    }

    private void setContent(View view) {
        if (content instanceof RecyclerView) ((RecyclerView) content).removeOnScrollListener(autoLoadMoreListener);
        content = view;
        if (content instanceof RecyclerView) ((RecyclerView) content).addOnScrollListener(autoLoadMoreListener);
    }

    private void setHeaderView(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        moveSpinner(spinner, false);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        setHeaderView(header);
        return this;
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // This stub ignores the setting and only returns itself, unlike the library, where it
        // controls the over-scroll bounce.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        // The setting is ignored here, unlike the library, where it decides whether the content
        // scrolls after a refresh finishes.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        // The setting is ignored here, unlike the library, where it decides whether the content
        // scrolls after a load-more finishes.
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    // ---- refresh / load more ----

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        setState(RefreshState.PullDownToRefresh);
        post(() -> {
            if (state != RefreshState.PullDownToRefresh) return;
            setState(RefreshState.ReleaseToRefresh);
            startRefresh();
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData || loadMoreListener == null) return false;
        setState(RefreshState.ReleaseToLoad);
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        header.onReleased(this, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        animateSpinner(headerHeight, () -> {
            setState(RefreshState.Refreshing);
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        animateSpinner(-footerHeight, () -> {
            setState(RefreshState.Loading);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        setNoMoreData(false);
        if (state != RefreshState.Refreshing && state != RefreshState.RefreshReleased && state != RefreshState.PullDownToRefresh) return this;
        setState(RefreshState.RefreshFinish);
        int delay = header.onFinish(this, success);
        postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, delay));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored in this stub. The library passes it to the footer so it can
        // show a finished or failed result.
        if (state != RefreshState.Loading && state != RefreshState.LoadReleased) return this;
        setState(RefreshState.LoadFinish);
        animateSpinner(0, () -> setState(RefreshState.None));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    // ---- state and offset ----

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) return;
        state = newState;
        header.onStateChanged(this, oldState, newState);
        updateFooterText();
    }

    private void updateFooterText() {
        if (noMoreData) footer.setText("没有更多数据了");
        else if (state == RefreshState.ReleaseToLoad) footer.setText("释放立即加载");
        else if (state == RefreshState.Loading || state == RefreshState.LoadReleased) footer.setText("正在加载...");
        else footer.setText("上拉加载更多");
    }

    private void moveSpinner(float value, boolean isDragging) {
        spinner = value;
        if (content != null) content.setTranslationY(value);
        header.getView().setTranslationY(value - headerHeight);
        footer.setTranslationY(value + footerHeight);
        if (value >= 0) {
            header.onMoving(isDragging, value / headerHeight, (int) value, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        }
    }

    private void animateSpinner(float target, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((float) a.getAnimatedValue(), false));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled && end != null) end.run();
            }
        });
        animator.start();
    }

    // ---- pull gesture ----

    private boolean canPullDown() {
        return enableRefresh && (state == RefreshState.None || state == RefreshState.PullDownToRefresh)
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && (state == RefreshState.None || state == RefreshState.PullUpToLoad)
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pulls are detected only by intercepting plain touch events, using the first pointer's Y.
        // The library also takes part in nested scrolling with scrolling children.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downSpinner = spinner;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downSpinner = spinner;
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        dragging = true;
                        downY = ev.getY();
                    }
                    return true;
                }
                float offset = downSpinner + (ev.getY() - downY) * DRAG_RATE;
                if (offset >= 0 && canPullDown()) {
                    offset = Math.min(offset, headerHeight * MAX_DRAG_RATE);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (state == RefreshState.ReleaseToRefresh || state == RefreshState.PullDownToRefresh) moveSpinner(offset, true);
                } else if (offset < 0 && canPullUp()) {
                    offset = Math.max(offset, -footerHeight * MAX_DRAG_RATE);
                    setState(-offset >= footerHeight && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveSpinner(offset, true);
                } else if (state == RefreshState.ReleaseToRefresh || state == RefreshState.ReleaseToLoad) {
                    moveSpinner(offset, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                onRelease();
                return true;
            default:
                return dragging;
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad && loadMoreListener != null) {
            startLoadMore();
        } else if (state == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            animateSpinner(0, () -> setState(RefreshState.None));
        } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.PullUpCanceled);
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    /** The default header: a line of text saying what pulling does. */
    private static class TextRefreshHeader extends TextView implements RefreshHeader {
        TextRefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setText("下拉刷新");
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            if (newState == RefreshState.ReleaseToRefresh) setText("释放立即刷新");
            else if (newState == RefreshState.RefreshReleased || newState == RefreshState.Refreshing) setText("正在刷新...");
            else if (newState == RefreshState.RefreshFinish) setText("刷新完成");
            else setText("下拉刷新");
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            return 300;
        }
    }
}
