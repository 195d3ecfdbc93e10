/*
 * Hosts a two-tab pager of follow and fan lists, each a FansListFragment built with its own type
 * key. A MagicIndicator tab bar is built with CommonNavigator and bound to the ViewPager, so
 * swipes move the indicator and title clicks move the pager. The TYPE intent extra picks the
 * starting tab: "FansList" opens the second tab, and any other value or a missing extra stays on
 * the first.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.hl.nianliao.databinding.ActivityFansListBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.BaseViewPagerAdapter
import com.hl.nianliao.view.adapter.BaseViewPagerInfo
import com.hl.nianliao.view.fragment.FansListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 列表页
 * */
class FansListActivity : BaseActivity() {

    /**
     * Defaults to "follows" when the extra is missing. Only the exact string "FansList" changes
     * the opening tab.
     */
    private val mType: String by lazy {
        intent.getStringExtra("TYPE") ?: "follows"
    }

    /**
     * Tab order here must match the order in which fragments are added to infos, since the
     * navigator and the pager both index by position.
     */
    private val tabTitles = arrayOf(
        "关注",
        "粉丝",
    )
    private val mBinding by lazy { ActivityFansListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.ivPublishBack.setOnClick {
            finish()
        }

        val infos = ArrayList<BaseViewPagerInfo>()
        infos.add(BaseViewPagerInfo(tabTitles[0], FansListFragment.getInstance("follows")))
        // The keys "follows" and "FansList" are the same values that mType is compared against
        // below.
        infos.add(BaseViewPagerInfo(tabTitles[1], FansListFragment.getInstance("FansList")))

        mBinding.vpContent.adapter = BaseViewPagerAdapter(supportFragmentManager, infos)
        initMagicIndicator()

        // Runs after initMagicIndicator, so the page-change listener added by ViewPagerHelper.bind
        // sees the switch. Passing false jumps to the tab without the swipe animation.
        if (mType == "FansList") {
            mBinding.vpContent.setCurrentItem(1, false)
        }

    }

    private fun initMagicIndicator() {
        mBinding.tabLayout.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The title count comes from tabTitles rather than from the pager adapter, so both
            // lists must stay the same length.
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = SimplePagerTitleView(context, 0x1C)
                clipPagerTitleView.text = tabTitles[index]
                clipPagerTitleView.textSize = 16f
                clipPagerTitleView.normalColor = Color.parseColor("#999999")
                clipPagerTitleView.selectedColor = Color.parseColor("#333333")
                clipPagerTitleView.typeface = Typeface.DEFAULT_BOLD
                // Clicking a title sets the pager item directly, and the indicator follows through
                // the bound listener.
                clipPagerTitleView.setOnClick {
                    mBinding.vpContent.currentItem = index
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 15dp instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FFB060FD"))
                return indicator
            }

        }
        mBinding.tabLayout.navigator = commonNavigator
        // Connects pager scroll and selection events to the tab bar. Without it the indicator
        // would not track swipes.
        ViewPagerHelper.bind(mBinding.tabLayout, mBinding.vpContent as ViewPager)
    }

}
