/*
 * Image span for chat-pop emoji that uses the same centering as CenteredImageSpan and then draws
 * the image 3dp higher. EmojiUtils picks it when a message holds only emoji tokens.
 */
package com.hl.nianliao.view.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.hl.nianliao.utils.DisplayUtil;
import com.ning.libnet.net2.PLog;

public class ChatPopCenteredImageSpan extends ImageSpan {


    /**
     * Kept so the 3dp lift can be turned into pixels at draw time.
     */
    private Context context;
    public ChatPopCenteredImageSpan(Context context, Bitmap bitmap)
    {
        super(context, bitmap);
        this.context=context;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        return super.getSize(paint,text,start,end,fontMetricsInt);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {


       Drawable drawable = getDrawable();

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Logs the whole text and the span range on every draw call.
        PLog.e("chatPop","text"+text.toString()+"---start:"+start+"end:"+end);
        // The image top is the middle of the ascent-descent band minus half the drawable's height.
        int transY = (y+y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;

        // 垂直居中后再上移 3dp
        canvas.save();
        canvas.translate(x, transY- DisplayUtil.dipToPixels(context,3));
        drawable.draw(canvas);
        canvas.restore();
    }

}
