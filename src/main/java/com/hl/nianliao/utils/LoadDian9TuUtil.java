/*
 * Turns a downloaded bitmap into a stretchable view background. loadDian9Tu fetches the image with
 * Glide and hands it to toDrawable. If the bitmap carries a compiled chunk, toDrawable uses that
 * chunk. Otherwise it reads the 1px border with marks, strips the border and builds a chunk with
 * chunk. Bitmaps too small, or without stretch marks on both axes, are shown unstretched.
 */
package com.hl.nianliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/** Loads a nine-patch ("点9图") chat bubble from a URL as the background of a view. */
public class LoadDian9TuUtil {
    /**
     * Written into every colour slot of a built chunk.
     */
    private static final int NO_COLOR = 0x00000001;

    public static void loadDian9Tu(Context context, View view, String url) {
        if (view == null || TextUtils.isEmpty(url)) return;
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<View, Bitmap>(view) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setBackground(toDrawable(context, resource));
            }

            // A failed load leaves whatever background the view already had.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, for example when the view gets another load, the
                // placeholder, possibly null, replaces the bitmap background.
                view.setBackground(placeholder);
            }
        });
    }

    /** A compiled nine-patch keeps its chunk; a raw .9.png has its stretch marks in a 1px black border. */
    static Drawable toDrawable(Context context, Bitmap bitmap) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Under 3px on a side there is no room for a border on both edges plus at least one
        // content pixel.
        if (w < 3 || h < 3) return new BitmapDrawable(context.getResources(), bitmap);
        // The top row gives horizontal stretch runs and the left column gives vertical ones.
        List<Integer> xDivs = marks(bitmap, true, 0, w);
        List<Integer> yDivs = marks(bitmap, false, 0, h);
        if (xDivs.isEmpty() || yDivs.isEmpty()) return new BitmapDrawable(context.getResources(), bitmap);
        Rect padding = new Rect();
        // The bottom row and right column mark the content area. Only their first run becomes
        // padding, and padding is measured from each edge. With content width 10 and a bottom run
        // of 2 to 8, left padding is 2 and right padding is 12 - 2 - 8 = 2.
        List<Integer> xPad = marks(bitmap, true, h - 1, w);
        List<Integer> yPad = marks(bitmap, false, w - 1, h);
        if (xPad.size() >= 2) padding.set(xPad.get(0), 0, w - 2 - xPad.get(1), 0);
        if (yPad.size() >= 2) {
            padding.top = yPad.get(0);
            padding.bottom = h - 2 - yPad.get(1);
        }
        // Dropping the 1px border makes the content match the coordinates marks already returned,
        // which are shifted by one.
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
        byte[] built = chunk(xDivs, yDivs, padding);
        return new NinePatchDrawable(context.getResources(), content, built, padding, null);
    }

    /** Start/end pairs of the black runs along the top row (or left column), in content coordinates. */
    private static List<Integer> marks(Bitmap b, boolean horizontal, int line, int length) {
        List<Integer> divs = new ArrayList<>();
        boolean in = false;
        for (int i = 1; i < length - 1; i++) {
            int px = horizontal ? b.getPixel(i, line) : b.getPixel(line, i);
            // Only fully opaque pure black counts as a mark, so translucent or near-black pixels
            // are ignored.
            boolean black = (px >>> 24) == 0xFF && (px & 0xFFFFFF) == 0;
            if (black != in) {
                // Each change of colour adds one boundary, so runs come as start and exclusive-end
                // pairs. Black bitmap pixels 3 to 5 give 2 and 5.
                divs.add(i - 1);
                in = black;
            }
        }
        // A run still open at the last content pixel is closed at the content length.
        if (in) divs.add(length - 2);
        return divs;
    }

    private static byte[] chunk(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        // There is one colour slot per region of the grid cut by the divs, so 2 x-divs and 2
        // y-divs give 3 × 3 = 9.
        int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
        // The buffer holds 32 header bytes plus one int for each x div, y div and colour slot, in
        // the device's native byte order.
        ByteBuffer buf = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors)).order(ByteOrder.nativeOrder());
        // The header's four leading bytes are a 1, the x-div count, the y-div count and the colour
        // count.
        buf.put((byte) 1).put((byte) xDivs.size()).put((byte) yDivs.size()).put((byte) colors);
        // Four bytes, two zero ints, four padding ints and one more zero int make the 32-byte
        // header.
        buf.putInt(0).putInt(0);
        buf.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom);
        buf.putInt(0);
        for (int x : xDivs) buf.putInt(x);
        for (int y : yDivs) buf.putInt(y);
        for (int i = 0; i < colors; i++) buf.putInt(NO_COLOR);
        return buf.array();
    }
}
