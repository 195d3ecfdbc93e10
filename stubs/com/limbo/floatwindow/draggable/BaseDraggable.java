/* Stand-in for FloatWindow (com.limbo.floatwindow), not served by any registry: only the members this app calls. */
package com.limbo.floatwindow.draggable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/** Moves the floating window with the finger; subclasses decide which axes follow. A tap still clicks the view. */
public abstract class BaseDraggable {

    protected abstract void move(WindowManager.LayoutParams lp, int startX, int startY, float dx, float dy);

    @SuppressLint("ClickableViewAccessibility")
    public void attach(View view, WindowManager windowManager, WindowManager.LayoutParams lp) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = lp.x;
                        startY = lp.y;
                        moved = false;
                        // a clickable view takes the gesture itself; otherwise keep it here to receive the moves
                        return !v.isClickable();
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!moved && Math.hypot(dx, dy) < slop) {
                            return false;
                        }
                        moved = true;
                        move(lp, startX, startY, dx, dy);
                        if (v.isAttachedToWindow()) {
                            windowManager.updateViewLayout(v, lp);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (moved) {
                            v.setPressed(false);
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
