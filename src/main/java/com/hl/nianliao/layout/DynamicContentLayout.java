package com.hl.nianliao.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.view.widget.ExpandLayout;

public class DynamicContentLayout extends LinearLayout {

    private ExpandLayout tvDynamicContent;
    private OnTranslateContentListener mLitener;

    public DynamicContentLayout(Context context) {
        super(context);
        initView();
    }

    public DynamicContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DynamicContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DynamicContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_dynamic_content, this);
        tvDynamicContent = findViewById(R.id.tv_dynamic_content);
    }

    public void bindData(DynamicModel.DataBean.ItemBean mModel) {
        if (mModel != null) {
            if (!TextUtils.isEmpty(mModel.content)) {
                tvDynamicContent.setContent(mModel.content);
                tvDynamicContent.setVisibility(VISIBLE);
            } else {
                tvDynamicContent.setVisibility(GONE);
            }
        }
    }

    public void setTranslateContentListener(OnTranslateContentListener littener) {
        this.mLitener = littener;
    }

    public interface OnTranslateContentListener {
        void translate(String textId, String textContent, String translatType, boolean isGif);
    }
}
