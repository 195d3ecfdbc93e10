/*
 * Gives typed access to the three child views of the activity_accost_list layout, under a
 * LinearLayout root: a back button, a MagicIndicator tab strip and an RtlViewPager. inflate passes
 * the inflated root to bind, which looks each view up by ID. bind fails fast with a
 * NullPointerException naming the first one missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAccostListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID iv_publish_back, which other layouts in this package also use.
   */
  @NonNull
  public final ImageView ivPublishBack;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final RtlViewPager vpContent;

  private ActivityAccostListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPublishBack, @NonNull MagicIndicator tabLayout,
      @NonNull RtlViewPager vpContent) {
    this.rootView = rootView;
    this.ivPublishBack = ivPublishBack;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's root comes back, not the parent. Attaching happens
    // below only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_accost_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccostListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID tried, so after a break it names the missing view.
    missingId: {
      id = R.id.iv_publish_back;
      ImageView ivPublishBack = rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      RtlViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAccostListBinding((LinearLayout) rootView, ivPublishBack, tabLayout,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
