/*
 * Badge-style text view with centered, bold, white 11sp text and 8dp side padding. The setData
 * methods set its background drawable and text. setDataLeave widens the padding on one side and
 * mirrors it for the "ar" language.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.utils.DisplayUtil;

public class LeveInflateView extends AppCompatTextView {
    public LeveInflateView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.setGravity(Gravity.CENTER);
        this.setTextSize(11);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextColor(context.getResources().getColor(R.color.white));
        int pad = DisplayUtil.Dp2Px(context,8);
        setPadding(pad,0,pad,0);
    }

    /**
     * Changes only the background and text. Padding and style from init stay as they are.
     */
    public void setData(int resourceId, String text) {
        setBackgroundResource(resourceId);
        setText(text);
    }

    /**
     * Sets 20dp on one side, 8dp on the other and 0.5dp at the bottom. A non-"ar" language gets
     * 20dp on the left; for "ar" the 20dp moves to the right.
     */
    public void setDataLeave(int resourceId, String text) {
        setData(resourceId,text);
        int pad1 = DisplayUtil.Dp2Px(getContext(),8);
        int pad2= DisplayUtil.Dp2Px(getContext(),20);
        int pad3= DisplayUtil.Dp2Px(getContext(),0.5f);
        String language = DataBus.instance().getLocaleManager().getLanguage().getValue();
        if (language.equals("ar")) {
            //阿拉伯语
            setPadding(pad1, 0, pad2, pad3);
        }else{
            setPadding(pad2,0,pad1,pad3);
        }

    }

    /**
     * Also re-applies bold and sets centered text alignment, on top of the centered gravity from
     * init.
     */
    public void setQmdData(int resourceId, String text) {
        setBackgroundResource(resourceId);
        setText(text);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
}
