/*
 * Binds the avatar frame view, whose children are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate attaches the layout to that parent and then binds
 * the parent itself. As a result, getRoot returns the parent, and the four lookups search all of
 * its children. There is no parent-free inflate and no attach flag.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Objects;

/** Immutable binding representation of {@code layout_avatar_frame_view.xml}. */
public final class LayoutAvatarFrameViewBinding implements ViewBinding {
  /**
   * Plain View, because it is whatever view bind received, which on the inflate path is the parent
   * passed in; no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivFramePng;

  @NonNull
  public final LottieAnimationView lavFrameLottie;

  @NonNull
  public final SVGAImageView svgFrame;

  private LayoutAvatarFrameViewBinding(@NonNull View rootView, @NonNull SimpleDraweeView ivAvatar,
                                       @NonNull ImageView ivFramePng,
                                       @NonNull LottieAnimationView lavFrameLottie,
                                       @NonNull SVGAImageView svgFrame) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFramePng = ivFramePng;
    this.lavFrameLottie = lavFrameLottie;
    this.svgFrame = svgFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_avatar_frame_view, parent);
    // Binds parent rather than the inflated result, so the ids are searched across every child of
    // parent, including children that were there before.
    return bind(parent);
  }

  @NonNull
  public static LayoutAvatarFrameViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFramePng;
      ImageView ivFramePng = rootView.findViewById(id);
      if (ivFramePng == null) {
        break missingId;
      }

      id = R.id.lavFrameLottie;
      LottieAnimationView lavFrameLottie = rootView.findViewById(id);
      if (lavFrameLottie == null) {
        break missingId;
      }

      id = R.id.svgFrame;
      SVGAImageView svgFrame = rootView.findViewById(id);
      if (svgFrame == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains the four ids can be bound.
      return new LayoutAvatarFrameViewBinding(rootView, ivAvatar, ivFramePng, lavFrameLottie,
          svgFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
