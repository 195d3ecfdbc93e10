/*
 * Binds the dialog_input layout, giving typed access to a LinearLayout root, an EditText found by
 * et_comment and a Button found by iv_comment_send. inflate creates the layout and hands its root
 * to bind, which checks both ids before it constructs the binding.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final Button ivCommentSend;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etComment,
      @NonNull Button ivCommentSend) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivCommentSend = ivCommentSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, and bind
    // needs that root to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_send;
      // The cast to Button happens at this assignment. If iv_comment_send names a view of another
      // type, a ClassCastException is thrown here instead of reaching the missing-id path.
      Button ivCommentSend = rootView.findViewById(id);
      if (ivCommentSend == null) {
        break missingId;
      }

      return new DialogInputBinding((LinearLayout) rootView, etComment, ivCommentSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
