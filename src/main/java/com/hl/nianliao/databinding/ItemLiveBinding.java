/*
 * Wraps the item_live layout, whose root is a RelativeLayout, and holds a typed reference to each
 * of its seven child views so callers use fields instead of repeated lookups. Both inflate
 * overloads build the view tree from the layout and pass it to bind. bind finds every child by ID
 * and throws a NullPointerException naming the first ID it cannot find. When all are present, it
 * hands them to the private constructor. The fields are final and set once, so a binding only ever
 * refers to the tree it was built from.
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

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;

public final class ItemLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLivePk;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivRedPack;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveOnlineNum;

  @NonNull
  public final TextView tvLocal;

  private ItemLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLivePk,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ImageView ivRedPack,
      @NonNull LevelFontTextView tvLevel, @NonNull TextView tvLiveName,
      @NonNull TextView tvLiveOnlineNum, @NonNull TextView tvLocal) {
    this.rootView = rootView;
    this.ivLivePk = ivLivePk;
    this.ivPhoto = ivPhoto;
    this.ivRedPack = ivRedPack;
    this.tvLevel = tvLevel;
    this.tvLiveName = tvLiveName;
    this.tvLiveOnlineNum = tvLiveOnlineNum;
    this.tvLocal = tvLocal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to create layout params from, so the caller
    // must supply them when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent only supplies layout params and
    // the addView below does the attaching. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // Each failed lookup leaves id holding the ID just tried and breaks out of this block,
    // skipping the return. For example, if iv_photo is absent, id stays R.id.iv_photo and the
    // message below names it.
    missingId: {
      id = R.id.iv_live_pk;
      ImageView ivLivePk = rootView.findViewById(id);
      if (ivLivePk == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_red_pack;
      ImageView ivRedPack = rootView.findViewById(id);
      if (ivRedPack == null) {
        break missingId;
      }

      id = R.id.tv_level;
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      TextView tvLiveName = rootView.findViewById(id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_live_online_num;
      TextView tvLiveOnlineNum = rootView.findViewById(id);
      if (tvLiveOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The RelativeLayout cast happens here,
      // after the ID checks, so a missing child is reported before a wrong root type.
      return new ItemLiveBinding((RelativeLayout) rootView, ivLivePk, ivPhoto, ivRedPack, tvLevel,
          tvLiveName, tvLiveOnlineNum, tvLocal);
    }
    // Converts the numeric ID into its full resource name for the exception text. That is the only
    // place the failing id is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
