/*
 * Holds typed references into the view tree of R.layout.activity_my_gifts, whose root is a
 * LinearLayout. inflate builds the tree and bind resolves four child views by id, among them a
 * RecyclerView, returning a binding only when all of them are present.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityMyGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMyGiftList;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityMyGiftsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMyGiftList, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvMyGiftList = rvMyGiftList;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the call returns the new root; attachment happens through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGiftsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out with id still naming that view, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvMyGiftList;
      // The RecyclerView only needs to be found here; no adapter or layout manager is set by this
      // binding.
      RecyclerView rvMyGiftList = rootView.findViewById(id);
      if (rvMyGiftList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast to succeed.
      return new ActivityMyGiftsBinding((LinearLayout) rootView, ivBack, rvMyGiftList, toolbarLayout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
