/*
 * Gives typed access to the common_loading_layout views: a ProgressBar and an AppCompatTextView
 * under a LinearLayout root. The inflate overloads produce the view tree and defer to bind, which
 * locates both children by id in a fixed order. The private constructor is reached only once both
 * are found, so the public fields are never null.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class CommonLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarCommonLoading;

  @NonNull
  public final AppCompatTextView tvCommonLoadingText;

  private CommonLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarCommonLoading,
      @NonNull AppCompatTextView tvCommonLoadingText) {
    this.rootView = rootView;
    this.progressbarCommonLoading = progressbarCommonLoading;
    this.tvCommonLoadingText = tvCommonLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes from the XML are not turned into layout
    // params. Use the other overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The progress bar is looked up first, so if both children are absent the exception names
      // progressbar_common_loading.
      id = R.id.progressbar_common_loading;
      ProgressBar progressbarCommonLoading = rootView.findViewById(id);
      if (progressbarCommonLoading == null) {
        break missingId;
      }

      id = R.id.tv_common_loading_text;
      AppCompatTextView tvCommonLoadingText = rootView.findViewById(id);
      if (tvCommonLoadingText == null) {
        break missingId;
      }

      return new CommonLoadingLayoutBinding((LinearLayout) rootView, progressbarCommonLoading,
          tvCommonLoadingText);
    }
    // Converts the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
