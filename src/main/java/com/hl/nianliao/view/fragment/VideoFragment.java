/*
 * Builds a two-tab video screen: an RtlViewPager holding two VideoListFragment pages, and a
 * MagicIndicator tab bar bound to it. CHANNELS supplies the tab titles and apiParam the argument
 * for the page at the same index, so the two arrays must keep the same length and order. initViews
 * creates the pages and the adapter, then the indicator, and finally selects the first page.
 */
package com.hl.nianliao.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;
import com.hl.nianliao.view.adapter.LiveViewPageInfo;
import com.hl.nianliao.view.adapter.LiveViewPagerAdapter;
import com.hl.nianliao.view.fragment.base.BaseStatusFragment;
import com.hl.nianliao.view.fragment.base.IStatusView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.LiveSimplePagerTitleView;

public class VideoFragment extends BaseStatusFragment {


    private RtlViewPager mViewPager;
    private static final String[] CHANNELS = new String[] {"热门", "关注"};

    private static final String[] apiParam = new String[] {"0", "1"};

    @Override
    public void initViews(View rootView) {
        mViewPager = (RtlViewPager) mRootView.findViewById(R.id.vp_video);
        // One page is added for each channel, and the page at index i gets apiParam[i].
        List<LiveViewPageInfo> pageInfos = new ArrayList<>(CHANNELS.length);
        pageInfos.add(new LiveViewPageInfo(CHANNELS[0],
                VideoListFragment.newInstance(apiParam[0])));
        pageInfos.add(new LiveViewPageInfo(CHANNELS[1],
                VideoListFragment.newInstance(apiParam[1])));
        LiveViewPagerAdapter liveViewPagerAdapter =
                new LiveViewPagerAdapter(getChildFragmentManager(), pageInfos);
        // A limit equal to the page count (two) keeps both pages alive whichever one is shown.
        mViewPager.setOffscreenPageLimit(pageInfos.size());
        mViewPager.setAdapter(liveViewPagerAdapter);
        // The indicator is set up after the adapter, so that the bind inside it attaches to a
        // pager that already has pages.
        initMagicIndicator();
        mViewPager.setCurrentItem(0);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) mRootView.findViewById(R.id.tablayout);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows CHANNELS, which must match the adapter's page count.
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LiveSimplePagerTitleView simplePagerTitleView = new LiveSimplePagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#131313"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Tapping a tab selects the page at the same index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a white-filled pill over the bg_live_title drawable behind the selected
                // title, with 13dp corners and 3dp of padding on each side.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#FFFFFF"));
                indicator.setBackground(getActivity().getDrawable(R.drawable.bg_live_title));
                indicator.setRoundRadius(UIUtil.dip2px(context, 13));
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 3));
                indicator.setVerticalPadding(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so the pill
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected IStatusView createStatusView() {
        return null;
    }

    @Override
    protected void onErrorViewClicked() {

    }

    @Override
    protected void initdata() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_video;
    }
}
