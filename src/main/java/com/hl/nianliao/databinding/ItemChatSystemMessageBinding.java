/*
 * Wraps the item_chat_system_message layout, whose only required child is the tvChatMessage
 * TextView. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * tv_chat_message and throws if it is absent. getRoot returns the LinearLayout root.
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

public final class ItemChatSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChatMessage;

  private ItemChatSystemMessageBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView tvChatMessage) {
    this.rootView = rootView;
    this.tvChatMessage = tvChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the item root; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_chat_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSystemMessageBinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup for the error path; with one lookup, it is always
    // R.id.tv_chat_message when the throw runs.
    int id;
    missingId: {
      id = R.id.tv_chat_message;
      TextView tvChatMessage = rootView.findViewById(id);
      if (tvChatMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemChatSystemMessageBinding((LinearLayout) rootView, tvChatMessage);
    }
    // Turns the ID into a readable name like package:id/tv_chat_message for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
