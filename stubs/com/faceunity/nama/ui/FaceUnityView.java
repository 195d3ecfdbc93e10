/* Stand-in for the FaceUnity demo module's beauty panel (com.faceunity.nama.ui, not served): a slider per beauty parameter of the
   bound data factory and a close button; showing it reports onShow(true), closing it onShow(false) and hides it unless needGone(false). */
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.nama.data.FaceUnityDataFactory;

/**
 * bindDataFactory rebuilds one slider per factory parameter, with progress 0–100 standing for
 * 0.0–1.0 (a value of 0.35 shows as 35). Only moves made by the user write back to the factory, so
 * setting progress from code changes nothing. onShow(true) fires only when the view goes from
 * hidden to VISIBLE.
 */
public class FaceUnityView extends LinearLayout {
    private FaceUnityDataFactory dataFactory;
    private OnBottomMainShowListener showListener;
    private boolean needGone = true;

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindDataFactory(FaceUnityDataFactory factory) {
        dataFactory = factory;
        removeAllViews();
        for (String[] param : FaceUnityDataFactory.PARAMS) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(param[1]);
            row.addView(label);
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(100);
            bar.setProgress((int) Math.round(factory.getParam(param[0]) * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) dataFactory.setParam(param[0], progress / 100.0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView close = new TextView(getContext());
        close.setText("完成");
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnBottomMainShowListener(OnBottomMainShowListener listener) {
        showListener = listener;
    }

    /** Whether closing the panel hides the whole view. */
    public void needGone(boolean needGone) {
        this.needGone = needGone;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean wasShown = getVisibility() == VISIBLE;
        super.setVisibility(visibility);
        if (visibility == VISIBLE && !wasShown && showListener != null) showListener.onShow(true);
    }

    private void close() {
        if (needGone) super.setVisibility(GONE);
        if (showListener != null) showListener.onShow(false);
    }

    public interface OnBottomMainShowListener {
        void onShow(boolean isShow);
    }
}
