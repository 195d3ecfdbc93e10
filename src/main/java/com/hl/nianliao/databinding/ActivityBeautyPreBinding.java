/*
 * Binds the activity_beauty_pre layout, with a RelativeLayout root, to four typed fields: a
 * FaceUnityView, a save ImageView, a FrameLayout and a plain View. inflate builds the tree and
 * delegates to bind. bind checks each id in turn and constructs the holder only when all four
 * views are present.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.nama.ui.FaceUnityView;
import com.hl.nianliao.R;

public final class ActivityBeautyPreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FaceUnityView fuView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final FrameLayout streamContainer;

  @NonNull
  public final View view;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ActivityBeautyPreBinding(@NonNull RelativeLayout rootView, @NonNull FaceUnityView fuView,
      @NonNull ImageView ivSave, @NonNull FrameLayout streamContainer, @NonNull View view) {
    this.rootView = rootView;
    this.fuView = fuView;
    this.ivSave = ivSave;
    this.streamContainer = streamContainer;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyPreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When parent is non-null it only shapes the root's layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.activity_beauty_pre, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyPreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // fu_view is checked first. If it is missing, id keeps R.id.fu_view and the three later
      // lookups never run.
      id = R.id.fu_view;
      FaceUnityView fuView = rootView.findViewById(id);
      if (fuView == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.stream_container;
      FrameLayout streamContainer = rootView.findViewById(id);
      if (streamContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casting requires the passed root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivityBeautyPreBinding((RelativeLayout) rootView, fuView, ivSave,
          streamContainer, view);
    }
    // For example, if only stream_container is absent, the message carries the resource name of
    // R.id.stream_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
