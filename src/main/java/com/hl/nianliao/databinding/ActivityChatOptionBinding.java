/*
 * Holds typed references to the eight child views of the chat option screen layout, under a
 * ConstraintLayout root. inflate creates the tree from R.layout.activity_chat_option and hands it
 * to bind. bind checks each ID in order and throws a NullPointerException naming the first one
 * that is missing; otherwise it builds an instance whose fields are all non-null and final.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityChatOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field holds the ViewStub itself. Once the stub is inflated, Android removes it from the
   * hierarchy, so this reference does not point at the inflated content.
   */
  @NonNull
  public final ViewStub layoutEmpty;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has succeeded. The parameter order must match bind's
   * argument list.
   */
  private ActivityChatOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ViewStub layoutEmpty, @NonNull RelativeLayout rlTool,
      @NonNull RecyclerView rvChatList, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvAllSelect, @NonNull TextView tvDelete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.rlTool = rlTool;
    this.rvChatList = rvChatList;
    this.toolbarLayout = toolbarLayout;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false. Attaching is
    // done manually below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id set to the failing ID. The success path returns from
    // inside, so the code after the block is reached only on failure.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // A ViewStub is found by its own ID only before it has been inflated; after inflation this
      // lookup returns null and bind fails.
      id = R.id.layout_empty;
      ViewStub layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rlTool;
      RelativeLayout rlTool = rootView.findViewById(id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.rvChatList;
      RecyclerView rvChatList = rootView.findViewById(id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's ConstraintLayout root; any other class
      // throws ClassCastException.
      return new ActivityChatOptionBinding((ConstraintLayout) rootView, ivBack, layoutEmpty, rlTool,
          rvChatList, toolbarLayout, tvAllSelect, tvDelete, tvTitle);
    }
    // Turns the ID of the first missing view back into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
