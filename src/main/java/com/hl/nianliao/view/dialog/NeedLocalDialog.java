/*
 * Builds a centred location-permission prompt. The builder keeps an optional confirm listener, and
 * create() inflates the layout, sets its fixed texts, wires both buttons and sizes the window. The
 * dialog comes back unshown, so the caller must call show().
 */
package com.hl.nianliao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.hl.nianliao.databinding.LayoutNeedLocalBinding;

/**
 * 需要定位权限的提示弹窗："去开启"交给调用方（申请定位权限），"暂不开启"关闭。
 */
public class NeedLocalDialog extends Dialog {

    public NeedLocalDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Optional; when it stays null, the confirm button only closes the dialog.
         */
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveOkButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public NeedLocalDialog create() {
            NeedLocalDialog dialog = new NeedLocalDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutNeedLocalBinding binding = LayoutNeedLocalBinding.inflate(LayoutInflater.from(context));
            binding.tvTitle.setText("开启定位");
            binding.tvContext.setText("开启定位后才能查看同城的人，是否开启？");
            binding.diyDialogOk.setText("去开启");
            binding.diyDialogCancle.setText("暂不开启");
            // With a listener set, the dialog is not dismissed here: it stays open until the
            // listener or the cancel button closes it. The listener gets this dialog and
            // BUTTON_POSITIVE as its which value.
            binding.diyDialogOk.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            binding.diyDialogCancle.setOnClickListener(v -> dialog.dismiss());
            // Content is set before the window is touched, so the sizing below applies to the
            // window that holds this view.
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background lets the layout's own shape show. The width is 80% of
                // the screen, e.g. 864 px on a 1080 px wide display, and the height follows the
                // content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
