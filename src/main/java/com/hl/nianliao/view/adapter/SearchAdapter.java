/*
 * Binds one search result per list row: it fills name, city, age, bio and level text, switches
 * badge and icon visibility from integer flags, loads the avatar through Fresco, and wires two
 * clicks. A tap on the row opens PersonalCenterActivity for that user. A tap on the say-hi icon is
 * only registered here and reaches whatever item-child listener the owner set on the adapter. Rows
 * are recycled, so each branch sets both states of a view rather than only one.
 */
package com.hl.nianliao.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.SearchModel;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.PersonalCenterActivity;
import com.hl.nianliao.view.helper.RankHelper;
import com.bririra.chatlive.image.FrescoLoadUtil;
import com.bririra.chatlive.image.ImageUrlUtils;

import me.jessyan.autosize.AutoSizeCompat;

public class SearchAdapter extends BaseQuickAdapter<SearchModel.DataBeanX.DataBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel.DataBeanX.DataBean item) {
        // Re-applies the AutoSize density adaptation to these resources before any view is filled,
        // so dimension lookups such as the 72dp avatar size use the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        helper.setText(R.id.tv_name, item.getNickname());
        // Only an empty string gets the fixed placeholder; a null city is not equal to "" and is
        // passed to setText as is.
        if ("".equals(item.getCity())) {
            helper.setText(R.id.tv_local, "未知");
        } else {
            helper.setText(R.id.tv_local, item.getCity());
        }
        SimpleDraweeView iv = helper.getView(R.id.iv_photo);
        ImageView ivOnline = helper.getView(R.id.iv_online);
        ImageView ivRealPerson = helper.getView(R.id.iv_real_person);
        ImageView ivAuthName = helper.getView(R.id.iv_auth_name);
        ImageView ivSayHi = helper.getView(R.id.iv_say_hi);
        TextView tvLevel = helper.getView(R.id.tv_level);
        tvLevel.setVisibility(item.getLevel() == 0 ? View.GONE : View.VISIBLE);
        if (item.getIs_online() == 1) {
            ivOnline.setVisibility(View.VISIBLE);
        } else {
            ivOnline.setVisibility(View.GONE);
        }
        // An age of 0 shows as blank text rather than "0".
        if (item.getAge() != 0) {
            helper.setText(R.id.tv_age, String.valueOf(item.getAge()));
        } else {
            helper.setText(R.id.tv_age, "");
        }
        if ("".equals(item.getBio())) {
            helper.setText(R.id.tv_sign, "这个人很懒，什么都没留下");
        } else {
            helper.setText(R.id.tv_sign, item.getBio());
        }
        ImageView ivGender = helper.getView(R.id.iv_gender);
        // Gender 1 takes the male level background and icon; any other value, including 0, falls
        // to the female branch.
        if (item.getGender() == 1) {
            tvLevel.setBackgroundResource(RankHelper.getMaleLevelBg(item.getLevel()));
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_male));
        } else {
            tvLevel.setBackgroundResource(RankHelper.getFemaleLevelBg(item.getLevel()));
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_female));
        }

        // An accost value of 0 shows the say-hi icon; any non-zero value shows the chat icon
        // instead.
        if (item.getAccost() == 0) {
            ivSayHi.setImageResource(R.drawable.ic_say_hi);
        } else {
            ivSayHi.setImageResource(R.drawable.ic_chat);
        }

        ivAuthName.setVisibility(item.getIs_auth() == 1 ? View.VISIBLE : View.GONE);
        ivRealPerson.setVisibility(item.getMahito() == 1 ? View.VISIBLE : View.GONE);

        FrescoLoadUtil.getInstance().loadImageNetWorkFromDimen(iv, RankHelper.getFriendDefautAvatarCircle(), R.dimen.dp_72, R.dimen.dp_72, ImageUrlUtils.getFullUrl(item.getAvatar()));

        // Concatenation turns the int into text, e.g. level 5 becomes "5"; the view was already
        // hidden above when the level is 0.
        tvLevel.setText(item.getLevel()+"");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores repeated taps that ViewExt treats as too fast, so one quick double tap
                // does not open the profile twice.
                if (ViewExt.isFastClick(view)) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonalCenterActivity.class);
                // The user id is passed as a String extra, e.g. id 1024 is sent as "1024".
                intent.putExtra("uid", item.getId() + "");
                mContext.startActivity(intent);
            }
        });

        // Registers the say-hi icon with the base adapter, which routes its clicks to the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_say_hi);
    }
}
