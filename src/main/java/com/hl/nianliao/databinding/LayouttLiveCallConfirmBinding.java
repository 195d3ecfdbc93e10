/*
 * Binds the views of the layoutt_live_call_confirm layout, whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up twelve required
 * child views by id and stores them in public final fields. So every instance holds non-null
 * references to all twelve, and a missing id stops construction with an exception naming that id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.widget.GenderAgeView;

public final class LayouttLiveCallConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpectatorNum;

  @NonNull
  public final TextView tvWork;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * references are stored without further checks.
   */
  private LayouttLiveCallConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull GenderAgeView genderView, @NonNull ImageView ivClose,
      @NonNull SimpleDraweeView ivHeader, @NonNull TextView tvAddress, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvFansNum, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvName, @NonNull TextView tvSpectatorNum, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.genderView = genderView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFansNum = tvFansNum;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvSpectatorNum = tvSpectatorNum;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayouttLiveCallConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayouttLiveCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever the flag says, so bind gets the layout's own
    // root rather than parent. parent, when given, only supplies layout params, and attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.layoutt_live_call_confirm, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent: with attachToParent true and parent null, this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayouttLiveCallConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported.
    int id;
    // id holds the last id tried, and a break out of this block leaves the failing id there for
    // the code after it. Lookups run in the order shown, so only the first missing view is
    // reported; if tvAddress and tvWork are both absent, the message names tvAddress.
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.genderView;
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

      id = R.id.tvFansNum;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpectatorNum;
      TextView tvSpectatorNum = rootView.findViewById(id);
      if (tvSpectatorNum == null) {
        break missingId;
      }

      id = R.id.tvWork;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayouttLiveCallConfirmBinding((ConstraintLayout) rootView, bgView, genderView,
          ivClose, ivHeader, tvAddress, tvCancel, tvConfirm, tvFansNum, tvLevel, tvName,
          tvSpectatorNum, tvWork);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
