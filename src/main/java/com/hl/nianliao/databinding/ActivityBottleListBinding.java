/*
 * Binds the activity_bottle_list layout to typed fields: a LinearLayout root, a back ImageView, a
 * MagicIndicator, a FrameLayout, a title TextView and an RtlViewPager. inflate builds the tree and
 * hands it to bind, and bind can also wrap a tree that was inflated elsewhere. bind resolves the
 * five ids in order and constructs the holder only when all resolve, so no public field is ever
 * null. A missing view raises a NullPointerException that names it.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityBottleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RtlViewPager vpContent;

  /**
   * Private; only bind calls it, after all five lookups succeed.
   */
  private ActivityBottleListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull MagicIndicator tabLayout, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvTitle, @NonNull RtlViewPager vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that has no parent-derived layout params, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_bottle_list, parent, false);
    // A null parent with attachToParent true fails at addView, so a parent is required then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottleListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run ivBack, tabLayout, toolbarLayout, tvTitle, vpContent. The first miss breaks out
      // with id set to that view's id.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // findViewById infers MagicIndicator from the assignment. A view with this id of another
      // type fails with ClassCastException rather than returning null.
      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpContent;
      RtlViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout for this cast to succeed.
      return new ActivityBottleListBinding((LinearLayout) rootView, ivBack, tabLayout,
          toolbarLayout, tvTitle, vpContent);
    }
    // For example, if only vpContent is missing, id equals R.id.vpContent and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
