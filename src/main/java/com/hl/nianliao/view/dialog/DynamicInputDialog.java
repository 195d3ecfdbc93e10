/*
 * Builds a comment input dialog: Builder inflates dialog_input, focuses its text field and, when
 * the send icon is tapped with non-empty text, passes the text and a type code to the registered
 * send listener, hides the keyboard and dismisses. Builder keeps the latest dialog and its
 * EditText in fields, so clearText acts on whichever dialog create built last.
 * setOnSendCommentClickListener has to be called before the user can tap send, because the
 * listener is called without a null check.
 */
package com.hl.nianliao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hl.nianliao.R;
import com.hl.nianliao.utils.StringUtils;
import com.hl.nianliao.view.ViewExt;

public class DynamicInputDialog extends Dialog {

    public DynamicInputDialog(Context context) {
        super(context);
    }

    public DynamicInputDialog(Context context, int themeId) {
        super(context, themeId);
    }

    /**
     * 创建对话框
     */
    public static class Builder {
        private Context context;

        private OnSendCommentClickListener onSendCommentClickListener;

        private OnSmoothScrollClickListener onSmoothScrollClickListener;

        DynamicInputDialog dialog;

        EditText etComment;

        private String mTransLanguage = "";


        public Builder(Context context) {
            this.context = context;
        }
        /**
         * 清除消息框内容
         */

        public void clearText() {
            // etComment is only set by create, so before the first create this does nothing.
            if (etComment != null) {

                etComment.clearFocus();//先释放掉当前焦点
                etComment.setText("");

            }
        }

        /**
         * pos picks the type code handed to the listener: 0 stays 0 and any other value, e.g. 3,
         * becomes 1.
         */
        public DynamicInputDialog create(View currentItemView, int pos, String hint) {
            int y = getCoordinateY(currentItemView);
            int dialogHeight = currentItemView.getHeight();
            // Each call makes a new dialog and replaces the dialog and etComment fields held by
            // the Builder.
            dialog = new DynamicInputDialog(context, R.style.InputDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
            dialog.setContentView(layout);
            etComment = dialog.findViewById(R.id.et_comment);

            // Requesting focus right away puts the cursor in the field as soon as the dialog
            // shows.
            etComment.requestFocus();
            etComment.setFocusable(true);
            etComment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false after taking focus leaves normal EditText touch handling,
                    // such as cursor placement, in place.
                    etComment.requestFocus();
                    return false;
                }
            });

            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });



            layout.findViewById(R.id.iv_comment_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewExt.isFastClick(v)) {
                        return;
                    }

                    // Text that StringUtils treats as empty is not sent and the dialog stays open.
                    if (StringUtils.isEmpty(etComment.getText().toString())) {
                        return;
                    }
                    if (pos == 0) {
                        onSendCommentClickListener.onSendCommentClick(dialog, 0, etComment.getText().toString());
                    } else {
                        onSendCommentClickListener.onSendCommentClick(dialog, 1, etComment.getText().toString());
                    }

                    // The keyboard is hidden using the field's window token before dismiss, while
                    // the window is still attached.
                    hideKeyboard(etComment);
                    dialog.dismiss();
                }
            });

            currentItemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 300);
            return dialog;
        }


        /**
         * 获取控件在屏幕上的Y坐标
         */
        private int getCoordinateY(View target) {
            // getLocationOnScreen fills x then y, so index 1 is the view's top edge in screen
            // pixels.
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            return location[1];
        }

        public void setOnSendCommentClickListener(OnSendCommentClickListener onSendCommentClickListener) {
            this.onSendCommentClickListener = onSendCommentClickListener;
        }

        public void setOnSmoothScrollClickListener(OnSmoothScrollClickListener onSmoothScrollClickListener) {
            this.onSmoothScrollClickListener = onSmoothScrollClickListener;
        }

        /**
         * 隐藏输入法
         */
        public static void hideKeyboard(View view) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no input method service is available, the call does nothing.
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        public interface OnSendCommentClickListener {
            /**
             * type is 0 or 1 as chosen from pos in create; content is the raw field text.
             */
            void onSendCommentClick(DynamicInputDialog dialog, int type, String content);
        }

        public interface OnSmoothScrollClickListener {
            void onSmoothScrollClick(int scollY);
        }
    }
}
