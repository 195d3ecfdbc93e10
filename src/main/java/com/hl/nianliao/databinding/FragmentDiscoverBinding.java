/*
 * Holds typed references to the views of the fragment_discover layout, so callers look each one up
 * only once. Both inflate overloads end in bind, which finds each required id under the root in a
 * fixed order. It stops at the first id it cannot find and throws with that id's resource name. On
 * success the private constructor stores the root and the five views, so every public field is
 * non-null once an instance exists.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * The view passed to bind, which must be a RelativeLayout because bind casts it; getRoot returns
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDynamicSend;

  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final RtlViewPager vpDiscover;

  private FragmentDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDynamicSend, @NonNull MagicIndicator tablayout,
      @NonNull RelativeLayout top, @NonNull TextView tvMessageCount, @NonNull RtlViewPager vpDiscover) {
    this.rootView = rootView;
    this.ivDynamicSend = ivDynamicSend;
    this.tablayout = tablayout;
    this.top = top;
    this.tvMessageCount = tvMessageCount;
    this.vpDiscover = vpDiscover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving attachment to the next step; attachToParent true therefore needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path below, with id
    // still holding the id that failed; lookups run top to bottom, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.iv_dynamic_send;
      // findViewById checks the root itself as well as its descendants, and the result is cast to
      // the declared type, so a view of another class under this id throws ClassCastException
      // here.
      ImageView ivDynamicSend = rootView.findViewById(id);
      if (ivDynamicSend == null) {
        break missingId;
      }

      id = R.id.tablayout;
      MagicIndicator tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = rootView.findViewById(id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.vp_discover;
      RtlViewPager vpDiscover = rootView.findViewById(id);
      if (vpDiscover == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentDiscoverBinding((RelativeLayout) rootView, ivDynamicSend, tablayout, top,
          tvMessageCount, vpDiscover);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example a
    // message ending in id/vp_discover when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
