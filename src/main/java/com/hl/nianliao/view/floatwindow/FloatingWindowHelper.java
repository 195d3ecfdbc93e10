package com.hl.nianliao.view.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Shows views in system overlay windows (call float windows); a draggable window follows the finger.
 */
public class FloatingWindowHelper {
    private final Context context;
    private final WindowManager windowManager;

    public FloatingWindowHelper(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Whether the app may draw over other apps; if not and {@code request} is set, opens the settings page for it. */
    public static boolean canDrawOverlays(Context context, boolean request) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) return true;
        if (request) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }

    public void addView(View view, int x, int y, boolean draggable, int width, int height) {
        if (!canDrawOverlays(context, false) || view.getParent() != null) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        if (draggable) view.setOnTouchListener(new DragListener(params));
        windowManager.addView(view, params);
    }

    public void removeView(View view) {
        if (view.getParent() != null) windowManager.removeViewImmediate(view);
    }

    private final class DragListener implements View.OnTouchListener {
        private final WindowManager.LayoutParams params;
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        DragListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                    if (dragging && v.getParent() != null) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(v, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) v.performClick();
                    return true;
                default:
                    return true;
            }
        }
    }
}
