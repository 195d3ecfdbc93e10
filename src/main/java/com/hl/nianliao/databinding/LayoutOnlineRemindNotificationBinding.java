/*
 * Binds the views of the layout_online_remind_notification layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind, which finds eight required child views by ID and stops at the first one
 * absent. bind can also be called directly on a tree inflated elsewhere. The constructor is
 * private, so every instance comes from bind and holds all eight views.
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
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.widget.GenderAgeView;

public final class LayoutOnlineRemindNotificationBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the root to LinearLayout, so a layout whose
   * top element has another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvToChat;

  private LayoutOnlineRemindNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull GenderAgeView genderView, @NonNull SimpleDraweeView ivPhoto,
      @NonNull ImageView ivVideo, @NonNull ImageView ivVoice, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvName, @NonNull TextView tvOnline, @NonNull TextView tvToChat) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvToChat = tvToChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlineRemindNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlineRemindNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's own root and
    // not the parent. A non-null parent still lets its layout params apply, and the addView call
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_online_remind_notification, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlineRemindNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID to id before its lookup, so after a break id names the first view
    // not found. Lookups run in field order: with genderView present and iv_photo absent, the
    // exception names iv_photo.
    missingId: {
      id = R.id.genderView;
      GenderAgeView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_level;
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_to_chat;
      TextView tvToChat = rootView.findViewById(id);
      if (tvToChat == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new LayoutOnlineRemindNotificationBinding((LinearLayout) rootView, genderView, ivPhoto,
          ivVideo, ivVoice, tvLevel, tvName, tvOnline, tvToChat);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
