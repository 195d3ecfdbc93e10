/*
 * Binds the user's gift entries into rows, each showing a name, a count label and an image loaded
 * from a fixed host prefix plus the entity's image path.
 */
package com.hl.nianliao.view.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.MyGiftEntity;
import com.bririra.chatlive.image.FrescoLoadUtil;

import me.jessyan.autosize.AutoSizeCompat;

public class CenterGiftAdapter extends BaseQuickAdapter<MyGiftEntity, BaseViewHolder> {

    /**
     * Overwritten on each bind, so it refers only to the most recently bound row's image.
     */
    private SimpleDraweeView ivGift;

    public CenterGiftAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MyGiftEntity entity) {

        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        ivGift = helper.getView(R.id.iv_gift);

        helper.setText(R.id.tv_gift_name, entity.getName());
        // The count gets an "x" prefix, so a count of 3 displays as "x3".
        helper.setText(R.id.tv_gift_num, "x" + entity.getNums());
        // Uses the same prefix-plus-path concatenation as the badge list. The entity's image path
        // is expected to begin where the prefix ends.
        FrescoLoadUtil.getInstance().loadImageNetWork(ivGift, 0, 0, "https://assets.example" + entity.getImage());

    }
}
