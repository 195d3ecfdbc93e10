/* Stand-in for FloatWindow (com.limbo.floatwindow), not served by any registry: only the members this app calls. */
package com.limbo.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.limbo.floatwindow.draggable.BaseDraggable;

/**
 * Shows one view in a floating window at an absolute position. With the overlay permission the window belongs to
 * the application and outlives the activity; without it, it is attached to the activity's window.
 */
public final class FloatWindow {
    private static final FloatWindow INSTANCE = new FloatWindow();
    private View contentView;
    private BaseDraggable draggable;
    private int x;
    private int y;
    private WindowManager windowManager;

    private FloatWindow() {
    }

    public static FloatWindow getInstance() {
        return INSTANCE;
    }

    /** Starts a new configuration; a window still showing is removed. */
    public static FloatWindow init() {
        INSTANCE.dismiss();
        INSTANCE.contentView = null;
        INSTANCE.draggable = null;
        INSTANCE.x = 0;
        INSTANCE.y = 0;
        return INSTANCE;
    }

    public FloatWindow setContentView(View view) {
        contentView = view;
        return this;
    }

    /** Sets how the window follows a drag; the last one set is used. */
    public FloatWindow setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        return this;
    }

    public FloatWindow setAbsoluteXY(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public void show(Context context) {
        if (contentView == null || windowManager != null) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        boolean overlay = Settings.canDrawOverlays(context);
        if (overlay) {
            lp.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        } else if (!(context instanceof Activity)) {
            return;
        }
        Context owner = overlay ? context.getApplicationContext() : context;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.x = x;
        lp.y = y;
        windowManager = (WindowManager) owner.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(contentView, lp);
        if (draggable != null) {
            draggable.attach(contentView, windowManager, lp);
        }
    }

    public boolean isShowing() {
        return windowManager != null;
    }

    /** Removes the floating window. */
    public void dismiss() {
        if (windowManager != null && contentView != null) {
            windowManager.removeViewImmediate(contentView);
        }
        windowManager = null;
    }
}
