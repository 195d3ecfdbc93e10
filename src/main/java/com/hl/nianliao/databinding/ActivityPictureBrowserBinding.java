/*
 * Gives typed access to the eleven views of the activity_picture_browser layout: a RelativeLayout
 * root and ten children found by id. inflate builds the tree from that layout and delegates to
 * bind. bind checks the ten lookups in declaration order and throws at the first missing one;
 * otherwise it passes all the views to the private constructor. The fields are final, so a binding
 * keeps pointing at the same view objects for its whole lifetime.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.FixedViewPager;

public final class ActivityPictureBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatWrapper;

  @NonNull
  public final LinearLayout deleteWrapper;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView imageList;

  @NonNull
  public final ImageView imageShowMore;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlImageShowTitle;

  @NonNull
  public final TextView tvAllItem;

  @NonNull
  public final TextView tvCurrentItem;

  @NonNull
  public final FixedViewPager vpImageShow;

  /**
   * Private; bind calls it only after every lookup returned a view, which is what backs the
   * NonNull annotations on the fields.
   */
  private ActivityPictureBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatWrapper, @NonNull LinearLayout deleteWrapper,
      @NonNull TextView divider, @NonNull ImageView imageList, @NonNull ImageView imageShowMore,
      @NonNull ImageView ivDelete, @NonNull RelativeLayout rlImageShowTitle,
      @NonNull TextView tvAllItem, @NonNull TextView tvCurrentItem,
      @NonNull FixedViewPager vpImageShow) {
    this.rootView = rootView;
    this.chatWrapper = chatWrapper;
    this.deleteWrapper = deleteWrapper;
    this.divider = divider;
    this.imageList = imageList;
    this.imageShowMore = imageShowMore;
    this.ivDelete = ivDelete;
    this.rlImageShowTitle = rlImageShowTitle;
    this.tvAllItem = tvAllItem;
    this.tvCurrentItem = tvCurrentItem;
    this.vpImageShow = vpImageShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root rather than the parent, which bind
    // needs for its lookups and its root cast.
    View root = inflater.inflate(R.layout.activity_picture_browser, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a jump to the exception below, with id still
    // set to the id that failed.
    missingId: {
      id = R.id.chat_wrapper;
      LinearLayout chatWrapper = (LinearLayout) rootView.findViewById(id);
      if (chatWrapper == null) {
        break missingId;
      }

      id = R.id.delete_wrapper;
      LinearLayout deleteWrapper = (LinearLayout) rootView.findViewById(id);
      if (deleteWrapper == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = (TextView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_list;
      ImageView imageList = (ImageView) rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.image_show_more;
      ImageView imageShowMore = (ImageView) rootView.findViewById(id);
      if (imageShowMore == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rl_image_show_title;
      RelativeLayout rlImageShowTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlImageShowTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_item;
      TextView tvAllItem = (TextView) rootView.findViewById(id);
      if (tvAllItem == null) {
        break missingId;
      }

      id = R.id.tv_current_item;
      TextView tvCurrentItem = (TextView) rootView.findViewById(id);
      if (tvCurrentItem == null) {
        break missingId;
      }

      id = R.id.vp_image_show;
      // The cast succeeds only if the view with this id is a FixedViewPager or a subclass of it.
      FixedViewPager vpImageShow = (FixedViewPager) rootView.findViewById(id);
      if (vpImageShow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must receive the layout's root view, not one
      // of its children.
      return new ActivityPictureBrowserBinding((RelativeLayout) rootView, chatWrapper, deleteWrapper,
          divider, imageList, imageShowMore, ivDelete, rlImageShowTitle, tvAllItem, tvCurrentItem,
          vpImageShow);
    }
    // For example, if every view through tv_all_item is found but tv_current_item is not, the
    // message carries that id's full resource name and vp_image_show is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
