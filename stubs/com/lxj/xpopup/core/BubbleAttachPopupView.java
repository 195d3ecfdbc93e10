/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.widget.BubbleLayout;

/** An attach popup drawn as a bubble whose arrow points at the anchor. */
public class BubbleAttachPopupView extends AttachPopupView {
    protected BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
    }

    @Override
    protected void buildPopupContent() {
        if (bubbleContainer.getParent() == null) attachPopupContainer.addView(bubbleContainer);
        super.buildPopupContent();
        addInnerContent();
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() == 0 || bubbleContainer.getChildCount() > 0) return;
        View view = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, false);
        bubbleContainer.addView(view);
    }

    @Override
    void onAttached(Rect anchor, float x) {
        bubbleContainer.setLook(isShowUpToTarget() ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP);
        if (popupInfo.isCenterHorizontal) bubbleContainer.setLookPositionCenter(true);
        else bubbleContainer.setLookPosition(Math.max(0, (int) (anchor.centerX() - x - bubbleContainer.mLookWidth / 2f)));
        bubbleContainer.invalidate();
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.setBubbleColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        bubbleContainer.setShadowRadius(size);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubbleContainer.setShadowColor(color);
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.setLookWidth(width);
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.setLookLength(height);
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        bubbleContainer.setArrowRadius(radius);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleContainer.setBubbleRadius(radius);
        return this;
    }
}
