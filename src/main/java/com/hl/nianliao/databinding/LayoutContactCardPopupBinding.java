/*
 * Gives typed, direct access to the views of the layout_contact_card_popup layout: fifteen child
 * views plus the LinearLayout root. Either inflate overload inflates that layout and passes the
 * resulting root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * every child by ID before the private constructor stores them in final fields. After construction
 * nothing is reassigned, so the references stay tied to the one view tree they were found in.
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

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing which
 * layout this is.
 */
@SuppressWarnings("all")
public final class LayoutContactCardPopupBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and it is reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoneCheck;

  @NonNull
  public final ImageView ivPhoneEdit;

  @NonNull
  public final ImageView ivQQCheck;

  @NonNull
  public final ImageView ivQQEdit;

  @NonNull
  public final ImageView ivWeChatCheck;

  @NonNull
  public final ImageView ivWeChatEdit;

  @NonNull
  public final LinearLayout layoutPhoneNum;

  @NonNull
  public final LinearLayout layoutQQ;

  @NonNull
  public final LinearLayout layoutWeChat;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The three number fields are EditText rather than TextView, so callers can both read and change
   * what is typed into them.
   */
  @NonNull
  public final EditText tvPhoneNum;

  @NonNull
  public final EditText tvQQNum;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText tvWeChatNum;

  /**
   * The constructor is private, so every instance comes from bind, which has already confirmed
   * that none of these arguments is null.
   */
  private LayoutContactCardPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoneCheck, @NonNull ImageView ivPhoneEdit,
      @NonNull ImageView ivQQCheck, @NonNull ImageView ivQQEdit, @NonNull ImageView ivWeChatCheck,
      @NonNull ImageView ivWeChatEdit, @NonNull LinearLayout layoutPhoneNum,
      @NonNull LinearLayout layoutQQ, @NonNull LinearLayout layoutWeChat,
      @NonNull TextView tvConfirm, @NonNull EditText tvPhoneNum, @NonNull EditText tvQQNum,
      @NonNull TextView tvRefuse, @NonNull TextView tvTitle, @NonNull EditText tvWeChatNum) {
    this.rootView = rootView;
    this.ivPhoneCheck = ivPhoneCheck;
    this.ivPhoneEdit = ivPhoneEdit;
    this.ivQQCheck = ivQQCheck;
    this.ivQQEdit = ivQQEdit;
    this.ivWeChatCheck = ivWeChatCheck;
    this.ivWeChatEdit = ivWeChatEdit;
    this.layoutPhoneNum = layoutPhoneNum;
    this.layoutQQ = layoutQQ;
    this.layoutWeChat = layoutWeChat;
    this.tvConfirm = tvConfirm;
    this.tvPhoneNum = tvPhoneNum;
    this.tvQQNum = tvQQNum;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
    this.tvWeChatNum = tvWeChatNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactCardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes and attaches it
    // nowhere; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactCardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false lets parent supply the root's layout params but
    // leaves adding it to the step below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_card_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactCardPopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // On every failed lookup the code breaks out of this block with id still holding that view's
    // resource ID, so the lines after the block know which view was absent. Reaching the return
    // inside means all fifteen lookups succeeded. Lookups run in the order written, so when
    // several views are absent only the first is named; for example, missing tvRefuse and tvTitle
    // reports tvRefuse.
    missingId: {
      id = R.id.ivPhoneCheck;
      // The cast throws ClassCastException, not the missing-view exception, if a view with this ID
      // exists but is not an ImageView; the same holds for each cast below.
      ImageView ivPhoneCheck = (ImageView) rootView.findViewById(id);
      if (ivPhoneCheck == null) {
        break missingId;
      }

      id = R.id.ivPhoneEdit;
      ImageView ivPhoneEdit = (ImageView) rootView.findViewById(id);
      if (ivPhoneEdit == null) {
        break missingId;
      }

      id = R.id.ivQQCheck;
      ImageView ivQQCheck = (ImageView) rootView.findViewById(id);
      if (ivQQCheck == null) {
        break missingId;
      }

      id = R.id.ivQQEdit;
      ImageView ivQQEdit = (ImageView) rootView.findViewById(id);
      if (ivQQEdit == null) {
        break missingId;
      }

      id = R.id.ivWeChatCheck;
      ImageView ivWeChatCheck = (ImageView) rootView.findViewById(id);
      if (ivWeChatCheck == null) {
        break missingId;
      }

      id = R.id.ivWeChatEdit;
      ImageView ivWeChatEdit = (ImageView) rootView.findViewById(id);
      if (ivWeChatEdit == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNum;
      LinearLayout layoutPhoneNum = (LinearLayout) rootView.findViewById(id);
      if (layoutPhoneNum == null) {
        break missingId;
      }

      id = R.id.layoutQQ;
      LinearLayout layoutQQ = (LinearLayout) rootView.findViewById(id);
      if (layoutQQ == null) {
        break missingId;
      }

      id = R.id.layoutWeChat;
      LinearLayout layoutWeChat = (LinearLayout) rootView.findViewById(id);
      if (layoutWeChat == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      EditText tvPhoneNum = (EditText) rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvQQNum;
      EditText tvQQNum = (EditText) rootView.findViewById(id);
      if (tvQQNum == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = (TextView) rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeChatNum;
      EditText tvWeChatNum = (EditText) rootView.findViewById(id);
      if (tvWeChatNum == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; any other root type
      // fails here.
      return new LayoutContactCardPopupBinding((LinearLayout) rootView, ivPhoneCheck, ivPhoneEdit,
          ivQQCheck, ivQQEdit, ivWeChatCheck, ivWeChatEdit, layoutPhoneNum, layoutQQ, layoutWeChat,
          tvConfirm, tvPhoneNum, tvQQNum, tvRefuse, tvTitle, tvWeChatNum);
    }
    // getResourceName turns the int ID into a readable name of the form package:type/entry, such
    // as one ending in id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means bind never hands out a binding
    // with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
