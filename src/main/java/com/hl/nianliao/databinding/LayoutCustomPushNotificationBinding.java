/*
 * Gives typed access to the layout_custom_push_notification layout: a ConstraintLayout root
 * holding the SimpleDraweeView ivHeader, the ImageView ivIcon and the TextViews tvContent,
 * tvNickname and tvTime. inflate creates the tree and passes it to bind, which must find all five
 * children by ID before the private constructor stores them. The first absent child ends the call
 * with an exception naming its ID.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

@SuppressWarnings("all")
public final class LayoutCustomPushNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as SimpleDraweeView, so bind's cast fails if the layout declares this ID
   * with any other view class.
   */
  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  private LayoutCustomPushNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPushNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // id always names the lookup in progress, so a break carries the missing view's ID to the
    // error message. For example, a layout lacking tvNickname gets past ivHeader, ivIcon and
    // tvContent and breaks with id set to R.id.tvNickname.
    missingId: {
      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = (SimpleDraweeView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutCustomPushNotificationBinding((ConstraintLayout) rootView, ivHeader, ivIcon,
          tvContent, tvNickname, tvTime);
    }
    // Runs only after a break, turning the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
