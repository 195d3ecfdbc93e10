/*
 * Draws a 0–100 progress bar and moves a percentage bubble over the end of the filled part.
 * upDataProgress() stores the clamped value and requests a layout; onLayout then computes the end
 * point from the bar's width and places the bubble, and the text if it is not inside the bubble.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hl.nianliao.R;

/** Profile completion bar: the filled part and a "n%" bubble that stands over the end of the filled part. */
public class DataCompleProgressLayout extends RelativeLayout {
    private final ProgressBar progressBar;
    private final View bubble;
    private final TextView tvPercent;
    private int percent;

    public DataCompleProgressLayout(Context context) {
        this(context, null);
    }

    public DataCompleProgressLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataCompleProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_data_comple_progress, this);
        progressBar = findViewById(R.id.pb_pk);
        bubble = findViewById(R.id.rl_bar);
        tvPercent = findViewById(R.id.tv_bar);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
    }

    /** Shows the completion, 0 to 100. */
    public void upDataProgress(int progress) {
        // Clamps to 0..100; for example, 130 becomes 100 and -5 becomes 0.
        percent = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(percent);
        tvPercent.setText(percent + "%");
        // The bubble only moves in onLayout, so a new layout pass is needed after each update.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int barWidth = progressBar.getWidth();
        // For example, a bar at left 20 and 200 wide at 30% gives an end point at 20 + 60 = 80.
        float center = progressBar.getLeft() + barWidth * percent / 100f;
        place(bubble, center);
        // The text is placed on its own only when it is not inside the bubble; otherwise it moves
        // with the bubble.
        if (tvPercent.getParent() != bubble) place(tvPercent, center);
    }

    private void place(View view, float center) {
        float x = center - view.getWidth() / 2f;
        // Centres the view on the point but keeps it inside this layout. For example, a 60-wide
        // view at 80 gets x 50; near the right edge it stops at width - 60.
        view.setX(Math.max(0, Math.min(x, getWidth() - view.getWidth())));
    }
}
