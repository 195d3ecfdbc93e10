/*
 * Collapsible host tool bar for a live stream. A toggle slides the mic, silence-list and
 * manager-list buttons, plus itself, out vertically with staggered offsets and back in, and
 * isOpenAnim tracks which state it is in. Camera switching and local mic mute go through
 * AgoraManager, and beauty raises a flag on the shared StreamControlViewModel. The two list
 * buttons open bottom popups whose fragments are created on first use. The context must be a
 * FragmentActivity for the ViewModel lookup.
 */
package com.hl.nianliao.layout.live;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.view.adapter.BaseViewPagerInfo;
import com.hl.nianliao.view.dialog.BottomListPopupView;
import com.hl.nianliao.view.fragment.ManagerListFragment;
import com.hl.nianliao.view.fragment.SilentListFragment;
import com.hl.nianliao.view.manager.live.AgoraManager;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播端工具条
 */
public class HostToolsView extends RelativeLayout implements View.OnClickListener {


    private TextView tvStreamBeauty;
    private TextView tvStreamSwitchCamera;
    private TextView tvCloseMic;
    private TextView tvCloseSpeak;
    private TextView tvManagerList;
    private ImageView ivCloseOrOpen;
    private ImageView ivCloseMic;
    private LinearLayout llCloseMic;
    /**
     * Order matters. The list index sets each view's slide distance, and the last entry (the
     * toggle) is the only one left visible on close.
     */
    private List<View> viewList = new ArrayList<>();
    private StreamControlViewModel streamControlViewModel;

    /**
     * True while the tools are expanded. It decides which animation the toggle runs and which icon
     * it shows.
     */
    private boolean isOpenAnim = false;
    /**
     * Per-index distance in pixels that closeAnim animates back from. startAnim computes its own
     * distance from the dp_60 dimension.
     */
    private int spaceNumber = 130;//数字自定，数值越大离开距离越大
    private boolean isMute = false;//是否静音话筒

    /**
     * Filled on the first tap, so later taps reuse the same fragment instances inside new popup
     * views.
     */
    private List<BaseViewPagerInfo> silentListFragment;
    private List<BaseViewPagerInfo> managerListFragment;
    private Context mContext;

