/*
 * Binds the call-choice popup layout. inflate builds the tree and passes it to bind, which finds
 * the two option rows by id and keeps them in final fields. getRoot returns the root LinearLayout.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_chat_select_call_popup.xml}. */
public final class LayoutChatSelectCallPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout businessGetLayout;

  @NonNull
  public final LinearLayout businessSendLayout;

  private LayoutChatSelectCallPopupBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout businessGetLayout,
                                           @NonNull LinearLayout businessSendLayout) {
    this.rootView = rootView;
    this.businessGetLayout = businessGetLayout;
    this.businessSendLayout = businessSendLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSelectCallPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSelectCallPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps its layout params without attaching yet. It also
    // makes bind receive the new root instead of the parent.
    View root = inflater.inflate(R.layout.layout_chat_select_call_popup, parent, false);
    if (attachToParent) {
      // Attaches by hand only when asked. With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSelectCallPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.businessGetLayout;
      LinearLayout businessGetLayout = rootView.findViewById(id);
      if (businessGetLayout == null) {
        break missingId;
      }

      id = R.id.businessSendLayout;
      LinearLayout businessSendLayout = rootView.findViewById(id);
      if (businessSendLayout == null) {
        break missingId;
      }

      // bind requires a LinearLayout root; any other root type throws ClassCastException here.
      return new LayoutChatSelectCallPopupBinding((LinearLayout) rootView, businessGetLayout, businessSendLayout);
    }
    // Resolves the failing id to its name, e.g. businessSendLayout, so the exception points at the
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
