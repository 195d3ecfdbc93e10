/*
 * Binds the tvNext and tvTitle TextViews of the fragment_youth_model_opened layout. The inflate
 * overloads inflate that layout and delegate to bind. bind requires both views, looking up tvNext
 * first and then tvTitle, before it calls the private constructor. getRoot returns the
 * LinearLayout root that bind was given.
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

public final class FragmentYouthModelOpenedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private FragmentYouthModelOpenedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext,
                                          @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthModelOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthModelOpenedBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself; adding to parent happens
    // below when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_youth_model_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouthModelOpenedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // A null from either lookup breaks out here; when both are missing, only tvNext is reported,
    // because it is checked first.
    missingId: {
      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentYouthModelOpenedBinding((LinearLayout) rootView, tvNext, tvTitle);
    }
    // For example, a missing tvTitle turns into a message ending in package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
