package com.hl.nianliao.layout.refreshheader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The pull-down water drop of the short-video refresh header: a round drop at the top whose tail stretches down to
 * a smaller circle as the pull completes (updateCompleteState 0..1); createAnimator() draws it back to a circle.
 */
public class WaterDropView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mComplete;

    public WaterDropView(Context context) {
        this(context, null);
    }

    public WaterDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** How far the drop is pulled, 0 (a circle) to 1 (fully stretched). */
    public void updateCompleteState(float complete) {
        mComplete = Math.max(0f, Math.min(1f, complete));
        invalidate();
    }

    /** Draws the drop back to a circle. */
    public ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(mComplete, 0f).setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> updateCompleteState((float) a.getAnimatedValue()));
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        float topRadius = width / 2f * (1 - 0.25f * mComplete);
        float bottomRadius = topRadius * (1 - 0.75f * mComplete);
        float topY = getPaddingTop() + topRadius;
        float bottomY = Math.max(topY, getHeight() - getPaddingBottom() - bottomRadius);
        canvas.drawCircle(cx, topY, topRadius, mPaint);
        if (bottomY - topY > 1f) {
            mPath.reset();
            mPath.moveTo(cx - topRadius, topY);
            mPath.quadTo(cx - bottomRadius, (topY + bottomY) / 2f, cx - bottomRadius, bottomY);
            mPath.lineTo(cx + bottomRadius, bottomY);
            mPath.quadTo(cx + bottomRadius, (topY + bottomY) / 2f, cx + topRadius, topY);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            canvas.drawCircle(cx, bottomY, bottomRadius, mPaint);
        }
    }
}
