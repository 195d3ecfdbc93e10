/*
 * Holds typed references to the five required views of the short honey gift item layout, which is
 * inflated straight into a caller-supplied parent. inflate attaches the layout's children to that
 * parent and then bind looks each view up beneath it, so the binding's root is the parent itself.
 * bind fails fast with a NullPointerException naming the first absent view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class LayoutItemShortHoneyGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvFromContent;

  @NonNull
  public final TextView tvToContent;

  private LayoutItemShortHoneyGiftBinding(@NonNull View rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivGift, @NonNull LinearLayout llGift,
      @NonNull TextView tvFromContent, @NonNull TextView tvToContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.llGift = llGift;
    this.tvFromContent = tvFromContent;
    this.tvToContent = tvToContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemShortHoneyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated children to parent, which is why bind
    // searches parent rather than a returned root.
    inflater.inflate(R.layout.layout_item_short_honey_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutItemShortHoneyGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the missing view;
    // checks run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tv_from_content;
      TextView tvFromContent = rootView.findViewById(id);
      if (tvFromContent == null) {
        break missingId;
      }

      id = R.id.tv_to_content;
      TextView tvToContent = rootView.findViewById(id);
      if (tvToContent == null) {
        break missingId;
      }

      return new LayoutItemShortHoneyGiftBinding(rootView, ivAvatar, ivGift, llGift, tvFromContent,
          tvToContent);
    }
    // getResourceName returns the package:type/entry form, so a missing iv_gift gives a message
    // ending in :id/iv_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
