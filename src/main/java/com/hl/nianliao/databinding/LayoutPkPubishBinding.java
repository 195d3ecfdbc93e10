/*
 * Binds the layout_pk_pubish layout, a RelativeLayout root with one required AppCompatTextView, to
 * final fields. Instances are created only through bind.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutPkPubishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.tv_punish. A view under that ID that is not an AppCompatTextView throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView tvPunish;

  private LayoutPkPubishBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvPunish) {
    this.rootView = rootView;
    this.tvPunish = tvPunish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkPubishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkPubishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the RelativeLayout root is what bind receives. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_pubish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkPubishBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always names tv_punish.
    missingId: {
      id = R.id.tv_punish;
      AppCompatTextView tvPunish = rootView.findViewById(id);
      if (tvPunish == null) {
        break missingId;
      }

      // The cast requires the top element to be a RelativeLayout, or it throws ClassCastException.
      return new LayoutPkPubishBinding((RelativeLayout) rootView, tvPunish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
