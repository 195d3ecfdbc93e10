package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;

/** A moment's single picture (or nothing for a text-only moment), shown in its own proportions. */
public class SingleColumnLayout extends ColumnImageLayout {
    public SingleColumnLayout(Context context) {
        this(context, null);
    }

    public SingleColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }
}
