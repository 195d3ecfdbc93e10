/*
 * Holds typed references to the views of the activity_video_call_send layout, with a FrameLayout
 * root that is exposed twice: through getRoot and through the fixroot field. inflate creates the
 * tree and passes its root to bind, which looks up five children by id in order and only then
 * calls the constructor. If any child is absent, bind stops at that child and throws a
 * NullPointerException naming its resource.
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
import com.hl.nianliao.layout.VideoLayout;
import com.hl.nianliao.layout.VideoSendPreLayout;
import com.hl.nianliao.view.widget.VideoCallBackgroundView;

public final class ActivityVideoCallSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, not to a child found by id.
   */
  @NonNull
  public final FrameLayout fixroot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final VideoLayout layoutVideo;

  @NonNull
  public final VideoSendPreLayout layoutVideoPre;

  @NonNull
  public final RelativeLayout rlBgAvatar;

  @NonNull
  public final VideoCallBackgroundView videoCallBg;

  private ActivityVideoCallSendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fixroot, @NonNull ImageView ivAvatar, @NonNull VideoLayout layoutVideo,
      @NonNull VideoSendPreLayout layoutVideoPre, @NonNull RelativeLayout rlBgAvatar,
      @NonNull VideoCallBackgroundView videoCallBg) {
    this.rootView = rootView;
    this.fixroot = fixroot;
    this.ivAvatar = ivAvatar;
    this.layoutVideo = layoutVideo;
    this.layoutVideoPre = layoutVideoPre;
    this.rlBgAvatar = rlBgAvatar;
    this.videoCallBg = videoCallBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflate call so the value handed to bind is the layout root, which
    // bind casts for fixroot. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_call_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallSendBinding bind(@NonNull View rootView) {
    // The root view itself is the "fixroot" view.
    FrameLayout fixroot = (FrameLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // Because fixroot is cast before this block, a non-FrameLayout root fails with
    // ClassCastException before any id is checked. Inside the block, id tracks the current lookup,
    // so a break reports, for example, layout_video_pre when the first two lookups succeed and the
    // third returns null.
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

      id = R.id.layout_video_pre;
      VideoSendPreLayout layoutVideoPre = rootView.findViewById(id);
      if (layoutVideoPre == null) {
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

      return new ActivityVideoCallSendBinding((FrameLayout) rootView, fixroot, ivAvatar, layoutVideo,
          layoutVideoPre, rlBgAvatar, videoCallBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
