/*
 * Binds live-room cards: the room text, its heat count, PK and red-packet badges shown only when
 * their flags equal 1, the level, the city, and the cover image through Fresco.
 */
package com.hl.nianliao.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.LiveListModel;
import com.hl.nianliao.view.helper.RankHelper;
import com.bririra.chatlive.image.FrescoLoadUtil;

import me.jessyan.autosize.AutoSizeCompat;

public class LiveListAdapter extends BaseQuickAdapter<LiveListModel.DataBean.ItemBean, BaseViewHolder> {

    /**
     * These fields are overwritten on every bind and refer only to the most recently bound row.
     */
    private  SimpleDraweeView ivPhoto;
    private  TextView         tvName;
    private  TextView         tvNum;

    public LiveListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListModel.DataBean.ItemBean item) {
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        ivPhoto = helper.getView(R.id.iv_photo);
        tvName = helper.getView(R.id.tv_live_name);
        tvNum = helper.getView(R.id.tv_live_online_num);
        TextView tvLevel = helper.getView(R.id.tv_level);
        tvName.setText(item.getText());
        tvNum.setText(String.valueOf(item.getHeat()));
        // The PK and red-packet badges are visible only when their flag equals exactly 1.
        helper.setVisible(R.id.iv_live_pk, item.getIs_pk() == 1);
        helper.setVisible(R.id.iv_red_pack, item.getIs_packet() == 1);
        helper.setText(R.id.tv_level, String.valueOf(item.getLevel()));
        helper.setText(R.id.tv_local, item.getCity());
        // The level badge always uses the female background, whatever the host's gender.
        tvLevel.setBackgroundResource(RankHelper.getFemaleLevelBg(item.getLevel()));
        FrescoLoadUtil.getInstance().loadImageNetWork(ivPhoto, 0, 0, item.getImage());
    }

}
