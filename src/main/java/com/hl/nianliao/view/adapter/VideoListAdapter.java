/*
 * Fills each item_video row for a VideoEntity: the author's nickname as title, a real-person
 * badge, and a Glide-loaded thumbnail inside the player's prepare view.
 */
package com.hl.nianliao.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.VideoEntity;
import com.hl.nianliao.view.widget.CustomPrepareView;

import me.jessyan.autosize.AutoSizeCompat;

public class VideoListAdapter extends
        BaseQuickAdapter<VideoEntity, BaseViewHolder> {


    public VideoListAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEntity item) {
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        // Registers the view_click child so its taps go to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.view_click);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView mRealPerson = helper.getView(R.id.ivRealPerson);
        ImageView mRealName = helper.getView(R.id.ivRealName);
        CustomPrepareView customPrepareView = helper.getView(R.id.prepare_view);
        // The thumbnail ImageView lives inside the CustomPrepareView, so it is looked up from that
        // view, not from the holder.
        ImageView thumb = customPrepareView.findViewById(R.id.thumb);
        // Tagging the row with its holder lets code that has only the item view get the holder
        // back through getTag.
        helper.itemView.setTag(helper);
        tvTitle.setText(item.getUser().getNickname());
        mRealPerson.setVisibility(item.getUser().getMahito() == 1 ? View.VISIBLE : View.GONE);
        // Falls back to the video URL when first_img is null or empty, so Glide still gets a
        // source; e.g. an empty first_img loads from the video link.
        String url=TextUtils.isEmpty(item.getFirst_img())?item.getVideo():item.getFirst_img();
        // A dark gray placeholder shows while the image loads, covering the previous row's
        // thumbnail on recycled views.
        Glide.with(thumb.getContext()).load(url).placeholder(android.R.color.darker_gray).into(thumb);
    }
}
