package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;

/** The main screen's tab host: each tab shows its fragment in the content container (AndroidX FragmentTabHost). */
@SuppressWarnings("deprecation")
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {
    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
