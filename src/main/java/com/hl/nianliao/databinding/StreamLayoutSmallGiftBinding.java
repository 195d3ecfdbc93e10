/*
 * Binds the stream_layout_small_gift layout: a FrameLayout root holding two GiftShowView instances
 * and a LinearLayout container. bind resolves the three views by ID in declaration order and
 * builds the binding only if all of them exist. Otherwise it reports the first missing ID through
 * a NullPointerException.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.gift.GiftShowView;

public final class StreamLayoutSmallGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GiftShowView giftShowView1;

  @NonNull
  public final GiftShowView giftShowView2;

  @NonNull
  public final LinearLayout llShowGift;

  private StreamLayoutSmallGiftBinding(@NonNull FrameLayout rootView,
      @NonNull GiftShowView giftShowView1, @NonNull GiftShowView giftShowView2,
      @NonNull LinearLayout llShowGift) {
    this.rootView = rootView;
    this.giftShowView1 = giftShowView1;
    this.giftShowView2 = giftShowView2;
    this.llShowGift = llShowGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamLayoutSmallGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamLayoutSmallGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. The optional addView below does that, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stream_layout_small_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamLayoutSmallGiftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its name.
    int id;
    // id is overwritten before each lookup, so a break always names the view just searched for.
    // With giftShowView2 missing, the message names giftShowView2 even though giftShowView1 was
    // found.
    missingId: {
      id = R.id.giftShowView1;
      GiftShowView giftShowView1 = rootView.findViewById(id);
      if (giftShowView1 == null) {
        break missingId;
      }

      id = R.id.giftShowView2;
      GiftShowView giftShowView2 = rootView.findViewById(id);
      if (giftShowView2 == null) {
        break missingId;
      }

      id = R.id.ll_show_gift;
      LinearLayout llShowGift = rootView.findViewById(id);
      if (llShowGift == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than the
      // missing-view exception.
      return new StreamLayoutSmallGiftBinding((FrameLayout) rootView, giftShowView1, giftShowView2,
          llShowGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
