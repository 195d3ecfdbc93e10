/*
 * Gives each item half the spacing on both sides along the chosen orientation. Two neighbours
 * together are then separated by the full spacing.
 */
package com.hl.nianliao.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Puts the given space (pixels) between the rows (vertical) or columns (horizontal) of a chat list. */
public class ChatSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSpacing;

    public ChatSpacingItemDecoration(int orientation, int spacing) {
        mOrientation = orientation;
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The second half is mSpacing - mSpacing / 2 so odd values lose nothing: spacing 5 gives 2
        // before and 3 after. Any orientation other than VERTICAL is treated as horizontal.
        if (mOrientation == RecyclerView.VERTICAL) outRect.set(0, mSpacing / 2, 0, mSpacing - mSpacing / 2);
        else outRect.set(mSpacing / 2, 0, mSpacing - mSpacing / 2, 0);
    }
}
