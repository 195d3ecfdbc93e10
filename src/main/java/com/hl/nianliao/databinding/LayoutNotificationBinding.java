/*
 * Binds a LinearLayout containing title and content texts and a SimpleDraweeView photo. bind finds
 * content, iv_photo and title in that order and builds an immutable holder. Callers then fill the
 * three views through its fields instead of searching the hierarchy again.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind constructs instances after confirming all three views exist.
   */
  private LayoutNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull SimpleDraweeView ivPhoto, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.ivPhoto = ivPhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root that parent's LayoutParams. Attaching is
    // done separately by addView, and only on request.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the app's own R.id.content from the imported R class, so the lookup targets the
      // view declared in this layout.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new LayoutNotificationBinding((LinearLayout) rootView, content, ivPhoto, title);
    }
    // The failing id is reported by resource name so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
