/*
 * Gives typed access to the layout_data_comple_progress layout: a RelativeLayout root, the
 * ProgressBar pbPk, a nested RelativeLayout rlBar and the TextView tvBar. bind looks up the three
 * children by ID and builds the binding only when all exist; inflate simply inflates the layout
 * and calls bind.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

@SuppressWarnings("all")
public final class LayoutDataCompleProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are the snake_case IDs in camelCase, so R.id.pb_pk becomes pbPk and R.id.tv_bar
   * becomes tvBar.
   */
  @NonNull
  public final ProgressBar pbPk;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvBar;

  private LayoutDataCompleProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbPk, @NonNull RelativeLayout rlBar, @NonNull TextView tvBar) {
    this.rootView = rootView;
    this.pbPk = pbPk;
    this.rlBar = rlBar;
    this.tvBar = tvBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataCompleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataCompleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attaching happens only through the addView call
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_data_comple_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataCompleProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.pb_pk;
      ProgressBar pbPk = (ProgressBar) rootView.findViewById(id);
      if (pbPk == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = (RelativeLayout) rootView.findViewById(id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView tvBar = (TextView) rootView.findViewById(id);
      if (tvBar == null) {
        break missingId;
      }

      // Reached only when pbPk, rlBar and tvBar were all found; the root must be a RelativeLayout
      // for the cast to pass.
      return new LayoutDataCompleProgressBinding((RelativeLayout) rootView, pbPk, rlBar, tvBar);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
