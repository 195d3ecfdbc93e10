/*
 * Fixes the column count of the shared picture grid at three, and both constructors end in the
 * parent's three-argument constructor.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;

/** A moment's pictures in rows of three. */
public class ThreeColumnImageLayout extends ColumnImageLayout {
    public ThreeColumnImageLayout(Context context) {
        this(context, null);
    }

    public ThreeColumnImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
    }
}
