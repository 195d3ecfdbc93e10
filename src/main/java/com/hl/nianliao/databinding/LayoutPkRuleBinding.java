/*
 * Binds the layout_pk_rule layout, a ConstraintLayout root with an EditText, an ImageView and two
 * TextViews, to final fields. bind finds all four by ID in a fixed order and throws with the
 * resource name of the first one missing; both inflate overloads end in bind. Reading text from
 * etPkRule and handling clicks on ivClose or tvConfirm are left to the caller.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutPkRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPkRule;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutPkRuleBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPkRule,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPkRule = etPkRule;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ConstraintLayout root. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_pk_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkRuleBinding bind(@NonNull View rootView) {
    int id;
    // The order is etPkRule, ivClose, tvConfirm, tvTitle, and id is updated before each lookup. If
    // ivClose is missing, the break leaves id at R.id.ivClose and the message names it.
    missingId: {
      id = R.id.etPkRule;
      EditText etPkRule = rootView.findViewById(id);
      if (etPkRule == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutPkRuleBinding((ConstraintLayout) rootView, etPkRule, ivClose, tvConfirm,
          tvTitle);
    }
    // Converts the numeric ID to its package-qualified name. The exception is thrown in place of a
    // partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
