/*
 * Shows two accost lists as pages of a ViewPager with a MagicIndicator tab strip above them. Page
 * 0 holds an AccostListFragment created with "0" and page 1 one created with "1", each paired with
 * the title at the same index in tabTitles. The strip is built by a CommonNavigator adapter that
 * makes a title view per tab and a single line indicator, then is bound to the pager so swipes and
 * taps stay in sync. The TYPE intent extra picks the first page to show: "1" opens the second tab,
 * and anything else, including a missing extra, keeps the first.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.hl.nianliao.databinding.ActivityAccostListBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.BaseViewPagerAdapter
import com.hl.nianliao.view.adapter.BaseViewPagerInfo
import com.hl.nianliao.view.fragment.AccostListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 搭讪
 */
class AccostListActivity : BaseStatusBarFragmentActivity() {
    /**
     * A missing extra falls back to "0"; only the exact value "1" is checked in onCreate.
     */
    private val mType by lazy { intent.getStringExtra("TYPE")?:"0" }
    /**
     * Index order must match fragmentList: index 0 pairs with the "0" fragment and index 1 with
     * the "1" fragment.
     */
    private val tabTitles = arrayOf("我搭讪","搭讪我")

    private val mBinding by lazy {
        ActivityAccostListBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.ivPublishBack.setOnClick {
            finish()
        }

        val fragmentList = ArrayList<BaseViewPagerInfo>()
        fragmentList.add(
            BaseViewPagerInfo(
                tabTitles[0],
                fragment = AccostListFragment.getInstance("0")
            )
        )
        fragmentList.add(
            BaseViewPagerInfo(
                tabTitles[1],
                fragment = AccostListFragment.getInstance("1")
            )
        )
        // Pages come from the activity's supportFragmentManager, in the order they were added
        // above.
        mBinding.vpContent.adapter = BaseViewPagerAdapter(supportFragmentManager, fragmentList)

        // The indicator is bound before the jump below, so the page change that setCurrentItem
        // reports also moves the tab strip.
        initMagicIndicator()
        if (mType=="1"){
            // Passing false switches pages without scrolling animation, so the screen opens
            // directly on the second tab.
            mBinding.vpContent.setCurrentItem(1,false)
        }
    }

    private fun initMagicIndicator() {
        mBinding.tabLayout.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The title count is taken from tabTitles, so the strip and the pager have the
                // same number of entries as long as fragmentList keeps one page per title.
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = SimplePagerTitleView(context, 18).apply {
                    text = tabTitles[index]
                    textSize = 16f
                    // The normal color is #333333 at alpha 0x99 (about 60%), and the selected
                    // color is the same gray fully opaque.
                    setNormalColor(Color.parseColor("#99333333"))
                    setSelectedColor(Color.parseColor("#333333"))
                    typeface = Typeface.DEFAULT_BOLD
                    setOnClick {
                        // Selecting a title only changes the pager; the bound listener then
                        // updates the highlight and the line.
                        mBinding.vpContent.currentItem = index
                    }
                }


                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws a line of the fixed lineWidth under the title, not one
                    // sized to the title text.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    // dip2px scales dp by screen density; for example, at density 3.0, 3dp becomes
                    // 9px and 15dp becomes 45px.
                    lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                    // Different interpolators for the line's start and end make its two edges move
                    // at different speeds during a swipe, so the line stretches and then shrinks.
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(Color.parseColor("#FFB060FD"))
                }
                return linePagerIndicator
            }
        }

        mBinding.tabLayout.navigator = commonNavigator
        // This call forwards the pager's scroll and selection events to the indicator; without it,
        // swiping would not move the tab highlight.
        ViewPagerHelper.bind(mBinding.tabLayout, mBinding.vpContent)
    }
}
