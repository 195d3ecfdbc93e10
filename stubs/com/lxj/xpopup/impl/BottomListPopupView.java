/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/** A titled list of choices along the bottom edge; a tap reports the choice to the OnSelectListener. */
public class BottomListPopupView extends BottomPopupView {
    private CharSequence title;
    private String[] data;
    private OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void addInnerContent() {
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        int pad = XPopupUtils.dp2px(context, 15);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? 0xFF333333 : Color.WHITE);
        float r = popupInfo.borderRadius;
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        list.setBackground(bg);
        if (!TextUtils.isEmpty(title)) list.addView(row(context, title, pad, dark ? Color.LTGRAY : Color.GRAY));
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView item = row(context, data[i], pad, dark ? Color.WHITE : Color.BLACK);
                item.setOnClickListener(v -> {
                    if (selectListener != null) selectListener.onSelect(position, data[position]);
                    if (popupInfo.autoDismiss) dismiss();
                });
                list.addView(item);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        bottomPopupContainer.addView(scroll);
    }

    private static TextView row(Context context, CharSequence text, int pad, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
