/*
 * Binds the short honey video layer layout, giving typed access to two image views, a container
 * and a ZjPlayerView under a ConstraintLayout root. inflate only creates and optionally attaches
 * the tree, while bind does every lookup. bind fails with a NullPointerException naming the first
 * view it cannot find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.player.ZjPlayerView;

public final class LayoutItemShortHoneyVideoLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final ZjPlayerView videoPlayer;

  private LayoutItemShortHoneyVideoLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull ImageView ivPause, @NonNull LinearLayout llLoadError,
      @NonNull ZjPlayerView videoPlayer) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivPause = ivPause;
    this.llLoadError = llLoadError;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemShortHoneyVideoLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a non-null parent only supplies layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_short_honey_video_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoLayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view in field
    // order.
    missingId: {
      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ll_load_error;
      LinearLayout llLoadError = rootView.findViewById(id);
      if (llLoadError == null) {
        break missingId;
      }

      // This resource id is written videoPlayer, unlike the underscored ids above, and must match
      // the layout exactly.
      id = R.id.videoPlayer;
      ZjPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child is present.
      return new LayoutItemShortHoneyVideoLayerBinding((ConstraintLayout) rootView, cover, ivPause,
          llLoadError, videoPlayer);
    }
    // getResourceName gives package:type/entry form, e.g. a message ending in :id/iv_pause when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
