package com.hl.nianliao.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 首次布局完成后，将布局参数的高度固定为测量得到的高度
 */
public class FixWidthAndHeightLayout extends RelativeLayout {

    public FixWidthAndHeightLayout(Context context) {
        this(context, null);
    }

    public FixWidthAndHeightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixWidthAndHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = getMeasuredHeight();
                }
            }
        });
    }
}
