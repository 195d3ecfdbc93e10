/*
 * Holds typed references to the views of the block-list item layout: a LinearLayout root with a
 * gender-age view, a header image, a level text and two text views. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an existing
 * root to bind directly. bind looks up each child by id in a fixed order and builds the object
 * only when all five are found. Otherwise it throws, naming the first missing id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.widget.GenderAgeView;

public final class LayoutBlockListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final TextView tvCancelBlock;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each view is non-null.
   */
  private LayoutBlockListItemBinding(@NonNull LinearLayout rootView,
      @NonNull GenderAgeView genderView, @NonNull SimpleDraweeView ivHeader,
      @NonNull TextView tvCancelBlock, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivHeader = ivHeader;
    this.tvCancelBlock = tvCancelBlock;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build the root's
    // layout params for that parent without adding it. The explicit addView then attaches only
    // when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_block_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.tvCancelBlock;
      TextView tvCancelBlock = rootView.findViewById(id);
      if (tvCancelBlock == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      return new LayoutBlockListItemBinding((LinearLayout) rootView, genderView, ivHeader,
          tvCancelBlock, tvLevel, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
