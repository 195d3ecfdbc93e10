/*
 * Feeds a ViewPager from a list of page infos. Each position returns its stored fragment and
 * title, and a category key can be mapped back to its index. Before each page is instantiated, the
 * superclass's cached fragments and saved states are cleared by reflection, so the stored fragment
 * is attached without restored state. The list is held by reference, so changes the caller makes
 * to it show up in getCount.
 */
package com.hl.nianliao.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoverViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared with the caller and may be null, which gives zero pages.
     */
    private List<DiscoverViewPageInfo> mDatas;

    public DiscoverViewPagerAdapter(FragmentManager fm, List<DiscoverViewPageInfo> mDatas) {
        // With this behavior, only the current page's fragment is brought to the resumed state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mDatas = mDatas;
    }

    public DiscoverViewPagerAdapter(@NonNull FragmentManager fm, List<DiscoverViewPageInfo> mDatas, int behavior) {
        super(fm, behavior);
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (null == mDatas || mDatas.size() <= position)
            return null;
        // Returns the stored instance itself, so the same fragment object comes back every time
        // this position is instantiated.
        return mDatas.get(position).fragment;
    }

    @Override
    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions or a null list give an empty title.
        return null == mDatas || mDatas.size() <= position
                ? ""
                : mDatas.get(position).title;
    }

    /**
     * Returns the first index whose eName equals cat ignoring case, so "Hot" matches "hot".
     * Returns -1 when the list is null or empty, or when nothing matches.
     */
    public int getPositionByCate(String cat) {
        int position = -1;
        if (null == mDatas || mDatas.isEmpty()) {
            return position;
        }
        for (int index = 0; index < getCount(); index++) {
            if (null != mDatas.get(index).eName && mDatas.get(index).eName.equalsIgnoreCase(cat)) {
                return index;
            }
        }
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Clear the superclass's cached fragments and saved states before instantiating
        try {
            // The field is looked up on the direct superclass by name. If it is not there, the
            // exception is printed and instantiation goes ahead without clearing.
            Field mFragments = this.getClass().getSuperclass().getDeclaredField("mFragments");
            mFragments.setAccessible(true);
            // Filling with null keeps the list's size and drops every cached fragment reference.
            Collections.fill((ArrayList<Fragment>) (mFragments.get(this)), null);

            // Clearing the saved states means the fragment receives no previously saved state when
            // it is added.
            Field mSavedState = this.getClass().getSuperclass().getDeclaredField("mSavedState");
            mSavedState.setAccessible(true);
            ((ArrayList<Fragment.SavedState>) (mSavedState.get(this))).clear();

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // With the caches emptied, the superclass finds nothing cached for this position and asks
        // getItem for the fragment.
        return super.instantiateItem(container, position);
    }
}
