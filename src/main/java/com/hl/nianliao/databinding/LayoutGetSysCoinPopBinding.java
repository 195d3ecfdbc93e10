/*
 * Inflates or wraps the layout_get_sys_coin_pop layout and exposes its root FrameLayout and eight
 * child views, among them a Lottie animation view and a nested FrameLayout, as typed final fields.
 * Both inflate overloads delegate to bind, which resolves the ids in a fixed order, throws on the
 * first one that is absent, and otherwise constructs the binding once.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hl.nianliao.R;

/**
 * A view binding for the {@code layout_get_sys_coin_pop.xml} layout.
 */
public final class LayoutGetSysCoinPopBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast bind applies to the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCoinAnim;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivReceivingAnim;

  @NonNull
  public final LottieAnimationView lottieReceivedCoin;

  /**
   * Same class as the root but a separate child found by id receiveSuccess; it is the root only if
   * the root itself carries that id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final FrameLayout receiveSuccess;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvHintText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all eight lookups returned non-null.
   */
  private LayoutGetSysCoinPopBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCoinAnim,
      @NonNull ImageView ivReceive, @NonNull ImageView ivReceivingAnim,
      @NonNull LottieAnimationView lottieReceivedCoin, @NonNull FrameLayout receiveSuccess,
      @NonNull TextView tvCoinNum, @NonNull TextView tvHintText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCoinAnim = ivCoinAnim;
    this.ivReceive = ivReceive;
    this.ivReceivingAnim = ivReceivingAnim;
    this.lottieReceivedCoin = lottieReceivedCoin;
    this.receiveSuccess = receiveSuccess;
    this.tvCoinNum = tvCoinNum;
    this.tvHintText = tvHintText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   */
  @NonNull
  public static LayoutGetSysCoinPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent.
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
  public static LayoutGetSysCoinPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_get_sys_coin_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetSysCoinPopBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error path can report whichever lookup failed first.
    int id;
    missingId: {
      id = R.id.ivCoinAnim;
      ImageView ivCoinAnim = rootView.findViewById(id);
      if (ivCoinAnim == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      ImageView ivReceive = rootView.findViewById(id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.ivReceivingAnim;
      ImageView ivReceivingAnim = rootView.findViewById(id);
      if (ivReceivingAnim == null) {
        break missingId;
      }

      id = R.id.lottie_received_coin;
      LottieAnimationView lottieReceivedCoin = rootView.findViewById(id);
      if (lottieReceivedCoin == null) {
        break missingId;
      }

      // The view with this id must be a FrameLayout, or the assignment from findViewById throws
      // ClassCastException.
      id = R.id.receiveSuccess;
      FrameLayout receiveSuccess = rootView.findViewById(id);
      if (receiveSuccess == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvHintText;
      TextView tvHintText = rootView.findViewById(id);
      if (tvHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException here.
      return new LayoutGetSysCoinPopBinding((FrameLayout) rootView, ivCoinAnim, ivReceive,
          ivReceivingAnim, lottieReceivedCoin, receiveSuccess, tvCoinNum, tvHintText, tvTitle);
    }
    // Converts the failing int id into its resource name, so the message names the view, for
    // example ending in id/tvHintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
