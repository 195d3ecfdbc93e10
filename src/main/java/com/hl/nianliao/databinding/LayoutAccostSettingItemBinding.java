/*
 * Wraps an inflated accost setting item, a CardView holding thirteen required child views, so
 * callers reach each child through a typed final field instead of repeated lookups. Both inflate
 * overloads create the layout detached, optionally attach it, and hand the root to bind. bind
 * resolves every child by id in a fixed order and only then calls the private constructor. A
 * binding therefore exists only when every child was found, and a missing child ends in a
 * NullPointerException naming that id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

/** Immutable binding representation of {@code layout_accost_setting_item.xml}. */
public final class LayoutAccostSettingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as CardView because bind casts the view it receives to that
   * class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAccostEdit;

  @NonNull
  public final RoundedImageView ivAccostImg;

  @NonNull
  public final ImageView ivCheckStatus;

  @NonNull
  public final ImageView ivVoiceIcon;

  /**
   * A ConstraintLayout Barrier is a View subclass, so it is looked up and held like any other
   * child.
   */
  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final TextView tvAccostText;

  /**
   * Typed ImageView, as are tvTextStatus and tvVoiceStatus; findViewById is generic and casts on
   * assignment, so a view of another class under this id throws ClassCastException inside bind.
   */
  @NonNull
  public final ImageView tvImgStatus;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView tvTextStatus;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final ImageView tvVoiceStatus;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private LayoutAccostSettingItemBinding(@NonNull CardView rootView,
                                         @NonNull ImageView ivAccostEdit,
                                         @NonNull RoundedImageView ivAccostImg,
                                         @NonNull ImageView ivCheckStatus,
                                         @NonNull ImageView ivVoiceIcon,
                                         @NonNull Barrier textBarrier,
                                         @NonNull TextView tvAccostText,
                                         @NonNull ImageView tvImgStatus,
                                         @NonNull TextView tvPic,
                                         @NonNull TextView tvText,
                                         @NonNull ImageView tvTextStatus,
                                         @NonNull TextView tvVoice,
                                         @NonNull TextView tvVoiceLength,
                                         @NonNull ImageView tvVoiceStatus) {
    this.rootView = rootView;
    this.ivAccostEdit = ivAccostEdit;
    this.ivAccostImg = ivAccostImg;
    this.ivCheckStatus = ivCheckStatus;
    this.ivVoiceIcon = ivVoiceIcon;
    this.textBarrier = textBarrier;
    this.tvAccostText = tvAccostText;
    this.tvImgStatus = tvImgStatus;
    this.tvPic = tvPic;
    this.tvText = tvText;
    this.tvTextStatus = tvTextStatus;
    this.tvVoice = tvVoice;
    this.tvVoiceLength = tvVoiceLength;
    this.tvVoiceStatus = tvVoiceStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to resolve against and are not
   * applied; the three-argument form with a parent keeps them.
   */
  @NonNull
  public static LayoutAccostSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccostSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root rather than the
    // parent, which bind needs to cast to CardView; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.layout_accost_setting_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccostSettingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivAccostEdit;
      // findViewById checks rootView itself and then its descendants, so a child nested at any
      // depth satisfies the lookup, and with duplicate ids the first one found wins.
      ImageView ivAccostEdit = rootView.findViewById(id);
      if (ivAccostEdit == null) {
        break missingId;
      }

      id = R.id.ivAccostImg;
      RoundedImageView ivAccostImg = rootView.findViewById(id);
      if (ivAccostImg == null) {
        break missingId;
      }

      id = R.id.ivCheckStatus;
      ImageView ivCheckStatus = rootView.findViewById(id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      id = R.id.ivVoiceIcon;
      ImageView ivVoiceIcon = rootView.findViewById(id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.textBarrier;
      Barrier textBarrier = rootView.findViewById(id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.tvAccostText;
      TextView tvAccostText = rootView.findViewById(id);
      if (tvAccostText == null) {
        break missingId;
      }

      id = R.id.tvImgStatus;
      ImageView tvImgStatus = rootView.findViewById(id);
      if (tvImgStatus == null) {
        break missingId;
      }

      id = R.id.tvPic;
      TextView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextStatus;
      ImageView tvTextStatus = rootView.findViewById(id);
      if (tvTextStatus == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = rootView.findViewById(id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.tvVoiceStatus;
      ImageView tvVoiceStatus = rootView.findViewById(id);
      if (tvVoiceStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CardView.
      return new LayoutAccostSettingItemBinding((CardView) rootView, ivAccostEdit, ivAccostImg,
          ivCheckStatus, ivVoiceIcon, textBarrier, tvAccostText, tvImgStatus, tvPic, tvText,
          tvTextStatus, tvVoice, tvVoiceLength, tvVoiceStatus);
    }
    // Example: if tvPic is absent, id still holds R.id.tvPic after the break, getResourceName
    // yields a name like "<package>:id/tvPic", and the exception message ends with it; the
    // children after tvPic are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
