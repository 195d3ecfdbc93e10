/*
 * Gives typed access to the eleven child views of the activity_auth_name layout, whose root is a
 * LinearLayout. Inflating goes through inflate, which always ends in bind. bind resolves each view
 * by id in declaration order and only builds the holder when every lookup succeeds. Because of
 * this, every public field of an instance refers to a real view in the tree that was passed to
 * bind. A missing view turns into a NullPointerException carrying that view's resource name.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityAuthNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlFace;

  @NonNull
  public final LinearLayout rlUserinfo;

  @NonNull
  public final TextView tvIdName;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUinfoTitle;

  /**
   * Private; bind calls it only after all eleven views were found, so no field is ever null.
   */
  private ActivityAuthNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivFace,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlFace,
      @NonNull LinearLayout rlUserinfo, @NonNull TextView tvIdName, @NonNull TextView tvIdNum,
      @NonNull TextView tvTitle, @NonNull TextView tvUinfoTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivFace = ivFace;
    this.rlBack = rlBack;
    this.rlFace = rlFace;
    this.rlUserinfo = rlUserinfo;
    this.tvIdName = tvIdName;
    this.tvIdNum = tvIdNum;
    this.tvTitle = tvTitle;
    this.tvUinfoTitle = tvUinfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is left unattached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only in the addView call below, and
    // only when asked.
    View root = inflater.inflate(R.layout.activity_auth_name, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is then called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from btn_save through tv_uinfo_title. The first null result breaks out,
      // leaving id set to the view that was missing, and skips every later lookup.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_face;
      RelativeLayout rlFace = rootView.findViewById(id);
      if (rlFace == null) {
        break missingId;
      }

      id = R.id.rl_userinfo;
      LinearLayout rlUserinfo = rootView.findViewById(id);
      if (rlUserinfo == null) {
        break missingId;
      }

      id = R.id.tv_id_name;
      TextView tvIdName = rootView.findViewById(id);
      if (tvIdName == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = rootView.findViewById(id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uinfo_title;
      TextView tvUinfoTitle = rootView.findViewById(id);
      if (tvUinfoTitle == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. The cast needs the given root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here instead.
      return new ActivityAuthNameBinding((LinearLayout) rootView, btnSave, ivBack, ivClose, ivFace,
          rlBack, rlFace, rlUserinfo, tvIdName, tvIdNum, tvTitle, tvUinfoTitle);
    }
    // For example, if the first ten views are found but tv_uinfo_title is not, id equals
    // R.id.tv_uinfo_title. getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
