/*
 * Shows name and info pairs as two text fields per row. Unlike the other adapters here, it binds
 * without rescaling density first.
 */
package com.hl.nianliao.view.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.CenterInfoModel;

public class CenterInfoAdapter extends BaseQuickAdapter<CenterInfoModel, BaseViewHolder> {

    public CenterInfoAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterInfoModel item) {
        // setText returns the helper, which lets both fields be set in one chained call.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_info, item.getInfo());
    }
}
