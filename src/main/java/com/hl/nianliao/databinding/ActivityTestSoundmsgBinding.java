/*
 * Gives typed access to the activity_test_soundmsg layout, a RelativeLayout root with two
 * ImageViews, a TextView, a nested RelativeLayout and a Button. inflate builds the tree and passes
 * it to bind. bind returns a fully populated instance or throws for the first missing view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityTestSoundmsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView micImage;

    @NonNull
    public final TextView recordingHint;

    @NonNull
    public final RelativeLayout rlMsgHint;

    /**
     * The view under rl_sound_msg is bound as a Button, so the layout must give that ID a Button
     * or a subclass. Any other class fails at the assignment in bind.
     */
    @NonNull
    public final Button rlSoundMsg;

    private ActivityTestSoundmsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView micImage, @NonNull TextView recordingHint, @NonNull RelativeLayout rlMsgHint,
            @NonNull Button rlSoundMsg) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.micImage = micImage;
        this.recordingHint = recordingHint;
        this.rlMsgHint = rlMsgHint;
        this.rlSoundMsg = rlSoundMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestSoundmsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestSoundmsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout root. The parent, if any, only
        // provides layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_test_soundmsg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestSoundmsgBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // The first null lookup breaks out with id naming it. For instance, if mic_image is
        // absent, the lookups after it never run and the message names mic_image.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.mic_image;
            ImageView micImage = rootView.findViewById(id);
            if (micImage == null) {
                break missingId;
            }

            id = R.id.recording_hint;
            TextView recordingHint = rootView.findViewById(id);
            if (recordingHint == null) {
                break missingId;
            }

            id = R.id.rl_msg_hint;
            RelativeLayout rlMsgHint = rootView.findViewById(id);
            if (rlMsgHint == null) {
                break missingId;
            }

            id = R.id.rl_sound_msg;
            Button rlSoundMsg = rootView.findViewById(id);
            if (rlSoundMsg == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the outermost element of the layout is a
            // RelativeLayout.
            return new ActivityTestSoundmsgBinding((RelativeLayout) rootView, ivIcon, micImage, recordingHint,
                    rlMsgHint, rlSoundMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
