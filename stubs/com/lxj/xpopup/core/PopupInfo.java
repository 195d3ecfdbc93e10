/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/** The options an XPopup.Builder sets on a popup. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0;
    public boolean isTouchThrough = false;
    public boolean isDestroyOnDismiss = false;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isMoveUpToKeyboard = true;
    public boolean hasStatusBarShadow = false;
    public boolean isLightStatusBar = false;
    public boolean isDarkTheme = false;
    public boolean isViewMode = false;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal = false;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public View atView;
    public PointF touchPoint;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
    public int maxHeight;
    public float borderRadius = 15;
    public Lifecycle hostLifecycle;

    /** The anchor view's bounds on screen. */
    public Rect getAtViewRect() {
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + atView.getMeasuredWidth(), location[1] + atView.getMeasuredHeight());
    }
}
