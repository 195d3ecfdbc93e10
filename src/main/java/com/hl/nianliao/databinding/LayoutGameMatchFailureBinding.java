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

/**
 * A view binding for the {@code layout_game_match_failure.xml} layout.
 */
public final class LayoutGameMatchFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMatchEmpty;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMatchMsg;

  private LayoutGameMatchFailureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMatchEmpty, @NonNull TextView tvBack, @NonNull TextView tvMatchMsg) {
    this.rootView = rootView;
    this.ivMatchEmpty = ivMatchEmpty;
    this.tvBack = tvBack;
    this.tvMatchMsg = tvMatchMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   */
  @NonNull
  public static LayoutGameMatchFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   *
   * @param parent When {@code attachToParent} is true, the root of the inflated hierarchy is
   * attached to this view. If false, the layout is inflated but not attached to the parent. This
   * value may be null if {@code attachToParent} is false.
   */
  @NonNull
  public static LayoutGameMatchFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. The parent only supplies layout parameters, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.layout_game_match_failure, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameMatchFailureBinding bind(@NonNull View rootView) {
    // The id variable tracks the current lookup, so the exception after the block names the
    // missing view.
    int id;
    missingId: {
      // Views are checked in field order, and the first missing one is the one reported. A view of
      // the wrong type throws ClassCastException instead.
      id = R.id.ivMatchEmpty;
      ImageView ivMatchEmpty = rootView.findViewById(id);
      if (ivMatchEmpty == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvMatchMsg;
      TextView tvMatchMsg = rootView.findViewById(id);
      if (tvMatchMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutGameMatchFailureBinding((LinearLayout) rootView, ivMatchEmpty, tvBack,
          tvMatchMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
