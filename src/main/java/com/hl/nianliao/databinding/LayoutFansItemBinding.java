/*
 * Binds the layout_fans_item layout: a LinearLayout root holding an image, a SimpleDraweeView, a
 * GenderAgeView, a LevelFontTextView and a TextView. inflate creates the tree and passes it to
 * bind, which resolves five ids in order. It builds the binding when all are present and otherwise
 * throws, naming the first id missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.widget.GenderAgeView;

/**
 * Built only by bind through the private constructor, so each public field is non-null.
 */
public final class LayoutFansItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final ImageView ivFollowStatus;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  private LayoutFansItemBinding(@NonNull LinearLayout rootView,
      @NonNull GenderAgeView genderView, @NonNull ImageView ivFollowStatus,
      @NonNull SimpleDraweeView ivHeader, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivFollowStatus = ivFollowStatus;
    this.ivHeader = ivHeader;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root rather than parent.
    View root = inflater.inflate(R.layout.layout_fans_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, else this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.genderView;
      // The result is cast to GenderAgeView, so a view with this id but a different class throws
      // ClassCastException instead of breaking.
      GenderAgeView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivFollowStatus;
      ImageView ivFollowStatus = rootView.findViewById(id);
      if (ivFollowStatus == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      // The same typed cast applies: the view with id tvLevel must be a LevelFontTextView.
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all five lookups succeed.
      return new LayoutFansItemBinding((LinearLayout) rootView, genderView, ivFollowStatus, ivHeader,
          tvLevel, tvNickname);
    }
    // With ivHeader absent, the genderView and ivFollowStatus checks pass, id is R.id.ivHeader,
    // and the message names package:id/ivHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
