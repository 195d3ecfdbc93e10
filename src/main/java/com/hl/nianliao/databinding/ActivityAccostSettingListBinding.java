/*
 * Gives typed access to the activity_accost_setting_list layout: a LinearLayout root holding an
 * included action bar and a RecyclerView. bind finds both by ID. The action bar's view is wrapped
 * in a LayoutCommonActionBarBinding, so its parts are reached through that nested binding.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityAccostSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included bar, built in bind from the view with ID actionBarLayout.
   */
  @NonNull
  public final LayoutCommonActionBarBinding actionBarLayout;

  @NonNull
  public final RecyclerView recycler;

  private ActivityAccostSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonActionBarBinding actionBarLayout, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccostSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccostSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root. Attaching is manual and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_accost_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccostSettingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionBarLayout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }
      // Runs only once the bar's view is known to be non-null, and before the recycler is looked
      // up.
      LayoutCommonActionBarBinding binding_actionBarLayout = LayoutCommonActionBarBinding.bind(actionBarLayout);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityAccostSettingListBinding((LinearLayout) rootView, binding_actionBarLayout,
          recycler);
    }
    // id still holds the ID that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
