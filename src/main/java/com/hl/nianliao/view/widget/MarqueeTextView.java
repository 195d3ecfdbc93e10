package com.hl.nianliao.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text that scrolls sideways, without end, once {@link #startScroll()} is called. */
public class MarqueeTextView extends AppCompatTextView {
    private boolean scrolling;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void startScroll() {
        scrolling = true;
        setSelected(true);
    }

    // the marquee runs while the view is selected or focused; keep it running whatever has the focus
    @Override
    public boolean isFocused() {
        return scrolling || super.isFocused();
    }
}
