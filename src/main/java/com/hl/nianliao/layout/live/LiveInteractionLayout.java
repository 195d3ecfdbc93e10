/*
 * Wraps LiveFixInteractionLayout in the room's control layer, forwarding manager tools and size
 * calls to it. While the room is live, it shows or hides itself from the activity-scoped
 * isStreamShowBeauty flag. The child is found after inflation, so the forwarding methods can be
 * used once construction has finished.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;

/**
 * 直播间控制布局
 */
public class LiveInteractionLayout extends RelativeLayout {
    public LiveFixInteractionLayout fixInteractionLayout;
    private StreamControlViewModel liveRoomControlViewModel;


    public LiveInteractionLayout(Context context) {
        this(context, null);
    }

    public LiveInteractionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInteractionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation runs before initView so that findViewById can find the fixed layout. The context
     * must be a FragmentActivity.
     */
    private void init(Context context) {
        inflate(getContext(), R.layout.live_layout_intercation, this);
        initViewModel((FragmentActivity) context);
        initView();
    }

    private void initViewModel(final FragmentActivity activity) {
        liveRoomControlViewModel = obtainStreamControlViewModel(activity);
        liveRoomControlViewModel.isLive.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLive) {

            }
        });
        liveRoomControlViewModel.isStreamShowBeauty.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // Beauty-panel changes are ignored unless isLive holds true. isLive must already
                // hold a value here, because it is unboxed.
                if (!liveRoomControlViewModel.isLive.getValue()) {
                    return;
                }
                isShowControl(show);
            }
        });
    }

    /**
     * The logic is inverted: show true hides this whole layout, and false makes it visible again.
     */
    private void isShowControl(Boolean show) {
        if (show) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void initView() {
        fixInteractionLayout = findViewById(R.id.lc_live_fixinteraction);
    }

    /**
     * 显示管理工具
     * @params enable true显示 false隐藏
     */
    public void showManagerTools(boolean enable) {
        // Like setParams below, this needs fixInteractionLayout to have been found, which init
        // does during construction.
        fixInteractionLayout.showManagerTools(enable);
    }

    public void setParams(int w, int h) {
        fixInteractionLayout.setParams(w, h);
    }

    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(StreamControlViewModel.class);
    }
}
