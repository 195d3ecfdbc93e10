/*
 * Binds the stream tool group layout: a LinearLayout root with two ImageViews, a nested-ID
 * LinearLayout and five TextViews. Each inflate overload builds the root and delegates to bind.
 * bind checks all eight children by ID in a fixed order and returns a binding only if none is
 * null. On the first missing child it throws a NullPointerException whose message carries that
 * child's resource name.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutStreamToolGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseMic;

  @NonNull
  public final ImageView ivOpenClose;

  @NonNull
  public final LinearLayout llCloseMic;

  @NonNull
  public final TextView tvCloseMic;

  @NonNull
  public final TextView tvCloseSpeak;

  @NonNull
  public final TextView tvManagerList;

  @NonNull
  public final TextView tvStreamBeauty;

  @NonNull
  public final TextView tvStreamSwitchCamera;

  /**
   * Private, so callers obtain instances only through inflate or bind, where every argument has
   * already been checked for null.
   */
  private LayoutStreamToolGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseMic, @NonNull ImageView ivOpenClose,
      @NonNull LinearLayout llCloseMic, @NonNull TextView tvCloseMic,
      @NonNull TextView tvCloseSpeak, @NonNull TextView tvManagerList,
      @NonNull TextView tvStreamBeauty, @NonNull TextView tvStreamSwitchCamera) {
    this.rootView = rootView;
    this.ivCloseMic = ivCloseMic;
    this.ivOpenClose = ivOpenClose;
    this.llCloseMic = llCloseMic;
    this.tvCloseMic = tvCloseMic;
    this.tvCloseSpeak = tvCloseSpeak;
    this.tvManagerList = tvManagerList;
    this.tvStreamBeauty = tvStreamBeauty;
    this.tvStreamSwitchCamera = tvStreamSwitchCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamToolGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent. The root therefore gets no container-generated layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamToolGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. Adding happens once, through
    // addView below, so the root is never attached twice.
    View root = inflater.inflate(R.layout.layout_stream_tool_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamToolGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_close_mic, iv_open_close, ll_close_mic, tv_close_mic,
    // tv_close_speak, tv_manager_list, tv_stream_beauty, tv_stream_switch_camera. For example, if
    // both tv_close_speak and tv_stream_beauty are absent, the break at tv_close_speak ends the
    // block and only that ID appears in the message.
    missingId: {
      id = R.id.iv_close_mic;
      ImageView ivCloseMic = rootView.findViewById(id);
      if (ivCloseMic == null) {
        break missingId;
      }

      id = R.id.iv_open_close;
      ImageView ivOpenClose = rootView.findViewById(id);
      if (ivOpenClose == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so this ID is matched by whichever
      // view in the tree carries it first.
      id = R.id.ll_close_mic;
      LinearLayout llCloseMic = rootView.findViewById(id);
      if (llCloseMic == null) {
        break missingId;
      }

      id = R.id.tv_close_mic;
      TextView tvCloseMic = rootView.findViewById(id);
      if (tvCloseMic == null) {
        break missingId;
      }

      id = R.id.tv_close_speak;
      TextView tvCloseSpeak = rootView.findViewById(id);
      if (tvCloseSpeak == null) {
        break missingId;
      }

      id = R.id.tv_manager_list;
      TextView tvManagerList = rootView.findViewById(id);
      if (tvManagerList == null) {
        break missingId;
      }

      id = R.id.tv_stream_beauty;
      TextView tvStreamBeauty = rootView.findViewById(id);
      if (tvStreamBeauty == null) {
        break missingId;
      }

      id = R.id.tv_stream_switch_camera;
      TextView tvStreamSwitchCamera = rootView.findViewById(id);
      if (tvStreamSwitchCamera == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of a different root type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutStreamToolGroupBinding((LinearLayout) rootView, ivCloseMic, ivOpenClose,
          llCloseMic, tvCloseMic, tvCloseSpeak, tvManagerList, tvStreamBeauty, tvStreamSwitchCamera);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
