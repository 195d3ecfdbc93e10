/*
 * Binds the stream_layout_intercation layout, which inflate attaches directly to a required parent
 * and then binds against that parent, so the parent is the root getRoot returns. Two custom views,
 * a FixInteractionLayout and a StreamSendMessageLayout, are looked up in that order, and the first
 * one not found is named in the thrown NullPointerException.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.FixInteractionLayout;
import com.hl.nianliao.layout.live.StreamSendMessageLayout;

import java.util.Objects;

public final class StreamLayoutIntercationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FixInteractionLayout lcFixinteraction;

  @NonNull
  public final StreamSendMessageLayout roomMessageLayout;

  private StreamLayoutIntercationBinding(@NonNull View rootView,
      @NonNull FixInteractionLayout lcFixinteraction,
      @NonNull StreamSendMessageLayout roomMessageLayout) {
    this.rootView = rootView;
    this.lcFixinteraction = lcFixinteraction;
    this.roomMessageLayout = roomMessageLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamLayoutIntercationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.stream_layout_intercation, parent);
    // bind runs on parent, not on a separate inflated view, since the layout's views were added to
    // parent in the previous step.
    return bind(parent);
  }

  @NonNull
  public static StreamLayoutIntercationBinding bind(@NonNull View rootView) {
    int id;
    // With lc_fixinteraction present but room_message_layout absent, id ends as the second id and
    // the message names room_message_layout.
    missingId: {
      id = R.id.lc_fixinteraction;
      FixInteractionLayout lcFixinteraction = rootView.findViewById(id);
      if (lcFixinteraction == null) {
        break missingId;
      }

      id = R.id.room_message_layout;
      StreamSendMessageLayout roomMessageLayout = rootView.findViewById(id);
      if (roomMessageLayout == null) {
        break missingId;
      }

      return new StreamLayoutIntercationBinding(rootView, lcFixinteraction, roomMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
