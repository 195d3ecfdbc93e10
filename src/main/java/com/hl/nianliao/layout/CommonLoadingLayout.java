/*
 * A FrameLayout that inflates the loading layout into itself on construction and then sets its
 * text. The one-argument constructor delegates with null attributes.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hl.nianliao.databinding.CommonLoadingLayoutBinding;

/** The web page's loading layer: a spinner with a "loading" text. */
public class CommonLoadingLayout extends FrameLayout {
    public CommonLoadingLayout(Context context) {
        this(context, null);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting the text in code replaces whatever the layout file gives tvCommonLoadingText.
        CommonLoadingLayoutBinding.inflate(LayoutInflater.from(context), this, true).tvCommonLoadingText.setText("加载中…");
    }
}
