/*
 * Gives typed access to the views of the layout_dynamic_header layout without further lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds each child
 * by id and stops at the first absent one with an error naming it; otherwise the private
 * constructor stores every reference in a final field. The object holds no other state, and its
 * references belong to the one tree it was bound to.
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
import com.hl.nianliao.layout.HighLightTextView;

/**
 * Only bind calls the private constructor, and only after all thirteen id lookups succeed, so
 * every public field of an instance is non-null.
 */
public final class LayoutDynamicHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivAgeBg;

  @NonNull
  public final SimpleDraweeView ivDynamicIcon;

  @NonNull
  public final ImageView ivDynamicMore;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llTopSpace;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final LinearLayout rlDynamicName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDynamicLocal;

  @NonNull
  public final TextView tvDynamicName;

  @NonNull
  public final TextView tvDynamicTime;

  @NonNull
  public final HighLightTextView tvDynamicVipName;

  private LayoutDynamicHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull ImageView ivAgeBg,
      @NonNull SimpleDraweeView ivDynamicIcon, @NonNull ImageView ivDynamicMore,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivVip, @NonNull LinearLayout llTopSpace,
      @NonNull RelativeLayout rlAge, @NonNull LinearLayout rlDynamicName, @NonNull TextView tvAge,
      @NonNull TextView tvDynamicLocal, @NonNull TextView tvDynamicName,
      @NonNull TextView tvDynamicTime, @NonNull HighLightTextView tvDynamicVipName) {
    this.rootView = rootView;
    this.header = header;
    this.ivAgeBg = ivAgeBg;
    this.ivDynamicIcon = ivDynamicIcon;
    this.ivDynamicMore = ivDynamicMore;
    this.ivOfficial = ivOfficial;
    this.ivVip = ivVip;
    this.llTopSpace = llTopSpace;
    this.rlAge = rlAge;
    this.rlDynamicName = rlDynamicName;
    this.tvAge = tvAge;
    this.tvDynamicLocal = tvDynamicLocal;
    this.tvDynamicName = tvDynamicName;
    this.tvDynamicTime = tvDynamicTime;
    this.tvDynamicVipName = tvDynamicVipName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflated root stays detached and gets no LayoutParams derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs,
    // rather than parent; parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.layout_dynamic_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after addView, so if a lookup fails the root stays attached to parent and no binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check breaks to the throw after this block, so only the first absent id is
    // reported; the return inside is reached only when all are found.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.iv_age_bg;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of breaking.
      ImageView ivAgeBg = rootView.findViewById(id);
      if (ivAgeBg == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_icon;
      SimpleDraweeView ivDynamicIcon = rootView.findViewById(id);
      if (ivDynamicIcon == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_more;
      ImageView ivDynamicMore = rootView.findViewById(id);
      if (ivDynamicMore == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = rootView.findViewById(id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_top_space;
      LinearLayout llTopSpace = rootView.findViewById(id);
      if (llTopSpace == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_name;
      LinearLayout rlDynamicName = rootView.findViewById(id);
      if (rlDynamicName == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_local;
      TextView tvDynamicLocal = rootView.findViewById(id);
      if (tvDynamicLocal == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_name;
      TextView tvDynamicName = rootView.findViewById(id);
      if (tvDynamicName == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_time;
      TextView tvDynamicTime = rootView.findViewById(id);
      if (tvDynamicTime == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_vip_name;
      HighLightTextView tvDynamicVipName = rootView.findViewById(id);
      if (tvDynamicVipName == null) {
        break missingId;
      }

      return new LayoutDynamicHeaderBinding((RelativeLayout) rootView, header, ivAgeBg,
          ivDynamicIcon, ivDynamicMore, ivOfficial, ivVip, llTopSpace, rlAge, rlDynamicName, tvAge,
          tvDynamicLocal, tvDynamicName, tvDynamicTime, tvDynamicVipName);
    }
    // id still holds the failed lookup; if only tv_dynamic_time is absent, the twelve earlier
    // checks pass and the message names package:id/tv_dynamic_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
