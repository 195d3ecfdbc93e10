/*
 * Binds layout_user_info_popup, a LinearLayout root whose twelve required children are plain text
 * views, image views, a nested LinearLayout, and the custom GenderAgeView and LevelFontTextView
 * types. inflate turns the resource into a view tree and passes it to bind. bind looks up the
 * twelve ids one after another and aborts at the first one it cannot find. When all are present,
 * the private constructor stores them in public final fields, so callers use those fields for the
 * holder's lifetime instead of searching the hierarchy again.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.widget.GenderAgeView;

public final class LayoutUserInfoPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivHeader;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final LinearLayout retry;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWork;

  private LayoutUserInfoPopupBinding(@NonNull LinearLayout rootView,
      @NonNull GenderAgeView genderView, @NonNull ImageView ivClose,
      @NonNull SimpleDraweeView ivHeader, @NonNull LinearLayout retry, @NonNull TextView tvAddress,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvIntro,
      @NonNull LevelFontTextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.retry = retry;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvIntro = tvIntro;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use it for the root's layout params, while false makes
    // inflate return the layout root itself instead of the parent, which bind requires.
    View root = inflater.inflate(R.layout.layout_user_info_popup, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoPopupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Twelve lookups run in declaration order. If the first eight succeed but tvLevel is absent,
    // id holds R.id.tvLevel at the break, the exception names tvLevel, and tvName, tvTitle and
    // tvWork are never searched.
    missingId: {
      id = R.id.genderView;
      // findViewById searches the root and all descendants, so a child can sit at any depth in the
      // XML and still bind.
      GenderAgeView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.retry;
      LinearLayout retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      // The generic findViewById result is cast to LevelFontTextView at this assignment. A plain
      // TextView with this id would fail here with a ClassCastException, not with the missing-view
      // message.
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWork;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrongly typed root would be.
      return new LayoutUserInfoPopupBinding((LinearLayout) rootView, genderView, ivClose, ivHeader,
          retry, tvAddress, tvCancel, tvConfirm, tvIntro, tvLevel, tvName, tvTitle, tvWork);
    }
    // Reached only through a break, when id holds the resource id of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
