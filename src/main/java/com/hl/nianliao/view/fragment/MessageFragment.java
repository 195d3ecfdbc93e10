package com.hl.nianliao.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.hl.nianliao.R;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.layout.ScaleTransitionPagerTitleView;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.ChatOptionActivity;
import com.hl.nianliao.view.adapter.DiscoverViewPageInfo;
import com.hl.nianliao.view.adapter.DiscoverViewPagerAdapter;
import com.hl.nianliao.view.dialog.ChatListBubbleAttachPopup;
import com.hl.nianliao.view.dialog.ChatListMoreActionPopup;
import com.hl.nianliao.view.fragment.base.BaseFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

//聊天首页
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Order must match the pages added in initViews; the indicator titles and the pager share
     * these indices.
     */
    private static final String[] CHANNELS = new String[]{"消息", "关注", "亲密"};
    private RtlViewPager mViewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews(View rootView) {
        mViewPager = (RtlViewPager) mRootView.findViewById(R.id.vp_message);
        mRootView.findViewById(R.id.ivCleanUnread).setOnClickListener(this::clearUnread);


        // Pages: two ChatListFragment instances with types 0 and 1, then ChatIntimacyListFragment,
        // in CHANNELS order.
        List<DiscoverViewPageInfo> discoverViewPageInfoList = new ArrayList<>(CHANNELS.length);
        discoverViewPageInfoList.add(new DiscoverViewPageInfo(CHANNELS[0], ChatListFragment.getInstance(0)));
        discoverViewPageInfoList.add(new DiscoverViewPageInfo(CHANNELS[1], ChatListFragment.getInstance(1)));
        discoverViewPageInfoList.add(new DiscoverViewPageInfo(CHANNELS[2], new ChatIntimacyListFragment()));
        DiscoverViewPagerAdapter discoverViewPagerAdapter = new DiscoverViewPagerAdapter(getChildFragmentManager(), discoverViewPageInfoList);
        // Limit equals the page count, so all three child fragments stay alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(discoverViewPageInfoList.size());
        mViewPager.setAdapter(discoverViewPagerAdapter);
        initMagicIndicator();
    }

    private void clearUnread(View v){
        // Ignores rapid repeated taps so the bubble popup is not stacked.
        if (ViewExt.isFastClick(v)) return;
        chatItemOption(v);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) mRootView.findViewById(R.id.tablayout);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The selected title is scrolled to 65% of the navigator width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // 设置文字
                simplePagerTitleView.setText(CHANNELS[index]);
                // Normal and selected colours are the same, so a selected tab differs only by
                // scale and the indicator line.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));

                // 绑定
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // 设置高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // 设置宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                // 设置圆弧
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFB060FD"));
                return indicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Pager page changes are forwarded to the indicator; title clicks move the pager by the
        // setOnClickListener above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onClick(View view) {
    }

    /**
     * Action 1 clears every conversation's unread count and 3 opens ChatOptionActivity. Actions 2
     * and 5 only dismiss. Any other value leaves the popup open.
     */
    private void showMorePopup() {
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(false)
                .asCustom(new ChatListMoreActionPopup(getContext(), new Function2<ChatListMoreActionPopup, Integer, Unit>() {
                    @Override
                    public Unit invoke(ChatListMoreActionPopup chatListMoreActionPopup, Integer integer) {
                        switch (integer) {
                            case 1:
                                AppDataBase.getInstance().getConversationDao().clearAllUnReadNum();
                                chatListMoreActionPopup.dismiss();
                                break;
                            case 2:
                                chatListMoreActionPopup.dismiss();
                                break;
                            case 3:
                                ChatOptionActivity.toChatOption(requireContext());
                                chatListMoreActionPopup.dismiss();
                                break;
                            case 5:
                                chatListMoreActionPopup.dismiss();
                                break;
                        }
                        return null;
                    }
                }))
                .show();
    }

    private void chatItemOption(View v){
        XPopup.Builder builder = new XPopup.Builder(getContext());   //必要参数
        Boolean hasShadowBg = false; //默认为true；
        // No dimmed background, and touches outside pass through to the views below. The popup is
        // destroyed on dismiss because each tap builds a new one. It is anchored below the tapped
        // view, 2dp lower and not centred on it.
        builder.hasShadowBg(hasShadowBg).isDestroyOnDismiss(true)  //销毁弹窗
                .atView(v)  // 依附于所点击的View
                .popupPosition(PopupPosition.Bottom)
                .isCenterHorizontal(false)   //是否与目标居中对齐
                .isTouchThrough(true)
                .offsetY(XPopupUtils.dp2px(getContext(), 2))
                .hasShadowBg(hasShadowBg)
                .asCustom(new ChatListBubbleAttachPopup(getContext()))
                .show();
    }

}
