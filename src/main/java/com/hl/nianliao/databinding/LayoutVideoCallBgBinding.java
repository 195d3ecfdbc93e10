/*
 * Holds typed references to the views of layout_video_call_bg so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind, and callers
 * that already have the tree call bind directly. bind looks up each required child by id in a
 * fixed order, casts it to its declared type and passes them all to the private constructor. Every
 * field is final and set once, so a binding never changes which views it points to. A missing
 * child stops binding with a NullPointerException that names its id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.nama.ui.FaceUnityView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.RoundRadiusLayout;
import com.hl.nianliao.view.widget.CustomPrepareView;
import com.hl.nianliao.view.widget.MarqueeTextView;

public final class LayoutVideoCallBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final FrameLayout flLocalParent;

  @NonNull
  public final RoundRadiusLayout flLocalUserContainer;

  @NonNull
  public final FrameLayout flRemoteUserContainer;

  @NonNull
  public final ImageView floatWindow;

  @NonNull
  public final FaceUnityView fuView;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final MarqueeTextView marqueeTips;

  @NonNull
  public final LayoutCallUserInfoBinding userLayout;

  @NonNull
  public final CustomPrepareView videoPrepareView;

  private LayoutVideoCallBgBinding(@NonNull FrameLayout rootView, @NonNull View clickView,
      @NonNull FrameLayout flLocalParent, @NonNull RoundRadiusLayout flLocalUserContainer,
      @NonNull FrameLayout flRemoteUserContainer, @NonNull ImageView floatWindow,
      @NonNull FaceUnityView fuView, @NonNull LinearLayout layoutTips,
      @NonNull MarqueeTextView marqueeTips, @NonNull LayoutCallUserInfoBinding userLayout,
      @NonNull CustomPrepareView videoPrepareView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.flLocalParent = flLocalParent;
    this.flLocalUserContainer = flLocalUserContainer;
    this.flRemoteUserContainer = flRemoteUserContainer;
    this.floatWindow = floatWindow;
    this.fuView = fuView;
    this.layoutTips = layoutTips;
    this.marqueeTips = marqueeTips;
    this.userLayout = userLayout;
    this.videoPrepareView = videoPrepareView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while the check below decides
    // whether to add the root; if attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_video_call_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so that, when a view is absent, the break leaves it
      // holding exactly the id that failed.
      id = R.id.clickView;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.fl_local_parent;
      FrameLayout flLocalParent = (FrameLayout) rootView.findViewById(id);
      if (flLocalParent == null) {
        break missingId;
      }

      id = R.id.fl_local_user_container;
      RoundRadiusLayout flLocalUserContainer = (RoundRadiusLayout) rootView.findViewById(id);
      if (flLocalUserContainer == null) {
        break missingId;
      }

      id = R.id.fl_remote_user_container;
      FrameLayout flRemoteUserContainer = (FrameLayout) rootView.findViewById(id);
      if (flRemoteUserContainer == null) {
        break missingId;
      }

      id = R.id.float_window;
      ImageView floatWindow = (ImageView) rootView.findViewById(id);
      if (floatWindow == null) {
        break missingId;
      }

      id = R.id.fu_view;
      FaceUnityView fuView = (FaceUnityView) rootView.findViewById(id);
      if (fuView == null) {
        break missingId;
      }

      id = R.id.layoutTips;
      LinearLayout layoutTips = (LinearLayout) rootView.findViewById(id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.marqueeTips;
      MarqueeTextView marqueeTips = (MarqueeTextView) rootView.findViewById(id);
      if (marqueeTips == null) {
        break missingId;
      }

      id = R.id.userLayout;
      View userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }
      // This is built as soon as the userLayout view is found, so LayoutCallUserInfoBinding.bind
      // is called on that subtree even if videoPrepareView then turns out to be missing.
      LayoutCallUserInfoBinding binding_userLayout = LayoutCallUserInfoBinding.bind(userLayout);

      id = R.id.videoPrepareView;
      CustomPrepareView videoPrepareView = (CustomPrepareView) rootView.findViewById(id);
      if (videoPrepareView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of another type
      // fails here with a ClassCastException.
      return new LayoutVideoCallBgBinding((FrameLayout) rootView, clickView, flLocalParent,
          flLocalUserContainer, flRemoteUserContainer, floatWindow, fuView, layoutTips,
          marqueeTips, binding_userLayout, videoPrepareView);
    }
    // Reached only through a break. For example, if fu_view is absent, id still equals
    // R.id.fu_view, and getResourceName returns package:type/entry, so the message ends with
    // id/fu_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
