/*
 * Builds five TextView stars in a horizontal row and colours the first rating of them gold and the
 * rest grey. Taps and setRating() both clamp the value and redraw the stars. The rating starts at
 * five.
 */
package com.hl.nianliao.view.kefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** Five stars of the customer-service rating screen; a tap on a star sets the rating to it. */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;
    private int rating = STARS;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            // value is copied on each pass so that each listener captures its own star number,
            // from 1 to 5.
            int value = i + 1;
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        // Paints the initial rating of five.
        render();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // Clamped to 0..5: setRating(7) gives 5, and setRating(-1) gives 0 with every star grey.
        this.rating = Math.max(0, Math.min(STARS, rating));
        render();
    }

    private void render() {
        // Star i is lit when i < rating, so a rating of 3 lights indexes 0, 1 and 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
        }
    }
}
