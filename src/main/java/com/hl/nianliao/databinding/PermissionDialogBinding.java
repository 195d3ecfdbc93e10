/*
 * Binds the five views of permission_dialog, four TextViews and one LinearLayout, under a
 * FrameLayout root. Both inflate overloads end in bind, which looks up each id in turn. It either
 * builds the binding with all five references or throws, naming the first id that is absent.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class PermissionDialogBinding implements ViewBinding {
  /**
   * Kept as FrameLayout, the type bind casts to, and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView diyDialogCancle;

  @NonNull
  public final TextView diyDialogMsg;

  @NonNull
  public final LinearLayout diyDialogMsgLl;

  @NonNull
  public final TextView diyDialogOk;

  @NonNull
  public final TextView diyDialogTitle;

  private PermissionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView diyDialogCancle, @NonNull TextView diyDialogMsg,
      @NonNull LinearLayout diyDialogMsgLl, @NonNull TextView diyDialogOk,
      @NonNull TextView diyDialogTitle) {
    this.rootView = rootView;
    this.diyDialogCancle = diyDialogCancle;
    this.diyDialogMsg = diyDialogMsg;
    this.diyDialogMsgLl = diyDialogMsgLl;
    this.diyDialogOk = diyDialogOk;
    this.diyDialogTitle = diyDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout's own root. When attachToParent
    // is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported.
    int id;
    // id tracks the current lookup, and after a break it is the id whose view was null. For
    // example, a tree lacking diy_dialog_msg_ll but having the two ids before it reports
    // diy_dialog_msg_ll.
    missingId: {
      id = R.id.diy_dialog_cancle;
      TextView diyDialogCancle = rootView.findViewById(id);
      if (diyDialogCancle == null) {
        break missingId;
      }

      id = R.id.diy_dialog_msg;
      TextView diyDialogMsg = rootView.findViewById(id);
      if (diyDialogMsg == null) {
        break missingId;
      }

      id = R.id.diy_dialog_msg_ll;
      LinearLayout diyDialogMsgLl = rootView.findViewById(id);
      if (diyDialogMsgLl == null) {
        break missingId;
      }

      id = R.id.diy_dialog_ok;
      TextView diyDialogOk = rootView.findViewById(id);
      if (diyDialogOk == null) {
        break missingId;
      }

      id = R.id.diy_dialog_title;
      TextView diyDialogTitle = rootView.findViewById(id);
      if (diyDialogTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new PermissionDialogBinding((FrameLayout) rootView, diyDialogCancle, diyDialogMsg,
          diyDialogMsgLl, diyDialogOk, diyDialogTitle);
    }
    // Builds the message from the failing id's resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
