/*
 * Lower interaction area of a live room that holds a gift view. While attached, it observes the
 * shared StreamControlViewModel. showPanel moves the whole layout by changing its bottom margin,
 * and isShowGiftPop changes the gift view's bottom padding. The margin logic needs a LinearLayout
 * parent, because the layout params are cast to LinearLayout.LayoutParams.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;

public class LiveCommonInteractionLayout extends RelativeLayout {
    private StreamControlViewModel streamControlViewModel;
    private LinearLayout.LayoutParams layoutParams;
    private BaseLiveGiftView giftView;

    public LiveCommonInteractionLayout(Context context) {
        this(context, null);

    }

    public LiveCommonInteractionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCommonInteractionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_intercation_common, this);
        streamControlViewModel = ViewModelProviders.of((FragmentActivity) context).get(StreamControlViewModel.class);
        // Layout params come from the parent and are assigned only when the view is added to it,
        // which is why onAttachedToWindow reads them again.
        layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        giftView = (BaseLiveGiftView) findViewById(R.id.livegiftview);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // By attach time the parent has set the params. The showPanel observer edits this same
        // object and then re-applies it.
        layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        // The context is cast to LifecycleOwner, so the observers follow the activity lifecycle.
        streamControlViewModel.showPanel.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // Null params skip the change. True gives a dp_4 bottom margin and false gives
                // dp_55, and setLayoutParams triggers a new layout pass.
                if (layoutParams != null) {
                    if (show) {
                        layoutParams.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dp_4);
                    } else {
                        layoutParams.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dp_55);
                    }

                    setLayoutParams(layoutParams);
                }

            }
        });//输入框的显示隐藏

        streamControlViewModel.isShowGiftPop.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True pads the gift view dp_110 from the bottom and false pads it dp_20. A
                // missing gift view skips the change.
                if (giftView != null) {
                    if (aBoolean) {
                        //显示礼物
                        giftView.setPadding(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_110));
                    } else {
                        giftView.setPadding(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_20));
                    }
                }
            }
        });//礼物弹窗的显示隐藏

    }

}
