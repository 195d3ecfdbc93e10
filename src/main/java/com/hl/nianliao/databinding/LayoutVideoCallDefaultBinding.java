/*
 * Gives typed access to the one ImageView in layout_video_call_default through ivAvatar, with the
 * RelativeLayout root returned by getRoot. Inflation ends in bind, which throws a
 * NullPointerException naming the id when iv_avatar is absent.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutVideoCallDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  private LayoutVideoCallDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it afterwards
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_video_call_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      ImageView ivAvatar = (ImageView) rootView.findViewById(id = R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new LayoutVideoCallDefaultBinding((RelativeLayout) rootView, ivAvatar);
    }
    // Reached only when iv_avatar is missing, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
