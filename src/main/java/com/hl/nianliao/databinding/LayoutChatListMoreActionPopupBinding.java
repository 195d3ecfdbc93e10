/*
 * Gives direct access to the four TextViews of the layout_chat_list_more_action_popup layout,
 * under a FrameLayout root. inflate builds the tree and calls bind, which finds the views by ID.
 * bind then either returns a complete binding or throws an exception naming the first missing ID.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutChatListMoreActionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvChatOption;

  @NonNull
  public final TextView tvClearChatList;

  @NonNull
  public final TextView tvClearUnRead;

  @NonNull
  public final TextView tvClose;

  private LayoutChatListMoreActionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvChatOption, @NonNull TextView tvClearChatList,
      @NonNull TextView tvClearUnRead, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.tvChatOption = tvChatOption;
    this.tvClearChatList = tvClearChatList;
    this.tvClearUnRead = tvClearUnRead;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes its layout params from the layout alone, and attaching it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the layout params; the addView below does the attaching, and bind
    // then works on root, not on the parent.
    View root = inflater.inflate(R.layout.layout_chat_list_more_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListMoreActionPopupBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block and skips the later lookups and the return. id still holds
    // the failing ID, so if tvClearUnRead is absent the message names it, even though tvChatOption
    // and tvClearChatList were found.
    missingId: {
      id = R.id.tvChatOption;
      TextView tvChatOption = rootView.findViewById(id);
      if (tvChatOption == null) {
        break missingId;
      }

      id = R.id.tvClearChatList;
      TextView tvClearChatList = rootView.findViewById(id);
      if (tvClearChatList == null) {
        break missingId;
      }

      id = R.id.tvClearUnRead;
      TextView tvClearUnRead = rootView.findViewById(id);
      if (tvClearUnRead == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new LayoutChatListMoreActionPopupBinding((FrameLayout) rootView, tvChatOption,
          tvClearChatList, tvClearUnRead, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding, with the resource name taken from the ID
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
