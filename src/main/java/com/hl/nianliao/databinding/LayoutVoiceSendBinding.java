/*
 * Binds eight child views of the layout_voice_send layout under a RelativeLayout root. It resolves
 * the same ids as LayoutVoiceReceiveBinding except iv_call and ll_call, so the send layout needs
 * no views under those two ids. inflate creates the tree and passes it to bind. bind checks each
 * id in turn and throws a NullPointerException naming the first missing one, or builds the holder
 * once all are found.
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

public final class LayoutVoiceSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCallOperate;

  @NonNull
  public final SimpleDraweeView ivCircleAvatar;

  @NonNull
  public final LinearLayout llCallOperate;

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

  /**
   * Reachable only from bind, which passes views already confirmed non-null.
   */
  private LayoutVoiceSendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCallOperate, @NonNull SimpleDraweeView ivCircleAvatar,
      @NonNull LinearLayout llCallOperate, @NonNull TextView tvCallStatusDesc,
      @NonNull TextView tvCallTip, @NonNull TextView tvFriendName, @NonNull TextView tvStatusDesc,
      @NonNull TextView tvStatusDescTop) {
    this.rootView = rootView;
    this.ivCallOperate = ivCallOperate;
    this.ivCircleAvatar = ivCircleAvatar;
    this.llCallOperate = llCallOperate;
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
  public static LayoutVoiceSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.layout_voice_send, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return with id naming the lookup that failed.
    missingId: {
      id = R.id.iv_call_operate;
      ImageView ivCallOperate = rootView.findViewById(id);
      if (ivCallOperate == null) {
        break missingId;
      }

      id = R.id.iv_circle_avatar;
      // The local's type fixes the generic result of findViewById, so a view of another class
      // under this id throws ClassCastException.
      SimpleDraweeView ivCircleAvatar = rootView.findViewById(id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.ll_call_operate;
      LinearLayout llCallOperate = rootView.findViewById(id);
      if (llCallOperate == null) {
        break missingId;
      }

      id = R.id.tv_call_status_desc;
      TextView tvCallStatusDesc = rootView.findViewById(id);
      if (tvCallStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_call_tip;
      TextView tvCallTip = rootView.findViewById(id);
      if (tvCallTip == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = rootView.findViewById(id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = rootView.findViewById(id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_desc_top;
      TextView tvStatusDescTop = rootView.findViewById(id);
      if (tvStatusDescTop == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException.
      return new LayoutVoiceSendBinding((RelativeLayout) rootView, ivCallOperate, ivCircleAvatar,
          llCallOperate, tvCallStatusDesc, tvCallTip, tvFriendName, tvStatusDesc, tvStatusDescTop);
    }
    // For example, if only tv_status_desc_top is absent, the seven lookups before it succeed and
    // the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
