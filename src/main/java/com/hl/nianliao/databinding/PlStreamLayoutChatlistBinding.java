/*
 * Binds the pl_stream_layout_chatlist layout, which is inflated directly into a required parent,
 * exposing a RelativeLayout, a FadingRecyclerView and a TextView. inflate attaches the layout's
 * views to the parent and binds against that parent, so getRoot returns the parent itself. bind
 * looks up the three views in order and throws on the first absent one, naming its id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.FadingRecyclerView;

import java.util.Objects;

public final class PlStreamLayoutChatlistBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout rlNewChat;

  @NonNull
  public final FadingRecyclerView roomMessageList;

  @NonNull
  public final TextView tvNewChat;

  private PlStreamLayoutChatlistBinding(@NonNull View rootView, @NonNull RelativeLayout rlNewChat,
      @NonNull FadingRecyclerView roomMessageList, @NonNull TextView tvNewChat) {
    this.rootView = rootView;
    this.rlNewChat = rlNewChat;
    this.roomMessageList = roomMessageList;
    this.tvNewChat = tvNewChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlStreamLayoutChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to attach the layout, so null fails here with the message
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.pl_stream_layout_chatlist, parent);
    return bind(parent);
  }

  @NonNull
  public static PlStreamLayoutChatlistBinding bind(@NonNull View rootView) {
    int id;
    // If room_message_list is absent, id still holds its value when the block is left, and the
    // message reports that name even though rl_new_chat was found.
    missingId: {
      id = R.id.rl_new_chat;
      RelativeLayout rlNewChat = rootView.findViewById(id);
      if (rlNewChat == null) {
        break missingId;
      }

      id = R.id.room_message_list;
      FadingRecyclerView roomMessageList = rootView.findViewById(id);
      if (roomMessageList == null) {
        break missingId;
      }

      id = R.id.tv_new_chat;
      TextView tvNewChat = rootView.findViewById(id);
      if (tvNewChat == null) {
        break missingId;
      }

      return new PlStreamLayoutChatlistBinding(rootView, rlNewChat, roomMessageList, tvNewChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
