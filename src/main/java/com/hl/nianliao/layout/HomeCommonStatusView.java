package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;

/** The home lists' status view (nearby / recommended users). */
public class HomeCommonStatusView extends CommonStatusView {
    public HomeCommonStatusView(Context context) {
        this(context, null);
    }

    public HomeCommonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
