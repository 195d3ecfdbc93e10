/*
 * Exposes the five child views of the activity_bottle layout, whose root is a RelativeLayout, as
 * typed final fields. inflate builds the view tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind finds the four ImageViews and the TextView by id in
 * order and builds the holder only if every one is found. Otherwise it throws a
 * NullPointerException with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityBottleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGetBottle;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivSendBottle;

  @NonNull
  public final TextView tvMyBottle;

  /**
   * Private; instances come only from bind, so every stored view is non-null.
   */
  private ActivityBottleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGetBottle, @NonNull ImageView ivRule, @NonNull ImageView ivSendBottle,
      @NonNull TextView tvMyBottle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGetBottle = ivGetBottle;
    this.ivRule = ivRule;
    this.ivSendBottle = ivSendBottle;
    this.tvMyBottle = tvMyBottle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. A supplied parent only gives it fitting layout
    // params.
    View root = inflater.inflate(R.layout.activity_bottle, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivBack is looked up first. Any null result jumps past the constructor with id left at that
      // view's id.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGetBottle;
      ImageView ivGetBottle = rootView.findViewById(id);
      if (ivGetBottle == null) {
        break missingId;
      }

      id = R.id.ivRule;
      ImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.ivSendBottle;
      ImageView ivSendBottle = rootView.findViewById(id);
      if (ivSendBottle == null) {
        break missingId;
      }

      id = R.id.tvMyBottle;
      TextView tvMyBottle = rootView.findViewById(id);
      if (tvMyBottle == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a RelativeLayout or the cast
      // throws.
      return new ActivityBottleBinding((RelativeLayout) rootView, ivBack, ivGetBottle, ivRule,
          ivSendBottle, tvMyBottle);
    }
    // For example, if ivBack, ivGetBottle and ivRule exist but ivSendBottle does not, the message
    // names R.id.ivSendBottle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
