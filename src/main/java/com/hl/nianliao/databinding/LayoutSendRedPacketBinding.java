/*
 * Gives typed references to the views of the send red packet layout: two input fields, a money
 * label, close and send icons, and a background view, under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind looks up the six children in order and builds an
 * instance whose fields are fixed, or throws naming the first id it could not find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutSendRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final EditText etPacketMoney;

  @NonNull
  public final EditText etPacketNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSendRedPacket;

  @NonNull
  public final TextView tvMoney;

  private LayoutSendRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull EditText etPacketMoney, @NonNull EditText etPacketNum, @NonNull ImageView ivClose,
      @NonNull ImageView ivSendRedPacket, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.etPacketMoney = etPacketMoney;
    this.etPacketNum = etPacketNum;
    this.ivClose = ivClose;
    this.ivSendRedPacket = ivSendRedPacket;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, nothing is attached and the root's XML dimensions are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id holding the id that
    // returned null.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.etPacketMoney;
      // The result is cast to EditText here; a different view class at this id throws
      // ClassCastException before the null check.
      EditText etPacketMoney = rootView.findViewById(id);
      if (etPacketMoney == null) {
        break missingId;
      }

      id = R.id.etPacketNum;
      EditText etPacketNum = rootView.findViewById(id);
      if (etPacketNum == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSendRedPacket;
      ImageView ivSendRedPacket = rootView.findViewById(id);
      if (ivSendRedPacket == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new LayoutSendRedPacketBinding((ConstraintLayout) rootView, bgView, etPacketMoney,
          etPacketNum, ivClose, ivSendRedPacket, tvMoney);
    }
    // Converts the id to its full resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
