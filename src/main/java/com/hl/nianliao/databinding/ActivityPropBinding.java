/*
 * Gives typed access to the views of the activity_prop layout: a LinearLayout root holding
 * fourteen views that are reached by id. inflate builds the tree and hands the root to bind. bind
 * looks the fourteen ids up one at a time and builds the binding only when none is missing. The
 * resulting object is a fixed set of references into that one inflated tree, read through the
 * public final fields and getRoot.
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

import com.hl.nianliao.R;

public final class ActivityPropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivPublishBack;

  @NonNull
  public final RelativeLayout rlChatCard;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlVideoCard;

  @NonNull
  public final RelativeLayout rlVoiceCard;

  @NonNull
  public final TextView tvChatCardGo;

  @NonNull
  public final TextView tvChatCardNum;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPhoneCardGo;

  @NonNull
  public final TextView tvPhoneCardNum;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvVideoCardGo;

  @NonNull
  public final TextView tvVideoCardNum;

  /**
   * Private and called only from bind, with arguments in the same order as the fields; every
   * argument has already passed a null check.
   */
  private ActivityPropBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivPublishBack, @NonNull RelativeLayout rlChatCard,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlVideoCard,
      @NonNull RelativeLayout rlVoiceCard, @NonNull TextView tvChatCardGo,
      @NonNull TextView tvChatCardNum, @NonNull TextView tvEmpty, @NonNull TextView tvPhoneCardGo,
      @NonNull TextView tvPhoneCardNum, @NonNull TextView tvTask, @NonNull TextView tvVideoCardGo,
      @NonNull TextView tvVideoCardNum) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivPublishBack = ivPublishBack;
    this.rlChatCard = rlChatCard;
    this.rlEmpty = rlEmpty;
    this.rlVideoCard = rlVideoCard;
    this.rlVoiceCard = rlVoiceCard;
    this.tvChatCardGo = tvChatCardGo;
    this.tvChatCardNum = tvChatCardNum;
    this.tvEmpty = tvEmpty;
    this.tvPhoneCardGo = tvPhoneCardGo;
    this.tvPhoneCardNum = tvPhoneCardNum;
    this.tvTask = tvTask;
    this.tvVideoCardGo = tvVideoCardGo;
    this.tvVideoCardNum = tvVideoCardNum;
  }

  /**
   * Returns the LinearLayout given to the constructor, the same view that bind received, narrowing
   * the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; false makes inflate return the layout
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_prop, parent, false);
    if (attachToParent) {
      // Attaching to a null parent fails with NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes id first, so the code after this block knows which view was missing
    // when a null result breaks out.
    missingId: {
      id = R.id.iv_empty;
      // findViewById searches the root and its descendants; the cast throws ClassCastException
      // rather than returning null if the view has another type.
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_publish_back;
      ImageView ivPublishBack = (ImageView) rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      id = R.id.rlChatCard;
      RelativeLayout rlChatCard = (RelativeLayout) rootView.findViewById(id);
      if (rlChatCard == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rlVideoCard;
      RelativeLayout rlVideoCard = (RelativeLayout) rootView.findViewById(id);
      if (rlVideoCard == null) {
        break missingId;
      }

      id = R.id.rlVoiceCard;
      RelativeLayout rlVoiceCard = (RelativeLayout) rootView.findViewById(id);
      if (rlVoiceCard == null) {
        break missingId;
      }

      id = R.id.tvChatCardGo;
      TextView tvChatCardGo = (TextView) rootView.findViewById(id);
      if (tvChatCardGo == null) {
        break missingId;
      }

      id = R.id.tvChatCardNum;
      TextView tvChatCardNum = (TextView) rootView.findViewById(id);
      if (tvChatCardNum == null) {
        break missingId;
      }

      // Ids in this method mix snake case and camel case; each R.id constant must be spelled as
      // shown, not in the style of the field name.
      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPhoneCardGo;
      TextView tvPhoneCardGo = (TextView) rootView.findViewById(id);
      if (tvPhoneCardGo == null) {
        break missingId;
      }

      id = R.id.tvPhoneCardNum;
      TextView tvPhoneCardNum = (TextView) rootView.findViewById(id);
      if (tvPhoneCardNum == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = (TextView) rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tvVideoCardGo;
      TextView tvVideoCardGo = (TextView) rootView.findViewById(id);
      if (tvVideoCardGo == null) {
        break missingId;
      }

      id = R.id.tvVideoCardNum;
      TextView tvVideoCardNum = (TextView) rootView.findViewById(id);
      if (tvVideoCardNum == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found; the root cast requires bind's argument
      // to be a LinearLayout.
      return new ActivityPropBinding((LinearLayout) rootView, ivEmpty, ivPublishBack, rlChatCard,
          rlEmpty, rlVideoCard, rlVoiceCard, tvChatCardGo, tvChatCardNum, tvEmpty, tvPhoneCardGo,
          tvPhoneCardNum, tvTask, tvVideoCardGo, tvVideoCardNum);
    }
    // For example, if tvTask is the first view not found, id equals R.id.tvTask and the message
    // ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
