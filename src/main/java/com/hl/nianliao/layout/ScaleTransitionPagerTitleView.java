/*
 * Turns the indicator's callbacks into one fraction from 0 to 1 and sizes the title by it.
 * Selected and deselected snap to the two ends, while entering and leaving pass the scroll
 * percentage through. As a result a title grows smoothly while the pager is dragged toward its
 * page and shrinks while it is dragged away.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that grows while its page is entered and shrinks while it is left: between the normal and selected
 * text sizes (sp) when they are set, otherwise by scaling the text from 0.8 to 1.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.8f;
    private float mNormalTextSize;
    private float mSelectedTextSize;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * The normal size is applied at once, so the title shows it before any selection callback
     * arrives.
     */
    public void setNormalTextSize(float sp) {
        mNormalTextSize = sp;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setSelectedTextSize(float sp) {
        mSelectedTextSize = sp;
    }

    /** 0 = normal, 1 = selected. */
    protected void applySelection(float fraction) {
        // Text-size mode needs both sizes to be positive, and setting only one of them falls back
        // to scaling. Example: normal 14 sp, selected 18 sp and fraction 0.25 give 14 + 4 × 0.25 =
        // 15 sp.
        if (mNormalTextSize > 0 && mSelectedTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize + (mSelectedTextSize - mNormalTextSize) * fraction);
        } else {
            // Example: fraction 0.5 gives 0.8 + 0.2 × 0.5 = 0.9.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * fraction;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        applySelection(1);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        applySelection(0);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        applySelection(enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Leaving is entering reversed: a leavePercent of 0.3 maps to a fraction of 0.7.
        applySelection(1 - leavePercent);
    }
}
