/*
 * Binds the activity_dynamic_permission layout, which holds a back image, a RadioGroup, three
 * RadioButtons and a publish text view. Callers inflate through either overload or call bind on an
 * existing tree. bind checks six ids in a fixed order and returns an instance only if all are
 * present, and otherwise throws with the first missing id. The fields are final and set once in
 * the private constructor.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityDynamicPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPublishBack;

    /**
     * The three buttons are separate fields; the binding keeps no selection state, so which one is
     * checked must be read through them or through rgPermission.
     */
    @NonNull
    public final RadioButton rbOne;

    @NonNull
    public final RadioButton rbThree;

    @NonNull
    public final RadioButton rbTwo;

    @NonNull
    public final RadioGroup rgPermission;

    @NonNull
    public final TextView tvDynamicPublish;

    private ActivityDynamicPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPublishBack,
            @NonNull RadioButton rbOne, @NonNull RadioButton rbThree, @NonNull RadioButton rbTwo,
            @NonNull RadioGroup rgPermission, @NonNull TextView tvDynamicPublish) {
        this.rootView = rootView;
        this.ivPublishBack = ivPublishBack;
        this.rbOne = rbOne;
        this.rbThree = rbThree;
        this.rbTwo = rbTwo;
        this.rgPermission = rgPermission;
        this.tvDynamicPublish = tvDynamicPublish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching is done by addView, so
        // bind receives the layout root, and a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_dynamic_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicPermissionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_publish_back;
            ImageView ivPublishBack = (ImageView) rootView.findViewById(id);
            if (ivPublishBack == null) {
                break missingId;
            }

            // Buttons are checked in the order one, three, two, so with rb_three and rb_two both
            // missing, the error names rb_three.
            id = R.id.rb_one;
            RadioButton rbOne = (RadioButton) rootView.findViewById(id);
            if (rbOne == null) {
                break missingId;
            }

            id = R.id.rb_three;
            RadioButton rbThree = (RadioButton) rootView.findViewById(id);
            if (rbThree == null) {
                break missingId;
            }

            id = R.id.rb_two;
            RadioButton rbTwo = (RadioButton) rootView.findViewById(id);
            if (rbTwo == null) {
                break missingId;
            }

            id = R.id.rg_permission;
            RadioGroup rgPermission = (RadioGroup) rootView.findViewById(id);
            if (rgPermission == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_publish;
            TextView tvDynamicPublish = (TextView) rootView.findViewById(id);
            if (tvDynamicPublish == null) {
                break missingId;
            }

            // rbThree comes before rbTwo here to match the constructor; both are RadioButton, so
            // swapping them would compile and silently exchange the two fields.
            return new ActivityDynamicPermissionBinding((LinearLayout) rootView, ivPublishBack, rbOne, rbThree, rbTwo,
                    rgPermission, tvDynamicPublish);
        }
        // The message carries the full resource name of whichever id the break left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
