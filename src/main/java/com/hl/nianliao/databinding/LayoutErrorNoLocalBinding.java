/*
 * Binds the layout_error_no_local layout, a LinearLayout root holding a button and a text, found
 * by the same two ids that LayoutErrorBinding uses. inflate builds the tree and hands it to bind.
 * bind resolves both ids or throws, naming the one missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * bind does not check which layout it is given, so any tree with a LinearLayout root holding these
 * two ids binds here, just as it would to LayoutErrorBinding.
 */
public final class LayoutErrorNoLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView tvLoadError;

  private LayoutErrorNoLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull TextView tvLoadError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.tvLoadError = tvLoadError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorNoLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorNoLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.layout_error_no_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failure here leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutErrorNoLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first absent id ends the block and is the only one reported.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_load_error;
      TextView tvLoadError = rootView.findViewById(id);
      if (tvLoadError == null) {
        break missingId;
      }

      return new LayoutErrorNoLocalBinding((LinearLayout) rootView, btnRefresh, tvLoadError);
    }
    // With tv_load_error absent, the btn_refresh check passes and the message names
    // package:id/tv_load_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
