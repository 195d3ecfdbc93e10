package com.hl.nianliao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    public interface OnSoftKeyboardStateChangedListener {
        void onSoftKeyboardShow(int keyboardHeight);

        void onSoftKeyboardHide(int keyboardHeight);
    }

    /** True when the soft keyboard covers part of the activity's window. */
    public static boolean isKeyBoardShow(Activity activity) {
        return keyboardHeight(activity.getWindow().getDecorView()) > 0;
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hiddenSoftInput(View view) {
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Reports each change of the keyboard's state; the returned listener can be removed from the decor view's tree observer. */
    public static ViewTreeObserver.OnGlobalLayoutListener setOnGlobalLayoutListener(Activity activity, OnSoftKeyboardStateChangedListener listener) {
        final View decor = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(decor);
                if (height > 0 && !shown) {
                    shown = true;
                    listener.onSoftKeyboardShow(height);
                } else if (height == 0 && shown) {
                    shown = false;
                    listener.onSoftKeyboardHide(height);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    /** Height hidden at the bottom of the window, counted as the keyboard when over a quarter of the screen. */
    private static int keyboardHeight(View decor) {
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int screen = decor.getRootView().getHeight();
        int hidden = screen - visible.bottom;
        return screen > 0 && hidden > screen / 4 ? hidden : 0;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
