package com.hl.nianliao.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The user-level badge: the level number in bold, centred on the level's background. */
public class LevelFontTextView extends AppCompatTextView {
    public LevelFontTextView(Context context) {
        this(context, null);
    }

    public LevelFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
    }
}
