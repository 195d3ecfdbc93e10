/*
 * Binds fragment_chat_gift, a LinearLayout-rooted layout that combines two MagicIndicator views, a
 * ViewPager2, a LinearLayoutCompat, an ImageView and several TextViews. inflate builds the tree
 * and defers to bind. bind resolves all ten child ids in field order and either constructs a
 * complete binding or throws for the first id it cannot find. The binding only holds references:
 * nothing in this class sets listeners or adapters, or connects the pager to the indicators.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hl.nianliao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentChatGiftBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot; all ten child fields below were found inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator giftTab;

  @NonNull
  public final ViewPager2 giftVp;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayoutCompat layoutNum;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final TextView tvCustomNum;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so only bind can create an instance, and only after it has proved every argument
   * non-null.
   */
  private FragmentChatGiftBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator giftTab,
      @NonNull ViewPager2 giftVp, @NonNull MagicIndicator indicator, @NonNull ImageView ivTitleBg,
      @NonNull LinearLayoutCompat layoutNum, @NonNull LinearLayout llTool,
      @NonNull TextView tvCustomNum, @NonNull TextView tvGoPay, @NonNull TextView tvMoney,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.giftTab = giftTab;
    this.giftVp = giftVp;
    this.indicator = indicator;
    this.ivTitleBg = ivTitleBg;
    this.layoutNum = layoutNum;
    this.llTool = llTool;
    this.tvCustomNum = tvCustomNum;
    this.tvGoPay = tvGoPay;
    this.tvMoney = tvMoney;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no container, so it is detached and the caller must add getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while the
    // returned view stays the layout root. If attachToParent is true and parent is null, addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_chat_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and end at the first null, leaving id on the view that failed.
    // If giftTab and giftVp exist but indicator does not, id is R.id.indicator, and the remaining
    // seven ids are never checked.
    missingId: {
      // giftTab and indicator share the MagicIndicator type, so only their ids tell them apart;
      // swapping those ids in the layout would bind each field to the other view without any
      // error.
      id = R.id.giftTab;
      MagicIndicator giftTab = rootView.findViewById(id);
      if (giftTab == null) {
        break missingId;
      }

      id = R.id.giftVp;
      ViewPager2 giftVp = rootView.findViewById(id);
      if (giftVp == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.layoutNum;
      LinearLayoutCompat layoutNum = rootView.findViewById(id);
      if (layoutNum == null) {
        break missingId;
      }

      id = R.id.llTool;
      LinearLayout llTool = rootView.findViewById(id);
      if (llTool == null) {
        break missingId;
      }

      id = R.id.tvCustomNum;
      TextView tvCustomNum = rootView.findViewById(id);
      if (tvCustomNum == null) {
        break missingId;
      }

      id = R.id.tvGoPay;
      TextView tvGoPay = rootView.findViewById(id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; another root type throws ClassCastException even
      // after all ids have been found.
      return new FragmentChatGiftBinding((LinearLayout) rootView, giftTab, giftVp, indicator,
          ivTitleBg, layoutNum, llTool, tvCustomNum, tvGoPay, tvMoney, tvSend);
    }
    // getResourceName renders the failing id as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
