/*
 * Binds the game screen layout, giving typed access to its action bar frame, game container and
 * gift play view. It also exposes the back, mic, volume and gift icons, the message list, a title,
 * a voice-length label, and a volume panel with two seek bars and their labels. Callers inflate
 * the layout or pass an existing root to bind. bind resolves fifteen ids in a fixed order, stops
 * at the first missing one, and otherwise hands every view to the private constructor.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the passed root to ConstraintLayout, so another root type
   * fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout actionBarLayout;

  public final SeekBar callVolumeBar;

  public final FrameLayout gameContainer;

  public final SeekBar gameVolumeBar;

  public final GiftPlayView giftPlayView;

  public final ImageView ivActionBack;

  public final ImageView ivActionMIC;

  public final ImageView ivActionVolume;

  public final ImageView ivGift;

  public final RecyclerView rvGameMsgList;

  public final TextView tvActionTitle;

  public final TextView tvCallVolume;

  public final TextView tvGameVolume;

  public final TextView tvVoiceLength;

  public final LinearLayout volumeLayout;

  /**
   * bind must pass views in this exact parameter order. Several share a type (four ImageViews,
   * four TextViews, two SeekBars, two FrameLayouts), so a swapped argument would still compile yet
   * wire the wrong view to a field.
   */
  private ActivityGameBinding(ConstraintLayout rootView, FrameLayout actionBarLayout,
      SeekBar callVolumeBar, FrameLayout gameContainer, SeekBar gameVolumeBar,
      GiftPlayView giftPlayView, ImageView ivActionBack, ImageView ivActionMIC,
      ImageView ivActionVolume, ImageView ivGift, RecyclerView rvGameMsgList, TextView tvActionTitle,
      TextView tvCallVolume, TextView tvGameVolume, TextView tvVoiceLength,
      LinearLayout volumeLayout) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.callVolumeBar = callVolumeBar;
    this.gameContainer = gameContainer;
    this.gameVolumeBar = gameVolumeBar;
    this.giftPlayView = giftPlayView;
    this.ivActionBack = ivActionBack;
    this.ivActionMIC = ivActionMIC;
    this.ivActionVolume = ivActionVolume;
    this.ivGift = ivGift;
    this.rvGameMsgList = rvGameMsgList;
    this.tvActionTitle = tvActionTitle;
    this.tvCallVolume = tvCallVolume;
    this.tvGameVolume = tvGameVolume;
    this.tvVoiceLength = tvVoiceLength;
    this.volumeLayout = volumeLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent lets it supply layout params even when the root is not
    // attached. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGameBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break the throw can name the exact view
    // that was missing.
    int id;
    missingId: {
      id = R.id.actionBarLayout;
      FrameLayout actionBarLayout = (FrameLayout) rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.callVolumeBar;
      SeekBar callVolumeBar = (SeekBar) rootView.findViewById(id);
      if (callVolumeBar == null) {
        break missingId;
      }

      id = R.id.gameContainer;
      FrameLayout gameContainer = (FrameLayout) rootView.findViewById(id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.gameVolumeBar;
      SeekBar gameVolumeBar = (SeekBar) rootView.findViewById(id);
      if (gameVolumeBar == null) {
        break missingId;
      }

      // GiftPlayView is a custom view class. If the layout declares a different view under this
      // id, the cast fails with ClassCastException rather than the missing-view error.
      id = R.id.giftPlayView;
      GiftPlayView giftPlayView = (GiftPlayView) rootView.findViewById(id);
      if (giftPlayView == null) {
        break missingId;
      }

      id = R.id.ivActionBack;
      ImageView ivActionBack = (ImageView) rootView.findViewById(id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ivActionMIC;
      ImageView ivActionMIC = (ImageView) rootView.findViewById(id);
      if (ivActionMIC == null) {
        break missingId;
      }

      id = R.id.ivActionVolume;
      ImageView ivActionVolume = (ImageView) rootView.findViewById(id);
      if (ivActionVolume == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.rvGameMsgList;
      RecyclerView rvGameMsgList = (RecyclerView) rootView.findViewById(id);
      if (rvGameMsgList == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      TextView tvActionTitle = (TextView) rootView.findViewById(id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tvCallVolume;
      TextView tvCallVolume = (TextView) rootView.findViewById(id);
      if (tvCallVolume == null) {
        break missingId;
      }

      id = R.id.tvGameVolume;
      TextView tvGameVolume = (TextView) rootView.findViewById(id);
      if (tvGameVolume == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = (TextView) rootView.findViewById(id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = (LinearLayout) rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new ActivityGameBinding((ConstraintLayout) rootView, actionBarLayout, callVolumeBar,
          gameContainer, gameVolumeBar, giftPlayView, ivActionBack, ivActionMIC, ivActionVolume,
          ivGift, rvGameMsgList, tvActionTitle, tvCallVolume, tvGameVolume, tvVoiceLength,
          volumeLayout);
    }
    // Example: a layout missing volumeLayout passes the first fourteen checks and breaks with id
    // set to R.id.volumeLayout. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
