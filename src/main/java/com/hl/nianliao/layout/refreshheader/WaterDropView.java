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

import androidx.annotation.Nullable;

import com.hl.nianliao.utils.DisplayUtil;

/**
 * The pull-to-refresh water drop: a round head at the top and a smaller tail circle joined by curved sides. As the
 * pull grows (0..1) the tail moves down to the bottom of the view and the head and tail shrink; on release the
 * drop springs back.
 */
public class WaterDropView extends View {
    private static final float MIN_SCALE = 0.5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float maxRadius;
    private float percent;

    public WaterDropView(Context context) {
        this(context, null);
    }

    public WaterDropView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterDropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxRadius = DisplayUtil.dipToPixels(context, 10f);
        paint.setColor(Color.parseColor("#FF6A9A"));
        paint.setStyle(Paint.Style.FILL);
    }

    /** How far the drop is pulled, 0 (a round drop) to 1 (stretched to the bottom). */
    public void updateCompleteState(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
    }

    /** The spring back from the current stretch to a round drop. */
    public ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(percent, 0f).setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            updateCompleteState((float) a.getAnimatedValue());
            invalidate();
        });
        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (maxRadius * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize((int) (maxRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float headRadius = Math.min(maxRadius, getWidth() / 2f) * (1f - percent * (1f - MIN_SCALE));
        float tailRadius = headRadius * (1f - percent * 0.6f);
        float headY = getPaddingTop() + headRadius;
        float tailY = Math.max(headY, getHeight() - getPaddingBottom() - tailRadius);

        canvas.drawCircle(cx, headY, headRadius, paint);
        if (tailY - headY < 1f) return;
        canvas.drawCircle(cx, tailY, tailRadius, paint);
        float midY = (headY + tailY) / 2f;
        path.reset();
        path.moveTo(cx - headRadius, headY);
        path.quadTo(cx - tailRadius, midY, cx - tailRadius, tailY);
        path.lineTo(cx + tailRadius, tailY);
        path.quadTo(cx + tailRadius, midY, cx + headRadius, headY);
        path.close();
        canvas.drawPath(path, paint);
    }
}
