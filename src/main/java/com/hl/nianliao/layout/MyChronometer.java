package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/** The call timer of the video call screen. */
public class MyChronometer extends Chronometer {
    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
