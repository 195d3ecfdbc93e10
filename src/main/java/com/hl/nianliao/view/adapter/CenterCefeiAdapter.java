/*
 * Binds canonized-user entries into rows, showing each entry's nickname and loading its avatar.
 * Unlike the badge list, the avatar value goes to the loader whole, with no host prefix added.
 */
package com.hl.nianliao.view.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.user.PersonalCenterUserInfo;
import com.bririra.chatlive.image.FrescoLoadUtil;

import me.jessyan.autosize.AutoSizeCompat;

public class CenterCefeiAdapter extends BaseQuickAdapter<PersonalCenterUserInfo.DataBean.UserCanonizedBean, BaseViewHolder> {

    /**
     * Reused on each bind and left pointing at the last row bound.
     */
    private SimpleDraweeView ivGift;

    public CenterCefeiAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterUserInfo.DataBean.UserCanonizedBean entity) {

        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        ivGift = helper.getView(R.id.iv_gift);

        helper.setText(R.id.tv_gift_name, entity.nickname);
        // The avatar is passed unchanged with zero width and height, so the loader gets exactly
        // the stored value.
        FrescoLoadUtil.getInstance().loadImageNetWork(ivGift, 0, 0, entity.avatar);

    }
}
