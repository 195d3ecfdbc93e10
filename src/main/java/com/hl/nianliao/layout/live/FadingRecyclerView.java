package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.nianliao.utils.DisplayUtil;

/** A list whose top edge fades out, so older chat lines melt into the video behind. */
public class FadingRecyclerView extends RecyclerView {

    public FadingRecyclerView(Context context) {
        this(context, null);
    }

    public FadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(DisplayUtil.dipToPixels(context, 30f));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }
}
