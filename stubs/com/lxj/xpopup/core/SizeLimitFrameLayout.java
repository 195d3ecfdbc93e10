/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.function.IntSupplier;

/** A popup container that keeps within the popup's getMaxWidth()/getMaxHeight() (0 = no limit). */
public class SizeLimitFrameLayout extends FrameLayout {
    private final IntSupplier maxWidth;
    private final IntSupplier maxHeight;

    protected SizeLimitFrameLayout(Context context, IntSupplier maxWidth, IntSupplier maxHeight) {
        super(context);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, maxWidth.getAsInt()), limit(heightMeasureSpec, maxHeight.getAsInt()));
    }

    private static int limit(int spec, int max) {
        if (max <= 0) return spec;
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.UNSPECIFIED) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }
}
