/*
 * Inflates layout_gift_input_num_dialog, or binds an existing view, and exposes its btnSure and
 * etGiftNum children as typed fields. inflate always finishes in bind, which finds both children
 * by id in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutGiftInputNumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etGiftNum;

  private LayoutGiftInputNumDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText etGiftNum) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etGiftNum = etGiftNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftInputNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftInputNumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params. Adding happens
    // in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gift_input_num_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftInputNumDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnSure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.etGiftNum;
      // The generic findViewById result is cast at this assignment. A view with this id that is
      // not an EditText throws ClassCastException here instead of reaching the missing-id path.
      EditText etGiftNum = rootView.findViewById(id);
      if (etGiftNum == null) {
        break missingId;
      }

      return new LayoutGiftInputNumDialogBinding((LinearLayout) rootView, btnSure, etGiftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
