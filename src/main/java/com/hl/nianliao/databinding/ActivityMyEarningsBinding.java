/*
 * Binds the view tree of R.layout.activity_my_earnings, rooted at a ConstraintLayout, to an object
 * holding typed references to nineteen of its descendant views. inflate creates the tree and
 * delegates to bind, which looks every view up by id in a fixed order and either builds the
 * binding or throws naming the first id it could not find. The private constructor is called only
 * from bind, so every instance has all fields set.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityMyEarningsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers get the concrete root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type under this id; the same holds for
   * guideline.
   */
  @NonNull
  public final View bgContent;

  @NonNull
  public final EditText etConvertNum;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout layoutConvert;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvConvertHint;

  @NonNull
  public final TextView tvConvertTitle;

  @NonNull
  public final TextView tvEarningValue;

  @NonNull
  public final TextView tvEarningValue2;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueTitle;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawNow;

  private ActivityMyEarningsBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContent,
      @NonNull EditText etConvertNum, @NonNull FrameLayout frameContainer,
      @NonNull View guideline, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull LinearLayout layoutConvert, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvCoinValue, @NonNull TextView tvConvert, @NonNull TextView tvConvertHint,
      @NonNull TextView tvConvertTitle, @NonNull TextView tvEarningValue,
      @NonNull TextView tvEarningValue2, @NonNull TextView tvListTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvValueTitle, @NonNull TextView tvWithdraw,
      @NonNull TextView tvWithdrawNow) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.etConvertNum = etConvertNum;
    this.frameContainer = frameContainer;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.layoutConvert = layoutConvert;
    this.toolbarLayout = toolbarLayout;
    this.tvCoinValue = tvCoinValue;
    this.tvConvert = tvConvert;
    this.tvConvertHint = tvConvertHint;
    this.tvConvertTitle = tvConvertTitle;
    this.tvEarningValue = tvEarningValue;
    this.tvEarningValue2 = tvEarningValue2;
    this.tvListTitle = tvListTitle;
    this.tvTitle = tvTitle;
    this.tvValueTitle = tvValueTitle;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawNow = tvWithdrawNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are derived from a container and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false: with false it returns the inflated root,
    // which bind needs, whereas attaching through the inflater would return the parent. A true
    // attachToParent therefore requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_my_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEarningsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; the block
    // cannot end normally because its last statement returns, so the code after it runs only after
    // a break.
    missingId: {
      id = R.id.bgContent;
      View bgContent = rootView.findViewById(id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.etConvertNum;
      // findViewById is generic, so assigning to EditText casts the result; a view of another type
      // under this id would throw ClassCastException rather than break to the error path.
      EditText etConvertNum = rootView.findViewById(id);
      if (etConvertNum == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_convert;
      LinearLayout layoutConvert = rootView.findViewById(id);
      if (layoutConvert == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCoinValue;
      TextView tvCoinValue = rootView.findViewById(id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tvConvert;
      TextView tvConvert = rootView.findViewById(id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tvConvertHint;
      TextView tvConvertHint = rootView.findViewById(id);
      if (tvConvertHint == null) {
        break missingId;
      }

      id = R.id.tvConvertTitle;
      TextView tvConvertTitle = rootView.findViewById(id);
      if (tvConvertTitle == null) {
        break missingId;
      }

      id = R.id.tvEarningValue;
      TextView tvEarningValue = rootView.findViewById(id);
      if (tvEarningValue == null) {
        break missingId;
      }

      id = R.id.tvEarningValue2;
      TextView tvEarningValue2 = rootView.findViewById(id);
      if (tvEarningValue2 == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = rootView.findViewById(id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValueTitle;
      TextView tvValueTitle = rootView.findViewById(id);
      if (tvValueTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Last lookup; for example, if every earlier view exists but tvWithdrawNow is absent, id
      // stays R.id.tvWithdrawNow and the exception names that resource.
      id = R.id.tvWithdrawNow;
      TextView tvWithdrawNow = rootView.findViewById(id);
      if (tvWithdrawNow == null) {
        break missingId;
      }

      // The cast assumes the inflated or passed-in root is a ConstraintLayout; another root type
      // throws ClassCastException here.
      return new ActivityMyEarningsBinding((ConstraintLayout) rootView, bgContent, etConvertNum,
          frameContainer, guideline, ivBack, ivBg, layoutConvert, toolbarLayout, tvCoinValue,
          tvConvert, tvConvertHint, tvConvertTitle, tvEarningValue, tvEarningValue2, tvListTitle,
          tvTitle, tvValueTitle, tvWithdraw, tvWithdrawNow);
    }
    // getResourceName turns the numeric id back into its full resource name, with package, type
    // and entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
