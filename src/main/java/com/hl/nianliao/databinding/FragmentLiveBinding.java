/*
 * Holds typed references to the fragment_live layout: a LinearLayout root with a MagicIndicator
 * and an RtlViewPager. Inflate builds the tree and calls bind, which requires both ids to resolve.
 * If one is absent, bind throws a NullPointerException naming the first one it could not find.
 * When both are present, the constructor stores them with the root.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLiveBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final RtlViewPager vpLive;

  private FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tablayout,
      @NonNull RtlViewPager vpLive) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.vpLive = vpLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params from parent without attaching; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // tablayout is checked before vp_live, so if both are absent only tablayout is named.
    missingId: {
      id = R.id.tablayout;
      MagicIndicator tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp_live;
      RtlViewPager vpLive = rootView.findViewById(id);
      if (vpLive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if fragment_live's top view is not a LinearLayout.
      return new FragmentLiveBinding((LinearLayout) rootView, tablayout, vpLive);
    }
    // Reached only via break, so id is the missing view's id, expanded here into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
