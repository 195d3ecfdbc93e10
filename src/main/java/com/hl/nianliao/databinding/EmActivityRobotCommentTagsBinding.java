/*
 * Binds the em_activity_robot_comment_tags layout, a LinearLayout root with two buttons, a
 * FlowTagLayout, a TextView, a FrameLayout, a RelativeLayout and one nested binding at rl_back.
 * bind looks up the ids in order. For rl_back, it hands the found view to
 * EmCommomBackBtnBinding.bind and stores the binding that call returns. A missing id ends in a
 * NullPointerException naming it.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.kefu.widget.flow.FlowTagLayout;

public final class EmActivityRobotCommentTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FlowTagLayout idFlowlayout;

  @NonNull
  public final TextView name;

  /**
   * rlBack holds a nested binding object rather than a view; it is built from the view found at
   * rl_back.
   */
  @NonNull
  public final EmCommomBackBtnBinding rlBack;

  @NonNull
  public final Button submit;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final RelativeLayout topBar;

  private EmActivityRobotCommentTagsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull FlowTagLayout idFlowlayout, @NonNull TextView name,
      @NonNull EmCommomBackBtnBinding rlBack, @NonNull Button submit,
      @NonNull FrameLayout toolbarLayout, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.idFlowlayout = idFlowlayout;
    this.name = name;
    this.rlBack = rlBack;
    this.submit = submit;
    this.toolbarLayout = toolbarLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityRobotCommentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityRobotCommentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies parent's layout params to the root while the
    // return value stays the root itself.
    View root = inflater.inflate(R.layout.em_activity_robot_comment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityRobotCommentTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.id_flowlayout;
      FlowTagLayout idFlowlayout = rootView.findViewById(id);
      if (idFlowlayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_back;
      // rl_back is looked up as a plain View, so any view type passes the null check; the view is
      // then passed whole to the nested bind call below.
      View rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // submit, toolbarLayout or top_bar are checked. What it throws is up to
      // EmCommomBackBtnBinding.
      EmCommomBackBtnBinding binding_rlBack = EmCommomBackBtnBinding.bind(rlBack);

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The constructor receives binding_rlBack for rlBack, not the raw view.
      return new EmActivityRobotCommentTagsBinding((LinearLayout) rootView, btnCancel,
          idFlowlayout, name, binding_rlBack, submit, toolbarLayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
