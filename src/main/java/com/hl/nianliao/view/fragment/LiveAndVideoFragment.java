/*
 * Builds a two-level tab screen: a short-video page always, plus a live-list page when a stored
 * live flag is set, shown in a pager tied to a MagicIndicator tab strip. initViews fills the
 * static CHANNELS titles and the page list in step, so the tab strip, which reads CHANNELS, has
 * one title per page. Selecting the second page shows a start-live button for female users, or
 * warns while a float-window call runs. Leaving that page otherwise ends the live session. Tapping
 * the button checks call state and both authentication flags, requests camera and microphone,
 * posts a leave-channel event and opens StreamActivity one second later.
 */
package com.hl.nianliao.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.layout.LiveScaleTransitionPagerTitleView;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;
import com.hl.nianliao.utils.TransferLoadingUtil;
import com.hl.nianliao.view.activity.AuthActivity;
import com.hl.nianliao.view.activity.StreamActivity;
import com.hl.nianliao.view.adapter.LiveViewPageInfo;
import com.hl.nianliao.view.adapter.LiveViewPagerAdapter;
import com.hl.nianliao.view.dialog.PermissionSpecificationDialog;
import com.hl.nianliao.view.floatwindow.FloatWindowsService;
import com.hl.nianliao.view.fragment.base.BaseFragment;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiveAndVideoFragment extends BaseFragment implements View.OnClickListener {
    private RtlViewPager mViewPager;
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    /**
     * Static, so it outlives each view and is shared by every instance. It must be rebuilt before
     * initMagicIndicator runs, because the navigator adapter's count and titles come from it.
     */
    private static final List<String> CHANNELS = new ArrayList<>();
    private ImageView ivToLive;

    @Override
    protected void initViews(View view) {
        mViewPager = mRootView.findViewById(R.id.vp_live_and_video);
        ivToLive = mRootView.findViewById(R.id.iv_to_live);
        ivToLive.setOnClickListener(this);
        // Without the clear, a second initViews on a recreated view would append again, giving
        // four titles for two pages and an out-of-range page index when a title is tapped.
        CHANNELS.clear();
        CHANNELS.add("视频");
        List<LiveViewPageInfo> pageList = new ArrayList<>();
        pageList.add(new LiveViewPageInfo("视频", HoneyShortVideoFragment.newInstance("", "")));
        // The live tab is added only when this flag is true. Otherwise the pager holds one page
        // and position 1 is never selected.
        if (Storage.instance().getBoolean(Key.IS_LIVE)) {
            CHANNELS.add("直播");
            pageList.add(new LiveViewPageInfo("直播", new LiveListFragment()));
        }
        LiveViewPagerAdapter adapter = new LiveViewPagerAdapter(getChildFragmentManager(), pageList);
        // The limit equals the page count, so with two pages the limit is 2 and neither fragment
        // is destroyed when swiping between them.
        mViewPager.setOffscreenPageLimit(pageList.size());
        mViewPager.setAdapter(adapter);
        // Called after setAdapter because the indicator is bound to mViewPager at the end of
        // initMagicIndicator.
        initMagicIndicator();
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The female check wins first, so the button appears even during a call. A
                // non-female user reaching position 1 during a call only gets a toast, and the
                // button visibility is left as it was.
                if (position == 1 && DataBus.instance().isFemale()) {
                    ivToLive.setVisibility(View.VISIBLE);
                } else if (position == 1 && FloatWindowsService.Companion.getIS_RUN()) {
                    Toast.makeText(requireContext(), "正在通话中，无法观看直播", Toast.LENGTH_SHORT).show();
                } else {
                    // Every other case ends the live session and hides the button, but only when
                    // no call is running. For example, going back to position 0 mid-call leaves
                    // the live session untouched.
                    if (!FloatWindowsService.Companion.getIS_RUN()) {
                        AgoraManager.instance().endLive();
                        ivToLive.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates inflation to BaseFragment, which presumably uses getLayoutRes; initViews looks
        // views up through mRootView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The order of checks matters: a running call blocks everything, and missing either auth
        // flag sends the user to AuthActivity before any permission prompt appears.
        if (v.getId() == R.id.iv_to_live) {
            if (FloatWindowsService.Companion.getIS_RUN()){
                Toast.makeText(getActivity(),"通话中不可操作",Toast.LENGTH_SHORT).show();
            }else {
                if (DataBus.instance().IsAuth() && DataBus.instance().IsRealAuth()) {
                    checkPermissionInit();
                } else {
                    startActivity(new Intent(getActivity(), AuthActivity.class));
                }
            }
        }
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mRootView.findViewById(R.id.tablayout);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A pivot of 0.65 positions the selected title slightly right of centre when the strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return CHANNELS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LiveScaleTransitionPagerTitleView scaleTitleView = new LiveScaleTransitionPagerTitleView(context);
                // index lines up with the pager position because CHANNELS and pageList are filled
                // in the same order.
                scaleTitleView.setText(CHANNELS.get(index));
                scaleTitleView.setNormalColor(Color.parseColor("#ffffff"));
                scaleTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                scaleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The bound indicator then follows
                        // through its page-change callbacks.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 15dp line set below instead of stretching the line
                // to the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#FFB060FD"));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Marks tab 0 as selected before binding, matching setCurrentItem(0), so the strip starts
        // highlighted without waiting for a scroll event.
        magicIndicator.onPageSelected(0);
        magicIndicator.onPageScrolled(0, 0f, 0);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /**
     * A single source for the permissions, used both by the grant check and by the PermissionX
     * request.
     */
    protected String[] getDependPermission() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};
    }

    /**
     * Returns true at the first permission not granted and stops the loop. It returns false only
     * when every listed permission is granted.
     */
    protected boolean isNeedCheckPermission() {
        boolean ret = false;
        String[] permissions = getDependPermission();
        for (String str : permissions) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), str);
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    private void checkPermissionInit() {
        // explainReasonBeforeRequest shows the reason dialog before the system prompt.
        // onForwardToSettings handles permissions the system will no longer prompt for by offering
        // the settings screen.
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(requireContext(), deniedList, "直播功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(requireContext(), deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // On any denial nothing happens, so the user stays on this screen with no
                        // message beyond the dialogs.
                        if (allGranted) {
                            TransferLoadingUtil.showDialogLoading(requireContext());
                            // Posts a null payload on the live_leave_channel key. Any subscriber
                            // to that key is expected to leave its current channel before the
                            // stream screen opens.
                            LiveEventBus.get("live_leave_channel").post(null);
                            // 离开频道后，延迟跳转直播页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have detached during the one-second delay.
                                    // requireContext would then throw, so the callback bails out
                                    // before dismissing the dialog or starting the activity.
                                    if (getContext() == null) {
                                        return;
                                    }
                                    TransferLoadingUtil.dismissDialogLoading(requireContext());
                                    Intent intent = new Intent(getActivity(), StreamActivity.class);
                                    startActivity(intent);
                                }
                            }, 1000);

                        }
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        // This layout must provide vp_live_and_video, iv_to_live and tablayout, which initViews
        // and initMagicIndicator look up by id.
        return R.layout.fragment_live_and_video;
    }
}
