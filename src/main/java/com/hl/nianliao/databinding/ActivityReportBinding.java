/*
 * Holds typed references to the views of the report layout, so callers can reach them without
 * repeated lookups. Callers get an instance through one of the inflate methods, which load the
 * layout and hand its root to bind, or by calling bind on a view tree they already have. bind
 * resolves each child by id in a fixed order. It builds the object only when all of them are found
 * and throws on the first one it cannot find, so a returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is through inflate or bind.
 */
public final class ActivityReportBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind casts it to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivResult, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout resultLayout, @NonNull RecyclerView rvTypeList,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvCommit, @NonNull TextView tvConfirm,
      @NonNull TextView tvContentTitle, @NonNull TextView tvPicTitle, @NonNull TextView tvResult,
      @NonNull TextView tvResultDesc, @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.recyclerview = recyclerview;
    this.resultLayout = resultLayout;
    this.rvTypeList = rvTypeList;
    this.toolbarLayout = toolbarLayout;
    this.tvCommit = tvCommit;
    this.tvConfirm = tvConfirm;
    this.tvContentTitle = tvContentTitle;
    this.tvPicTitle = tvPicTitle;
    this.tvResult = tvResult;
    this.tvResultDesc = tvResultDesc;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can make calls that need a
   * ConstraintLayout on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes are not turned into
   * LayoutParams; use the three-argument form to have them resolved against a container.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout_ attributes become LayoutParams of
   * the parent's type, and attaching is done separately with addView. A true attachToParent
   * therefore needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all its descendants. A view found under the right id but of
   * a different class fails at its assignment with ClassCastException, not with the missing-id
   * error.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.rvTypeList;
      RecyclerView rvTypeList = rootView.findViewById(id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvPicTitle;
      TextView tvPicTitle = rootView.findViewById(id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResultDesc;
      TextView tvResultDesc = rootView.findViewById(id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException even when all children are present.
      return new ActivityReportBinding((ConstraintLayout) rootView, etContent, ivBack, ivResult,
          recyclerview, resultLayout, rvTypeList, toolbarLayout, tvCommit, tvConfirm,
          tvContentTitle, tvPicTitle, tvResult, tvResultDesc, tvTitle, tvTypeTitle);
    }
    // Reached only by a break, with id still holding the failed lookup; for example, if etContent
    // resolves but ivBack does not, id is R.id.ivBack and the message ends with a name of the form
    // package:id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
