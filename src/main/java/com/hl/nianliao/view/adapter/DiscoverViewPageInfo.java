/*
 * Holds one pager page: its title, an optional category key that getPositionByCate matches, and
 * the fragment to show.
 */
package com.hl.nianliao.view.adapter;

import androidx.fragment.app.Fragment;

public class DiscoverViewPageInfo {
    public String title;
    public String eName;
    public Fragment fragment;

    public DiscoverViewPageInfo(String title, String eName, Fragment fragment) {
        this.title = title;
        this.eName = eName;
        this.fragment = fragment;
    }

    /**
     * eName stays null here, so getPositionByCate never finds such a page.
     */
    public DiscoverViewPageInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
