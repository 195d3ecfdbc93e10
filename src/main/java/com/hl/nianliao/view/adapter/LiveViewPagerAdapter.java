/*
 * Serves a list of LiveViewPageInfo to a ViewPager as a FragmentStatePagerAdapter, supplying
 * fragments and titles by position and finding a tab by its eName. The list is held by reference.
 * Before each page is instantiated, the superclass's cached fragments and saved states are cleared
 * by reflection, so super calls getItem again instead of reusing a cached fragment or restoring
 * saved state.
 */
package com.hl.nianliao.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<LiveViewPageInfo> mDatas;

    public LiveViewPagerAdapter(FragmentManager fm, List<LiveViewPageInfo> list) {
        // By default only the current page's fragment is resumed, and the others are capped at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mDatas = list;
    }

    public LiveViewPagerAdapter(FragmentManager fm, List<LiveViewPageInfo> list, int behavior) {
        super(fm, behavior);
        this.mDatas = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end yield null here and an empty title below, instead of throwing.
        if (null != mDatas && mDatas.size() > position) {
            return mDatas.get(position).fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return null != mDatas ? mDatas.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (null != mDatas && mDatas.size() > position) {
            return mDatas.get(position).title;
        }
        return "";
    }

    /**
     * Compares eName case-insensitively and returns the first match, so "HOT" finds an entry named
     * "hot"; it returns -1 when nothing matches or the list is empty. Every entry needs a non-null
     * eName for this lookup.
     */
    public int getPositionByCate(String cate){
        if (null != mDatas && !mDatas.isEmpty()){
            for (int i = 0; i < getCount(); i++) {
                if (mDatas.get(i).eName .equalsIgnoreCase(cate)){
                    return i;
                }
            }
        }
        return -1;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Clear the superclass's cached fragments and saved states via reflection
        try {
            // These names must match the superclass's private fields. If one is missing, the
            // exception is printed and super runs with its cache intact.
            Field mFragments = getClass().getSuperclass().getDeclaredField("mFragments");
            mFragments.setAccessible(true);
            // Filling with null keeps the list's size, so existing indexes stay valid while super
            // finds no cached fragment at any position.
            Collections.fill((ArrayList) mFragments.get(this), null);

            // Clearing the saved states means a page is never restored from a previously saved
            // fragment state.
            Field mSavedState = getClass().getSuperclass().getDeclaredField("mSavedState");
            mSavedState.setAccessible(true);
            ((ArrayList) mSavedState.get(this)).clear();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return super.instantiateItem(container, position);
    }

}
