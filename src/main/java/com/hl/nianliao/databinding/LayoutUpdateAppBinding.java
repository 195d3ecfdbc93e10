/*
 * Binds the layout_update_app resource, a ConstraintLayout holding three text blocks, a scrollable
 * content area, a background image, two text buttons and a progress bar within a frame. Callers
 * get an instance through inflate or bind and then reach each child through its public final field
 * instead of searching the tree again. bind is the only place where ids are checked. It checks
 * them in declaration order, and any missing child stops construction with a NullPointerException.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout updateLayout;

  @NonNull
  public final ProgressBar updateProgress;

  private LayoutUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnUpdate, @NonNull ImageView ivBg, @NonNull NestedScrollView svContent,
      @NonNull TextView tvContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull FrameLayout updateLayout, @NonNull ProgressBar updateProgress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.ivBg = ivBg;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.updateLayout = updateLayout;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while false makes inflate
    // return the layout root itself rather than the parent; the optional attach happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateAppBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Nine ids are resolved in a fixed order. If btnCancel and btnUpdate resolve but ivBg does
    // not, the break leaves id at R.id.ivBg and the exception names ivBg without searching the six
    // later ids.
    missingId: {
      id = R.id.btnCancel;
      // findViewById returns the first view in traversal order that has the id, so if the layout
      // repeats an id, the field points at that first match.
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      FrameLayout updateLayout = rootView.findViewById(id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.updateProgress;
      // findViewById's generic return is cast at this assignment, so a view with this id that is
      // not a ProgressBar fails here with a ClassCastException rather than reaching the
      // missing-view message.
      ProgressBar updateProgress = rootView.findViewById(id);
      if (updateProgress == null) {
        break missingId;
      }

      return new LayoutUpdateAppBinding((ConstraintLayout) rootView, btnCancel, btnUpdate, ivBg,
          svContent, tvContent, tvSubTitle, tvTitle, updateLayout, updateProgress);
    }
    // Reached only through a break, when id holds the resource id of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
