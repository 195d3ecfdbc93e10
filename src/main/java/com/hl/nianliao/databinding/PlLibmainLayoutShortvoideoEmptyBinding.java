/*
 * Binds pl_libmain_layout_shortvoideo_empty, a LinearLayout holding an ImageView and a TextView.
 * inflate creates the tree and passes its root to bind. bind looks up iv_empty and then tv_empty,
 * and returns a binding only when both exist; otherwise it throws with the resource name of the
 * first missing one.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class PlLibmainLayoutShortvoideoEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private PlLibmainLayoutShortvoideoEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlLibmainLayoutShortvoideoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlLibmainLayoutShortvoideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's root. Attaching, when asked for, goes
    // through addView and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.pl_libmain_layout_shortvoideo_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlLibmainLayoutShortvoideoEmptyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Both views were found; the cast to LinearLayout throws ClassCastException for any other
      // root type.
      return new PlLibmainLayoutShortvoideoEmptyBinding((LinearLayout) rootView, ivEmpty, tvEmpty);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
