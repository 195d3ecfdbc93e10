package com.hl.nianliao.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.hl.nianliao.biz2.model.DynamicModel;

import java.util.ArrayList;

/**
 * The pictures of a moment in rows of a fixed number of square cells (one column: a single picture in its own
 * proportions); a click opens the picture browser at that picture. Hidden when the moment has no pictures.
 */
abstract class ColumnImageLayout extends DynamicImageShowLayout {
    private final int mColumns;

    ColumnImageLayout(Context context, AttributeSet attrs, int columns) {
        super(context, attrs);
        mColumns = columns;
        mBigPics = new ArrayList<>();
        setOrientation(VERTICAL);
    }

    @Override
    public void bindData(DynamicModel.DataBean.ItemBean model) {
        mModel = model;
        buildJumpPics(model);
        removeAllViews();
        setVisibility(mBigPics.isEmpty() ? GONE : VISIBLE);
        int available = getResources().getDisplayMetrics().widthPixels - 2 * mPadding;
        int cell = (available - (mColumns - 1) * mColumnPadding) / mColumns;
        LinearLayout row = null;
        for (int i = 0; i < mBigPics.size(); i++) {
            if (i % mColumns == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : mColumnPadding;
                addView(row, rowParams);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = mColumns == 1 ? singleSize(model, available * 2 / 3) : new LayoutParams(cell, cell);
            params.leftMargin = i % mColumns == 0 ? 0 : mColumnPadding;
            row.addView(image, params);
            final int position = i;
            image.setOnClickListener(v -> toPictureBrowser(v, position));
            Glide.with(getContext()).load(mBigPics.get(i)).centerCrop().into(image);
        }
    }

    @Override
    public void bindData(DynamicModel.DataBean.ItemBean model, int padding) {
        bindData(model);
    }

    /** A single picture: the given width and the picture's own proportions (square when they are unknown). */
    private static LayoutParams singleSize(DynamicModel.DataBean.ItemBean model, int width) {
        float ratio = 1f;
        try {
            if (!TextUtils.isEmpty(model.image_width) && !TextUtils.isEmpty(model.image_height)) {
                ratio = Float.parseFloat(model.image_height) / Float.parseFloat(model.image_width);
            }
        } catch (NumberFormatException ignored) {
        }
        return new LayoutParams(width, Math.round(width * Math.min(Math.max(ratio, 0.5f), 1.5f)));
    }
}
