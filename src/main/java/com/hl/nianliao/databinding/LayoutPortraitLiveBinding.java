/*
 * Holds typed references to the views of the portrait live-room layout, so callers reach them
 * without repeated lookups. Instances come only from bind: either directly on an existing view
 * tree, or through the inflate overloads, which inflate the layout resource and then hand its root
 * to bind. bind looks up twelve children by id in a fixed order and throws on the first one it
 * cannot find, naming it. A constructed binding therefore never holds a null field. The root view
 * itself serves as roomContainer.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutPortraitLiveBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; bind casts whatever view it
   * receives to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flPkBoard;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ConstraintLayout pkContainer;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * finding it by id.
   */
  @NonNull
  public final RelativeLayout roomContainer;

  @NonNull
  public final FrameLayout streamContainerPkLocal;

  @NonNull
  public final FrameLayout streamContainerPkRemote;

  @NonNull
  public final TextView tvJoinLive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewB1 and viewB2 are typed as plain View, so a view of any class carrying these ids satisfies
   * bind.
   */
  @NonNull
  public final View viewB1;

  @NonNull
  public final View viewB2;

  /**
   * Private, so only bind can construct a binding, and only after every lookup has returned
   * non-null; the constructor just stores the references it is given.
   */
  private LayoutPortraitLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout flPkBoard, @NonNull SimpleDraweeView ivPhoto,
      @NonNull FrameLayout liveContainer, @NonNull LinearLayout llInfo,
      @NonNull ConstraintLayout pkContainer, @NonNull RelativeLayout roomContainer,
      @NonNull FrameLayout streamContainerPkLocal, @NonNull FrameLayout streamContainerPkRemote,
      @NonNull TextView tvJoinLive, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull View viewB1, @NonNull View viewB2) {
    this.rootView = rootView;
    this.flPkBoard = flPkBoard;
    this.ivPhoto = ivPhoto;
    this.liveContainer = liveContainer;
    this.llInfo = llInfo;
    this.pkContainer = pkContainer;
    this.roomContainer = roomContainer;
    this.streamContainerPkLocal = streamContainerPkLocal;
    this.streamContainerPkRemote = streamContainerPkRemote;
    this.tvJoinLive = tvJoinLive;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewB1 = viewB1;
    this.viewB2 = viewB2;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to apply to and
   * the root stays detached until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static LayoutPortraitLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params here; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.layout_portrait_live, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws after the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block is the success path. Each failed lookup breaks out to the throw below with
    // id still holding the id it just searched for. For example, if tv_name is absent, id equals
    // R.id.tv_name when control leaves the block, and the message ends with that resource's name.
    missingId: {
      id = R.id.fl_pk_board;
      LinearLayout flPkBoard = rootView.findViewById(id);
      if (flPkBoard == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.live_container;
      FrameLayout liveContainer = rootView.findViewById(id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.pk_container;
      ConstraintLayout pkContainer = rootView.findViewById(id);
      if (pkContainer == null) {
        break missingId;
      }

      // No lookup and no id update happen here; a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view error.
      RelativeLayout roomContainer = (RelativeLayout) rootView;

      id = R.id.stream_container_pk_local;
      FrameLayout streamContainerPkLocal = rootView.findViewById(id);
      if (streamContainerPkLocal == null) {
        break missingId;
      }

      id = R.id.stream_container_pk_remote;
      FrameLayout streamContainerPkRemote = rootView.findViewById(id);
      if (streamContainerPkRemote == null) {
        break missingId;
      }

      id = R.id.tv_join_live;
      TextView tvJoinLive = rootView.findViewById(id);
      if (tvJoinLive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_b1;
      View viewB1 = rootView.findViewById(id);
      if (viewB1 == null) {
        break missingId;
      }

      id = R.id.view_b2;
      View viewB2 = rootView.findViewById(id);
      if (viewB2 == null) {
        break missingId;
      }

      return new LayoutPortraitLiveBinding((RelativeLayout) rootView, flPkBoard, ivPhoto,
          liveContainer, llInfo, pkContainer, roomContainer, streamContainerPkLocal,
          streamContainerPkRemote, tvJoinLive, tvName, tvTitle, viewB1, viewB2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
