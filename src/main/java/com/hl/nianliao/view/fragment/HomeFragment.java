/*
 * Builds the home screen: a banner carousel, a three-tab pager of list fragments with a custom tab
 * indicator, shortcut buttons, and a once-a-day prompt to complete the profile. initViews wires
 * everything after the layout is inflated. It uses the activity's MainViewModel for banner data
 * and the push client ID upload, and LiveEventBus channels for signals to and from other screens.
 * The app bar's collapse fraction goes out on "home_title_bg". A "show_edit_profile_tip" event
 * drives the profile prompt, whose shown-today state lives in Storage through isRecordToday and
 * recordToday. Every button tap goes through the single onClick dispatcher.
 */
package com.hl.nianliao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.BannerBean;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.ScaleTransitionPagerTitleView;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.AgentWebActivity;
import com.hl.nianliao.view.activity.AuthActivity;
import com.hl.nianliao.view.activity.BottleActivity;
import com.hl.nianliao.view.activity.EditProfileActivity;
import com.hl.nianliao.view.activity.MainActivity;
import com.hl.nianliao.view.activity.MatchActivity;
import com.hl.nianliao.view.activity.SearchActivity;
import com.hl.nianliao.view.adapter.HomeViewPageInfo;
import com.hl.nianliao.view.adapter.HomeViewPagerAdapter;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.fragment.base.BaseFragment;
import com.hl.nianliao.view.viewmodel.MainViewModel;
import com.hl.nianliao.view.widget.BannerView;
import com.igexin.sdk.PushManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Tab titles in page order. Index i must match the i-th HomeViewPageInfo built in initViews,
     * because the indicator adapter reads this same array for its count and its title texts.
     */
    private static final String[] CHANNELS = new String[]{"缘份", "附近", "萌新"};

    private MainViewModel viewModel;
    private RtlViewPager mViewPager;
    private RelativeLayout rlEditprofileTip;
    private TextView tvGoTip;
    private BannerView bannerView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        // Obtained from the host activity instead of being created per fragment.
        viewModel = MainActivity.obtainMainViewModel(requireActivity());

        mViewPager = mRootView.findViewById(R.id.vp_content);
        bannerView = mRootView.findViewById(R.id.homeBanner);
        // bannerAdapter is a field initializer, so it already exists when initViews runs.
        bannerView.setBannerAdapter(bannerAdapter);

        List<HomeViewPageInfo> list = new ArrayList<>(CHANNELS.length);
        // Each page gets its own HomeListFragment keyed by a string argument. Arguments and titles
        // must stay in the same order as CHANNELS, or tabs and pages will disagree.
        list.add(new HomeViewPageInfo(CHANNELS[0], HomeListFragment.newInstance("2")));
        list.add(new HomeViewPageInfo(CHANNELS[1], HomeListFragment.newInstance("4")));
        list.add(new HomeViewPageInfo(CHANNELS[2], HomeListFragment.newInstance("5")));

        HomeViewPagerAdapter mViewPageAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), list);
        // The limit counts pages on each side of the current one. With three pages, a limit of 3
        // keeps every list fragment attached, so switching tabs does not destroy their views.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(mViewPageAdapter);

        initMagicIndicator();

        mRootView.findViewById(R.id.iv_top_video).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_top_voice).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_search).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_top_invite).setOnClickListener(this);

        AppBarLayout appbar = mRootView.findViewById(R.id.appbar);
        rlEditprofileTip = mRootView.findViewById(R.id.rl_editprofile_tip);
        tvGoTip = mRootView.findViewById(R.id.tvGoTip);

        mRootView.findViewById(R.id.btn_go_edit).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_close_tip).setOnClickListener(this);
        mRootView.findViewById(R.id.ivHomeTask).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_drift_bottle).setOnClickListener(this);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when expanded and goes negative while collapsing, so its
                // absolute value over the total scroll range is a fraction from 0 to 1. For
                // example, an offset of -150 with a range of 300 gives 0.5, formatted as "0.50"
                // and posted as 0.5f.
                double abs = Math.abs(verticalOffset);
                double range = appBarLayout.getTotalScrollRange();
                // Locale.US forces a dot as the decimal separator. Under a locale that uses a
                // comma the text would be "0,50", and Float.parseFloat would throw.
                String bfb = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(abs / range);
                LiveEventBus.get("home_title_bg", Float.class).post(Float.parseFloat(bfb));
            }
        });

        viewModel.getHomeBannerLiveData().observe(getViewLifecycleOwner(),
                new Observer<BasicEntity<List<BannerBean>>>() {
                    @Override
                    public void onChanged(BasicEntity<List<BannerBean>> listBasicEntity) {
                        List<BannerBean> list = listBasicEntity.getData();
                        // A null or empty list hides the banner instead of showing an empty
                        // carousel.
                        if (list != null && list.size() > 0) {
                            bannerAdapter.setNewData(list);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    }
                });

        // The request is sent after the observer is attached, and its result arrives through the
        // LiveData observed above.
        viewModel.getHomeBanner();

        // Sends the push SDK's client ID for this device to the view model.
        viewModel.uploadClenitID(PushManager.getInstance().getClientid(getContext()));

        LiveEventBus.get("show_edit_profile_tip")
            .observe(getViewLifecycleOwner(), new Observer<Object>() {
                @Override
                public void onChanged(Object o) {

                    // The tip appears at most once per calendar day. The date is stored only when
                    // the tip is actually shown, so if integrity is already 1 nothing is recorded
                    // and later events check again.
                    if (!isRecordToday()) {
                        //并且信息完整度不等于100%
                        UserInfo userInfo = DataBus.instance().getUserInfo().getValue();
                        // An integrity of exactly 1 counts as a complete profile. The prompt text
                        // is chosen by the user's gender flag.
                        if (userInfo.data.integrity != 1) {
                            tvGoTip.setText(DataBus.instance().isFemale() ? "可获得金币" : "可获取聊天卡、视频卡、一分钟语音哦！");
                            rlEditprofileTip.setVisibility(View.VISIBLE);
                            recordToday();
                        }
                    }

                }
            });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Binds each banner item's image to a click that opens that banner's URL. One listener
     * instance is shared by all items.
     */
    private BannerView.BannerAdapter<BannerBean> bannerAdapter = new BannerView.BannerAdapter<BannerBean>() {
        @Override
        public boolean convertViewHolder(BaseViewHolder helper, int position) {
            // Returns true when nothing was bound (null holder, no data, or no item at the
            // position) and false after a successful bind. What the flag means is decided by
            // BannerView.
            if (null == helper || bannerAdapter.getMData().isEmpty()) {
                return true;
            }
            BannerBean bannerBean = bannerAdapter.getItem(position);
            if (null == bannerBean) {
                return true;
            }
            ImageView imgBanner = helper.getView(R.id.ivImg);
            // The URL is kept in the view's tag so the shared listener can tell which banner was
            // tapped.
            imgBanner.setTag(bannerBean.getUrl());
            ViewExt.setOnClick(imgBanner, listener);
            return false;
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                // ACTION_VIEW lets the system choose which app handles the banner's URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                v.getContext().startActivity(intent);
            }
        };
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_top_video) {
            // While the floating call window service is running, both call buttons show a toast
            // and stop here.
            if (FloatWindowsService.Companion.getIS_RUN()) {
                Toast.makeText(getActivity(), "通话中不可操作", Toast.LENGTH_SHORT).show();
                return;
            }

            // Female users must have one of the two auth flags and are otherwise sent to
            // AuthActivity. All other users go straight to matching.
            if (DataBus.instance().isFemale()) {
                if (DataBus.instance().IsRealAuth() || DataBus.instance().IsAuth()) {
                    MatchActivity.toMatchActivity(getActivity(), "0");
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    startActivity(intent);
                }
            } else {
                MatchActivity.toMatchActivity(getActivity(), "0");
            }

        } else if (v.getId() == R.id.iv_top_voice) {
            // Same rules as the video branch, but "1" is passed to MatchActivity instead of "0".
            if (FloatWindowsService.Companion.getIS_RUN()) {
                Toast.makeText(getActivity(), "通话中不可操作", Toast.LENGTH_SHORT).show();
                return;
            }

            if (DataBus.instance().isFemale()) {
                if (DataBus.instance().IsRealAuth() || DataBus.instance().IsAuth()) {
                    MatchActivity.toMatchActivity(getActivity(), "1");
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    startActivity(intent);
                }
            } else {
                MatchActivity.toMatchActivity(getActivity(), "1");
            }
        } else if (v.getId() == R.id.tv_search) {
            SearchActivity.toSearchActivity(getActivity());
        } else if (v.getId() == R.id.iv_top_invite) {
            //去邀请界面
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/app/invite");
        } else if (v.getId() == R.id.iv_close_tip) {
            // Closing only hides the tip. The day was already recorded when it was shown, so it
            // stays hidden until another day.
            rlEditprofileTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_go_edit) {
            // The tip is hidden before navigating, so it is gone when the user comes back from
            // editing.
            rlEditprofileTip.setVisibility(View.GONE);
            startActivity(new Intent(requireContext(), EditProfileActivity.class));
        } else if (v.getId() == R.id.ivHomeTask) {
            //去任务界面
            AgentWebActivity.go(requireContext(), "https://h5.app.example/#/app/sign");
        } else if (v.getId() == R.id.iv_drift_bottle) {
            startActivity(new Intent(requireContext(), BottleActivity.class));
        }
    }

    /**
     * Builds the tab strip from CHANNELS and links it to the pager in both directions. Title
     * clicks set the pager's page, and ViewPagerHelper feeds pager movement back to the strip.
     */
    private void initMagicIndicator() {

        MagicIndicator magicIndicator = mRootView.findViewById(R.id.tablayout);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Sets how far across the strip the selected tab is scrolled when the titles overflow.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // Normal and selected colors are the same, so selection is not shown by a color
                // change.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured final per title, so each tab jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFB060FD"));
                return indicator;
            }
        });
        magicIndicator.setBackgroundResource(R.drawable.transparent);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the second tab, CHANNELS[1]. Selecting it when the stored city
                // string is empty posts a null payload on "home_need_local" for a listener
                // elsewhere.
                if (position == 1) {
                    //是否有地理位置信息
                    String city = Storage.instance().getString(Key.CITY);
                    if (city.equals("")) {
                        LiveEventBus.get("home_need_local").post(null);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private boolean isRecordToday() {
        // The milliseconds are divided down to seconds and formatted as yyyyMMdd in Locale.CHINA,
        // giving an eight-digit day string. Because only the day is compared, the check resets
        // when the date changes.
        String today = DateUtils.getLongToStrByLocal(System.currentTimeMillis() / 1000L, "yyyyMMdd", Locale.CHINA);
        String _today = Storage.instance().getString(Key.TODAY_SHOW_EDIT_TIP);

        // True only when the stored day string equals today's.
        return _today.equals(today);
    }

    private void recordToday() {
        // Must produce exactly the same format as isRecordToday, or the stored value would never
        // match and the tip would show on every event.
        String today = DateUtils.getLongToStrByLocal(System.currentTimeMillis() / 1000L, "yyyyMMdd", Locale.CHINA);
        Storage.instance().set(Key.TODAY_SHOW_EDIT_TIP, today);
    }
}
