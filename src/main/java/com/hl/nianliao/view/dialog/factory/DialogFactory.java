package com.hl.nianliao.view.dialog.factory;

import android.content.Context;

import com.hl.nianliao.view.dialog.CommonItemDialogRender;

/** Builds dialogs from a content render and a layout {@link BaseDialog.Config}. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** A dialog showing the render's item list, laid out by the config (normally along the bottom edge). */
    public static BaseDialog createBottomDialog(Context context, CommonItemDialogRender render, BaseDialog.Config config) {
        BaseDialog dialog = new BaseDialog(context, config);
        dialog.setContentView(render.createView(context, dialog));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
