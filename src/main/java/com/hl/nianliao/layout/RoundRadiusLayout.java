/*
 * Clips the frame and all its children to a rounded rectangle through the view outline, so the
 * corners are cut when drawing.
 */
package com.hl.nianliao.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A FrameLayout whose content (the small video window of a call) is clipped to rounded corners. */
public class RoundRadiusLayout extends FrameLayout {
    public RoundRadiusLayout(Context context) {
        this(context, null);
    }

    public RoundRadiusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, e.g. 8 × 3.0 = 24 px on a density-3 screen.
        float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this flag the outline would only shape the shadow and nothing would be clipped.
        setClipToOutline(true);
    }
}
