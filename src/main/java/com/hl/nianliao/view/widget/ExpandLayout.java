/*
 * Keeps one expanded flag, which the shared toggle listener flips and applyState turns into a line
 * limit, a label and an arrow rotation. setContent must measure first: it shows the text with no
 * line limit, waits for layout with post, and only then decides whether the toggle and the
 * four-line limit apply.
 */
package com.hl.nianliao.view.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hl.nianliao.R;

/** Text that shows its first lines with a "全文" toggle when longer, and all of it after a tap ("收起" folds it back). */
public class ExpandLayout extends FrameLayout {
    private static final int COLLAPSED_LINES = 4;

    private final TextView tvContent;
    private final View toggle;
    private final TextView tvToggle;
    private final ImageView ivToggle;
    private boolean expanded;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_expand, this);
        tvContent = findViewById(R.id.expand_content_tv);
        toggle = findViewById(R.id.expand_ll);
        tvToggle = findViewById(R.id.expand_tv);
        ivToggle = findViewById(R.id.expand_iv);
        findViewById(R.id.expand_helper_tv).setVisibility(GONE);
        // LinkMovementMethod lets clickable spans in the content react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        OnClickListener flip = v -> {
            expanded = !expanded;
            applyState();
        };
        toggle.setOnClickListener(flip);
        tvToggle.setOnClickListener(flip);
        ivToggle.setOnClickListener(flip);
        setToggleVisible(false);
    }

    /** Shows the text folded; the toggle appears when it needs more lines than the folded view shows. */
    public void setContent(CharSequence content) {
        expanded = false;
        // Max lines are lifted before the new text goes in, so the line count read after layout is
        // the text's full count rather than one capped by the previous fold.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(content);
        setToggleVisible(false);
        // The line count is only known after layout, hence post. Example: a six-line text gives 6
        // > 4, so the toggle shows and the text folds to four lines; a three-line text keeps the
        // toggle hidden and has no line limit at all.
        tvContent.post(() -> {
            boolean overflows = tvContent.getLineCount() > COLLAPSED_LINES;
            setToggleVisible(overflows);
            if (overflows) applyState();
        });
    }

    private void applyState() {
        tvContent.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        tvToggle.setText(expanded ? "收起" : "全文");
        ivToggle.setRotation(expanded ? 180f : 0f);
    }

    private void setToggleVisible(boolean visible) {
        int v = visible ? VISIBLE : GONE;
        toggle.setVisibility(v);
        tvToggle.setVisibility(v);
        ivToggle.setVisibility(v);
    }
}
