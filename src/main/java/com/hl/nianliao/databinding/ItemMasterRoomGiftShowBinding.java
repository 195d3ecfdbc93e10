/*
 * Wraps the item_master_room_gift_show layout, whose root is a GiftRelativeLayout. It exposes nine
 * child views plus the root itself under a second field name. Both inflate overloads inflate the
 * layout and pass the tree to bind. bind looks up the eight ID-based views one after another and
 * stops at the first missing one, throwing a NullPointerException with that ID's resource name.
 * Otherwise it builds the binding through the private constructor. rlGiftOne is not looked up: it
 * is the root cast to GiftRelativeLayout, so it is the same object getRoot returns.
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
import com.hl.nianliao.layout.gift.GiftRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMasterRoomGiftShowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to GiftRelativeLayout twice, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final GiftRelativeLayout rootView;

  @NonNull
  public final RoundedImageView civUserAvatarOne;

  @NonNull
  public final ImageView rbGiftInfoOne;

  @NonNull
  public final RelativeLayout rlGiftInfoOne;

  @NonNull
  public final RelativeLayout rlGiftInfoWrapOne;

  /**
   * Holds the same object as rootView. Anything done through this field also acts on the root
   * returned by getRoot.
   */
  @NonNull
  public final GiftRelativeLayout rlGiftOne;

  @NonNull
  public final ImageView tvGiftImgOne;

  @NonNull
  public final TextView tvGiftInfoOne;

  @NonNull
  public final TextView tvGiftNumOne;

  @NonNull
  public final TextView tvUserNameOne;

  private ItemMasterRoomGiftShowBinding(@NonNull GiftRelativeLayout rootView,
      @NonNull RoundedImageView civUserAvatarOne, @NonNull ImageView rbGiftInfoOne,
      @NonNull RelativeLayout rlGiftInfoOne, @NonNull RelativeLayout rlGiftInfoWrapOne,
      @NonNull GiftRelativeLayout rlGiftOne, @NonNull ImageView tvGiftImgOne,
      @NonNull TextView tvGiftInfoOne, @NonNull TextView tvGiftNumOne,
      @NonNull TextView tvUserNameOne) {
    this.rootView = rootView;
    this.civUserAvatarOne = civUserAvatarOne;
    this.rbGiftInfoOne = rbGiftInfoOne;
    this.rlGiftInfoOne = rlGiftInfoOne;
    this.rlGiftInfoWrapOne = rlGiftInfoWrapOne;
    this.rlGiftOne = rlGiftOne;
    this.tvGiftImgOne = tvGiftImgOne;
    this.tvGiftInfoOne = tvGiftInfoOne;
    this.tvGiftNumOne = tvGiftNumOne;
    this.tvUserNameOne = tvUserNameOne;
  }

  @Override
  @NonNull
  public GiftRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterRoomGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are created from a parent and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasterRoomGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_master_room_gift_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasterRoomGiftShowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // A break leaves id at the ID whose lookup returned null. For example, if
    // rl_gift_info_wrap_one is absent, the lookups after it never run and the exception names that
    // ID.
    missingId: {
      id = R.id.civ_user_avatar_one;
      RoundedImageView civUserAvatarOne = rootView.findViewById(id);
      if (civUserAvatarOne == null) {
        break missingId;
      }

      id = R.id.rb_gift_info_one;
      ImageView rbGiftInfoOne = rootView.findViewById(id);
      if (rbGiftInfoOne == null) {
        break missingId;
      }

      id = R.id.rl_gift_info_one;
      RelativeLayout rlGiftInfoOne = rootView.findViewById(id);
      if (rlGiftInfoOne == null) {
        break missingId;
      }

      id = R.id.rl_gift_info_wrap_one;
      RelativeLayout rlGiftInfoWrapOne = rootView.findViewById(id);
      if (rlGiftInfoWrapOne == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup by ID. No ID is assigned and nothing
      // can be reported missing for this step.
      GiftRelativeLayout rlGiftOne = (GiftRelativeLayout) rootView;

      id = R.id.tv_gift_img_one;
      ImageView tvGiftImgOne = rootView.findViewById(id);
      if (tvGiftImgOne == null) {
        break missingId;
      }

      id = R.id.tv_gift_info_one;
      TextView tvGiftInfoOne = rootView.findViewById(id);
      if (tvGiftInfoOne == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_one;
      TextView tvGiftNumOne = rootView.findViewById(id);
      if (tvGiftNumOne == null) {
        break missingId;
      }

      id = R.id.tv_user_name_one;
      TextView tvUserNameOne = rootView.findViewById(id);
      if (tvUserNameOne == null) {
        break missingId;
      }

      // Reached only after all eight ID lookups succeed. rlGiftOne and the cast root refer to the
      // same view.
      return new ItemMasterRoomGiftShowBinding((GiftRelativeLayout) rootView, civUserAvatarOne,
          rbGiftInfoOne, rlGiftInfoOne, rlGiftInfoWrapOne, rlGiftOne, tvGiftImgOne, tvGiftInfoOne,
          tvGiftNumOne, tvUserNameOne);
    }
    // Resolves the numeric ID to its resource name so the exception message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
