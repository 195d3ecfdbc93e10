/*
 * Drives the room's message input from the view model's showPanel value. true shows the bar,
 * focuses the field and asks for the keyboard, and false hides both. A tap on the message area, a
 * sent message and the keyboard closing all set showPanel to false, so closing goes through one
 * path. Sending checks the text, the silence flag and the group id. Send failures come back as
 * toasts while the view is attached.
 */
package com.hl.nianliao.layout.live;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.hl.nianliao.R;
import com.hl.nianliao.utils.KeyBoardUtils;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;

/**
 * The live room's lower part: the chat list and gift banners, and the message input that opens (with the keyboard)
 * when the room's view model asks for it (showPanel) and sends the text to the room's chat group.
 */
public abstract class BaseSendMessageLayout extends FrameLayout {
    /**
     * It must be non-null once initViewModel returns, since the constructor observes it right
     * after that call.
     */
    protected StreamControlViewModel mControllerViewModel;

    private View inputBar;
    private EditText input;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    private final Observer<String> sendFailObserver = msg -> ToastUtils.show(getContext(), msg);

    public BaseSendMessageLayout(Context context) {
        this(context, null);
    }

    public BaseSendMessageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSendMessageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.stream_layout_sendmessage, this);
        inputBar = findViewById(R.id.frame_message_edit);
        input = findViewById(R.id.room_message_input);
        inputBar.setVisibility(GONE);
        findViewById(R.id.room_message_send).setOnClickListener(v -> send());
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        input.setSingleLine(true);
        // The keyboard's send key works like the send button. Returning true consumes the action,
        // and other action ids get the default handling.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            send();
            return true;
        });
        findViewById(R.id.ll_msg_container).setOnClickListener(v -> mControllerViewModel.showPanel.setValue(false));

        initViewModel(context);
        // The activity is the lifecycle owner, so the layout must be created with a
        // FragmentActivity context, and the observer lasts as long as the activity.
        mControllerViewModel.showPanel.observe((FragmentActivity) context, this::showInput);
    }

    /** Sets {@link #mControllerViewModel}, the room's control view model of the hosting activity. */
    public abstract void initViewModel(Context context);

    private void showInput(Boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null value counts as false and hides the bar.
        if (Boolean.TRUE.equals(show)) {
            inputBar.setVisibility(VISIBLE);
            input.requestFocus();
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        } else {
            KeyBoardUtils.hiddenSoftInput(input);
            input.clearFocus();
            inputBar.setVisibility(GONE);
        }
    }

    private void send() {
        // The text is trimmed, so a message of only spaces is ignored.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) return;
        // A silenced user gets a toast, and the text stays in the field.
        if (Boolean.TRUE.equals(mControllerViewModel.isSilent.getValue())) {
            ToastUtils.show(getContext(), "您已被主播/管理员禁言，暂时无法发言～");
            return;
        }
        String groupId = mControllerViewModel.getGroupId();
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.show(getContext(), "还未进入直播间");
            return;
        }
        // HIMManager.sendTextMsg takes the text first, then the chat room id
        HIMManager._getInstance().sendTextMsg(content, groupId, "msg");
        // The field is cleared as soon as the text is handed over, and failures arrive later
        // through sendFail.
        input.setText("");
        mControllerViewModel.showPanel.setValue(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HIMManager._getInstance().room.sendFail.observe(sendFailObserver);
        // The keyboard listener needs an activity. With any other context none is added, and
        // closing the keyboard then leaves the bar open.
        if (getContext() instanceof Activity) {
            keyboardListener = KeyBoardUtils.setOnGlobalLayoutListener((Activity) getContext(),
                    new KeyBoardUtils.OnSoftKeyboardStateChangedListener() {
                        @Override
                        public void onSoftKeyboardShow(int keyboardHeight) {
                        }

                        @Override
                        public void onSoftKeyboardHide(int keyboardHeight) {
                            // When the system closes the keyboard, e.g. with the back key, the bar
                            // closes too, but only while it is shown, so showPanel is not set
                            // again.
                            if (inputBar.getVisibility() == VISIBLE) mControllerViewModel.showPanel.setValue(false);
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        HIMManager._getInstance().room.sendFail.removeObserver(sendFailObserver);
        // The listener is set only when the context was an Activity, so this cast matches the
        // check made on attach.
        if (keyboardListener != null) {
            ((Activity) getContext()).getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDetachedFromWindow();
    }
}
