/*
 * Gives typed access to the activity_block_list layout: a LinearLayout root holding a
 * FragmentContainerView, a back ImageView, a FrameLayout and a title TextView. Callers obtain an
 * instance through inflate, which ends in bind, or by calling bind on an existing tree. bind
 * checks each id in a fixed order, so an instance exists only when all four views are present.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView frameContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only route to an instance is bind after its lookups succeed.
   */
  private ActivityBlockListBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView frameContainer, @NonNull ImageView ivBack,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.ivBack = ivBack;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. Attaching is done separately
    // by addView.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These ids are camelCase, unlike those of some other layouts. The first null result breaks
      // out with id still naming that view.
      id = R.id.frameContainer;
      FragmentContainerView frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      // Runs only after all four lookups succeed. The root must be a LinearLayout for the cast to
      // work.
      return new ActivityBlockListBinding((LinearLayout) rootView, frameContainer, ivBack,
          toolbarLayout, tvTitle);
    }
    // For example, if frameContainer and ivBack are found but toolbarLayout is not, the exception
    // message holds the resource name of R.id.toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
