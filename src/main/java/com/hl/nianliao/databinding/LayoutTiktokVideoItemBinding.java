/*
 * Turns the layout_tiktok_video_item resource into typed references to its root frame, the
 * shortvideo_element layer and the TikTok view. Both inflate overloads end in bind, which looks up
 * each required child by id and either builds the holder or throws, naming the first child it
 * could not find. Callers then read the public final fields instead of searching the view tree
 * again.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.player.HoneyShortVideoItemElementLayerLayout;
import com.hl.nianliao.view.tiktok.TikTokView;

public final class LayoutTiktokVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HoneyShortVideoItemElementLayerLayout shortvideoElement;

  @NonNull
  public final TikTokView tiktokView;

  private LayoutTiktokVideoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull HoneyShortVideoItemElementLayerLayout shortvideoElement,
      @NonNull TikTokView tiktokView) {
    this.rootView = rootView;
    this.container = container;
    this.shortvideoElement = shortvideoElement;
    this.tiktokView = tiktokView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiktokVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiktokVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false makes
    // inflate return the layout root rather than the parent, which bind needs; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.layout_tiktok_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiktokVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.shortvideo_element;
      HoneyShortVideoItemElementLayerLayout shortvideoElement = rootView.findViewById(id);
      if (shortvideoElement == null) {
        break missingId;
      }

      id = R.id.tiktok_View;
      TikTokView tiktokView = rootView.findViewById(id);
      if (tiktokView == null) {
        break missingId;
      }

      return new LayoutTiktokVideoItemBinding((FrameLayout) rootView, container, shortvideoElement,
          tiktokView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
