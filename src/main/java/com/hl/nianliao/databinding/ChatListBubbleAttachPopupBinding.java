/*
 * Wraps the chat_list_bubble_attach_popup layout, a LinearLayout root holding two TextViews, in a
 * typed holder. The inflate overloads inflate the layout and hand the root to bind. bind finds
 * both TextViews by id and throws NullPointerException naming the first missing one, so a returned
 * instance never carries a null view.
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

import com.hl.nianliao.R;

public final class ChatListBubbleAttachPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChatOption;

  @NonNull
  public final TextView tvClearUnRead;

  private ChatListBubbleAttachPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChatOption, @NonNull TextView tvClearUnRead) {
    this.rootView = rootView;
    this.tvChatOption = tvChatOption;
    this.tvClearUnRead = tvClearUnRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root without attaching it. Attaching is
    // the separate addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_list_bubble_attach_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListBubbleAttachPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // tvChatOption is checked first, so if both views are missing the message names
      // tvChatOption.
      id = R.id.tvChatOption;
      TextView tvChatOption = rootView.findViewById(id);
      if (tvChatOption == null) {
        break missingId;
      }

      id = R.id.tvClearUnRead;
      TextView tvClearUnRead = rootView.findViewById(id);
      if (tvClearUnRead == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed. A wrongly typed root therefore
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ChatListBubbleAttachPopupBinding((LinearLayout) rootView, tvChatOption,
          tvClearUnRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
