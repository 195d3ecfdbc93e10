/*
 * Binds layout_video_receive, a RelativeLayout root with thirteen required children: three
 * ImageViews, a SimpleDraweeView, three LinearLayouts, a RelativeLayout and five TextViews. Both
 * inflate overloads end in bind, which looks the children up in declaration order and passes them
 * to the private constructor, so every field is non-null once a binding exists. Lookup stops at
 * the first absent id and puts its resource name in a NullPointerException; the later ids are
 * never queried.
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

public final class LayoutVideoReceiveBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCallOperate;

  @NonNull
  public final SimpleDraweeView ivCircleAvatar;

  @NonNull
  public final ImageView ivFollows;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCallOperate;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Looked up by the rl_bottom id, separately from the root, although both have the RelativeLayout
   * type.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvCallStatusDesc;

  @NonNull
  public final TextView tvCallTip;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusDescTop;

  private LayoutVideoReceiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivCallOperate, @NonNull SimpleDraweeView ivCircleAvatar,
      @NonNull ImageView ivFollows, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llCallOperate, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvCallStatusDesc,
      @NonNull TextView tvCallTip, @NonNull TextView tvFriendName, @NonNull TextView tvStatusDesc,
      @NonNull TextView tvStatusDescTop) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivCallOperate = ivCallOperate;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivFollows = ivFollows;
    this.llCall = llCall;
    this.llCallOperate = llCallOperate;
    this.llInfo = llInfo;
    this.rlBottom = rlBottom;
    this.tvCallStatusDesc = tvCallStatusDesc;
    this.tvCallTip = tvCallTip;
    this.tvFriendName = tvFriendName;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusDescTop = tvStatusDescTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root has no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the same bind path runs in
    // both cases; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_video_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters for which id is reported: if two views are missing, the one earlier in this
      // sequence is named.
      ImageView ivCall = (ImageView) rootView.findViewById(id = R.id.iv_call);
      if (ivCall == null) {
        break missingId;
      }

      ImageView ivCallOperate = (ImageView) rootView.findViewById(id = R.id.iv_call_operate);
      if (ivCallOperate == null) {
        break missingId;
      }

      // A view with this id of another class fails this cast with a ClassCastException before the
      // null check is reached.
      SimpleDraweeView ivCircleAvatar = (SimpleDraweeView) rootView.findViewById(id = R.id.iv_circle_avatar);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      ImageView ivFollows = (ImageView) rootView.findViewById(id = R.id.iv_follows);
      if (ivFollows == null) {
        break missingId;
      }

      LinearLayout llCall = (LinearLayout) rootView.findViewById(id = R.id.ll_call);
      if (llCall == null) {
        break missingId;
      }

      LinearLayout llCallOperate = (LinearLayout) rootView.findViewById(id = R.id.ll_call_operate);
      if (llCallOperate == null) {
        break missingId;
      }

      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id = R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id = R.id.rl_bottom);
      if (rlBottom == null) {
        break missingId;
      }

      TextView tvCallStatusDesc = (TextView) rootView.findViewById(id = R.id.tv_call_status_desc);
      if (tvCallStatusDesc == null) {
        break missingId;
      }

      TextView tvCallTip = (TextView) rootView.findViewById(id = R.id.tv_call_tip);
      if (tvCallTip == null) {
        break missingId;
      }

      TextView tvFriendName = (TextView) rootView.findViewById(id = R.id.tv_friend_name);
      if (tvFriendName == null) {
        break missingId;
      }

      TextView tvStatusDesc = (TextView) rootView.findViewById(id = R.id.tv_status_desc);
      if (tvStatusDesc == null) {
        break missingId;
      }

      TextView tvStatusDescTop = (TextView) rootView.findViewById(id = R.id.tv_status_desc_top);
      if (tvStatusDescTop == null) {
        break missingId;
      }

      // The constructor only stores the references, so the binding points at the views in the
      // tree.
      return new LayoutVideoReceiveBinding((RelativeLayout) rootView, ivCall, ivCallOperate,
          ivCircleAvatar, ivFollows, llCall, llCallOperate, llInfo, rlBottom, tvCallStatusDesc,
          tvCallTip, tvFriendName, tvStatusDesc, tvStatusDescTop);
    }
    // For example, if tv_call_tip is absent, the nine earlier lookups succeed, id holds
    // R.id.tv_call_tip, and the message ends with id/tv_call_tip; tv_friend_name and the later
    // views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
