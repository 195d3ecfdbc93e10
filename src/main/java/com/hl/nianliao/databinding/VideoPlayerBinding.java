/*
 * Binds the PlayerView of the video_player layout. Unlike the other bindings, it inflates the
 * layout straight into a required parent and uses that parent as its root. There is no detached
 * inflate overload, so the views always end up inside the given container.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hl.nianliao.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerView exoPlayView;

  private VideoPlayerBinding(@NonNull View rootView, @NonNull PlayerView exoPlayView) {
    this.rootView = rootView;
    this.exoPlayView = exoPlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be skipped here, because it receives the inflated views and also becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent. The
    // PlayerView is then searched for under parent, which is what getRoot later returns.
    inflater.inflate(R.layout.video_player, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      // Here id is set only on the failure path, which is enough because id is read only after a
      // break.
      PlayerView exoPlayView = rootView.findViewById(R.id.exo_play_view);
      if (exoPlayView == null) {
        id = R.id.exo_play_view;
        break missingId;
      }

      return new VideoPlayerBinding(rootView, exoPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
