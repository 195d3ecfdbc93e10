/*
 * Binds the call photo album layout: a ConstraintLayout root with an indicator RecyclerView, a
 * ViewPager2, and an included user section that gets its own LayoutCallUserInfoBinding. bind finds
 * each view by id, hands the included section's view to the nested binding's bind, and only then
 * looks up the pager. userLayout exposes the included section through that nested binding rather
 * than as a plain View.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hl.nianliao.R;

public final class LayoutCallPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvIndicator;

  /**
   * Built from the view found under the userLayout id rather than inflated separately, so its
   * views belong to this same tree.
   */
  @NonNull
  public final LayoutCallUserInfoBinding userLayout;

  @NonNull
  public final ViewPager2 vpContent;

  private LayoutCallPhotoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvIndicator, @NonNull LayoutCallUserInfoBinding userLayout,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.rvIndicator = rvIndicator;
    this.userLayout = userLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallPhotoAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvIndicator;
      RecyclerView rvIndicator = rootView.findViewById(id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.userLayout;
      View userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }
      // The nested bind runs before vp_content is checked. Any exception it throws leaves this
      // method directly and bypasses the missing-id report below. A missing vp_content is
      // therefore reported only once the included section binds.
      LayoutCallUserInfoBinding binding_userLayout = LayoutCallUserInfoBinding.bind(userLayout);

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new LayoutCallPhotoAlbumBinding((ConstraintLayout) rootView, rvIndicator,
          binding_userLayout, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
