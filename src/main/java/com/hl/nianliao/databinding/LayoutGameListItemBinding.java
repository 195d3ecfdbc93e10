package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * A view binding for the {@code layout_game_list_item.xml} layout.
 */
public final class LayoutGameListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGameBg;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameOnLine;

  private LayoutGameListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGameBg,
      @NonNull TextView tvGameName, @NonNull TextView tvGameOnLine) {
    this.rootView = rootView;
    this.ivGameBg = ivGameBg;
    this.tvGameName = tvGameName;
    this.tvGameOnLine = tvGameOnLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   */
  @NonNull
  public static LayoutGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The inflater never attaches, and attaching
    // is left to addView below.
    View root = inflater.inflate(R.layout.layout_game_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameListItemBinding bind(@NonNull View rootView) {
    // The id variable is set before each lookup, so after a failed check it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.ivGameBg;
      // findViewById infers the type from this assignment. A view of another type under this ID
      // throws ClassCastException rather than returning null.
      ImageView ivGameBg = rootView.findViewById(id);
      if (ivGameBg == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameOnLine;
      TextView tvGameOnLine = rootView.findViewById(id);
      if (tvGameOnLine == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a FrameLayout.
      return new LayoutGameListItemBinding((FrameLayout) rootView, ivGameBg, tvGameName,
          tvGameOnLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
