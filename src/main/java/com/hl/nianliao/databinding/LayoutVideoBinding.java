/*
 * Binds the layout_video resource, a RelativeLayout root with twenty required children: image
 * buttons, linear layout groups, text views, a frame, an avatar image, a plain View and the custom
 * GiftPlayView and MyChronometer types. inflate creates the view tree and bind resolves each child
 * by id in a fixed order. A binding exists only when all twenty are found, and its public final
 * fields give callers direct access without further lookups. The order of fields, constructor
 * parameters and bind lookups is kept in step, so adding a view means extending all three
 * together.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.MyChronometer;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiftPlayView animationContainer;

  @NonNull
  public final FrameLayout flNetworkError;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivOpenCramra;

  @NonNull
  public final SimpleDraweeView ivOtherAvatar;

  @NonNull
  public final ImageView ivSpeakerphone;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout llBottomTool;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llSendGift;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llToolTop;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvOtherName;

  /**
   * Typed as MyChronometer, so the view with this id must be that class or a subclass of it, or
   * bind fails with a ClassCastException at the lookup.
   */
  @NonNull
  public final MyChronometer tvVideoTime;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, and callers only get
   * View methods without casting.
   */
  @NonNull
  public final View viewBar;

  private LayoutVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull GiftPlayView animationContainer, @NonNull FrameLayout flNetworkError,
      @NonNull ImageView ivBeauty, @NonNull ImageView ivClose, @NonNull ImageView ivFollow,
      @NonNull ImageView ivMute, @NonNull ImageView ivOpenCramra,
      @NonNull SimpleDraweeView ivOtherAvatar, @NonNull ImageView ivSpeakerphone,
      @NonNull ImageView ivSwitchCamera, @NonNull LinearLayout llBottomTool,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llSendGift, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llToolTop, @NonNull TextView tvConnecting,
      @NonNull TextView tvOtherName, @NonNull MyChronometer tvVideoTime, @NonNull View viewBar) {
    // Only bind reaches this constructor, and it calls it after checking that every argument is
    // non-null, so each field here is non-null for the binding's lifetime.
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.flNetworkError = flNetworkError;
    this.ivBeauty = ivBeauty;
    this.ivClose = ivClose;
    this.ivFollow = ivFollow;
    this.ivMute = ivMute;
    this.ivOpenCramra = ivOpenCramra;
    this.ivOtherAvatar = ivOtherAvatar;
    this.ivSpeakerphone = ivSpeakerphone;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llBottomTool = llBottomTool;
    this.llHeader = llHeader;
    this.llInfo = llInfo;
    this.llSendGift = llSendGift;
    this.llTime = llTime;
    this.llToolTop = llToolTop;
    this.tvConnecting = tvConnecting;
    this.tvOtherName = tvOtherName;
    this.tvVideoTime = tvVideoTime;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent, which bind needs. A
    // non-null parent still supplies the root's layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; parent must then be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Twenty lookups run in declaration order, and the first miss ends the block. If the first six
    // succeed but iv_open_cramra is absent, id holds R.id.iv_open_cramra at the break, the message
    // names it, and the thirteen later ids are never searched.
    missingId: {
      id = R.id.animation_container;
      // findViewById searches the root and every descendant, returning the first match in
      // traversal order, so a child may sit at any depth and a repeated id binds to its first
      // occurrence.
      GiftPlayView animationContainer = rootView.findViewById(id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.fl_network_error;
      FrameLayout flNetworkError = rootView.findViewById(id);
      if (flNetworkError == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = rootView.findViewById(id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_open_cramra;
      ImageView ivOpenCramra = rootView.findViewById(id);
      if (ivOpenCramra == null) {
        break missingId;
      }

      id = R.id.iv_other_avatar;
      // The generic findViewById result is cast to SimpleDraweeView at this assignment, so a view
      // of another class with this id fails with a ClassCastException rather than the missing-view
      // message.
      SimpleDraweeView ivOtherAvatar = rootView.findViewById(id);
      if (ivOtherAvatar == null) {
        break missingId;
      }

      id = R.id.iv_speakerphone;
      ImageView ivSpeakerphone = rootView.findViewById(id);
      if (ivSpeakerphone == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tool;
      LinearLayout llBottomTool = rootView.findViewById(id);
      if (llBottomTool == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_send_gift;
      LinearLayout llSendGift = rootView.findViewById(id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_tool_top;
      LinearLayout llToolTop = rootView.findViewById(id);
      if (llToolTop == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      TextView tvConnecting = rootView.findViewById(id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tv_other_name;
      TextView tvOtherName = rootView.findViewById(id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      MyChronometer tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.view_bar;
      // Because the target type is View, this lookup can fail only when the id is absent, never by
      // cast.
      View viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      // The root is cast only after all twenty children are found, so a missing child is reported
      // before a root that is not a RelativeLayout would be.
      return new LayoutVideoBinding((RelativeLayout) rootView, animationContainer, flNetworkError,
          ivBeauty, ivClose, ivFollow, ivMute, ivOpenCramra, ivOtherAvatar, ivSpeakerphone,
          ivSwitchCamera, llBottomTool, llHeader, llInfo, llSendGift, llTime, llToolTop,
          tvConnecting, tvOtherName, tvVideoTime, viewBar);
    }
    // Reached only through a break, when id holds the resource id of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
