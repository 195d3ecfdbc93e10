/*
 * Wraps the activity_video_call_receive layout, a FrameLayout root holding five required children,
 * in an object whose public final fields point straight at them. Either inflate path ends in bind,
 * which checks each child by id and throws a NullPointerException naming the first absent one. As
 * a result, every field of a returned binding is non-null.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.VideoCallReceivePreLayout;
import com.hl.nianliao.layout.VideoLayout;
import com.hl.nianliao.view.widget.VideoCallBackgroundView;

public final class ActivityVideoCallReceiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final VideoLayout layoutVideo;

  @NonNull
  public final RelativeLayout rlBgAvatar;

  @NonNull
  public final VideoCallBackgroundView videoCallBg;

  @NonNull
  public final VideoCallReceivePreLayout videoReceivePreLayout;

  private ActivityVideoCallReceiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull VideoLayout layoutVideo,
      @NonNull RelativeLayout rlBgAvatar, @NonNull VideoCallBackgroundView videoCallBg,
      @NonNull VideoCallReceivePreLayout videoReceivePreLayout) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutVideo = layoutVideo;
    this.rlBgAvatar = rlBgAvatar;
    this.videoCallBg = videoCallBg;
    this.videoReceivePreLayout = videoReceivePreLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root comes back
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Attaching then
    // happens through addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_call_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before looking it up, so a break leaves id at the one that failed. For
    // example, with layout_video missing, only iv_avatar is found and the exception names
    // layout_video.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_video;
      VideoLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.rl_bg_avatar;
      RelativeLayout rlBgAvatar = rootView.findViewById(id);
      if (rlBgAvatar == null) {
        break missingId;
      }

      id = R.id.videoCallBg;
      VideoCallBackgroundView videoCallBg = rootView.findViewById(id);
      if (videoCallBg == null) {
        break missingId;
      }

      id = R.id.videoReceivePreLayout;
      VideoCallReceivePreLayout videoReceivePreLayout = rootView.findViewById(id);
      if (videoReceivePreLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another class fails with
      // ClassCastException after all lookups pass.
      return new ActivityVideoCallReceiveBinding((FrameLayout) rootView, ivAvatar, layoutVideo,
          rlBgAvatar, videoCallBg, videoReceivePreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
