/*
 * Shows a bottom sheet holding a ViewPager of fragments under a tab strip. It is capped at half
 * the screen height. Each page selection, and the first page on show, posts "refresh" to a
 * LiveEventBus channel named by that page fragment's class simple name. The pager needs the
 * FragmentActivity's supportFragmentManager, so onCreate throws for any other context.
 */
package com.hl.nianliao.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.hl.nianliao.R
import com.hl.nianliao.databinding.LayoutBottomListPopViewBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.adapter.BaseViewPagerAdapter
import com.hl.nianliao.view.adapter.BaseViewPagerInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 * 底部弹窗用ViewPager展示有tab的列表
 */
class BottomListPopupView @JvmOverloads constructor(
        val mContext: Context,
        val vpData: List<BaseViewPagerInfo>,
        val bgRes: Int = R.drawable.bg_bottom_list_pop,
        val clipColor: Int = Color.WHITE,
        val titleColor: Int = Color.parseColor("#80FFFFFF")) : BottomPopupView(mContext) {
    /**
     * Inflated against bottomPopupContainer without attaching; addInnerContent adds it afterwards.
     */
    private val mBinding by lazy {
        LayoutBottomListPopViewBinding.inflate(LayoutInflater.from(mContext),
                bottomPopupContainer,
                false)
    }

    override fun getMaxHeight(): Int {
        // Half the screen height, so a 2400px screen gives 1200px.
        val maxHeight = XPopupUtils.getScreenHeight(context) * .50f
        return maxHeight.toInt()
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.root.setBackgroundResource(bgRes)
        // Without a FragmentActivity there is no supportFragmentManager to back the adapter.
        if (mContext is FragmentActivity) {
            mBinding.vpContent.adapter =
                    BaseViewPagerAdapter(mContext.supportFragmentManager, vpData)
            mBinding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int) {
                }

                // Channels are keyed by class simple name, so two pages with the same fragment
                // class both receive the event.
                override fun onPageSelected(position: Int) {
                    LiveEventBus.get(vpData[position].fragment.javaClass.simpleName, String::class.java)
                            .post("refresh")
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            initMagicIndicator()
        } else {
            // Thrown from onCreate, so the popup fails when shown with a context that is not a
            // FragmentActivity.
            throw RuntimeException("请在FragmentActivity中使用")
        }
    }

    /**
     * Returns the same simple class names that serve as the refresh channels.
     */
    override fun getInternalFragmentNames(): MutableList<String> {
        return vpData.map { it.fragment.javaClass.simpleName }.toMutableList()
    }

    override fun onShow() {
        super.onShow()
        // The first page gets no onPageSelected on show, so it is refreshed here; this needs
        // vpData to hold at least one page.
        LiveEventBus.get(vpData[0].fragment.javaClass.simpleName, String::class.java)
                .post("refresh")
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(mContext)
        // Sets where in the strip the selected title is scrolled toward.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return vpData.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ClipPagerTitleView(context, 36)
                titleView.text = vpData[index].title
                titleView.textColor = titleColor
                titleView.clipColor = clipColor
                // Switching pages from a title tap also fires onPageSelected, so the chosen page
                // is refreshed.
                titleView.setOnClick { mBinding.vpContent.currentItem = index }
                return titleView
            }

            // With no indicator, only the clip color marks the selected title.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mBinding.tabLayout.navigator = commonNavigator
        // Keeps the tab strip in step with swipes on the pager.
        ViewPagerHelper.bind(mBinding.tabLayout, mBinding.vpContent)
    }
}
