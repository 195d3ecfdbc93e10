/*
 * Binds the red-packet receive layout: a ConstraintLayout root with a background view, a close
 * image, a receive view and two text views. The inflate overloads inflate the resource and
 * delegate to bind. bind checks five children in order and throws with the resource name of the
 * first one missing, so a returned binding holds no nulls.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutRedPacketReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgView and receiveRedPacket are typed as plain View, so bind accepts a view of any class under
   * these ids.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View receiveRedPacket;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRedPacketHint;

  /**
   * Private; bind calls it only after all five children are found, passing the root already cast.
   */
  private LayoutRedPacketReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView ivClose, @NonNull View receiveRedPacket, @NonNull TextView tvNickname,
      @NonNull TextView tvRedPacketHint) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivClose = ivClose;
    this.receiveRedPacket = receiveRedPacket;
    this.tvNickname = tvNickname;
    this.tvRedPacketHint = tvRedPacketHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the optional attach comes after.
    View root = inflater.inflate(R.layout.layout_red_packet_receive, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPacketReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The first failed lookup decides the message. For example, if tvNickname is missing, bgView,
    // ivClose and receiveRedPacket are found but dropped, and id is left at R.id.tvNickname.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.receiveRedPacket;
      View receiveRedPacket = rootView.findViewById(id);
      if (receiveRedPacket == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRedPacketHint;
      TextView tvRedPacketHint = rootView.findViewById(id);
      if (tvRedPacketHint == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws if bind was given a root of another type.
      return new LayoutRedPacketReceiveBinding((ConstraintLayout) rootView, bgView, ivClose,
          receiveRedPacket, tvNickname, tvRedPacketHint);
    }
    // Resolves the numeric id to its resource name so the exception names the view by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