    public HostToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_stream_tool_group, this);
        initView();
        initEvent();
    }

    private void initEvent() {
        streamControlViewModel = obtainStreamControlViewModel((FragmentActivity) mContext);
    }

    private void initView() {
        llCloseMic = findViewById(R.id.ll_close_mic);
        tvCloseSpeak = findViewById(R.id.tv_close_speak);
        tvManagerList = findViewById(R.id.tv_manager_list);
        ivCloseOrOpen = findViewById(R.id.iv_open_close);
        tvStreamBeauty = findViewById(R.id.tv_stream_beauty);
        tvCloseMic = findViewById(R.id.tv_close_mic);
        ivCloseMic = findViewById(R.id.iv_close_mic);
        tvStreamSwitchCamera = findViewById(R.id.tv_stream_switch_camera);

        tvStreamBeauty.setOnClickListener(this);
        tvStreamSwitchCamera.setOnClickListener(this);
        llCloseMic.setOnClickListener(this);
        tvCloseSpeak.setOnClickListener(this);
        tvManagerList.setOnClickListener(this);
        ivCloseOrOpen.setOnClickListener(this);

        viewList.add(llCloseMic);
        viewList.add(tvCloseSpeak);
        viewList.add(tvManagerList);
        viewList.add(ivCloseOrOpen);


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_open_close:
                // The icon shows what the next tap will do: the open icon after collapsing, the
                // close icon after expanding.
                if (isOpenAnim) {
                    closeAnim();
                    ivCloseOrOpen.setImageResource(R.drawable.ic_stream_tool_open);
                    isOpenAnim = false;
                } else {
                    startAnim();
                    ivCloseOrOpen.setImageResource(R.drawable.ic_stream_tool_close);
                    isOpenAnim = true;
                }
                break;
            case R.id.tv_stream_switch_camera:
                AgoraManager.instance().switchCamra();
                break;
            case R.id.tv_stream_beauty:
                // Only sets the flag. InteractionLayout observes isStreamShowBeauty and hides
                // itself while it is true during a live.
                streamControlViewModel.isStreamShowBeauty.setValue(true);
                break;
            case R.id.ll_close_mic:
                // Toggles the local microphone. After each tap, the icon and the label "已静音"/"静音"
                // mirror isMute.
                isMute = !isMute;
                ivCloseMic.setImageResource(isMute ? R.drawable.ic_speakerphone_on : R.drawable.ic_stream_close_mic);
                tvCloseMic.setText(isMute ? "已静音" : "静音");
                AgoraManager.instance().mute(isMute);
                break;
            case R.id.tv_close_speak:
                String roomID = streamControlViewModel.getRoomID();
                // Built once, so the fragment keeps the room and group IDs read at the first tap.
                if (silentListFragment == null) {
                    silentListFragment = new ArrayList<>();
                    silentListFragment.add(new BaseViewPagerInfo("已禁言",  SilentListFragment.getInstance(roomID,streamControlViewModel.getGroupId())));
                }
                // A new popup wraps the cached list on every tap, because isDestroyOnDismiss
                // discards the previous one after it closes.
                BottomListPopupView customPopup = new BottomListPopupView(mContext,silentListFragment);
                new XPopup.Builder(mContext)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .enableDrag(false)
                        .hasShadowBg(false) // 去掉半透明背景
                        .hasStatusBarShadow(false)
                        .asCustom(customPopup)
                        .show();
                break;
            case R.id.tv_manager_list:
                String roomID2 = streamControlViewModel.getRoomID();
                // Same lazy caching as the silence list, using only the room ID read at the first
                // tap.
                if (managerListFragment == null) {
                    managerListFragment = new ArrayList<>();
                    managerListFragment.add(new BaseViewPagerInfo("管理员列表",  ManagerListFragment.getInstance(roomID2)));
                }
                BottomListPopupView customPopup2 = new BottomListPopupView(mContext,managerListFragment);
                new XPopup.Builder(mContext)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .enableDrag(false)
                        .hasShadowBg(false) // 去掉半透明背景
                        .hasStatusBarShadow(false)
                        .asCustom(customPopup2)
                        .show();
                break;

        }
    }




    static public StreamControlViewModel obtainStreamControlViewModel(FragmentActivity context) {
        return ViewModelProviders.of(context).get(StreamControlViewModel.class);
    }


    /**
     * Each view at index i animates translationY from 0 to i × dp_60 with a bounce, over 300 ms
     * after a 100 ms delay. For example, index 0 stays in place and index 3 (the toggle) ends
     * three steps down. Views are made visible at once, before the delayed animation starts.
     */
    public void startAnim() {

        for (int i = 0; i < viewList.size(); i++) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(viewList.get(i), "translationY", 0, i * getResources().getDimension(R.dimen.dp_60));
            translationY.setDuration(300);
            translationY.setStartDelay(100);
            translationY.setInterpolator(new BounceInterpolator());
            translationY.start();
            viewList.get(i).setVisibility(VISIBLE);
        }
    }


    /**
     * Each view animates from spaceNumber × i pixels back to 0 with deceleration; for example,
     * index 2 starts at 260 px. Every entry except the last is set INVISIBLE right away while its
     * animation is still pending, so only the toggle is seen sliding back.
     */
    public void closeAnim() {
        for (int i = 0; i < viewList.size(); i++) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(viewList.get(i), "translationY", spaceNumber * i, 0);
            translationY.setDuration(300);
            translationY.setStartDelay(100);
            translationY.setInterpolator(new DecelerateInterpolator());
            translationY.start();
            if (i != viewList.size()-1){
                viewList.get(i).setVisibility(INVISIBLE);
            }

        }
    }
}
