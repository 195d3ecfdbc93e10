/*
 * Holds direct references to the views of the record-bottle-voice layout so callers avoid repeated
 * lookups. Either inflate overload inflates the layout and hands its root to bind, or bind can be
 * called on a view that is already inflated. bind looks up fifteen views under the root, casts the
 * root to LinearLayout and builds the holder. It stops at the first absent view and throws, so an
 * instance only exists with every field set.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityRecordBottleVoiceBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; bind casts the received view to
   * LinearLayout before it lands here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public view field below, this is assigned once by the private constructor, which
   * bind reaches only after every lookup returned non-null, so the annotation holds.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRerecord;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout rerecordLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceLength;

  /**
   * Private, so bind is the only way to build an instance; arguments are stored as given, with no
   * further checks.
   */
  private ActivityRecordBottleVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecord, @NonNull ImageView ivRerecord,
      @NonNull ImageView ivSave, @NonNull LinearLayout playLayout,
      @NonNull LinearLayout previewLayout, @NonNull LinearLayout recordLayout,
      @NonNull LinearLayout rerecordLayout, @NonNull LinearLayout saveLayout,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvHint, @NonNull TextView tvRecordHint,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceLength) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivRerecord = ivRerecord;
    this.ivSave = ivSave;
    this.playLayout = playLayout;
    this.previewLayout = previewLayout;
    this.recordLayout = recordLayout;
    this.rerecordLayout = rerecordLayout;
    this.saveLayout = saveLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvHint = tvHint;
    this.tvRecordHint = tvRecordHint;
    this.tvTitle = tvTitle;
    this.tvVoiceLength = tvVoiceLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment, so the inflater
   * has no parent to build layout params for the root.
   */
  @NonNull
  public static ActivityRecordBottleVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ActivityRecordBottleVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // call still returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_record_bottle_voice, parent, false);
    // Attaching by hand keeps the returned view the inflated root: inflate(inflater, container,
    // true) inflates, adds the root to container, then binds that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBottleVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break leaves this labeled block with id still holding the failed lookup; the success path
    // returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null: if ivBack is found but ivPlay is
      // not, id is R.id.ivPlay at the break and only ivPlay is reported.
      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivRerecord;
      ImageView ivRerecord = rootView.findViewById(id);
      if (ivRerecord == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      LinearLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.rerecordLayout;
      LinearLayout rerecordLayout = rootView.findViewById(id);
      if (rerecordLayout == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      LinearLayout saveLayout = rootView.findViewById(id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvRecordHint;
      TextView tvRecordHint = rootView.findViewById(id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = rootView.findViewById(id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all
      // fifteen children were found.
      return new ActivityRecordBottleVoiceBinding((LinearLayout) rootView, ivBack, ivPlay,
          ivRecord, ivRerecord, ivSave, playLayout, previewLayout, recordLayout, rerecordLayout,
          saveLayout, toolbarLayout, tvHint, tvRecordHint, tvTitle, tvVoiceLength);
    }
    // getResourceName returns the name in package:type/entry form, so the message names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
