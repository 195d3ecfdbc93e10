/*
 * Binds the two views of the home-list ad item layout to typed fields: an image view found by id,
 * and the root LinearLayout. The root is held both as the private root and as rlBg. inflate
 * inflates the layout and passes the new root to bind. bind can also be called on a view inflated
 * elsewhere. It throws when the image view is absent, so a returned binding never holds a null
 * view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class ItemHomeListAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAd;

  /**
   * The same object as the root: bind casts the root view instead of searching for a child, so
   * styling rlBg styles the whole item.
   */
  @NonNull
  public final LinearLayout rlBg;

  private ItemHomeListAdBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivAd,
      @NonNull LinearLayout rlBg) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes produce no layout params and the view stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivAd;
      SimpleDraweeView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      LinearLayout rlBg = (LinearLayout) rootView;

      return new ItemHomeListAdBinding((LinearLayout) rootView, ivAd, rlBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
