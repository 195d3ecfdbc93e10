/*
 * Binds the ten views of stream_layout_intercation_fix, a layout inflated directly into a
 * caller-supplied parent. inflate requires that parent, attaches the layout to it and calls bind
 * on it, so the parent is the root kept in rootView and returned by getRoot. bind fetches each
 * view by id in a fixed order, assigning it to its declared type, and throws a
 * NullPointerException naming the first id it cannot find; a returned binding therefore has every
 * field set. Several fields hold custom views, including BottomToolsView, RedPacketView and
 * StreamOnlineListView.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.BottomToolsView;
import com.hl.nianliao.layout.live.RedPacketView;
import com.hl.nianliao.layout.live.StreamOnlineListView;

import java.util.Objects;

public final class StreamLayoutIntercationFixBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout fixLayout;

  @NonNull
  public final ImageView ivCloseRemoteMic;

  @NonNull
  public final SimpleDraweeView ivHostPhoto;

  /**
   * Held as a TextView, so the view with id iv_live_room_close in the layout must be a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView ivLiveRoomClose;

  @NonNull
  public final RelativeLayout llMasterRoomOne;

  @NonNull
  public final BottomToolsView llRoomBottomTools;

  @NonNull
  public final RedPacketView redPacketView;

  @NonNull
  public final StreamOnlineListView rvMasterRoomOnlinePersons;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvHostNum;

  private StreamLayoutIntercationFixBinding(@NonNull View rootView,
      @NonNull RelativeLayout fixLayout, @NonNull ImageView ivCloseRemoteMic,
      @NonNull SimpleDraweeView ivHostPhoto, @NonNull TextView ivLiveRoomClose,
      @NonNull RelativeLayout llMasterRoomOne, @NonNull BottomToolsView llRoomBottomTools,
      @NonNull RedPacketView redPacketView, @NonNull StreamOnlineListView rvMasterRoomOnlinePersons,
      @NonNull TextView tvHostName, @NonNull TextView tvHostNum) {
    this.rootView = rootView;
    this.fixLayout = fixLayout;
    this.ivCloseRemoteMic = ivCloseRemoteMic;
    this.ivHostPhoto = ivHostPhoto;
    this.ivLiveRoomClose = ivLiveRoomClose;
    this.llMasterRoomOne = llMasterRoomOne;
    this.llRoomBottomTools = llRoomBottomTools;
    this.redPacketView = redPacketView;
    this.rvMasterRoomOnlinePersons = rvMasterRoomOnlinePersons;
    this.tvHostName = tvHostName;
    this.tvHostNum = tvHostNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamLayoutIntercationFixBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflation, so a null parent leaves nothing inflated and fails with the
    // message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.stream_layout_intercation_fix, parent);
    return bind(parent);
  }

  @NonNull
  public static StreamLayoutIntercationFixBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id names the first missing view. For
    // example, if fix_layout, iv_close_remote_mic and iv_host_photo are found but
    // iv_live_room_close is not, the block stops there, the six later lookups never run, and
    // getResourceName turns the id into a name of the form package:id/iv_live_room_close.
    missingId: {
      id = R.id.fix_layout;
      RelativeLayout fixLayout = rootView.findViewById(id);
      if (fixLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_remote_mic;
      ImageView ivCloseRemoteMic = rootView.findViewById(id);
      if (ivCloseRemoteMic == null) {
        break missingId;
      }

      id = R.id.iv_host_photo;
      SimpleDraweeView ivHostPhoto = rootView.findViewById(id);
      if (ivHostPhoto == null) {
        break missingId;
      }

      id = R.id.iv_live_room_close;
      TextView ivLiveRoomClose = rootView.findViewById(id);
      if (ivLiveRoomClose == null) {
        break missingId;
      }

      id = R.id.ll_master_room_one;
      RelativeLayout llMasterRoomOne = rootView.findViewById(id);
      if (llMasterRoomOne == null) {
        break missingId;
      }

      id = R.id.ll_room_bottom_tools;
      // A view with this id whose class is not BottomToolsView causes ClassCastException here
      // rather than a missing-view error.
      BottomToolsView llRoomBottomTools = rootView.findViewById(id);
      if (llRoomBottomTools == null) {
        break missingId;
      }

      id = R.id.redPacketView;
      RedPacketView redPacketView = rootView.findViewById(id);
      if (redPacketView == null) {
        break missingId;
      }

      id = R.id.rv_master_room_online_persons;
      StreamOnlineListView rvMasterRoomOnlinePersons = rootView.findViewById(id);
      if (rvMasterRoomOnlinePersons == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = rootView.findViewById(id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_host_num;
      TextView tvHostNum = rootView.findViewById(id);
      if (tvHostNum == null) {
        break missingId;
      }

      return new StreamLayoutIntercationFixBinding(rootView, fixLayout, ivCloseRemoteMic,
          ivHostPhoto, ivLiveRoomClose, llMasterRoomOne, llRoomBottomTools, redPacketView,
          rvMasterRoomOnlinePersons, tvHostName, tvHostNum);
    }
    // Only reached through a break; the NullPointerException carries the resource name rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
