/*
 * Binds each live call confirmation entry: the avatar from a full url, the nickname, the number,
 * and a level badge. The badge is hidden at level 0, and its background follows the user's gender.
 */
package com.hl.nianliao.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.LiveCallConfirmModel;
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.helper.RankHelper;
import com.bririra.chatlive.image.ImageUrlUtils;

import me.jessyan.autosize.AutoSizeCompat;

public class LiveCallConfirmAdapter extends BaseQuickAdapter<LiveCallConfirmModel.DataBean.ItemBean, BaseViewHolder> {
    /**
     * These fields are reassigned on every bind, so they hold only the last bound row's views.
     */
    private  SimpleDraweeView ivPhoto;
    private  TextView         tvName;
    private  TextView         tvNum;
    private  LevelFontTextView tvLevel;

    public LiveCallConfirmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCallConfirmModel.DataBean.ItemBean item) {
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        ivPhoto = helper.getView(R.id.iv_photo);
        tvName = helper.getView(R.id.tv_live_name);
        tvNum = helper.getView(R.id.tv_live_online_num);
        tvLevel = helper.getView(R.id.tv_level);
        // item.user must be non-null, since every line below reads from it.
        tvLevel.setVisibility(item.user.level == 0 ? View.GONE : View.VISIBLE);
        ivPhoto.setImageURI(ImageUrlUtils.getFullUrl(item.user.avatar));
        tvName.setText(item.user.nickname);
        tvNum.setText(item.number+"");
        tvLevel.setText(item.user.level+"");
        // Gender 1 gets the male level background, and any other value gets the female one.
        tvLevel.setBackgroundResource( item.user.gender == 1 ? RankHelper.getMaleLevelBg(item.user.level) : RankHelper.getFemaleLevelBg(item.user.level));
    }
}
