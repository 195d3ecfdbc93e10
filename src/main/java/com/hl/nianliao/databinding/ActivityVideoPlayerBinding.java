/*
 * Binds the activity_video_player layout, a FrameLayout root holding an ExoPlayer PlayerView and
 * PlayerControlView together with image, text, seek bar, layout and button views. inflate produces
 * the tree, and bind resolves all thirteen child ids in declaration order before building the
 * object, so a returned binding has every field set. The fields are public and final and are read
 * directly by callers, and getRoot supplies the FrameLayout. A layout lacking any of the ids makes
 * bind throw a NullPointerException naming the first missing one.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hl.nianliao.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A PlayerView from the ExoPlayer UI library renders nothing until a Player is set on it with
   * setPlayer.
   */
  @NonNull
  public final PlayerView exoPlayView;

  @NonNull
  public final PlayerControlView exoPlayerControls;

  @NonNull
  public final ImageView ivVideoBtn;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final ImageView ivVoidPlay;

  @NonNull
  public final RelativeLayout rlControllayout;

  @NonNull
  public final TextView tvVideoCurrentTime;

  @NonNull
  public final TextView tvVideoTotalTime;

  @NonNull
  public final SeekBar vChatVideoSeekbar;

  @NonNull
  public final RelativeLayout videoPlayErrorLayout;

  @NonNull
  public final TextView videoPlayErrorTextContent;

  @NonNull
  public final Button videoPlayErrorTextbtn;

  @NonNull
  public final RelativeLayout videoPlayPlayLayout;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView exoPlayView, @NonNull PlayerControlView exoPlayerControls,
      @NonNull ImageView ivVideoBtn, @NonNull ImageView ivVideoClose, @NonNull ImageView ivVoidPlay,
      @NonNull RelativeLayout rlControllayout, @NonNull TextView tvVideoCurrentTime,
      @NonNull TextView tvVideoTotalTime, @NonNull SeekBar vChatVideoSeekbar,
      @NonNull RelativeLayout videoPlayErrorLayout, @NonNull TextView videoPlayErrorTextContent,
      @NonNull Button videoPlayErrorTextbtn, @NonNull RelativeLayout videoPlayPlayLayout) {
    this.rootView = rootView;
    this.exoPlayView = exoPlayView;
    this.exoPlayerControls = exoPlayerControls;
    this.ivVideoBtn = ivVideoBtn;
    this.ivVideoClose = ivVideoClose;
    this.ivVoidPlay = ivVoidPlay;
    this.rlControllayout = rlControllayout;
    this.tvVideoCurrentTime = tvVideoCurrentTime;
    this.tvVideoTotalTime = tvVideoTotalTime;
    this.vChatVideoSeekbar = vChatVideoSeekbar;
    this.videoPlayErrorLayout = videoPlayErrorLayout;
    this.videoPlayErrorTextContent = videoPlayErrorTextContent;
    this.videoPlayErrorTextbtn = videoPlayErrorTextbtn;
    this.videoPlayPlayLayout = videoPlayPlayLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the returned view is this layout's FrameLayout root rather than the
    // parent, which bind requires. The parent still supplies layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so on any break it holds the failing id. For example,
    // if only the seek bar id is absent, the first eight lookups succeed, id is
    // R.id.v_chat_video_seekbar at the break, and the message names that entry.
    missingId: {
      id = R.id.exo_play_view;
      PlayerView exoPlayView = rootView.findViewById(id);
      if (exoPlayView == null) {
        break missingId;
      }

      id = R.id.exoPlayerControls;
      PlayerControlView exoPlayerControls = rootView.findViewById(id);
      if (exoPlayerControls == null) {
        break missingId;
      }

      id = R.id.iv_video_btn;
      ImageView ivVideoBtn = rootView.findViewById(id);
      if (ivVideoBtn == null) {
        break missingId;
      }

      id = R.id.iv_video_close;
      ImageView ivVideoClose = rootView.findViewById(id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.iv_void_play;
      ImageView ivVoidPlay = rootView.findViewById(id);
      if (ivVoidPlay == null) {
        break missingId;
      }

      id = R.id.rl_controllayout;
      RelativeLayout rlControllayout = rootView.findViewById(id);
      if (rlControllayout == null) {
        break missingId;
      }

      id = R.id.tv_video_current_time;
      TextView tvVideoCurrentTime = rootView.findViewById(id);
      if (tvVideoCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_video_total_time;
      TextView tvVideoTotalTime = rootView.findViewById(id);
      if (tvVideoTotalTime == null) {
        break missingId;
      }

      id = R.id.v_chat_video_seekbar;
      SeekBar vChatVideoSeekbar = rootView.findViewById(id);
      if (vChatVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.videoPlayErrorLayout;
      RelativeLayout videoPlayErrorLayout = rootView.findViewById(id);
      if (videoPlayErrorLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayErrorTextContent;
      TextView videoPlayErrorTextContent = rootView.findViewById(id);
      if (videoPlayErrorTextContent == null) {
        break missingId;
      }

      id = R.id.videoPlayErrorTextbtn;
      // The view under this id must be a Button; a different class there throws ClassCastException
      // at this assignment instead of the missing-view exception.
      Button videoPlayErrorTextbtn = rootView.findViewById(id);
      if (videoPlayErrorTextbtn == null) {
        break missingId;
      }

      id = R.id.videoPlayPlayLayout;
      RelativeLayout videoPlayPlayLayout = rootView.findViewById(id);
      if (videoPlayPlayLayout == null) {
        break missingId;
      }

      // All thirteen lookups have passed at this point. The FrameLayout cast is the last check and
      // fails with ClassCastException if the root is another type.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, exoPlayView, exoPlayerControls,
          ivVideoBtn, ivVideoClose, ivVoidPlay, rlControllayout, tvVideoCurrentTime,
          tvVideoTotalTime, vChatVideoSeekbar, videoPlayErrorLayout, videoPlayErrorTextContent,
          videoPlayErrorTextbtn, videoPlayPlayLayout);
    }
    // Reached only through a break, so id always holds a lookup that returned null, never one that
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
