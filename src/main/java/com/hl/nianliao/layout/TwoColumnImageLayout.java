/*
 * Passes a column count of two to the shared picture grid, and the one-argument constructor
 * delegates with null attributes.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;

/** A moment's pictures in rows of two. */
public class TwoColumnImageLayout extends ColumnImageLayout {
    public TwoColumnImageLayout(Context context) {
        this(context, null);
    }

    public TwoColumnImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 2);
    }
}
