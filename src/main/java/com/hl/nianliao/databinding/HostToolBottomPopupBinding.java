/*
 * Holds the controls of the host_tool_bottom_popup layout: one ImageView, one LinearLayout and six
 * TextViews, all required. The inflate overloads inflate that layout and pass the root to bind.
 * bind finds the eight views by their snake_case resource IDs and stores them in camelCase fields
 * through the private constructor. A single missing view makes bind throw instead of returning.
 * getRoot returns the LinearLayout root that bind received.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class HostToolBottomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHostToolMute;

  /**
   * A LinearLayout, not a TextView, so code that treats it as a container can add or remove
   * children without casting.
   */
  @NonNull
  public final LinearLayout llHostToolMute;

  @NonNull
  public final TextView tvHostToolBeauty;

  @NonNull
  public final TextView tvHostToolManager;

  @NonNull
  public final TextView tvHostToolMute;

  @NonNull
  public final TextView tvHostToolMuteUser;

  @NonNull
  public final TextView tvHostToolShare;

  @NonNull
  public final TextView tvHostToolSwitch;

  private HostToolBottomPopupBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView ivHostToolMute, @NonNull LinearLayout llHostToolMute,
                                     @NonNull TextView tvHostToolBeauty, @NonNull TextView tvHostToolManager,
                                     @NonNull TextView tvHostToolMute, @NonNull TextView tvHostToolMuteUser,
                                     @NonNull TextView tvHostToolShare, @NonNull TextView tvHostToolSwitch) {
    this.rootView = rootView;
    this.ivHostToolMute = ivHostToolMute;
    this.llHostToolMute = llHostToolMute;
    this.tvHostToolBeauty = tvHostToolBeauty;
    this.tvHostToolManager = tvHostToolManager;
    this.tvHostToolMute = tvHostToolMute;
    this.tvHostToolMuteUser = tvHostToolMuteUser;
    this.tvHostToolShare = tvHostToolShare;
    this.tvHostToolSwitch = tvHostToolSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostToolBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostToolBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the popup's root view; when attachToParent is true,
    // parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.host_tool_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostToolBottomPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // Lookups run in the order of the fields, and the first null jumps to the error path with id
    // still set to that view's ID.
    missingId: {
      id = R.id.iv_host_tool_mute;
      // The field names drop the underscores of the IDs, so iv_host_tool_mute is stored in
      // ivHostToolMute.
      ImageView ivHostToolMute = rootView.findViewById(id);
      if (ivHostToolMute == null) {
        break missingId;
      }

      // The lookup type must match the layout; if the view with this ID is not a LinearLayout, the
      // assignment throws ClassCastException rather than returning null.
      id = R.id.ll_host_tool_mute;
      LinearLayout llHostToolMute = rootView.findViewById(id);
      if (llHostToolMute == null) {
        break missingId;
      }

      id = R.id.tv_host_tool_beauty;
      TextView tvHostToolBeauty = rootView.findViewById(id);
      if (tvHostToolBeauty == null) {
        break missingId;
      }

      id = R.id.tv_host_tool_manager;
      TextView tvHostToolManager = rootView.findViewById(id);
      if (tvHostToolManager == null) {
        break missingId;
      }

      id = R.id.tv_host_tool_mute;
      TextView tvHostToolMute = rootView.findViewById(id);
      if (tvHostToolMute == null) {
        break missingId;
      }

      id = R.id.tv_host_tool_mute_user;
      TextView tvHostToolMuteUser = rootView.findViewById(id);
      if (tvHostToolMuteUser == null) {
        break missingId;
      }

      id = R.id.tv_host_tool_share;
      TextView tvHostToolShare = rootView.findViewById(id);
      if (tvHostToolShare == null) {
        break missingId;
      }

      id = R.id.tv_host_tool_switch;
      TextView tvHostToolSwitch = rootView.findViewById(id);
      if (tvHostToolSwitch == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new HostToolBottomPopupBinding((LinearLayout) rootView, ivHostToolMute,
          llHostToolMute, tvHostToolBeauty, tvHostToolManager, tvHostToolMute, tvHostToolMuteUser,
          tvHostToolShare, tvHostToolSwitch);
    }
    // For instance, if tv_host_tool_share is missing, the message ends in
    // package:id/tv_host_tool_share, using the snake_case ID, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
