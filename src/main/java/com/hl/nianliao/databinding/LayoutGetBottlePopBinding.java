/*
 * Inflates or wraps the layout_get_bottle_pop layout and exposes its root RelativeLayout plus
 * seventeen child views as typed final fields. Both inflate overloads end in bind, which looks up
 * each required id under the root in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id that was missing. The fields are set once in
 * the private constructor, so a binding reflects the view tree as it was at bind time and saves
 * callers from repeating lookups.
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
import com.hl.nianliao.R;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

/**
 * A view binding for the {@code layout_get_bottle_pop.xml} layout.
 */
public final class LayoutGetBottlePopBinding implements ViewBinding {
  /**
   * Reached only through getRoot, typed as the RelativeLayout that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGoChat;

  /**
   * The view under id iv_photo must be an AvatarFrameView; the generic findViewById result is cast
   * on assignment in bind, so a view of another class there throws ClassCastException.
   */
  @NonNull
  public final AvatarFrameView ivPhoto;

  @NonNull
  public final ImageView ivThrow;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final LottieAnimationView lottieVoicePlaying;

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
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what backs the
   * NonNull annotations on the fields.
   */
  private LayoutGetBottlePopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGender, @NonNull ImageView ivGoChat, @NonNull AvatarFrameView ivPhoto,
      @NonNull ImageView ivThrow, @NonNull ImageView ivVoicePlay, @NonNull LinearLayout llVoice,
      @NonNull LottieAnimationView lottieVoicePlaying, @NonNull RecyclerView recyclerPics,
      @NonNull RelativeLayout rlVoicePlayer, @NonNull TextView tvAge, @NonNull TextView tvHeight,
      @NonNull TextView tvLocal, @NonNull TextView tvName, @NonNull TextView tvText,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGender = ivGender;
    this.ivGoChat = ivGoChat;
    this.ivPhoto = ivPhoto;
    this.ivThrow = ivThrow;
    this.ivVoicePlay = ivVoicePlay;
    this.llVoice = llVoice;
    this.lottieVoicePlaying = lottieVoicePlaying;
    this.recyclerPics = recyclerPics;
    this.rlVoicePlayer = rlVoicePlayer;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvLocal = tvLocal;
    this.tvName = tvName;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   */
  @NonNull
  public static LayoutGetBottlePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes get no parent-derived params; use the three-argument overload with a
    // parent when those are needed.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   *
   * @param parent When {@code attachToParent} is true, the root of the inflated hierarchy is
   * attached to this view. If false, the layout is inflated but not attached to the parent. This
   * value may be null if {@code attachToParent} is false.
   */
  @NonNull
  public static LayoutGetBottlePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and uses
    // parent only for layout params; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.layout_get_bottle_pop, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetBottlePopBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // error path below; the block cannot end normally because it finishes with a return.
    missingId: {
      id = R.id.ivClose;
      // findViewById matches rootView itself or any descendant and returns null when nothing has
      // the id.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Layout ids mix snake_case (iv_gender) and camelCase (ivClose) while the fields are all
      // camelCase, so renaming an id in the XML changes which R.id constant this lookup needs.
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

      id = R.id.iv_photo;
      AvatarFrameView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivThrow;
      ImageView ivThrow = rootView.findViewById(id);
      if (ivThrow == null) {
        break missingId;
      }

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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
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

      // The cast assumes the inflated root is a RelativeLayout; binding a view of another root
      // type throws ClassCastException even when every id was found.
      return new LayoutGetBottlePopBinding((RelativeLayout) rootView, ivClose, ivGender, ivGoChat,
          ivPhoto, ivThrow, ivVoicePlay, llVoice, lottieVoicePlaying, recyclerPics, rlVoicePlayer,
          tvAge, tvHeight, tvLocal, tvName, tvText, tvTitle, tvVoiceTime);
    }
    // getResourceName turns the int id into a package:type/entry string, so a missing tvVoiceTime
    // yields a message ending in id/tvVoiceTime rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try/catch, and a layout that lacks any
    // required view fails at bind time instead of later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
