/*
 * Binds the two required views of the fragment_youth_model_close layout, a PinView and a TextView,
 * into final fields. Each inflate overload inflates that layout and passes the root to bind. bind
 * looks up pvCode and then tvNext and builds the binding through the private constructor. getRoot
 * returns the LinearLayout root that bind received.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.PinView;

public final class FragmentYouthModelCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinView pvCode;

  @NonNull
  public final TextView tvNext;

  private FragmentYouthModelCloseBinding(@NonNull LinearLayout rootView, @NonNull PinView pvCode,
                                         @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.pvCode = pvCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthModelCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthModelCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflated root rather than parent is returned; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_youth_model_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouthModelCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // If pvCode is missing, the tvNext lookup never runs, so the error names only the first absent
    // view in this order.
    missingId: {
      id = R.id.pvCode;
      PinView pvCode = rootView.findViewById(id);
      if (pvCode == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentYouthModelCloseBinding((LinearLayout) rootView, pvCode, tvNext);
    }
    // For instance, a missing tvNext yields a message ending in package:id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
