package com.hl.nianliao.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.utils.AlbumImageLoader;
import com.hl.nianliao.view.dialog.CustomImageViewerPopupView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicImageShowLayout extends LinearLayout {
    protected int mPadding = getResources().getDimensionPixelSize(R.dimen.dp_15);
    protected int mColumnPadding = getResources().getDimensionPixelSize(R.dimen.dp_10);
    protected ArrayList<String> mBigPics;
    protected DynamicModel.DataBean.ItemBean mModel;

    public DynamicImageShowLayout(Context context) {
        super(context);
    }

    public DynamicImageShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageShowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicImageShowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void bindData(DynamicModel.DataBean.ItemBean model);

    public abstract void bindData(DynamicModel.DataBean.ItemBean model, int isyunxin);


    protected void buildJumpPics(DynamicModel.DataBean.ItemBean model) {
        mBigPics.clear();
        if (model.images != null && model.images.size() > 0) {
            for (String img : model.images) {
                mBigPics.add(img);
            }
        }
    }

    protected void toPictureBrowser(View view, int position) {
        List<Object> list = new ArrayList<>();
        list.addAll(mBigPics);
        CustomImageViewerPopupView customImageViewerPopupView = new CustomImageViewerPopupView(getContext());
        customImageViewerPopupView.setImageUrls(list)
                .setBgColor(Color.parseColor("#000000"))
                .setXPopupImageLoader(new AlbumImageLoader())
                .isShowIndicator(true)
                .isShowSaveButton(true)
                .setSrcView((ImageView) view, position);

        XPopup.Builder builder = new XPopup.Builder(getContext())
                .isTouchThrough(true);
        builder.asCustom(customImageViewerPopupView).show();
    }


}
