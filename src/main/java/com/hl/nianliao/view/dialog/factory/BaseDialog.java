package com.hl.nianliao.view.dialog.factory;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * A dialog laid out by its {@link Config}: width as a share of the screen width, height, gravity and theme.
 */
public class BaseDialog extends Dialog {
    private final Config config;

    public BaseDialog(@NonNull Context context, @NonNull Config config) {
        super(context, config.theme);
        this.config = config;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        Window window = getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = config.widthScale > 0
                ? (int) (getContext().getResources().getDisplayMetrics().widthPixels * config.widthScale)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = config.height > 0 ? config.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = config.gravity;
        window.setAttributes(params);
    }

    public static class Config {
        /** Width as a share of the screen width (1 = full width); 0 or less wraps the content. */
        public final float widthScale;
        /** Height in pixels; 0 or less wraps the content. */
        public final int height;
        public final int gravity;
        public final int theme;

        public Config(float widthScale, int height, int gravity, int theme) {
            this.widthScale = widthScale;
            this.height = height;
            this.gravity = gravity;
            this.theme = theme;
        }
    }
}
