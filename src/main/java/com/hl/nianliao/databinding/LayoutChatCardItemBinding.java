/*
 * Binds layout_chat_card_item, a LinearLayout row that holds an icon and a name text. inflate
 * creates the row and passes it to bind, which looks up both children by id and throws if either
 * is missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutChatCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  private LayoutChatCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivGiftIcon, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when a parent is given, because parent only supplies
    // layout parameters. addView below attaches it if asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_chat_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, ivGiftIcon and then tvGiftName, and the first one not found is the one
    // reported.
    missingId: {
      id = R.id.ivGiftIcon;
      SimpleDraweeView ivGiftIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups but fails on this cast.
      return new LayoutChatCardItemBinding((LinearLayout) rootView, ivGiftIcon, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
