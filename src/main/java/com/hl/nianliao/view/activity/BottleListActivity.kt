/*
 * Builds two pages from the parallel titles and types arrays, each a BottleListFragment for its
 * type, and drives them with a MagicIndicator tab bar. The tab adapter reads the same titles
 * array, ViewPagerHelper.bind moves the indicator as pages scroll, and tab clicks set the current
 * page.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hl.nianliao.databinding.ActivityBottleListBinding
import com.hl.nianliao.layout.ScaleTransitionPagerTitleView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.DiscoverViewPageInfo
import com.hl.nianliao.view.adapter.DiscoverViewPagerAdapter
import com.hl.nianliao.view.fragment.BottleListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * My drift bottles: the ones I threw ("1") and the ones I picked up ("2"), each a BottleListFragment.
 */
class BottleListActivity : BaseStatusBarFragmentActivity() {
    private val mBinding by lazy { ActivityBottleListBinding.inflate(layoutInflater) }
    private val titles = arrayOf("我扔出的", "我捞到的")
    /**
     * Must stay index-aligned with titles: index 0 is the thrown list and index 1 the picked-up
     * list; a longer array is ignored and a shorter one throws.
     */
    private val types = arrayOf("1", "2")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.tvTitle.text = "我的瓶子"
        mBinding.ivBack.setOnClick { finish() }
        // Each page pairs a title with its fragment, so the pager and the tab bar show the same
        // order.
        val pages = titles.indices.map { DiscoverViewPageInfo(titles[it], bottleList(types[it])) }
        mBinding.vpContent.adapter = DiscoverViewPagerAdapter(supportFragmentManager, pages)
        mBinding.tabLayout.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ScaleTransitionPagerTitleView(context).apply {
                        text = titles[index]
                        // Unselected titles use the same dark colour at about 60% alpha (0x99 of
                        // 0xFF).
                        normalColor = Color.parseColor("#99131313")
                        selectedColor = Color.parseColor("#FF131313")
                        // A tap on a title only moves the pager; the tab state follows through the
                        // ViewPagerHelper binding.
                        setOnClick { mBinding.vpContent.currentItem = index }
                    }
                }
                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at the fixed lineWidth of 15 dp rather than
                        // at the width of the title.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                        setColors(Color.parseColor("#FFB060FD"))
                    }
                }
            }
        }
        ViewPagerHelper.bind(mBinding.tabLayout, mBinding.vpContent)
    }

    private fun bottleList(type: String): Fragment = BottleListFragment.getInstance(type)
}
