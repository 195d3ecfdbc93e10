/*
 * Gives typed access to the eleven views of the stream_layout_preview layout and its
 * RelativeLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree and hand its root to bind. bind finds each child by ID, casts the root and
 * calls the private constructor, so a binding exists only when every listed view was found. The
 * fields are final and set once, which ties each binding to the one tree it was made from.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class StreamLayoutPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is typed as RelativeLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final EditText etMasterPlayName;

  @NonNull
  public final ImageView ivPreClose;

  @NonNull
  public final LinearLayout llPreSetting;

  @NonNull
  public final RoundedImageView rlMasterPic;

  @NonNull
  public final RelativeLayout rlMasterPlayPic;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvMasterPlayPicUpload;

  @NonNull
  public final TextView tvPreBeauty;

  @NonNull
  public final TextView tvPreShare;

  @NonNull
  public final TextView tvPreSwitch;

  /**
   * Private so that instances come only from bind, after each reference has been checked to be
   * non-null.
   */
  private StreamLayoutPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStartLive,
      @NonNull EditText etMasterPlayName, @NonNull ImageView ivPreClose,
      @NonNull LinearLayout llPreSetting, @NonNull RoundedImageView rlMasterPic,
      @NonNull RelativeLayout rlMasterPlayPic, @NonNull TextView tvAgree,
      @NonNull TextView tvMasterPlayPicUpload, @NonNull TextView tvPreBeauty,
      @NonNull TextView tvPreShare, @NonNull TextView tvPreSwitch) {
    this.rootView = rootView;
    this.btnStartLive = btnStartLive;
    this.etMasterPlayName = etMasterPlayName;
    this.ivPreClose = ivPreClose;
    this.llPreSetting = llPreSetting;
    this.rlMasterPic = rlMasterPic;
    this.rlMasterPlayPic = rlMasterPlayPic;
    this.tvAgree = tvAgree;
    this.tvMasterPlayPicUpload = tvMasterPlayPicUpload;
    this.tvPreBeauty = tvPreBeauty;
    this.tvPreShare = tvPreShare;
    this.tvPreSwitch = tvPreSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static StreamLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // root. Attaching happens separately below, which lets bind receive the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.stream_layout_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamLayoutPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its name.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the view that failed. For
    // example, if tv_agree is absent, the first six views are found, id holds R.id.tv_agree at the
    // break, and the last four views are never looked up.
    missingId: {
      id = R.id.btn_start_live;
      Button btnStartLive = rootView.findViewById(id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.et_master_play_name;
      EditText etMasterPlayName = rootView.findViewById(id);
      if (etMasterPlayName == null) {
        break missingId;
      }

      id = R.id.iv_pre_close;
      ImageView ivPreClose = rootView.findViewById(id);
      if (ivPreClose == null) {
        break missingId;
      }

      id = R.id.ll_pre_setting;
      LinearLayout llPreSetting = rootView.findViewById(id);
      if (llPreSetting == null) {
        break missingId;
      }

      id = R.id.rl_master_pic;
      RoundedImageView rlMasterPic = rootView.findViewById(id);
      if (rlMasterPic == null) {
        break missingId;
      }

      id = R.id.rl_master_play_pic;
      RelativeLayout rlMasterPlayPic = rootView.findViewById(id);
      if (rlMasterPlayPic == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_master_play_pic_upload;
      TextView tvMasterPlayPicUpload = rootView.findViewById(id);
      if (tvMasterPlayPicUpload == null) {
        break missingId;
      }

      id = R.id.tv_pre_beauty;
      TextView tvPreBeauty = rootView.findViewById(id);
      if (tvPreBeauty == null) {
        break missingId;
      }

      id = R.id.tv_pre_share;
      TextView tvPreShare = rootView.findViewById(id);
      if (tvPreShare == null) {
        break missingId;
      }

      id = R.id.tv_pre_switch;
      TextView tvPreSwitch = rootView.findViewById(id);
      if (tvPreSwitch == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException instead of the
      // missing-view exception.
      return new StreamLayoutPreviewBinding((RelativeLayout) rootView, btnStartLive, etMasterPlayName,
          ivPreClose, llPreSetting, rlMasterPic, rlMasterPlayPic, tvAgree, tvMasterPlayPicUpload,
          tvPreBeauty, tvPreShare, tvPreSwitch);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
