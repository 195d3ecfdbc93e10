/*
 * Keeps the horizontal pager's paging logic and fakes a vertical axis around it. Each touch has
 * its x and y swapped and scaled to the other side before the parent sees it. The wrapper
 * transformer cancels the horizontal offset and moves each page by its height instead.
 * getCurrentView reads the private position field of each child's layout params to find the
 * current page.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that pages vertically (the live list): touches are swapped to the horizontal axis and each page is
 * moved back from its horizontal place to its vertical one before the caller's own page transformer runs.
 */
public class VerticalViewPager extends ViewPager {
    private static Field sPositionField;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, null);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, @Nullable PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, (page, position) -> {
            // position is the page's offset in pages, e.g. -1 for the page before. Translating x
            // by width × -position undoes the horizontal placement, and translating y by height ×
            // position puts the page a whole height above or below.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
            if (transformer != null) transformer.transformPage(page, position);
        });
    }

    /** The page view of the current item. */
    public View getCurrentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.isDecor && positionOf(lp) == getCurrentItem()) return child;
        }
        return null;
    }

    private static int positionOf(LayoutParams lp) {
        try {
            if (sPositionField == null) {
                sPositionField = LayoutParams.class.getDeclaredField("position");
                sPositionField.setAccessible(true);
            }
            return sPositionField.getInt(lp);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        // Example on 1080 × 1920: a touch at (0, 1920) becomes (1920/1920 × 1080, 0) = (1080, 0),
        // so a downward drag reads to the parent as a drag to the right.
        ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The swap is undone because the same event object then goes on to the children, which
        // expect their real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
