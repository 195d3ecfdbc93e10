package com.hl.nianliao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hl.nianliao.databinding.CommonMoreItemDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Content of a bottom list dialog: a first entry (the "title") and up to three more entries, each with its action,
 * and a cancel entry. A click runs the entry's action and closes the dialog; unset entries are hidden.
 */
public class CommonItemDialogRender {
    private final String[] texts = new String[4];
    @SuppressWarnings("unchecked")
    private final Function0<Unit>[] actions = new Function0[4];

    public void setTitle(String text, Function0<Unit> action) {
        set(0, text, action);
    }

    public void setItem1String(String text, Function0<Unit> action) {
        set(1, text, action);
    }

    public void setItem2String(String text, Function0<Unit> action) {
        set(2, text, action);
    }

    public void setItem3String(String text, Function0<Unit> action) {
        set(3, text, action);
    }

    private void set(int index, String text, Function0<Unit> action) {
        texts[index] = text;
        actions[index] = action;
    }

    /** Builds the dialog's view; entries close the given dialog after running their action. */
    public View createView(Context context, Dialog dialog) {
        CommonMoreItemDialogBinding binding = CommonMoreItemDialogBinding.inflate(LayoutInflater.from(context));
        TextView[] views = {binding.tvDialogTitle, binding.tvItem1, binding.tvItem2, binding.tvItem3};
        View[] dividers = {binding.dividerTitle, binding.divider1, binding.divider2, binding.divider3};
        for (int i = 0; i < views.length; i++) {
            boolean shown = !TextUtils.isEmpty(texts[i]);
            views[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            dividers[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (!shown) continue;
            views[i].setText(texts[i]);
            Function0<Unit> action = actions[i];
            views[i].setOnClickListener(v -> {
                dialog.dismiss();
                if (action != null) action.invoke();
            });
        }
        binding.tvItem4.setVisibility(View.GONE);
        binding.tvItem5.setVisibility(View.GONE);
        binding.divider4.setVisibility(View.GONE);
        binding.tvDialogCancel.setText("取消");
        binding.tvDialogCancel.setOnClickListener(v -> dialog.dismiss());
        return binding.getRoot();
    }
}
