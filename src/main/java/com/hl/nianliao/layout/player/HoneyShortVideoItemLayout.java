package com.hl.nianliao.layout.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.hl.nianliao.R;

/** One page of the short-video pager: the video layer, the element layer (author, follow, call) and the gift layer. */
public class HoneyShortVideoItemLayout extends FrameLayout {

    public HoneyShortVideoItemLayout(Context context) {
        this(context, null);
    }

    public HoneyShortVideoItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyShortVideoItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_item_short_honey_video_internal, this);
    }
}
