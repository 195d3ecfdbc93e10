/*
 * Exposes the add-chat-text layout, a LinearLayout root with one EditText, one ImageView and four
 * TextViews, through typed final fields. Callers inflate it, optionally into a parent. bind then
 * walks the six ids in declaration order. It returns a binding only when all six are present and
 * otherwise throws a NullPointerException naming the first absent one.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code layout_add_chat_text.xml}. */
public final class LayoutAddChatTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable input; the binding holds only this reference and keeps no text or listener state
   * of its own.
   */
  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTextLen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private LayoutAddChatTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
                                   @NonNull ImageView ivDel, @NonNull TextView tvCancel,
                                   @NonNull TextView tvConfirm, @NonNull TextView tvTextLen,
                                   @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivDel = ivDel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTextLen = tvTextLen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent is touched and the root's layout_* attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so inflate returns the layout root itself, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_add_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddChatTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in declaration order, so when several ids are absent only the earliest is
    // reported, for example etText before tvTitle.
    missingId: {
      id = R.id.etText;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTextLen;
      TextView tvTextLen = rootView.findViewById(id);
      if (tvTextLen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new LayoutAddChatTextBinding((LinearLayout) rootView, etText, ivDel, tvCancel,
          tvConfirm, tvTextLen, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
