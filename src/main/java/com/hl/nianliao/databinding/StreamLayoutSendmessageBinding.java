/*
 * Binds the stream_layout_sendmessage layout, whose root is a KPSwitchRootLinearLayout, to five
 * typed fields: two LinearLayouts, a LiveCommonInteractionLayout, an EditText and a Button. The
 * inflate overloads build the tree and pass its root to bind. bind looks up each view by ID in a
 * fixed order and throws on the first one that is absent, so a returned binding holds only
 * non-null references.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.LiveCommonInteractionLayout;

public final class StreamLayoutSendmessageBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the concrete KPSwitchRootLinearLayout type, which bind enforces
   * by casting the view it is given.
   */
  @NonNull
  private final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final LinearLayout frameMessageEdit;

  @NonNull
  public final LiveCommonInteractionLayout internalLayout;

  @NonNull
  public final LinearLayout llMsgContainer;

  @NonNull
  public final EditText roomMessageInput;

  @NonNull
  public final Button roomMessageSend;

  /**
   * Private, so the only path to an instance is bind, once all five lookups have succeeded.
   */
  private StreamLayoutSendmessageBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull LinearLayout frameMessageEdit,
      @NonNull LiveCommonInteractionLayout internalLayout,
      @NonNull LinearLayout llMsgContainer, @NonNull EditText roomMessageInput,
      @NonNull Button roomMessageSend) {
    this.rootView = rootView;
    this.frameMessageEdit = frameMessageEdit;
    this.internalLayout = internalLayout;
    this.llMsgContainer = llMsgContainer;
    this.roomMessageInput = roomMessageInput;
    this.roomMessageSend = roomMessageSend;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamLayoutSendmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamLayoutSendmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters here. Attaching is left to the addView
    // call, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.stream_layout_sendmessage, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamLayoutSendmessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its name.
    int id;
    // Example: if room_message_input is absent, the first three lookups succeed, id is
    // R.id.room_message_input at the break, and the Button lookup is skipped.
    missingId: {
      id = R.id.frame_message_edit;
      LinearLayout frameMessageEdit = rootView.findViewById(id);
      if (frameMessageEdit == null) {
        break missingId;
      }

      id = R.id.internal_layout;
      LiveCommonInteractionLayout internalLayout = rootView.findViewById(id);
      if (internalLayout == null) {
        break missingId;
      }

      id = R.id.ll_msg_container;
      LinearLayout llMsgContainer = rootView.findViewById(id);
      if (llMsgContainer == null) {
        break missingId;
      }

      id = R.id.room_message_input;
      EditText roomMessageInput = rootView.findViewById(id);
      if (roomMessageInput == null) {
        break missingId;
      }

      id = R.id.room_message_send;
      Button roomMessageSend = rootView.findViewById(id);
      if (roomMessageSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a KPSwitchRootLinearLayout.
      return new StreamLayoutSendmessageBinding((KPSwitchRootLinearLayout) rootView,
          frameMessageEdit, internalLayout, llMsgContainer, roomMessageInput, roomMessageSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
