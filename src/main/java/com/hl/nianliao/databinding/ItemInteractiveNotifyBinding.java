/*
 * Binds the interactive-notification item layout to typed, final fields: nine child views found by
 * id, including two image views, a play icon, two container layouts and three text views. The
 * private root is the layout's outer LinearLayout. Unlike the home-list bindings, no field aliases
 * the root; every public field is a distinct child. inflate builds the view from the layout
 * resource and delegates to bind, which throws on the first id it cannot find.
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

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.GenderAgeView;

public final class ItemInteractiveNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A LinearLayout child found by id, unlike the rlBg fields of the home-list bindings, which are
   * the root itself.
   */
  @NonNull
  public final LinearLayout rlDynamicName;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: only bind creates instances, and only once all nine lookups have returned non-null
   * views.
   */
  private ItemInteractiveNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull GenderAgeView genderView, @NonNull SimpleDraweeView ivHeader,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ImageView ivPlay,
      @NonNull LinearLayout rlDynamicName, @NonNull RelativeLayout rlPhoto,
      @NonNull TextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivHeader = ivHeader;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.rlDynamicName = rlDynamicName;
    this.rlPhoto = rlPhoto;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the item root, not the parent. The parent is then
    // attached manually only when asked, and it must be non-null in that case.
    View root = inflater.inflate(R.layout.item_interactive_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming the missing view. The order
      // runs from genderView to tvTime, and a layout missing both ivPlay and tvTime reports
      // ivPlay.
      id = R.id.genderView;
      GenderAgeView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_name;
      LinearLayout rlDynamicName = rootView.findViewById(id);
      if (rlDynamicName == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = rootView.findViewById(id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after every child was found.
      return new ItemInteractiveNotifyBinding((LinearLayout) rootView, genderView, ivHeader,
          ivPhoto, ivPlay, rlDynamicName, rlPhoto, tvContent, tvNickname, tvTime);
    }
    // getResourceName gives the id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
