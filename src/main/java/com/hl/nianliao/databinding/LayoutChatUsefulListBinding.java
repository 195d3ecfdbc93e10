/*
 * Binds the saved-phrases list panel. inflate builds the tree and passes it to bind, which finds
 * the close icon, the list and the add-text control by id and keeps them in final fields. getRoot
 * returns the root LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_chat_useful_list.xml}. */
public final class LayoutChatUsefulListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddText;

  private LayoutChatUsefulListBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView ivClose,
                                      @NonNull RecyclerView rvList,
                                      @NonNull TextView tvAddText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvAddText = tvAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatUsefulListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent ignores layout_ attributes on the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatUsefulListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the parent only supplies layout params, and bind runs on the new root
    // rather than on the parent.
    View root = inflater.inflate(R.layout.layout_chat_useful_list, parent, false);
    if (attachToParent) {
      // Manual attach, done only when requested, after the tree exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatUsefulListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      TextView tvAddText = rootView.findViewById(id);
      if (tvAddText == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a LinearLayout, or this cast
      // throws.
      return new LayoutChatUsefulListBinding((LinearLayout) rootView, ivClose, rvList, tvAddText);
    }
    // The id still holds the first lookup that failed, so the message names that view, e.g.
    // rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
