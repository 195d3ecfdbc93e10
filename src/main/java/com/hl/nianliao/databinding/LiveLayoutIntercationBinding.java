/*
 * Binds the two views of live_layout_intercation, a layout that inflate puts straight into a
 * caller-supplied parent. Because bind then runs on parent, getRoot returns that parent rather
 * than a view from the layout itself. bind needs both child ids to be present somewhere under
 * whatever root it is given.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.LiveFixInteractionLayout;
import com.hl.nianliao.layout.live.LiveSendMessageLayout;

public final class LiveLayoutIntercationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveFixInteractionLayout lcLiveFixinteraction;

  @NonNull
  public final LiveSendMessageLayout roomMessageLayout;

  private LiveLayoutIntercationBinding(@NonNull View rootView,
      @NonNull LiveFixInteractionLayout lcLiveFixinteraction,
      @NonNull LiveSendMessageLayout roomMessageLayout) {
    this.rootView = rootView;
    this.lcLiveFixinteraction = lcLiveFixinteraction;
    this.roomMessageLayout = roomMessageLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutIntercationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it. A null parent throws before any
    // inflation, with the message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent. Its return value is dropped because
    // the lookups start from parent.
    inflater.inflate(R.layout.live_layout_intercation, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutIntercationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported.
    int id;
    // Lookup order is fixed, so when both ids are absent the exception names
    // lc_live_fixinteraction.
    missingId: {
      id = R.id.lc_live_fixinteraction;
      LiveFixInteractionLayout lcLiveFixinteraction = rootView.findViewById(id);
      if (lcLiveFixinteraction == null) {
        break missingId;
      }

      id = R.id.room_message_layout;
      LiveSendMessageLayout roomMessageLayout = rootView.findViewById(id);
      if (roomMessageLayout == null) {
        break missingId;
      }

      // There is no cast here: rootView stays a plain View, so any view containing both children
      // can act as the root.
      return new LiveLayoutIntercationBinding(rootView, lcLiveFixinteraction, roomMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
