/*
 * Shows three notification tabs in a ViewPager, each holding a NotificationListFragment built for
 * one type number, with a MagicIndicator tab strip bound to that pager. Tab position and type
 * number differ only for system messages: position 0 holds type 3, while types 1 and 2 sit at
 * positions 1 and 2. onCreate attaches the pager adapter first, then builds and binds the
 * indicator, and finally jumps to the tab named by the "TYPE" extra.
 */
package com.hl.nianliao.view.activity

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.os.Bundle
import com.hl.nianliao.databinding.ActivityNotificationListBinding
import com.hl.nianliao.layout.ScaleTransitionPagerTitleView
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.BaseViewPagerAdapter
import com.hl.nianliao.view.adapter.BaseViewPagerInfo
import com.hl.nianliao.view.fragment.NotificationListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NotificationListActivity : BaseStatusBarFragmentActivity() {
    // 3 is the system message type and the default; other types select their tab directly
    private val mType by lazy {
        intent.getIntExtra("TYPE", 3)
    }

    /**
     * These titles are indexed in the same order as the pages in infos, and getCount returns this
     * array's size. The strip therefore matches the pager only while both have three entries.
     */
    private val tabTitles = arrayOf("系统消息","收到的赞","直播提醒")
    private val mBinding by lazy {
        ActivityNotificationListBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.ivPublishBack.setOnClick {
            finish()
        }
        val infos = arrayListOf(
            BaseViewPagerInfo(tabTitles[0],NotificationListFragment.getInstance(3)),
            BaseViewPagerInfo(tabTitles[1],NotificationListFragment.getInstance(1)),
            BaseViewPagerInfo(tabTitles[2],NotificationListFragment.getInstance(2)))
        mBinding.vpContent.adapter = BaseViewPagerAdapter(supportFragmentManager,infos)
        initMagicIndicator()
        // mType is used directly as the page index, which works because types 1 and 2 sit at their
        // own positions. For example, TYPE 2 opens position 2 without animation, and type 3 keeps
        // the default position 0.
        if(mType != 3){
            mBinding.vpContent.setCurrentItem(mType,false)
        }
    }
    private fun initMagicIndicator(){
        mBinding.tabLayout.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        // The selected title is kept at about 65% of the strip's width when the strip scrolls.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView: ScaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = tabTitles[index]
                // Unselected titles are 16 and the selected one is 18, and the view scales between
                // these sizes during a swipe.
                simplePagerTitleView.setNormalTextSize(16f)
                simplePagerTitleView.setSelectedTextSize(18f)
                // Both colors have the same RGB, so unselected titles differ only by a lower
                // alpha.
                simplePagerTitleView.normalColor = Color.parseColor("#99131313")
                simplePagerTitleView.selectedColor = Color.parseColor("#FF131313")
                // Tapping a title moves the pager with its default smooth scroll.
                simplePagerTitleView.setOnClick {
                    mBinding.vpContent.setCurrentItem(index)
                }
                return simplePagerTitleView
            }
            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator =
                    LinePagerIndicator(context)
                // MODE_EXACTLY draws the indicator line at the fixed 15dp lineWidth rather than
                // the width of the title.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                // The line's start accelerates while its end decelerates, so the line stretches
                // and then shrinks as the pager is swiped.
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator.setColors(Color.parseColor("#FFB060FD"))
                return linePagerIndicator
            }
        }
        mBinding.tabLayout.navigator = commonNavigator
        // Pager scroll and selection events are forwarded to the strip, so this runs only after
        // the navigator is set.
        ViewPagerHelper.bind(mBinding.tabLayout, mBinding.vpContent)
    }
}
