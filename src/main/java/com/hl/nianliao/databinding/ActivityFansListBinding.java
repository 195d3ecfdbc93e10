/*
 * Binds the fans-list screen layout to its back image, tab indicator and pager, so callers use
 * typed fields instead of lookups. Both inflate overloads funnel into bind, which checks the three
 * ids in order and builds the instance only when all are present.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFansListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivPublishBack;

  public final MagicIndicator tabLayout;

  public final RtlViewPager vpContent;

  private ActivityFansListBinding(LinearLayout rootView, ImageView ivPublishBack,
      MagicIndicator tabLayout, RtlViewPager vpContent) {
    this.rootView = rootView;
    this.ivPublishBack = ivPublishBack;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFansListBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityFansListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params. Attaching is done by addView below rather
    // than by the inflater, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFansListBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path below can name whichever view was missing
      // first.
      id = R.id.iv_publish_back;
      ImageView ivPublishBack = (ImageView) rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = (MagicIndicator) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      RtlViewPager vpContent = (RtlViewPager) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityFansListBinding((LinearLayout) rootView, ivPublishBack, tabLayout,
          vpContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. A
    // NullPointerException is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
