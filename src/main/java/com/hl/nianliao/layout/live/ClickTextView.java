/*
 * Lets a text view answer taps on its clickable spans while passing all other touches on. A
 * gesture is claimed only if ACTION_DOWN lands on a span. The span is remembered and fires on
 * ACTION_UP only if the finger is still on that same span.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose clickable spans react to taps; taps elsewhere pass on to the views underneath. */
public class ClickTextView extends AppCompatTextView {
    private ClickableSpan pressed;

    public ClickTextView(Context context) {
        super(context);
    }

    public ClickTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = spanAt(event);
            // Returning false for a down event outside any span gives up the whole gesture, so the
            // views underneath get it.
            return pressed != null;
        }
        if (pressed == null) return false;
        if (action == MotionEvent.ACTION_UP) {
            // A release over a different span, or over plain text, only cancels the press.
            if (spanAt(event) == pressed) pressed.onClick(this);
            pressed = null;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pressed = null;
        }
        return true;
    }

    @Nullable
    private ClickableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (!(getText() instanceof Spanned) || layout == null) return null;
        // Turns the touch point into layout coordinates by removing padding and adding scroll,
        // which is what Layout expects.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check, a tap in the empty space after a short line would map to its last
        // character and hit a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
