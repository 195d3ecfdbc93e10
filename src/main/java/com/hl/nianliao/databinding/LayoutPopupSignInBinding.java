/*
 * Holds typed references to the sign-in popup's root LinearLayout and its three required children:
 * a close image, a RecyclerView list and a text view. Both inflate methods build the view tree and
 * pass its root to bind. bind finds each child by id and throws on the first one that is absent,
 * so a binding object exists only when all three views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_popup_sign_in.xml}. */
public final class LayoutPopupSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSignInList;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private LayoutPopupSignInBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView ivClose,
                                   @NonNull RecyclerView rvSignInList,
                                   @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSignInList = rvSignInList;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent's layout params apply, then adds the view
    // itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_popup_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupSignInBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvSignInList;
      RecyclerView rvSignInList = rootView.findViewById(id);
      if (rvSignInList == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new LayoutPopupSignInBinding((LinearLayout) rootView, ivClose, rvSignInList, tvNext);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
