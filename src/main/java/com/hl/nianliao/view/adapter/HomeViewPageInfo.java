/*
 * Holds one home pager tab: the title shown in its tab, the page fragment, and an eName key used
 * for category lookup. The two-argument constructor leaves eName null.
 */
package com.hl.nianliao.view.adapter;

import androidx.fragment.app.Fragment;

public class HomeViewPageInfo {

    public String   title;
    public Fragment fragment;
    public String eName;

    public HomeViewPageInfo(String name, String eName, Fragment fragment) {
        this.title = name;
        this.eName = eName;
        this.fragment = fragment;
    }

    public HomeViewPageInfo(String name, Fragment fragment) {
        this.title = name;
        this.fragment = fragment;
    }
}
