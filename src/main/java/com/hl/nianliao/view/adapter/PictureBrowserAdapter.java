/*
 * Backs the picture browser's ViewPager, inflating one page per uri string and passing single taps
 * to an optional listener. setBlur and updateDate both call notifyDataSetChanged, and because
 * getItemPosition returns POSITION_NONE, the pager drops and rebuilds every page, so a mask change
 * or a new list reaches pages already on screen. Each page reads blur when it is created to show
 * or hide the private-album mask.
 */
package com.hl.nianliao.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hl.nianliao.databinding.LayoutItemPictureBrowserBinding;

import java.util.ArrayList;
import java.util.List;

/** Pages of the picture browser: one zoomable picture per page; a single tap is reported to the listener. */
public class PictureBrowserAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> pics = new ArrayList<>();
    private boolean blur;
    private OnSingleTapListener singleTapListener;

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public PictureBrowserAdapter(Context context, List<String> pics) {
        this.context = context;
        if (pics != null) this.pics.addAll(pics);
    }

    /** Covers the pictures with the private-album mask. */
    public void setBlur(boolean blur) {
        this.blur = blur;
        notifyDataSetChanged();
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    /**
     * Replaces the list in place; null leaves it empty.
     */
    public void updateDate(List<String> pics) {
        this.pics.clear();
        if (pics != null) this.pics.addAll(pics);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Without this, notifyDataSetChanged would keep the existing pages, and they would not
        // pick up new pics or a new blur value.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutItemPictureBrowserBinding binding = LayoutItemPictureBrowserBinding.inflate(LayoutInflater.from(context), container, false);
        // The page root and every child the zoom view adds share this listener, so a tap anywhere
        // on the page reaches it. It reads singleTapListener at tap time, so a listener set after
        // the pages exist still gets taps.
        View.OnClickListener tap = v -> {
            if (singleTapListener != null) singleTapListener.onSingleTap();
        };
        // the zoomable view is added once the picture is loaded; it reports single taps as clicks
        binding.ivPhotoView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(tap);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        binding.getRoot().setOnClickListener(tap);
        binding.privateAlbumMask.setVisibility(blur ? View.VISIBLE : View.GONE);
        binding.ivPhotoView.showImage(Uri.parse(pics.get(position)));
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
