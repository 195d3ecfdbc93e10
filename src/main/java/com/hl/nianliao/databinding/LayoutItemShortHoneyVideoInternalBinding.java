/*
 * Binds the internal short honey video layout: a ConstraintLayout root holding three required
 * custom layer views, of the element, gift and video layer layout types. inflate creates the tree
 * detached and optionally adds it to a parent. bind then resolves the three layers by id, casts
 * the root and returns the binding, or throws a NullPointerException naming the first layer it
 * cannot find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.player.HoneyShortVideoGiftLayout;
import com.hl.nianliao.layout.player.HoneyShortVideoItemElementLayerLayout;
import com.hl.nianliao.layout.player.HoneyShortVideoItemVideoLayerLayout;

public final class LayoutItemShortHoneyVideoInternalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HoneyShortVideoItemElementLayerLayout shortvideoElement;

  @NonNull
  public final HoneyShortVideoGiftLayout shortvideoGift;

  @NonNull
  public final HoneyShortVideoItemVideoLayerLayout shortvideolayer;

  private LayoutItemShortHoneyVideoInternalBinding(@NonNull ConstraintLayout rootView,
      @NonNull HoneyShortVideoItemElementLayerLayout shortvideoElement,
      @NonNull HoneyShortVideoGiftLayout shortvideoGift,
      @NonNull HoneyShortVideoItemVideoLayerLayout shortvideolayer) {
    this.rootView = rootView;
    this.shortvideoElement = shortvideoElement;
    this.shortvideoGift = shortvideoGift;
    this.shortvideolayer = shortvideolayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemShortHoneyVideoInternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching; attachment
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_short_honey_video_internal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemShortHoneyVideoInternalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run element, gift, then video layer, and id is updated before each one, so a break
    // leaves id naming the layer that was absent.
    missingId: {
      id = R.id.shortvideo_element;
      HoneyShortVideoItemElementLayerLayout shortvideoElement = rootView.findViewById(id);
      if (shortvideoElement == null) {
        break missingId;
      }

      id = R.id.shortvideo_gift;
      HoneyShortVideoGiftLayout shortvideoGift = rootView.findViewById(id);
      if (shortvideoGift == null) {
        break missingId;
      }

      id = R.id.shortvideolayer;
      HoneyShortVideoItemVideoLayerLayout shortvideolayer = rootView.findViewById(id);
      if (shortvideolayer == null) {
        break missingId;
      }

      // Casting the root means bind also needs rootView to be a ConstraintLayout, otherwise it
      // throws ClassCastException after the lookups succeed.
      return new LayoutItemShortHoneyVideoInternalBinding((ConstraintLayout) rootView,
          shortvideoElement, shortvideoGift, shortvideolayer);
    }
    // The message carries the full resource name, e.g. one ending in :id/shortvideo_gift when that
    // layer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
