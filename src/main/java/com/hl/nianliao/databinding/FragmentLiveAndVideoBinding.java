/*
 * Holds typed references to the fragment_live_and_video layout: a RelativeLayout root, an image, a
 * header RelativeLayout, a MagicIndicator and an RtlViewPager. Inflate creates the tree and passes
 * its root to bind. Bind checks the four ids in order and reports the first absent one by name in
 * a NullPointerException. Only when all are found does the constructor run, so no field is null
 * afterwards.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLiveAndVideoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToLive;

  /**
   * A RelativeLayout found by id, distinct from the root even though both share the type.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final RtlViewPager vpLiveAndVideo;

  private FragmentLiveAndVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivToLive, @NonNull RelativeLayout rlTop,
      @NonNull MagicIndicator tablayout, @NonNull RtlViewPager vpLiveAndVideo) {
    this.rootView = rootView;
    this.ivToLive = ivToLive;
    this.rlTop = rlTop;
    this.tablayout = tablayout;
    this.vpLiveAndVideo = vpLiveAndVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAndVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; with attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_live_and_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAndVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run iv_to_live, rl_top, tablayout, vp_live_and_video; a null ends the block at once
    // with id naming that view.
    missingId: {
      id = R.id.iv_to_live;
      ImageView ivToLive = rootView.findViewById(id);
      if (ivToLive == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tablayout;
      MagicIndicator tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp_live_and_video;
      RtlViewPager vpLiveAndVideo = rootView.findViewById(id);
      if (vpLiveAndVideo == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point; the root cast fails with
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentLiveAndVideoBinding((RelativeLayout) rootView, ivToLive, rlTop, tablayout,
          vpLiveAndVideo);
    }
    // id holds the last id tried, which is the missing one, and is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
