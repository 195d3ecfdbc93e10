/*
 * Binds permissionx_dialog_layout, a LinearLayout whose message TextView, two Buttons and three
 * nested LinearLayouts are fetched by id. Inflating always goes through bind, which checks the six
 * ids in a fixed order. It stops at the first missing one with a NullPointerException naming it.
 * Otherwise the returned object exposes all six views as final fields and the root through
 * getRoot.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class PermissionxDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final LinearLayout negativeLayout;

  @NonNull
  public final LinearLayout permissionsLayout;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final LinearLayout positiveLayout;

  private PermissionxDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull Button negativeBtn,
      @NonNull LinearLayout negativeLayout, @NonNull LinearLayout permissionsLayout,
      @NonNull Button positiveBtn, @NonNull LinearLayout positiveLayout) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeBtn = negativeBtn;
    this.negativeLayout = negativeLayout;
    this.permissionsLayout = permissionsLayout;
    this.positiveBtn = positiveBtn;
    this.positiveLayout = positiveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view handed to bind is this
    // layout's LinearLayout root, not parent. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.permissionx_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionxDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported.
    int id;
    // Each step sets id before its lookup so that, after a break, the code below knows which view
    // was absent. With positiveBtn missing, messageText through permissionsLayout are found and
    // the exception names positiveBtn.
    missingId: {
      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      Button negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.negativeLayout;
      LinearLayout negativeLayout = rootView.findViewById(id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.permissionsLayout;
      LinearLayout permissionsLayout = rootView.findViewById(id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.positiveLayout;
      LinearLayout positiveLayout = rootView.findViewById(id);
      if (positiveLayout == null) {
        break missingId;
      }

      // All six references are non-null here; the cast requires the root to be a LinearLayout.
      return new PermissionxDialogLayoutBinding((LinearLayout) rootView, messageText, negativeBtn,
          negativeLayout, permissionsLayout, positiveBtn, positiveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
