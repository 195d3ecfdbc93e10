/*
 * Gives typed references to the views of a send bottle popup: a text field, a row of pictures, a
 * voice player area and its action icons, all under a RelativeLayout root. The inflate overloads
 * create the tree and hand its root to bind. bind resolves thirteen children in a fixed order and
 * stops at the first one missing, throwing with that id's resource name. On success it passes
 * them, in constructor order, into an instance whose fields never change. The same lookups run
 * whether the tree came from inflate or from the caller.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hl.nianliao.R;

public final class LayoutSendBottlePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeleteVoice;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSendBottle;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * A Lottie animation view; its animation is played and stopped by callers through this
   * reference.
   */
  @NonNull
  public final LottieAnimationView lottieVoicePlaying;

  @NonNull
  public final RecyclerView recyclerPics;

  @NonNull
  public final RelativeLayout rlVoicePlayer;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceTime;

  private LayoutSendBottlePopBinding(@NonNull RelativeLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivClose, @NonNull ImageView ivDeleteVoice, @NonNull ImageView ivNext,
      @NonNull ImageView ivSendBottle, @NonNull ImageView ivVoicePlay,
      @NonNull LinearLayout llVoice, @NonNull LottieAnimationView lottieVoicePlaying,
      @NonNull RecyclerView recyclerPics, @NonNull RelativeLayout rlVoicePlayer,
      @NonNull TextView tvTextNum, @NonNull TextView tvTitle, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivClose = ivClose;
    this.ivDeleteVoice = ivDeleteVoice;
    this.ivNext = ivNext;
    this.ivSendBottle = ivSendBottle;
    this.ivVoicePlay = ivVoicePlay;
    this.llVoice = llVoice;
    this.lottieVoicePlaying = lottieVoicePlaying;
    this.recyclerPics = recyclerPics;
    this.rlVoicePlayer = rlVoicePlayer;
    this.tvTextNum = tvTextNum;
    this.tvTitle = tvTitle;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendBottlePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's XML width and height have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendBottlePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent only provides layout params, and addView below
    // attaches, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_send_bottle_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendBottlePopBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so after a break it names the first
    // missing view; views are checked in the order written, not in layout order.
    missingId: {
      id = R.id.etText;
      // findViewById casts to EditText at this assignment, so a view of another class at this id
      // throws ClassCastException.
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDeleteVoice;
      ImageView ivDeleteVoice = rootView.findViewById(id);
      if (ivDeleteVoice == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivSendBottle;
      ImageView ivSendBottle = rootView.findViewById(id);
      if (ivSendBottle == null) {
        break missingId;
      }

      // The resource id here is iv_voice_play while the field is ivVoicePlay; renaming it in the
      // layout means changing this lookup too. The same applies to lottie_voice_playing and
      // rl_voice_player.
      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = rootView.findViewById(id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.llVoice;
      LinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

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

      id = R.id.tvTextNum;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      TextView tvVoiceTime = rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, since several share a type and a
      // swap would still compile. The cast requires the root to be a RelativeLayout.
      return new LayoutSendBottlePopBinding((RelativeLayout) rootView, etText, ivClose,
          ivDeleteVoice, ivNext, ivSendBottle, ivVoicePlay, llVoice, lottieVoicePlaying,
          recyclerPics, rlVoicePlayer, tvTextNum, tvTitle, tvVoiceTime);
    }
    // Resolves the stored id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
