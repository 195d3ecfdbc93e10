package com.hl.nianliao.layout.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/** The body of a gift banner (sender, gift picture, count); a plain container the banner lays out and animates. */
public class GiftRelativeLayout extends RelativeLayout {

    public GiftRelativeLayout(Context context) {
        super(context);
    }

    public GiftRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
