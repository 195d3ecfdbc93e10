package com.hl.nianliao.layout;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A VIP name: its text is painted with a gold gradient across the view's width. */
public class HighLightTextView extends AppCompatTextView {
    public HighLightTextView(Context context) {
        this(context, null);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(w == 0 ? null : new LinearGradient(0, 0, w, 0, 0xFFFF8A00, 0xFFFFD24A, Shader.TileMode.CLAMP));
    }
}
