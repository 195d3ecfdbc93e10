/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/** A popup placed next to a view (atView) or a point (atPoint), above or below it. */
public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    protected int defaultOffsetX;
    protected int defaultOffsetY;
    public boolean isShowUp;
    public boolean isShowLeft;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new SizeLimitFrameLayout(context, this::getMaxWidth, this::getMaxHeight);
    }

    @Override
    protected void buildPopupContent() {
        defaultOffsetX = popupInfo.offsetX;
        defaultOffsetY = popupInfo.offsetY;
        if (attachPopupContainer.getParent() == null) {
            addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        if (attachPopupContainer.getChildCount() == 0) addInnerContent();
    }

    protected void addInnerContent() {
        if (getImplLayoutId() == 0) return;
        View view = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false);
        attachPopupContainer.addView(view);
    }

    @Override
    protected void doAfterLayout() {
        doAttach();
    }

    protected boolean isShowUpToTarget() {
        if (popupInfo.popupPosition == PopupPosition.Top) return true;
        if (popupInfo.popupPosition == PopupPosition.Bottom) return false;
        return isShowUp;
    }

    /** The anchor's bounds in this layer's coordinates. */
    protected Rect getAnchorRect() {
        Rect anchor;
        if (popupInfo.atView != null) {
            anchor = popupInfo.getAtViewRect();
        } else if (popupInfo.touchPoint != null) {
            anchor = new Rect((int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y, (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y);
        } else {
            anchor = new Rect();
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        anchor.offset(-location[0], -location[1]);
        return anchor;
    }

    /** Places the content below (or above) the anchor, then shows it. */
    protected void doAttach() {
        View content = getPopupContentView();
        if (content == null) return; // dismissed and destroyed before its first layout
        Rect anchor = getAnchorRect();
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        isShowUp = anchor.bottom + height + defaultOffsetY > getHeight() && anchor.top > getHeight() / 2;
        isShowLeft = anchor.centerX() > getWidth() / 2;
        float x;
        if (popupInfo.isCenterHorizontal) x = anchor.centerX() - width / 2f;
        else x = isShowLeft ? anchor.right - width : anchor.left;
        x = Math.max(0, Math.min(x + defaultOffsetX, getWidth() - width));
        float y = isShowUpToTarget() ? anchor.top - height - defaultOffsetY : anchor.bottom + defaultOffsetY;
        content.setTranslationX(x);
        content.setTranslationY(y);
        onAttached(anchor, x);
        // The content is shown at once, with no animation; XPopup plays its scroll-and-scale
        // animation from the anchor side first.
        initAndStartAnimation();
    }

    void onAttached(Rect anchor, float x) {
    }
}
