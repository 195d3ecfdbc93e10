/*
 * Gives typed access to the layout_custom_accost_popup layout: its LinearLayout root, the btnSure
 * TextView and the etContent EditText. inflate produces the tree and delegates to bind, which
 * finds both children by ID before the private constructor stores them; if either is absent, bind
 * throws instead of returning.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

@SuppressWarnings("all")
public final class LayoutCustomAccostPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText etContent;

  private LayoutCustomAccostPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSure,
      @NonNull EditText etContent) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomAccostPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomAccostPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_accost_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomAccostPopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A break leaves id on the view that was not found, for example R.id.etContent when only
    // btnSure exists.
    missingId: {
      id = R.id.btnSure;
      TextView btnSure = (TextView) rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, and it runs only
      // after both lookups succeeded.
      return new LayoutCustomAccostPopupBinding((LinearLayout) rootView, btnSure, etContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
