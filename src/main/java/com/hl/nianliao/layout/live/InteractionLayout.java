/*
 * Container for the host's interactive overlay, holding a FixInteractionLayout. It starts hidden
 * and follows the shared StreamControlViewModel: it is visible while isLive is true and hidden
 * while the beauty panel is open during a live. setParams forwards a size to the inner fixed
 * layout.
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

public class InteractionLayout extends RelativeLayout {
    private FixInteractionLayout fixInteractionLayout;
    private StreamControlViewModel streamControlViewModel;


    public InteractionLayout(Context context) {
        this(context, null);
    }

    public InteractionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(getContext(), R.layout.stream_layout_intercation, this);
        // Stays hidden until isLive first emits true.
        setVisibility(GONE);
        initViewModel((FragmentActivity) context);
        initView();
    }


    private void initViewModel(FragmentActivity context) {
        //主播控制相关
        streamControlViewModel = obtainStreamControlViewModel(context);
        //开播/结束播
        streamControlViewModel.isLive.observe(context, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean become) {
                if (become) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }
        });

        //是否开启美颜
        streamControlViewModel.isStreamShowBeauty.observe(context, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean become) {
                // Beauty changes made while not live are ignored, which leaves visibility to the
                // isLive observer.
                if (!streamControlViewModel.isLive.getValue()) {
                    return;
                }
                isShowControl(become);
            }
        });

    }

    /**
     * The mapping is inverted: true hides the overlay while the beauty panel is open, and false
     * shows it again.
     */
    private void isShowControl(Boolean open) {
        if (open) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity context) {
        return ViewModelProviders.of(context).get(StreamControlViewModel.class);
    }


    private void initView() {
        fixInteractionLayout = findViewById(R.id.lc_fixinteraction);
    }

    /**
     * Relies on lc_fixinteraction being a FixInteractionLayout in the inflated layout.
     */
    public void setParams(int w, int h) {
        fixInteractionLayout.setParams(w, h);
    }
}
