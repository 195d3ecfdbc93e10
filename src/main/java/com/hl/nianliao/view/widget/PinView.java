/*
 * Stays an EditText for input but draws itself: onDraw paints the boxes and dots and never calls
 * the parent's drawing, so the digits themselves are never shown. A text watcher keeps the caret
 * at the end and calls the listener when the length reaches four. The length filter, the number
 * password input type and the blocked copy and paste menu limit what can be entered.
 */
package com.hl.nianliao.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.hl.nianliao.utils.DisplayUtil;

/** A 4-digit PIN field drawn as four boxes with a dot per digit; the listener hears when all four are typed. */
public class PinView extends AppCompatEditText {
    private static final int PIN_LENGTH = 4;

    public interface OnCompleteListener {
        void onComplete(String pin);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Space between boxes; onMeasure and onDraw both use it to size the boxes.
     */
    private final float gap;
    /**
     * Serves both as the boxes' corner radius and as the dot radius.
     */
    private final float radius;
    private OnCompleteListener onCompleteListener;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = DisplayUtil.dipToPixels(context, 12f);
        radius = DisplayUtil.dipToPixels(context, 6f);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(DisplayUtil.dipToPixels(context, 1f));
        boxPaint.setColor(Color.parseColor("#FFCCCCCC"));
        dotPaint.setColor(Color.parseColor("#FF333333"));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        setLongClickable(false);
        // Returning false from onCreateActionMode cancels the selection menu, so with long click
        // also off there is no copy, cut or paste.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the caret after the last digit, so a delete removes the last one.
                setSelection(s.length());
                // Fires each time the length reaches four, so deleting a digit and typing it again
                // calls the listener a second time.
                if (s.length() == PIN_LENGTH && onCompleteListener != null) onCompleteListener.onComplete(s.toString());
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DisplayUtil.dipToPixels(getContext(), 48f);
        // Example: with a size of 96 px and a gap of 24 px, the width is 4 × 96 + 3 × 24 = 456 px
        // plus padding; resolveSize then fits it to the parent's spec.
        int width = (int) (size * PIN_LENGTH + gap * (PIN_LENGTH - 1)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = boxPaint.getStrokeWidth() / 2f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each box is a square whose side is the smaller of the inner height and the width left
        // per box after the three gaps. Example: inner width 456, gap 24 and height 96 give
        // min(96, (456 − 72) / 4) = 96, so the boxes start at 0, 120, 240 and 360 from the left
        // padding.
        float side = Math.min(height, (width - gap * (PIN_LENGTH - 1)) / PIN_LENGTH);
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PIN_LENGTH; i++) {
            float left = getPaddingLeft() + i * (side + gap);
            // Centres the square vertically within the inner height.
            float top = getPaddingTop() + (height - side) / 2f;
            // Insetting by half the stroke width keeps the whole stroke inside the square, since a
            // stroke is centred on its outline.
            box.set(left + half, top + half, left + side - half, top + side - half);
            canvas.drawRoundRect(box, radius, radius, boxPaint);
            // A dot goes in each of the first typed boxes; with two digits typed, that is boxes 0
            // and 1.
            if (i < typed) canvas.drawCircle(box.centerX(), box.centerY(), radius, dotPaint);
        }
    }
}
