/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.widget;

import android.content.Context;

import com.lxj.xpopup.core.SizeLimitFrameLayout;

import java.util.function.IntSupplier;

/** The bottom popup's container; open() shows its whole content again after the content changed. */
public class SmartDragLayout extends SizeLimitFrameLayout {
    public SmartDragLayout(Context context, IntSupplier maxWidth, IntSupplier maxHeight) {
        super(context, maxWidth, maxHeight);
    }

    public void open() {
        requestLayout();
        animate().translationY(0).start();
    }
}
