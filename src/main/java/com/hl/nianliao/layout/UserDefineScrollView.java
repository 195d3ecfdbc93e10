package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scroll container of the profile-edit and mine pages. */
public class UserDefineScrollView extends ScrollView {
    public UserDefineScrollView(Context context) {
        super(context);
    }

    public UserDefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
