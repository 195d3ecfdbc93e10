/*
 * Serves a fixed list of fragments to a ViewPager. Each position indexes data directly for the
 * fragment and the tab title, and the page count is the list size.
 */
package com.hl.nianliao.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseViewPagerAdapter(fragmentManager: FragmentManager, val data: List<BaseViewPagerInfo>) : FragmentPagerAdapter(fragmentManager){
    override fun getItem(position: Int): Fragment {
        return data[position].fragment
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return data[position].title
    }

}
