/*
 * Binds a RelativeLayout holding two AppCompatTextView texts, an image, and the diyDialogCancle
 * and diyDialogOk text views. bind checks the five children in a fixed order and throws on the
 * first one missing. Once built, the binding's fields never change, so callers set text and
 * listeners through them directly.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutNeedLocalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView diyDialogCancle;

  @NonNull
  public final TextView diyDialogOk;

  @NonNull
  public final ImageView ivPic;

  /**
   * Both tvContext and tvTitle are AppCompatTextView, so the views under those ids must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvContext;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so every instance is built only after bind's null checks.
   */
  private LayoutNeedLocalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView diyDialogCancle, @NonNull TextView diyDialogOk, @NonNull ImageView ivPic,
      @NonNull AppCompatTextView tvContext, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.diyDialogCancle = diyDialogCancle;
    this.diyDialogOk = diyDialogOk;
    this.ivPic = ivPic;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeedLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNeedLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only, because attach is false. The following addView does the
    // attaching when requested, and a parent must then be given.
    View root = inflater.inflate(R.layout.layout_need_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNeedLocalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order is cancel, ok, picture, context, title. If several are missing, the first in
      // that sequence is the one reported.
      id = R.id.diy_dialog_cancle;
      TextView diyDialogCancle = rootView.findViewById(id);
      if (diyDialogCancle == null) {
        break missingId;
      }

      id = R.id.diy_dialog_ok;
      TextView diyDialogOk = rootView.findViewById(id);
      if (diyDialogOk == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_context;
      AppCompatTextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new LayoutNeedLocalBinding((RelativeLayout) rootView, diyDialogCancle, diyDialogOk,
          ivPic, tvContext, tvTitle);
    }
    // The id that broke out is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
