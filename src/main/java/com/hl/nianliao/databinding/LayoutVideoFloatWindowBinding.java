/*
 * Binds layout_video_float_window, whose CardView root contains a GiftPlayView, a FrameLayout and
 * a TextView. bind resolves animationContainer, remoteView and time in that order, assigning each
 * id inside the findViewById call. It builds the binding only when all three are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;

public final class LayoutVideoFloatWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as GiftPlayView, so the view with this id must be of that class or the cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final GiftPlayView animationContainer;

  @NonNull
  public final FrameLayout remoteView;

  @NonNull
  public final TextView time;

  private LayoutVideoFloatWindowBinding(@NonNull CardView rootView,
      @NonNull GiftPlayView animationContainer, @NonNull FrameLayout remoteView,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.remoteView = remoteView;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to inflation; the root is attached afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoFloatWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      GiftPlayView animationContainer = (GiftPlayView) rootView.findViewById(id = R.id.animationContainer);
      if (animationContainer == null) {
        break missingId;
      }

      FrameLayout remoteView = (FrameLayout) rootView.findViewById(id = R.id.remoteView);
      if (remoteView == null) {
        break missingId;
      }

      TextView time = (TextView) rootView.findViewById(id = R.id.time);
      if (time == null) {
        break missingId;
      }

      // The root is cast to CardView last, after every child lookup has succeeded.
      return new LayoutVideoFloatWindowBinding((CardView) rootView, animationContainer, remoteView,
          time);
    }
    // If time is missing, id was last set to R.id.time, so the message names time even though the
    // first two lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
