/*
 * Binds the common_load_error_layout layout, whose LinearLayout root contains one
 * SimpleDraweeView, and exposes that image view as a typed field. inflate builds the view tree and
 * passes it to bind. bind accepts any root that is already inflated, finds the single child by id,
 * and either returns the holder or throws NullPointerException naming the absent id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class CommonLoadErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCommonLoadErrorLayout;

  private CommonLoadErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivCommonLoadErrorLayout) {
    this.rootView = rootView;
    this.ivCommonLoadErrorLayout = ivCommonLoadErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is added with addView instead, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_load_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // With only one required child, this is the only id that can appear in the exception
      // message.
      id = R.id.iv_common_load_error_layout;
      SimpleDraweeView ivCommonLoadErrorLayout = rootView.findViewById(id);
      if (ivCommonLoadErrorLayout == null) {
        break missingId;
      }

      return new CommonLoadErrorLayoutBinding((LinearLayout) rootView, ivCommonLoadErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
