/*
 * Keeps one padded FrameLayout holding the inflated layout; show attaches it to the activity's
 * decor view, and hide detaches it once the slide-out ends. setContentView must come first,
 * because show does nothing while there is no content. The showing flag lets one show run until
 * the next hide, and hide cancels the same autoHide runnable that show posted, so a tap or swipe
 * before the timeout leaves no late second hide.
 */
package com.hl.nianliao.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.hl.nianliao.utils.DisplayUtil;

/**
 * An in-app notification: a layout shown over the top of an activity's window. It drops down, hides by itself after
 * its duration, when swiped up, or when tapped (after running the click listener).
 */
public class DefNotification {
    private static final long ANIM_MS = 250;

    private final Activity activity;
    private final FrameLayout container;
    private View content;
    private long duration = 3000;
    private View.OnClickListener onClickListener;
    private boolean showing;
    private final Runnable autoHide = this::hide;

    public DefNotification(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
        int side = DisplayUtil.dipToPixels(activity, 10f);
        // Ten dp on each side and half that below the status bar; if dipToPixels gives 30 px and
        // the status bar is 72 px, the top padding is 72 + 15 = 87 px.
        container.setPadding(side, DisplayUtil.getStatusBarHeight(activity) + side / 2, side, 0);
    }

    public DefNotification setContentView(@LayoutRes int layoutId) {
        container.removeAllViews();
        // Inflated against the container without attaching, so the layout's root keeps its layout
        // params; a second call replaces the old content.
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        container.addView(content);
        content.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(v);
            hide();
        });
        content.setOnTouchListener(new View.OnTouchListener() {
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downY = event.getRawY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downY - event.getRawY() > v.getHeight() / 3f) {
                    hide();
                    return true;
                }
                return false;
            }
        });
        return this;
    }

    /** Time in milliseconds before it hides by itself. */
    public DefNotification setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public DefNotification setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return content.findViewById(id);
    }

    public void show() {
        if (showing || content == null || activity.isFinishing()) return;
        // A show while the slide-out still runs stops that animation and takes the container off
        // its old parent, so it is never added twice.
        container.animate().cancel();
        ViewGroup oldParent = (ViewGroup) container.getParent();
        if (oldParent != null) oldParent.removeView(container);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showing = true;
        container.setTranslationY(-DisplayUtil.dipToPixels(activity, 120f));
        container.animate().translationY(0).setDuration(ANIM_MS).start();
        // The duration counts from the start of the 250 ms drop.
        container.postDelayed(autoHide, duration);
    }

    public void hide() {
        if (!showing) return;
        showing = false;
        container.removeCallbacks(autoHide);
        container.animate().translationY(-container.getHeight() - container.getPaddingTop()).setDuration(ANIM_MS)
                .withEndAction(() -> {
                    ViewGroup parent = (ViewGroup) container.getParent();
                    if (parent != null) parent.removeView(container);
                }).start();
    }
}
