/*
 * Measures the image as usual, then, when a positive ratio was given, replaces the measured height
 * with width times ratio. A missing attribute reads as 0 and keeps the normal measurement.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hl.nianliao.R;

/** An image whose height follows its width by app:ratio (height / width); without a ratio it measures as usual. */
public class RatioImageView extends AppCompatImageView {
    private final float mRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured width of 300 px and a ratio of 0.75 give a height of
        // Math.round(225.0) = 225, and the width from super is kept.
        if (mRatio > 0) setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() * mRatio));
    }
}
