/*
 * A FrameLayout that inflates the load-error layout into itself when built, from code or from XML.
 * It adds no behaviour beyond that.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hl.nianliao.databinding.CommonLoadErrorLayoutBinding;

/** The web page's load-error layer (the error picture). */
public class CommonLoadErrorLayout extends FrameLayout {
    public CommonLoadErrorLayout(Context context) {
        this(context, null);
    }

    public CommonLoadErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent true adds the inflated views as children at once, so the returned binding
        // need not be kept.
        CommonLoadErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
