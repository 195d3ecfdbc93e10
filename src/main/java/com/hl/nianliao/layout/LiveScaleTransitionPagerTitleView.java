package com.hl.nianliao.layout;

import android.content.Context;
import android.graphics.Typeface;

/** The live / video tab title: a scaling title that is bold while selected. */
public class LiveScaleTransitionPagerTitleView extends ScaleTransitionPagerTitleView {
    public LiveScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
