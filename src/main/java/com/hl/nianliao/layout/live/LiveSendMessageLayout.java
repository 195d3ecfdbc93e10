/*
 * Supplies the activity-scoped StreamControlViewModel to BaseSendMessageLayout, which handles the
 * keyboard input layout itself.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.view.viewmodel.StreamControlViewModel;

/**
 * 调起键盘布局
 **/
public class LiveSendMessageLayout extends BaseSendMessageLayout {


    public LiveSendMessageLayout(Context context) {
        super(context);
    }

    public LiveSendMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSendMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViewModel(Context context) {
        // Fills the inherited mControllerViewModel. The context must be a FragmentActivity.
        mControllerViewModel = obtainStreamControlViewModel((FragmentActivity) context);
    }


    public static StreamControlViewModel obtainStreamControlViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(StreamControlViewModel.class);
    }
}
