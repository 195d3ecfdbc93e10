/*
 * Wraps the item_personl_center_user_info layout, whose root is a LinearLayout. It gives typed
 * access to two children: an AppCompatTextView and a plain TextView. The inflate overloads inflate
 * the layout and delegate to bind. bind looks up both children by ID, throws a
 * NullPointerException naming the first one not found, and otherwise builds the binding.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ItemPersonlCenterUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with ID tv_info must be that class or a subclass. The
   * assignment from findViewById would otherwise fail with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final TextView tvName;

  private ItemPersonlCenterUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonlCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonlCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params. A true attachToParent relies on
    // parent being non-null for addView.
    View root = inflater.inflate(R.layout.item_personl_center_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonlCenterUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // id holds the ID of the current lookup, so a break exits with the ID that returned null. If
    // tv_info is absent, tv_name is not looked up.
    missingId: {
      id = R.id.tv_info;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both lookups succeed.
      return new ItemPersonlCenterUserInfoBinding((LinearLayout) rootView, tvInfo, tvName);
    }
    // The failing ID's resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
