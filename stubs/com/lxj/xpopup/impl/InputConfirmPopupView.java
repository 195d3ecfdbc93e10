/* Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** A confirm popup with an input field (id et_input in a bound layout); confirm hands on the text. */
public class InputConfirmPopupView extends ConfirmPopupView {
    private CharSequence inputContent;
    private OnInputConfirmListener inputConfirmListener;
    protected EditText etInput;

    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public InputConfirmPopupView setInputContent(CharSequence inputContent) {
        this.inputContent = inputContent;
        return this;
    }

    public InputConfirmPopupView setListener(OnInputConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void addExtraViews(LinearLayout box) {
        etInput = new EditText(getContext());
        box.addView(etInput);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) etInput = findByName("et_input");
        if (etInput != null) {
            etInput.setHint(hint);
            if (inputContent != null) {
                etInput.setText(inputContent);
                etInput.setSelection(inputContent.length());
            }
        }
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(etInput == null ? "" : etInput.getText().toString().trim());
        if (popupInfo.autoDismiss) dismiss();
    }
}
