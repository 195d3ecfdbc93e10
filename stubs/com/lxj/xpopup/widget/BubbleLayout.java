/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A frame drawn as a rounded bubble with an arrow (the "look") on one side. */
public class BubbleLayout extends FrameLayout {
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public int mLookWidth;
    private int lookLength;
    private int lookPosition;
    private boolean lookPositionCenter;
    private Look look = Look.TOP;
    private int bubbleRadius;
    private int shadowRadius;
    private int shadowColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(@NonNull Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLookWidth = (int) (10 * density);
        lookLength = (int) (9 * density);
        bubbleRadius = (int) (8 * density);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        updatePadding();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        setLayerType(radius > 0 ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
        updatePadding();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
    }

    public void setArrowRadius(int radius) {
        paint.setPathEffect(radius > 0 ? new CornerPathEffect(radius) : null);
        invalidate();
    }

    public void setLookWidth(int width) {
        mLookWidth = width;
        invalidate();
    }

    public void setLookLength(int length) {
        lookLength = length;
        updatePadding();
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
    }

    public void setLookPosition(int position) {
        lookPosition = position;
        lookPositionCenter = false;
        invalidate();
    }

    public void setLookPositionCenter(boolean center) {
        lookPositionCenter = center;
        invalidate();
    }

    private void updatePadding() {
        int p = shadowRadius;
        setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF body = new RectF(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        switch (look) {
            case LEFT: body.left += lookLength; break;
            case TOP: body.top += lookLength; break;
            case RIGHT: body.right -= lookLength; break;
            default: body.bottom -= lookLength;
        }
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        boolean vertical = look == Look.TOP || look == Look.BOTTOM;
        float span = vertical ? body.width() : body.height();
        float start = lookPositionCenter ? (span - mLookWidth) / 2f : Math.min(lookPosition, Math.max(0, span - mLookWidth));
        float half = mLookWidth / 2f;
        switch (look) {
            case TOP:
                triangle(body.left + start, body.top, body.left + start + half, body.top - lookLength, body.left + start + mLookWidth, body.top);
                break;
            case BOTTOM:
                triangle(body.left + start, body.bottom, body.left + start + half, body.bottom + lookLength, body.left + start + mLookWidth, body.bottom);
                break;
            case LEFT:
                triangle(body.left, body.top + start, body.left - lookLength, body.top + start + half, body.left, body.top + start + mLookWidth);
                break;
            default:
                triangle(body.right, body.top + start, body.right + lookLength, body.top + start + half, body.right, body.top + start + mLookWidth);
        }
        if (shadowRadius > 0) paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        else paint.clearShadowLayer();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        Path arrow = new Path();
        arrow.moveTo(x1, y1);
        arrow.lineTo(x2, y2);
        arrow.lineTo(x3, y3);
        arrow.close();
        path.op(arrow, Path.Op.UNION);
    }
}
