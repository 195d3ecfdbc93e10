/*
 * Ties the shared send-message layout to the live-stream screen. It overrides initViewModel to
 * fill the inherited mControllerViewModel with the activity-scoped StreamControlViewModel, which
 * it then shares with the other stream views. The context passed to initViewModel must be a
 * FragmentActivity.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.view.viewmodel.StreamControlViewModel;

public class StreamSendMessageLayout extends BaseSendMessageLayout {

    public StreamSendMessageLayout(Context context) {
        super(context);
    }

    public StreamSendMessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamSendMessageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViewModel(Context context) {
        mControllerViewModel = obtainStreamControlViewModel((FragmentActivity) context);
    }


    /**
     * Returns the same instance for repeated calls with one activity.
     */
    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity fragmentActivity) {
        return ViewModelProviders.of(fragmentActivity).get(StreamControlViewModel.class);
    }

}
