package com.hl.nianliao.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.RoomUserListModel;

/** Avatars of the first viewers of a live room, shown in the room's top bar. */
public class OnlineListAdapter extends BaseQuickAdapter<RoomUserListModel.DataBean.ItemBean, BaseViewHolder> {

    public OnlineListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUserListModel.DataBean.ItemBean item) {
        ImageView avatar = helper.getView(R.id.iv_online_person_headimg);
        Glide.with(avatar).load(item.avatar).into(avatar);
    }
}
