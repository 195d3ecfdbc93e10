/*
 * Wraps one emoji drawable into a SpannableString whose image covers all of desc, ready to insert
 * a single picked emoji.
 */
package com.hl.nianliao.view.emoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;

public class FaceLocalHelper {

    public static SpannableString addFace(Context context, int resId, String desc) {
        // An empty or null desc gives null, so callers must check the result before inserting it.
        if(TextUtils.isEmpty(desc)) return  null;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),resId);
        int imgSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        bitmap = Bitmap.createScaledBitmap(bitmap, imgSize, imgSize, true);
        // A plain ImageSpan holding the 18sp bitmap, which aligns to the bottom by default instead
        // of centering.
        ImageSpan span = new ImageSpan(context, bitmap);
        SpannableString spannableString = new SpannableString(desc);
        spannableString.setSpan(span,0,desc.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }
}
