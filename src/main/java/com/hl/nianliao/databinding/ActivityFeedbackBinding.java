/*
 * Exposes the feedback screen's back icon, toolbar frame, list, commit text and title as typed
 * fields of one binding object. An instance comes from inflating the layout or from calling bind
 * on an existing root. bind checks the five ids in a set order, and the private constructor runs
 * only after all are found.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it. getRoot returns this same object.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final FrameLayout ivToolbarLayout;

  public final RecyclerView rvRecycler;

  public final TextView tvCommit;

  public final TextView tvTitle;

  private ActivityFeedbackBinding(ConstraintLayout rootView, ImageView ivBack,
      FrameLayout ivToolbarLayout, RecyclerView rvRecycler, TextView tvCommit, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivToolbarLayout = ivToolbarLayout;
    this.rvRecycler = rvRecycler;
    this.tvCommit = tvCommit;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller receives a detached root and is responsible for adding
   * it to a hierarchy.
   */
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedbackBinding bind(View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, skipping the constructor, so
    // a binding never holds a null view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarLayout;
      FrameLayout ivToolbarLayout = (FrameLayout) rootView.findViewById(id);
      if (ivToolbarLayout == null) {
        break missingId;
      }

      // A view of the wrong class under this id fails the cast with ClassCastException instead of
      // reaching the missing-view message.
      id = R.id.rvRecycler;
      RecyclerView rvRecycler = (RecyclerView) rootView.findViewById(id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = (TextView) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, ivBack, ivToolbarLayout,
          rvRecycler, tvCommit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
