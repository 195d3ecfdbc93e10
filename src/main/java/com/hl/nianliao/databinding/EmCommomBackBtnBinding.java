/*
 * Wraps the RelativeLayout root of the em_commom_back_btn layout and binds no child views, so bind
 * only checks and casts that root. Both inflate overloads end in bind, and
 * EmActivitySatisfactionBinding.bind also calls bind on its rl_back view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class EmCommomBackBtnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private EmCommomBackBtnBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmCommomBackBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmCommomBackBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.em_commom_back_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmCommomBackBtnBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the passed view is not a RelativeLayout.
        return new EmCommomBackBtnBinding((RelativeLayout) rootView);
    }
}
