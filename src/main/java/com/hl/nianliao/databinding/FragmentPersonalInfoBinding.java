/*
 * Maps the fragment_personal_info layout onto eleven typed fields under a FrameLayout root: a flow
 * layout, a relative layout, four recycler views and five text views. Callers either inflate it or
 * bind an existing view. bind looks each view up by ID in a fixed order and builds the binding
 * only when all eleven are found. Any missing view stops the lookup and raises a
 * NullPointerException naming that view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.FlowLayout;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowLayout layoutHobbyFlow;

  @NonNull
  public final RelativeLayout rlGiftTitle;

  @NonNull
  public final RecyclerView rvBadge;

  @NonNull
  public final RecyclerView rvCefei;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvCefei;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvHobbyTitle;

  @NonNull
  public final TextView tvOnlyMeShow;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private FragmentPersonalInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FlowLayout layoutHobbyFlow, @NonNull RelativeLayout rlGiftTitle,
      @NonNull RecyclerView rvBadge, @NonNull RecyclerView rvCefei, @NonNull RecyclerView rvGift,
      @NonNull RecyclerView rvInfo, @NonNull TextView tvBadge, @NonNull TextView tvCefei,
      @NonNull TextView tvGiftTitle, @NonNull TextView tvHobbyTitle,
      @NonNull TextView tvOnlyMeShow) {
    this.rootView = rootView;
    this.layoutHobbyFlow = layoutHobbyFlow;
    this.rlGiftTitle = rlGiftTitle;
    this.rvBadge = rvBadge;
    this.rvCefei = rvCefei;
    this.rvGift = rvGift;
    this.rvInfo = rvInfo;
    this.tvBadge = tvBadge;
    this.tvCefei = tvCefei;
    this.tvGiftTitle = tvGiftTitle;
    this.tvHobbyTitle = tvHobbyTitle;
    this.tvOnlyMeShow = tvOnlyMeShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. The view is added by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, so the return inside runs
    // only when every view was found. Lookups run in field order and stop at the first gap: if
    // both rv_gift and tv_badge are absent, only rv_gift is reported.
    missingId: {
      id = R.id.layout_hobby_flow;
      FlowLayout layoutHobbyFlow = rootView.findViewById(id);
      if (layoutHobbyFlow == null) {
        break missingId;
      }

      id = R.id.rl_gift_title;
      RelativeLayout rlGiftTitle = rootView.findViewById(id);
      if (rlGiftTitle == null) {
        break missingId;
      }

      id = R.id.rv_badge;
      RecyclerView rvBadge = rootView.findViewById(id);
      if (rvBadge == null) {
        break missingId;
      }

      id = R.id.rv_cefei;
      RecyclerView rvCefei = rootView.findViewById(id);
      if (rvCefei == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = rootView.findViewById(id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_cefei;
      TextView tvCefei = rootView.findViewById(id);
      if (tvCefei == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_hobby_title;
      TextView tvHobbyTitle = rootView.findViewById(id);
      if (tvHobbyTitle == null) {
        break missingId;
      }

      id = R.id.tv_only_me_show;
      TextView tvOnlyMeShow = rootView.findViewById(id);
      if (tvOnlyMeShow == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new FragmentPersonalInfoBinding((FrameLayout) rootView, layoutHobbyFlow, rlGiftTitle,
          rvBadge, rvCefei, rvGift, rvInfo, tvBadge, tvCefei, tvGiftTitle, tvHobbyTitle,
          tvOnlyMeShow);
    }
    // id still holds the ID of the failed lookup, and getResourceName gives it in
    // package:type/entry form. For example, the entry is tv_only_me_show if that view is the one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
