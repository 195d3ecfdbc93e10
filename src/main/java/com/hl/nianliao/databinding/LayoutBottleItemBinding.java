/*
 * Wraps the bottle list item layout as seventeen typed view fields: a LinearLayout root with user
 * info, status and time texts, a picture list, and a voice player group with a play icon and a
 * Lottie animation. inflate parses the layout with no attachment and passes the root to bind. bind
 * resolves each id against the root and its descendants, in the order the fields are declared,
 * before calling the private constructor. If any lookup fails, no binding is created, and a
 * NullPointerException carries the resource name of the first id that was not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutBottleItemBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout because bind casts the root to that type, which
   * throws ClassCastException for any other root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGoChat;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final LottieAnimationView lottieVoicePlaying;

  /**
   * bind only locates this list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerPics;

  @NonNull
  public final RelativeLayout rlVoicePlayer;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * Eighteen parameters, with the root first, are matched by position with the call in bind.
   * Several share TextView or ImageView, so a misordered pair would compile and silently swap
   * fields.
   */
  private LayoutBottleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGender,
      @NonNull ImageView ivGoChat, @NonNull SimpleDraweeView ivHeader,
      @NonNull ImageView ivVoicePlay, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llVoice, @NonNull LottieAnimationView lottieVoicePlaying,
      @NonNull RecyclerView recyclerPics, @NonNull RelativeLayout rlVoicePlayer,
      @NonNull TextView tvAge, @NonNull TextView tvHeight, @NonNull TextView tvLocal,
      @NonNull TextView tvNickname, @NonNull TextView tvStatus, @NonNull TextView tvText,
      @NonNull TextView tvTime, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivGoChat = ivGoChat;
    this.ivHeader = ivHeader;
    this.ivVoicePlay = ivVoicePlay;
    this.llUserInfo = llUserInfo;
    this.llVoice = llVoice;
    this.lottieVoicePlaying = lottieVoicePlaying;
    this.recyclerPics = recyclerPics;
    this.rlVoicePlayer = rlVoicePlayer;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvLocal = tvLocal;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout params from its layout
    // attributes, so those attributes are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the inflated root itself rather than the
    // parent. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block to the error path, so the lookup order
    // decides which id is reported when several are missing. For example, a layout lacking both
    // llVoice and tvTime reports llVoice.
    missingId: {
      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivGoChat;
      ImageView ivGoChat = rootView.findViewById(id);
      if (ivGoChat == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = rootView.findViewById(id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.llVoice;
      LinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this id but of another class throws ClassCastException here rather than reaching the
      // null check.
      id = R.id.lottie_voice_playing;
      LottieAnimationView lottieVoicePlaying = rootView.findViewById(id);
      if (lottieVoicePlaying == null) {
        break missingId;
      }

      id = R.id.recyclerPics;
      RecyclerView recyclerPics = rootView.findViewById(id);
      if (recyclerPics == null) {
        break missingId;
      }

      id = R.id.rl_voice_player;
      RelativeLayout rlVoicePlayer = rootView.findViewById(id);
      if (rlVoicePlayer == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      TextView tvVoiceTime = rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      return new LayoutBottleItemBinding((LinearLayout) rootView, ivGender, ivGoChat, ivHeader,
          ivVoicePlay, llUserInfo, llVoice, lottieVoicePlaying, recyclerPics, rlVoicePlayer, tvAge,
          tvHeight, tvLocal, tvNickname, tvStatus, tvText, tvTime, tvVoiceTime);
    }
    // getResourceName returns the full package:type/entry name for id, so the message names the
    // first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
