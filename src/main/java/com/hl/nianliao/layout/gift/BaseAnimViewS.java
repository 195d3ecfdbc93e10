/*
 * Builds the gift banners' slide animations. slideIn moves the view from 1.2 of its own width off
 * the start side to its place, and slideOut does the reverse. Both last animDuration and stay at
 * their end.
 */
package com.hl.nianliao.layout.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** A banner that slides in from the reading side and back out; {@link #animDuration} is the slide time (ms) of all gift banners. */
public abstract class BaseAnimViewS extends FrameLayout {
    /**
     * The field is static and mutable, so changing it retimes every banner, along with the delays
     * GiftShowView derives from it.
     */
    public static int animDuration = 300;

    public BaseAnimViewS(Context context) {
        this(context, null);
    }

    public BaseAnimViewS(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAnimViewS(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected Animation slideIn() {
        return slide(offScreen(), 0f);
    }

    protected Animation slideOut() {
        return slide(0f, offScreen());
    }

    private float offScreen() {
        // In a left-to-right layout the banner sits 1.2 widths to the left, and in right-to-left
        // 1.2 widths to the right, so it is fully hidden with a margin.
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 1.2f : -1.2f;
    }

    private static Animation slide(float fromX, float toX) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(animDuration);
        slide.setFillAfter(true);
        return slide;
    }
}
