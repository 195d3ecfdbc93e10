/*
 * Pages through a profile's cover photos in a ViewPager, one full-size, centre-cropped ImageView
 * per page. The adapter keeps its own ArrayList, so later adds or removes on the caller's list do
 * not reach it. A photo with an image url is loaded with Glide, and a tap opens
 * PictureBrowserActivity with the whole list, the uid and the tapped index. A photo without a url
 * shows defaultAvatar and has no tap action.
 */
package com.hl.nianliao.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.hl.nianliao.biz2.model.PhotoBean;
import com.hl.nianliao.view.activity.PictureBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/** Cover pictures at the top of a profile page; a tap opens them in the picture browser. */
public class PersonalPicsAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<PhotoBean> photos = new ArrayList<>();
    private final String uid;
    private final int defaultAvatar;

    public PersonalPicsAdapter(Context context, List<PhotoBean> photos, String uid, int defaultAvatar) {
        this.context = context;
        // A null list gives zero pages.
        if (photos != null) this.photos.addAll(photos);
        this.uid = uid;
        this.defaultAvatar = defaultAvatar;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String image = photos.get(position).getImage();
        if (TextUtils.isEmpty(image)) {
            imageView.setImageResource(defaultAvatar);
        } else {
            // defaultAvatar is also shown when the url fails to load.
            Glide.with(imageView).load(image).error(defaultAvatar).into(imageView);
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(context, PictureBrowserActivity.class);
                intent.putExtra(PictureBrowserActivity.ARG_TYPE, PictureBrowserActivity.PICTURE_TYPE_PERSONAL_COVER);
                intent.putParcelableArrayListExtra(PictureBrowserActivity.ARG_AVATARS, photos);
                intent.putExtra(PictureBrowserActivity.ARG_UID, uid);
                // position is captured for each page, so the browser opens at the tapped photo;
                // the third page, for example, passes index 2.
                intent.putExtra(PictureBrowserActivity.ARG_CURRENTINDEX, position);
                context.startActivity(intent);
            });
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
