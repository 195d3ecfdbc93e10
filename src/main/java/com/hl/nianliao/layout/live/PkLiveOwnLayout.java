/*
 * Uses BasePkLayout for the PK layout shown to viewers, reporting that this side is not the stream
 * owner.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;

public class PkLiveOwnLayout extends BasePkLayout{

    public PkLiveOwnLayout(Context context) {
        super(context);
    }

    public PkLiveOwnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkLiveOwnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PkLiveOwnLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isStreamOwner() {
        return false;
    }
}
