/*
 * Image span that draws its bitmap centered on the middle of the text's ascent-to-descent band
 * rather than on the baseline.
 */
package com.hl.nianliao.view.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The middle of the text is y plus half of ascent plus descent. For example, y=40,
        // ascent=-28 and descent=7 give 59/2=29, and subtracting half of a 36px-tall image gives a
        // top of 11.
        int transY = (y + (y + fontMetricsInt.descent + fontMetricsInt.ascent)) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
