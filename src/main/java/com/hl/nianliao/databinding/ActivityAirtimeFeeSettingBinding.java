/*
 * Gives typed access to the activity_airtime_fee_setting layout: a back button, plus three
 * LinearLayouts and three TextViews named for message, voice and video prices. inflate passes the
 * inflated root to bind, which finds the seven child views by ID in a fixed order and hands them
 * to the private constructor. Every field is set once, is non-null and never changes. The root
 * must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ActivityAirtimeFeeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPublishBack;

  /**
   * Holds a LinearLayout. The TextView with a similar name is tvMsgPrice, a separate field; the
   * same split applies to videoPrice and voicePrice.
   */
  @NonNull
  public final LinearLayout msgPrice;

  @NonNull
  public final TextView tvMsgPrice;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final TextView tvVoicePrice;

  @NonNull
  public final LinearLayout videoPrice;

  @NonNull
  public final LinearLayout voicePrice;

  /**
   * Private so instances come only from bind, with all seven views found.
   */
  private ActivityAirtimeFeeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPublishBack, @NonNull LinearLayout msgPrice,
      @NonNull TextView tvMsgPrice, @NonNull TextView tvVideoPrice, @NonNull TextView tvVoicePrice,
      @NonNull LinearLayout videoPrice, @NonNull LinearLayout voicePrice) {
    this.rootView = rootView;
    this.ivPublishBack = ivPublishBack;
    this.msgPrice = msgPrice;
    this.tvMsgPrice = tvMsgPrice;
    this.tvVideoPrice = tvVideoPrice;
    this.tvVoicePrice = tvVoicePrice;
    this.videoPrice = videoPrice;
    this.voicePrice = voicePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirtimeFeeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirtimeFeeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root, not the parent. Attaching is manual below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_airtime_fee_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirtimeFeeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order. For example, it names videoPrice if the five lookups before it succeed and videoPrice
    // is absent.
    missingId: {
      id = R.id.iv_publish_back;
      ImageView ivPublishBack = rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      id = R.id.msgPrice;
      LinearLayout msgPrice = rootView.findViewById(id);
      if (msgPrice == null) {
        break missingId;
      }

      id = R.id.tvMsgPrice;
      TextView tvMsgPrice = rootView.findViewById(id);
      if (tvMsgPrice == null) {
        break missingId;
      }

      id = R.id.tvVideoPrice;
      TextView tvVideoPrice = rootView.findViewById(id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.tvVoicePrice;
      TextView tvVoicePrice = rootView.findViewById(id);
      if (tvVoicePrice == null) {
        break missingId;
      }

      id = R.id.videoPrice;
      LinearLayout videoPrice = rootView.findViewById(id);
      if (videoPrice == null) {
        break missingId;
      }

      id = R.id.voicePrice;
      LinearLayout voicePrice = rootView.findViewById(id);
      if (voicePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAirtimeFeeSettingBinding((LinearLayout) rootView, ivPublishBack, msgPrice,
          tvMsgPrice, tvVideoPrice, tvVoicePrice, videoPrice, voicePrice);
    }
    // Turns the failing numeric ID into its resource name for the exception message, e.g. one
    // ending in id/videoPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
