/*
 * Hosts the moments tabs. Each title is paired by index with a feed kind, and the pager shows one
 * DynamicFragment per pair. A MagicIndicator navigator draws the tab titles and the underline, and
 * ViewPagerHelper keeps the indicator and the pager in step. Two header views open the publish
 * screen and the notification list.
 */
package com.hl.nianliao.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hl.nianliao.R
import com.hl.nianliao.layout.ScaleTransitionPagerTitleView
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.activity.DynamicPublishActivity
import com.hl.nianliao.view.activity.NotificationListActivity
import com.hl.nianliao.view.adapter.DiscoverViewPageInfo
import com.hl.nianliao.view.adapter.DiscoverViewPagerAdapter
import com.hl.nianliao.view.fragment.base.BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab 2: the moments feed, one DynamicFragment per kind ("0" recommended, "1" nearby, "2" followed), and a publish button.
 */
class DiscoverFragment : BaseFragment() {
    /**
     * titles and types must keep the same length and order, because index i of one belongs to
     * index i of the other.
     */
    private val titles = arrayOf("推荐", "附近", "关注")
    private val types = arrayOf("0", "1", "2")

    override fun getLayoutRes() = R.layout.fragment_discover

    override fun initViews(rootView: View) {
        val pager = rootView.findViewById<RtlViewPager>(R.id.vp_discover)
        // Builds one page per title; for example, index 1 pairs the second title with type "1".
        val pages = titles.indices.map { DiscoverViewPageInfo(titles[it], dynamicFragment(types[it])) }
        // The limit equals the page count (3), so every feed fragment stays alive while switching
        // tabs instead of being torn down.
        pager.offscreenPageLimit = pages.size
        // childFragmentManager ties the page fragments to this fragment's lifecycle.
        pager.adapter = DiscoverViewPagerAdapter(childFragmentManager, pages)
        val indicator = rootView.findViewById<MagicIndicator>(R.id.tablayout)
        indicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = object : CommonNavigatorAdapter() {
                // The count comes from titles, so the tabs match the pager's pages one to one.
                override fun getCount() = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ScaleTransitionPagerTitleView(context).apply {
                        text = titles[index]
                        normalColor = Color.parseColor("#99131313")
                        selectedColor = Color.parseColor("#FF131313")
                        // Tapping a title moves the pager, and the bound helper then moves the
                        // indicator.
                        setOnClick { pager.currentItem = index }
                    }
                }
                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at lineWidth, 15 dp here, rather than at the
                        // title's width. dip2px converts dp to pixels for the current display.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                        setColors(Color.parseColor("#FFB060FD"))
                    }
                }
            }
        }
        // Without this bind, the indicator would not follow swipes or programmatic page changes.
        ViewPagerHelper.bind(indicator, pager)
        rootView.findViewById<View>(R.id.iv_dynamic_send).setOnClick {
            startActivity(Intent(requireContext(), DynamicPublishActivity::class.java))
        }
        rootView.findViewById<View>(R.id.tv_message_count).setOnClick {
            startActivity(Intent(requireContext(), NotificationListActivity::class.java).putExtra("TYPE", 1))
        }
    }

    private fun dynamicFragment(type: String): Fragment {
        return DynamicFragment.newInstance(type, "")
    }
}
