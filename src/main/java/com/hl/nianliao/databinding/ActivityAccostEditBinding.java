/*
 * Gives typed access to the views of the activity_accost_edit layout, whose root is a FrameLayout.
 * inflate inflates the layout and passes its root to bind, which finds fourteen child views by ID
 * and hands them to the private constructor. One of them, actionBarLayout, is an included layout:
 * bind wraps its root in a LayoutCommonActionBarBinding, so callers reach that bar's views through
 * a nested binding rather than through fields here. Every field is set once and never changes.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAccostEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view. It is built by LayoutCommonActionBarBinding.bind from the view
   * found under R.id.actionBarLayout.
   */
  @NonNull
  public final LayoutCommonActionBarBinding actionBarLayout;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final ImageView delPic;

  @NonNull
  public final EditText etAccostText;

  /**
   * Typed as the library's RoundedImageView. The layout must declare that class under this ID, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAccostPic;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDelVoice;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final ImageView ivRecordBtn;

  @NonNull
  public final ImageView ivVoiceIcon;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvVoiceLength;

  /**
   * Private so instances come only from bind, after every view, including the included bar, has
   * been found.
   */
  private ActivityAccostEditBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCommonActionBarBinding actionBarLayout, @NonNull LinearLayout checkLayout,
      @NonNull ImageView delPic, @NonNull EditText etAccostText,
      @NonNull RoundedImageView ivAccostPic, @NonNull ImageView ivCheck,
      @NonNull ImageView ivDelVoice, @NonNull ImageView ivPlayBtn, @NonNull ImageView ivRecordBtn,
      @NonNull ImageView ivVoiceIcon, @NonNull TextView tvRecordHint, @NonNull TextView tvSave,
      @NonNull TextView tvTextSize, @NonNull TextView tvVoiceLength) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.checkLayout = checkLayout;
    this.delPic = delPic;
    this.etAccostText = etAccostText;
    this.ivAccostPic = ivAccostPic;
    this.ivCheck = ivCheck;
    this.ivDelVoice = ivDelVoice;
    this.ivPlayBtn = ivPlayBtn;
    this.ivRecordBtn = ivRecordBtn;
    this.ivVoiceIcon = ivVoiceIcon;
    this.tvRecordHint = tvRecordHint;
    this.tvSave = tvSave;
    this.tvTextSize = tvTextSize;
    this.tvVoiceLength = tvVoiceLength;
  }

  /**
   * Narrows the return type to FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccostEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccostEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than the parent,
    // while still using the parent for layout parameters.
    View root = inflater.inflate(R.layout.activity_accost_edit, parent, false);
    // Attaching is manual. It needs a non-null parent whenever attachToParent is true, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccostEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after a break it still names the view that was
    // missing. Only the first missing one in this order is reported.
    missingId: {
      id = R.id.actionBarLayout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. Its
      // own lookups run before any of the remaining IDs here are checked.
      LayoutCommonActionBarBinding binding_actionBarLayout = LayoutCommonActionBarBinding.bind(actionBarLayout);

      id = R.id.checkLayout;
      LinearLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.delPic;
      ImageView delPic = rootView.findViewById(id);
      if (delPic == null) {
        break missingId;
      }

      id = R.id.etAccostText;
      EditText etAccostText = rootView.findViewById(id);
      if (etAccostText == null) {
        break missingId;
      }

      id = R.id.ivAccostPic;
      RoundedImageView ivAccostPic = rootView.findViewById(id);
      if (ivAccostPic == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivDelVoice;
      ImageView ivDelVoice = rootView.findViewById(id);
      if (ivDelVoice == null) {
        break missingId;
      }

      id = R.id.ivPlayBtn;
      ImageView ivPlayBtn = rootView.findViewById(id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.ivRecordBtn;
      ImageView ivRecordBtn = rootView.findViewById(id);
      if (ivRecordBtn == null) {
        break missingId;
      }

      id = R.id.ivVoiceIcon;
      ImageView ivVoiceIcon = rootView.findViewById(id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.tvRecordHint;
      TextView tvRecordHint = rootView.findViewById(id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = rootView.findViewById(id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = rootView.findViewById(id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ActivityAccostEditBinding((FrameLayout) rootView, binding_actionBarLayout,
          checkLayout, delPic, etAccostText, ivAccostPic, ivCheck, ivDelVoice, ivPlayBtn,
          ivRecordBtn, ivVoiceIcon, tvRecordHint, tvSave, tvTextSize, tvVoiceLength);
    }
    // Converts the failing numeric ID to its resource name, so the message reads like "Missing
    // required view with ID: …id/tvSave".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
