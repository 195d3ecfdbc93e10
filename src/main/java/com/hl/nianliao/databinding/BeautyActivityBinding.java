/*
 * Holds typed references to the nine child views of the beauty_activity layout under a
 * ConstraintLayout root. Callers get an instance from one of the inflate overloads, which inflate
 * the layout and delegate to bind, or they call bind directly on a root they inflated themselves.
 * bind resolves every child by id in a fixed order and either builds the instance or throws, so
 * every public field is non-null once constructed. The fields are final and are set only in the
 * private constructor.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class BeautyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView ctvFaceBeauty;

  @NonNull
  public final CheckedTextView ctvMarkup;

  @NonNull
  public final CheckedTextView ctvSticker;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llBeautyOptions;

  @NonNull
  public final SurfaceView localVideoView;

  @NonNull
  public final FrameLayout remoteVideoView;

  private BeautyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView ctvFaceBeauty, @NonNull CheckedTextView ctvMarkup,
      @NonNull CheckedTextView ctvSticker, @NonNull ImageView ivCamera,
      @NonNull ImageView ivMirror, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llBeautyOptions, @NonNull SurfaceView localVideoView,
      @NonNull FrameLayout remoteVideoView) {
    this.rootView = rootView;
    this.ctvFaceBeauty = ctvFaceBeauty;
    this.ctvMarkup = ctvMarkup;
    this.ctvSticker = ctvSticker;
    this.ivCamera = ivCamera;
    this.ivMirror = ivMirror;
    this.ivSetting = ivSetting;
    this.llBeautyOptions = llBeautyOptions;
    this.localVideoView = localVideoView;
    this.remoteVideoView = remoteVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, because the inflater is told not to
    // attach. Attaching is the separate addView call, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.beauty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run in field order, and the exception names only the first absent id. For example,
      // a layout missing both ivMirror and ivSetting reports ivMirror.
      id = R.id.ctvFaceBeauty;
      CheckedTextView ctvFaceBeauty = rootView.findViewById(id);
      if (ctvFaceBeauty == null) {
        break missingId;
      }

      id = R.id.ctvMarkup;
      CheckedTextView ctvMarkup = rootView.findViewById(id);
      if (ctvMarkup == null) {
        break missingId;
      }

      id = R.id.ctvSticker;
      CheckedTextView ctvSticker = rootView.findViewById(id);
      if (ctvSticker == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivMirror;
      ImageView ivMirror = rootView.findViewById(id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llBeautyOptions;
      LinearLayout llBeautyOptions = rootView.findViewById(id);
      if (llBeautyOptions == null) {
        break missingId;
      }

      id = R.id.localVideoView;
      SurfaceView localVideoView = rootView.findViewById(id);
      if (localVideoView == null) {
        break missingId;
      }

      id = R.id.remoteVideoView;
      FrameLayout remoteVideoView = rootView.findViewById(id);
      if (remoteVideoView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups succeed. A root of another
      // type therefore throws ClassCastException only once every child was found.
      return new BeautyActivityBinding((ConstraintLayout) rootView, ctvFaceBeauty, ctvMarkup,
          ctvSticker, ivCamera, ivMirror, ivSetting, llBeautyOptions, localVideoView,
          remoteVideoView);
    }
    // getResourceName turns the int id back into its full package:id/name form, so the exception
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
