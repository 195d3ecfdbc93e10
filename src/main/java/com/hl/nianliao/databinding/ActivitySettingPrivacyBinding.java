/*
 * Wraps the view tree of the activity_setting_privacy layout in one object whose final fields
 * point at a LinearLayout root, seven LinearLayout rows and eight ImageViews found inside it.
 * Callers can use either inflate overload, which builds the tree and hands it to bind, or call
 * bind directly when the tree already exists. bind resolves every view by ID in a fixed order. It
 * either returns a fully populated instance through the private constructor or throws, so an
 * instance never holds a null field. Instances share nothing, and each call yields a new object
 * tied to the views it was given.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivitySettingPrivacyBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it with its concrete
     * LinearLayout type rather than as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout hideCity;

    @NonNull
    public final LinearLayout hideGiftSetting;

    @NonNull
    public final LinearLayout hideGuarder;

    @NonNull
    public final LinearLayout hideLevel;

    @NonNull
    public final LinearLayout hideOnLineSetting;

    @NonNull
    public final LinearLayout hideOnlineRemind;

    @NonNull
    public final LinearLayout hideVisit;

    @NonNull
    public final ImageView ivHideCity;

    @NonNull
    public final ImageView ivHideGift;

    @NonNull
    public final ImageView ivHideGuard;

    @NonNull
    public final ImageView ivHideLevel;

    @NonNull
    public final ImageView ivHideOnLine;

    @NonNull
    public final ImageView ivHideOnlineRemind;

    @NonNull
    public final ImageView ivHideVisit;

    @NonNull
    public final ImageView ivPublishBack;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
     * parameters are positional, so their order here must stay in step with the argument list bind
     * passes.
     */
    private ActivitySettingPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hideCity, @NonNull LinearLayout hideGiftSetting, @NonNull LinearLayout hideGuarder, @NonNull LinearLayout hideLevel, @NonNull LinearLayout hideOnLineSetting, @NonNull LinearLayout hideOnlineRemind, @NonNull LinearLayout hideVisit, @NonNull ImageView ivHideCity, @NonNull ImageView ivHideGift, @NonNull ImageView ivHideGuard, @NonNull ImageView ivHideLevel, @NonNull ImageView ivHideOnLine, @NonNull ImageView ivHideOnlineRemind, @NonNull ImageView ivHideVisit, @NonNull ImageView ivPublishBack) {
        this.rootView = rootView;
        this.hideCity = hideCity;
        this.hideGiftSetting = hideGiftSetting;
        this.hideGuarder = hideGuarder;
        this.hideLevel = hideLevel;
        this.hideOnLineSetting = hideOnLineSetting;
        this.hideOnlineRemind = hideOnlineRemind;
        this.hideVisit = hideVisit;
        this.ivHideCity = ivHideCity;
        this.ivHideGift = ivHideGift;
        this.ivHideGuard = ivHideGuard;
        this.ivHideLevel = ivHideLevel;
        this.ivHideOnLine = ivHideOnLine;
        this.ivHideOnlineRemind = ivHideOnlineRemind;
        this.ivHideVisit = ivHideVisit;
        this.ivPublishBack = ivPublishBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a standalone tree: no parent is given, so the root gets no layout params from a
        // container and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // Attachment is always false here and is done by hand below, so bind receives the inflated
        // root itself rather than the parent, which is what the inflater returns when it attaches.
        View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it.
        // Reaching the return inside the block means all fifteen child views were found.
        missingId: {
            id = R.id.hideCity;
            // findViewById searches rootView and all its descendants. It returns null when no view
            // carries this ID, which sends control to the exception.
            LinearLayout hideCity = rootView.findViewById(id);
            if (hideCity == null) {
                break missingId;
            }

            id = R.id.hideGiftSetting;
            LinearLayout hideGiftSetting = rootView.findViewById(id);
            if (hideGiftSetting == null) {
                break missingId;
            }

            id = R.id.hideGuarder;
            LinearLayout hideGuarder = rootView.findViewById(id);
            if (hideGuarder == null) {
                break missingId;
            }

            id = R.id.hideLevel;
            LinearLayout hideLevel = rootView.findViewById(id);
            if (hideLevel == null) {
                break missingId;
            }

            id = R.id.hideOnLineSetting;
            LinearLayout hideOnLineSetting = rootView.findViewById(id);
            if (hideOnLineSetting == null) {
                break missingId;
            }

            id = R.id.hideOnlineRemind;
            LinearLayout hideOnlineRemind = rootView.findViewById(id);
            if (hideOnlineRemind == null) {
                break missingId;
            }

            id = R.id.hideVisit;
            LinearLayout hideVisit = rootView.findViewById(id);
            if (hideVisit == null) {
                break missingId;
            }

            id = R.id.ivHideCity;
            ImageView ivHideCity = rootView.findViewById(id);
            if (ivHideCity == null) {
                break missingId;
            }

            id = R.id.ivHideGift;
            ImageView ivHideGift = rootView.findViewById(id);
            if (ivHideGift == null) {
                break missingId;
            }

            id = R.id.ivHideGuard;
            ImageView ivHideGuard = rootView.findViewById(id);
            if (ivHideGuard == null) {
                break missingId;
            }

            id = R.id.ivHideLevel;
            ImageView ivHideLevel = rootView.findViewById(id);
            if (ivHideLevel == null) {
                break missingId;
            }

            id = R.id.ivHideOnLine;
            ImageView ivHideOnLine = rootView.findViewById(id);
            if (ivHideOnLine == null) {
                break missingId;
            }

            id = R.id.ivHideOnlineRemind;
            ImageView ivHideOnlineRemind = rootView.findViewById(id);
            if (ivHideOnlineRemind == null) {
                break missingId;
            }

            id = R.id.ivHideVisit;
            ImageView ivHideVisit = rootView.findViewById(id);
            if (ivHideVisit == null) {
                break missingId;
            }

            // Unlike the other IDs in this method, this one is written with underscores, so the
            // layout must declare exactly iv_publish_back for the lookup to succeed.
            id = R.id.iv_publish_back;
            ImageView ivPublishBack = rootView.findViewById(id);
            if (ivPublishBack == null) {
                break missingId;
            }

            // The cast requires the layout's outermost element to be a LinearLayout; any other
            // root type makes bind throw ClassCastException even though every child was found.
            return new ActivitySettingPrivacyBinding((LinearLayout) rootView, hideCity, hideGiftSetting, hideGuarder,
                    hideLevel, hideOnLineSetting, hideOnlineRemind, hideVisit, ivHideCity, ivHideGift, ivHideGuard,
                    ivHideLevel, ivHideOnLine, ivHideOnlineRemind, ivHideVisit, ivPublishBack);
        }
        // This line is only reached through a break, so id still holds the ID of the first lookup
        // that failed. For example, if hideCity and hideGiftSetting exist but hideGuarder does
        // not, the message names hideGuarder's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
