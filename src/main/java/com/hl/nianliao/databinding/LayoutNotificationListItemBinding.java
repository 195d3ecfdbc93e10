/*
 * Binds a notification list row under a LinearLayout: a SimpleDraweeView avatar, a like icon, and
 * nickname, content and time texts. bind looks up the five children in a fixed order, stops at the
 * first one absent and reports its id. Otherwise it returns an immutable holder that a list
 * adapter can keep per row and refill through its fields.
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

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutNotificationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so all instances come through bind with every field non-null.
   */
  private LayoutNotificationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLikeIcon,
      @NonNull TextView tvContext, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLikeIcon = ivLikeIcon;
    this.tvContext = tvContext;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies LayoutParams. The explicit addView attaches on
    // request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order is avatar, like icon, context, nickname, time. The first one missing in this
      // sequence is the id reported.
      id = R.id.ivAvatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      // Typed as plain ImageView, so any ImageView subclass under this id satisfies the lookup.
      ImageView ivLikeIcon = rootView.findViewById(id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all five views were found; the cast requires a LinearLayout root.
      return new LayoutNotificationListItemBinding((LinearLayout) rootView, ivAvatar, ivLikeIcon,
          tvContext, tvNickname, tvTime);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
