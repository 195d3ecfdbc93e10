/*
 * Adapter for chat message items whose convert only rescales density and binds no item fields, so
 * each row shows just what its layout defines.
 */
package com.hl.nianliao.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.biz2.model.ChatMessageModel;

import me.jessyan.autosize.AutoSizeCompat;

public class ChatMessageListAdapter extends BaseQuickAdapter<ChatMessageModel.DataBean.ItemBean, BaseViewHolder> {

    public ChatMessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageModel.DataBean.ItemBean item) {

        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());

    }
}
