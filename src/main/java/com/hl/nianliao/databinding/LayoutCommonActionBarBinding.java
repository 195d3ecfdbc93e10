/*
 * Binds the shared action bar layout. inflate builds the tree and passes it to bind, which finds
 * the back icon, the right icon and the title by id and keeps them in final fields. getRoot
 * returns the root RelativeLayout.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutCommonActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivActionRight;

  @NonNull
  public final TextView tvActionTitle;

  private LayoutCommonActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActionBack, @NonNull ImageView ivActionRight,
      @NonNull TextView tvActionTitle) {
    this.rootView = rootView;
    this.ivActionBack = ivActionBack;
    this.ivActionRight = ivActionRight;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only lends layout params, and bind receives the inflated
    // root instead of the parent.
    View root = inflater.inflate(R.layout.layout_common_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonActionBarBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still set to that view, which skips
    // the return and falls through to the exception.
    missingId: {
      id = R.id.ivActionBack;
      ImageView ivActionBack = (ImageView) rootView.findViewById(id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivActionRight;
      ImageView ivActionRight = (ImageView) rootView.findViewById(id);
      if (ivActionRight == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      TextView tvActionTitle = (TextView) rootView.findViewById(id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new LayoutCommonActionBarBinding((RelativeLayout) rootView, ivActionBack,
          ivActionRight, tvActionTitle);
    }
    // Converts the failing id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
