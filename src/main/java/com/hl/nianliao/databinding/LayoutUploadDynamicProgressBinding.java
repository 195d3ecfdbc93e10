/*
 * Binds layout_upload_dynamic_progress, a FrameLayout holding a rounded thumbnail image and two
 * text views. inflate creates the tree and passes it to bind. bind requires all three children to
 * be present and reports the first missing one by its resource name. Otherwise it returns a holder
 * whose fields stay fixed for its lifetime.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutUploadDynamicProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivThumb;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUploadStatus;

  private LayoutUploadDynamicProgressBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivThumb, @NonNull TextView tvProgress,
      @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvProgress = tvProgress;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadDynamicProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving it to the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadDynamicProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root, which bind expects. A non-null parent
    // still supplies layout params for it, and the manual addView below performs any attach.
    View root = inflater.inflate(R.layout.layout_upload_dynamic_progress, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadDynamicProgressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Order is ivThumb, tvProgress, tvUploadStatus. If only tvUploadStatus is absent, the first
    // two lookups succeed and the exception names tvUploadStatus.
    missingId: {
      id = R.id.ivThumb;
      RoundedImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvUploadStatus;
      TextView tvUploadStatus = rootView.findViewById(id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // FrameLayout surfaces as a ClassCastException only when nothing is missing.
      return new LayoutUploadDynamicProgressBinding((FrameLayout) rootView, ivThumb, tvProgress,
          tvUploadStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
