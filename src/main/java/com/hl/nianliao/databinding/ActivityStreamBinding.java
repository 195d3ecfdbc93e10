/*
 * Gives typed access to the activity_stream layout, a RelativeLayout root with thirteen required
 * children. Among them are app-specific views of type GiftPlayView, StreamPreviewLayout and
 * InteractionLayout, alongside stock frames, text views and a ConstraintLayout. Either inflate
 * overload builds the tree and passes it to bind. bind looks up each child in a fixed order and
 * constructs an instance only when all are present; otherwise it throws, naming the first missing
 * ID. Fields are final and set once, so an instance stays tied to the exact views it was bound to.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.InteractionLayout;
import com.hl.nianliao.layout.live.StreamPreviewLayout;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;

public final class ActivityStreamBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout to match the cast in bind, so getRoot hands callers the concrete
     * container.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GiftPlayView animationContainer;

    @NonNull
    public final LinearLayout flPkBoard;

    @NonNull
    public final RelativeLayout llControllerview;

    @NonNull
    public final StreamPreviewLayout llPreview;

    @NonNull
    public final ConstraintLayout pkContainer;

    @NonNull
    public final InteractionLayout rlInteraction;

    @NonNull
    public final FrameLayout streamContainer;

    @NonNull
    public final FrameLayout streamContainerPkLocal;

    @NonNull
    public final FrameLayout streamContainerPkRemote;

    @NonNull
    public final TextView tvIm;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvNet;

    /**
     * Declared as a plain View, so the layout may use any view class under view_measured and bind
     * accepts it without a narrower type check.
     */
    @NonNull
    public final View viewMeasured;

    /**
     * Called only from bind once all thirteen lookups succeed. The parameters are positional, so
     * their order here must stay in step with the argument list bind passes.
     */
    private ActivityStreamBinding(@NonNull RelativeLayout rootView, @NonNull GiftPlayView animationContainer,
            @NonNull LinearLayout flPkBoard, @NonNull RelativeLayout llControllerview,
            @NonNull StreamPreviewLayout llPreview, @NonNull ConstraintLayout pkContainer,
            @NonNull InteractionLayout rlInteraction, @NonNull FrameLayout streamContainer,
            @NonNull FrameLayout streamContainerPkLocal, @NonNull FrameLayout streamContainerPkRemote,
            @NonNull TextView tvIm, @NonNull TextView tvInfo, @NonNull TextView tvNet, @NonNull View viewMeasured) {
        this.rootView = rootView;
        this.animationContainer = animationContainer;
        this.flPkBoard = flPkBoard;
        this.llControllerview = llControllerview;
        this.llPreview = llPreview;
        this.pkContainer = pkContainer;
        this.rlInteraction = rlInteraction;
        this.streamContainer = streamContainer;
        this.streamContainerPkLocal = streamContainerPkLocal;
        this.streamContainerPkRemote = streamContainerPkRemote;
        this.tvIm = tvIm;
        this.tvInfo = tvInfo;
        this.tvNet = tvNet;
        this.viewMeasured = viewMeasured;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false to the inflater keeps the return value the layout root rather than the
        // parent. The parent, if given, is used only to create layout params.
        View root = inflater.inflate(R.layout.activity_stream, parent, false);
        // A true flag combined with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStreamBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out of this block to the exception below. The return at the
        // block's end runs only when every lookup succeeded.
        missingId: {
            id = R.id.animation_container;
            // findViewById's generic return type lets the result be assigned straight to the
            // custom view class. If the view under this ID is some other class, the assignment
            // throws ClassCastException instead of reporting a missing view.
            GiftPlayView animationContainer = rootView.findViewById(id);
            if (animationContainer == null) {
                break missingId;
            }

            id = R.id.fl_pk_board;
            LinearLayout flPkBoard = rootView.findViewById(id);
            if (flPkBoard == null) {
                break missingId;
            }

            id = R.id.ll_controllerview;
            RelativeLayout llControllerview = rootView.findViewById(id);
            if (llControllerview == null) {
                break missingId;
            }

            id = R.id.ll_preview;
            StreamPreviewLayout llPreview = rootView.findViewById(id);
            if (llPreview == null) {
                break missingId;
            }

            id = R.id.pk_container;
            ConstraintLayout pkContainer = rootView.findViewById(id);
            if (pkContainer == null) {
                break missingId;
            }

            id = R.id.rl_interaction;
            InteractionLayout rlInteraction = rootView.findViewById(id);
            if (rlInteraction == null) {
                break missingId;
            }

            id = R.id.stream_container;
            FrameLayout streamContainer = rootView.findViewById(id);
            if (streamContainer == null) {
                break missingId;
            }

            id = R.id.stream_container_pk_local;
            FrameLayout streamContainerPkLocal = rootView.findViewById(id);
            if (streamContainerPkLocal == null) {
                break missingId;
            }

            id = R.id.stream_container_pk_remote;
            FrameLayout streamContainerPkRemote = rootView.findViewById(id);
            if (streamContainerPkRemote == null) {
                break missingId;
            }

            id = R.id.tv_im;
            TextView tvIm = rootView.findViewById(id);
            if (tvIm == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_net;
            TextView tvNet = rootView.findViewById(id);
            if (tvNet == null) {
                break missingId;
            }

            id = R.id.view_measured;
            View viewMeasured = rootView.findViewById(id);
            if (viewMeasured == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's outermost element is a
            // RelativeLayout.
            return new ActivityStreamBinding((RelativeLayout) rootView, animationContainer, flPkBoard,
                    llControllerview, llPreview, pkContainer, rlInteraction, streamContainer, streamContainerPkLocal,
                    streamContainerPkRemote, tvIm, tvInfo, tvNet, viewMeasured);
        }
        // id still holds the ID of the failed lookup. For example, if everything up to
        // stream_container resolves but stream_container_pk_local does not, the message names
        // stream_container_pk_local's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
