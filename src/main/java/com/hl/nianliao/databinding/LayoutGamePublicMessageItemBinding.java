package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * A view binding for the {@code layout_game_public_message_item.xml} layout.
 */
public final class LayoutGamePublicMessageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView publishMsg;

  private LayoutGamePublicMessageItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView publishMsg) {
    this.rootView = rootView;
    this.publishMsg = publishMsg;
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
  public static LayoutGamePublicMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutGamePublicMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The parent, if any, only provides layout parameters, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_game_public_message_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamePublicMessageItemBinding bind(@NonNull View rootView) {
    // The id variable holds the ID being looked up, so the message below names the missing view.
    int id;
    missingId: {
      id = R.id.publishMsg;
      TextView publishMsg = rootView.findViewById(id);
      if (publishMsg == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a FrameLayout.
      return new LayoutGamePublicMessageItemBinding((FrameLayout) rootView, publishMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
