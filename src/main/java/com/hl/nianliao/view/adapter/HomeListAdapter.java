/*
 * Binds home-feed items of three view types: 1 is a plain user card, 2 is a user card with a photo
 * strip, and 3 is an ad banner. Type 3 shows the ad image, opens its url on tap, and returns
 * early. Types 1 and 2 share the profile binding: name, distance (only when built for same-city),
 * city, height, age, bio, gender and level badges, say-hi icon, verification marks, avatar with
 * frame, and VIP badge. Tapping the card opens PersonalCenterActivity with the user id, and say-hi
 * is a child click left to the host. Type 2 then fills up to four photos.
 */
package com.hl.nianliao.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.HomeListModel;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.PersonalCenterActivity;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;
import com.hl.nianliao.view.helper.RankHelper;
import com.bririra.chatlive.image.FrescoLoadUtil;
import com.bririra.chatlive.image.ImageUrlUtils;
import com.bririra.chatlive.image.glide.GlideApp;

import java.text.DecimalFormat;

import me.jessyan.autosize.AutoSizeCompat;

public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeListModel.DataBean.ItemBean, BaseViewHolder> {
    private ImageView                     ivGender;
    /**
     * Pattern "0.##" drops trailing zeros, so 3.50 prints as "3.5" and 2.0 prints as "2".
     */
    private DecimalFormat                 df = new DecimalFormat("0.##");
    /**
     * Fixed at construction, this flag decides whether the distance label is shown at all.
     */
    private boolean                       isSameCity;

    /**
     * Starts with no data, and items are supplied later through the base adapter. Each item's
     * getItemType() must return 1, 2 or 3 to match one of the layouts registered below.
     */
    public HomeListAdapter(boolean isSameCity) {
        super(null);
        this.isSameCity = isSameCity;
        addItemType(1, R.layout.item_home_list);
        addItemType(2, R.layout.item_home_list_photos);
        addItemType(3, R.layout.item_home_list_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeListModel.DataBean.ItemBean item) {
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        final int itemType = item.getItemType();
        // Ad items bind only the banner image and a click handler.
        if (itemType == 3) {
            SimpleDraweeView ivAd = helper.getView(R.id.ivAd);
            ivAd.setImageURI(item.image);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come too quickly on the same view are dropped.
                    if (ViewExt.isFastClick(v)) return;
                    if (itemType == 3 && !TextUtils.isEmpty(item.url)) {
                        // ACTION_VIEW with the parsed url lets the system pick a handler, for
                        // example a browser for an http link.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                        mContext.startActivity(intent);
                    }
                }
            });
            // Returns before the profile binding below, which looks up views belonging to the
            // profile layouts.
            return;
        }

        // A non-empty notes_name takes precedence over the nickname.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.notes_name) ? item.nickname : item.notes_name);

        if (isSameCity) {
            // Within same-city mode, a hidden distance is replaced by the fixed text ">20km". A
            // shown one is formatted with df, so 1.25 becomes "1.25km".
            if (item.showDistance()) {
                helper.setText(R.id.tv_distance, df.format(item.getKmDistance()) + "km");
                helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_distance, ">20km");
            }
        } else {
            helper.getView(R.id.tv_distance).setVisibility(View.GONE);
        }


        // Only the exact empty string counts as no city here; a null city goes to the other
        // branch.
        if ("".equals(item.city)) {
            helper.setText(R.id.tv_local, "");
            helper.getView(R.id.tv_local).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_local, item.city);
            helper.getView(R.id.tv_local).setVisibility(View.VISIBLE);
        }

        AvatarFrameView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView ivOnline = helper.getView(R.id.iv_online);
        ImageView ivRealPerson = helper.getView(R.id.iv_real_person);
        ImageView ivAuthName = helper.getView(R.id.iv_auth_name);
        ImageView ivSayHi = helper.getView(R.id.iv_say_hi);
        TextView  tvLevel = helper.getView(R.id.tv_level);

        // Only is_online == 1 shows the online dot; every other value hides it.
        ivOnline.setVisibility(item.is_online == 1 ? View.VISIBLE : View.GONE);

        // A height of 0 is treated as unknown: the text is cleared and the view hidden, and age
        // below follows the same rule.
        if (item.height != 0) {
            helper.setText(R.id.tv_height, item.height + "cm");
        } else {
            helper.setText(R.id.tv_height, "");
        }
        helper.setVisible(R.id.tv_height, item.height != 0);

        if (item.age != 0) {
            helper.setText(R.id.tv_age, String.valueOf(item.age));
        } else {
            helper.setText(R.id.tv_age, "");
        }
        helper.setVisible(R.id.tv_age, item.age != 0);


        // An empty or null bio is replaced with a fixed placeholder sign.
        if (TextUtils.isEmpty(item.bio)) {
            helper.setText(R.id.tv_sign, "这个人很懒，什么都没留下");
        } else {
            helper.setText(R.id.tv_sign, item.bio);
        }

        // Stored in a field that is overwritten on every bind, so it refers only to the most
        // recently bound row.
        ivGender = helper.getView(R.id.iv_gender);
        // Level 0 hides the level badge, but its background and text are still set below.
        tvLevel.setVisibility(item.level == 0 ? View.GONE : View.VISIBLE);
        // Gender 1 gets the male badge background and icon. Any other value, including 0, gets the
        // female ones.
        if (item.gender == 1) {
            tvLevel.setBackgroundResource(RankHelper.getMaleLevelBg(item.level));
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_male));
        } else {
            tvLevel.setBackgroundResource(RankHelper.getFemaleLevelBg(item.level));
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_female));
        }

        // accost 0 shows the say-hi icon, and any other value shows the chat icon.
        if (item.accost == 0) {
            ivSayHi.setImageResource(R.drawable.ic_say_hi);
        } else {
            ivSayHi.setImageResource(R.drawable.ic_chat);
        }
        ivAuthName.setVisibility(item.is_auth == 1 ? View.VISIBLE : View.GONE);
        ivRealPerson.setVisibility(item.mahito == 1 ? View.VISIBLE : View.GONE);

        // The avatar path is expanded to a full url, with RankHelper's default avatar used as the
        // fallback image.
        ivPhoto.loadAvatarWithDefault(ImageUrlUtils.getFullUrl(item.avatar), RankHelper.getFriendDefautAvatar());
        ivPhoto.setAvatarFrame(item.getAvatar_frame());
        tvLevel.setText("" + item.level);
        final ImageView ivVip = helper.getView(R.id.iv_vip);
        // The VIP badge is shown and loaded through Glide only when vip_image is non-empty.
        if (!TextUtils.isEmpty(item.vip_image)) {
            ivVip.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(item.vip_image).into(ivVip);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // The listener is recreated on each bind so it captures the item currently in this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewExt.isFastClick(v)) return;
                Intent intent = new Intent(mContext, PersonalCenterActivity.class);
                // The id is passed as a string extra, for example id 1024 becomes "1024".
                intent.putExtra("uid", item.id + "");
                mContext.startActivity(intent);
            }
        });
        // 点击打招呼
        helper.addOnClickListener(R.id.iv_say_hi);

        if (itemType == 2) {
            // With no photos the method returns and leaves the four photo views untouched.
            if (item.getPhoto().size() == 0) {
                return;
            }
            SimpleDraweeView ivPhotoOne = helper.getView(R.id.iv_photo_one);
            SimpleDraweeView ivPhotoTwo = helper.getView(R.id.iv_photo_two);
            SimpleDraweeView ivPhotoThree = helper.getView(R.id.iv_photo_three);
            SimpleDraweeView ivPhotoFour = helper.getView(R.id.iv_photo_four);

            // The first n slots are filled and the rest are set INVISIBLE so the row keeps its
            // spacing. For example, size 2 fills one and two and hides three and four. Sizes above
            // four match no case.
            switch (item.getPhoto().size()) {
                case 1:
                    setImage(ivPhotoOne, item.getPhoto().get(0));
                    ivPhotoTwo.setVisibility(View.INVISIBLE);
                    ivPhotoThree.setVisibility(View.INVISIBLE);
                    ivPhotoFour.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    setImage(ivPhotoOne, item.getPhoto().get(0));
                    setImage(ivPhotoTwo, item.getPhoto().get(1));
                    ivPhotoThree.setVisibility(View.INVISIBLE);
                    ivPhotoFour.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    setImage(ivPhotoOne, item.getPhoto().get(0));
                    setImage(ivPhotoTwo, item.getPhoto().get(1));
                    setImage(ivPhotoThree, item.getPhoto().get(2));
                    ivPhotoFour.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    setImage(ivPhotoOne, item.getPhoto().get(0));
                    setImage(ivPhotoTwo, item.getPhoto().get(1));
                    setImage(ivPhotoThree, item.getPhoto().get(2));
                    setImage(ivPhotoFour, item.getPhoto().get(3));
                    break;
            }
        }

    }

    /**
     * Sets the view visible first because an earlier bind of this recycled row may have hidden it.
     * It then loads the network image at 55dp with transparent placeholder and error drawables.
     */
    private void setImage(SimpleDraweeView ivPhoto, String url) {
        ivPhoto.setVisibility(View.VISIBLE);
        FrescoLoadUtil.getInstance().loadImageNetWork(ivPhoto, url, R.drawable.transparent, R.drawable.transparent, R.dimen.dp_55, R.dimen.dp_55);
    }
}
