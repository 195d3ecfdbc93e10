/*
 * Gives typed access to the views of an accost list row. Both inflate overloads create the row and
 * call bind, which callers may also use directly on an inflated row. bind finds twelve views by ID
 * in a fixed order, stops at the first one missing, and otherwise stores them all in public final
 * fields. getRoot returns the RelativeLayout root.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;

public final class LayoutAccostListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChat;

  /**
   * Typed as SimpleDraweeView; the view under ivHeader must be that class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivRealNameStatus;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvCity;

  /**
   * Declared as ImageView, so the view under tvGender must be an ImageView or subclass; a TextView
   * there fails the cast in bind.
   */
  @NonNull
  public final ImageView tvGender;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private; bind is the only caller and has checked every view first.
   */
  private LayoutAccostListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChat,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivRealNameStatus, @NonNull ImageView ivRealPerson,
      @NonNull TextView tvAge, @NonNull TextView tvAnchor, @NonNull TextView tvCity,
      @NonNull ImageView tvGender, @NonNull TextView tvHeight, @NonNull TextView tvIntro,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivHeader = ivHeader;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivRealNameStatus = ivRealNameStatus;
    this.ivRealPerson = ivRealPerson;
    this.tvAge = tvAge;
    this.tvAnchor = tvAnchor;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, XML layout params on the root are not adapted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. The view joins it through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_accost_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; each ID is searched in rootView and its descendants.
   */
  @NonNull
  public static LayoutAccostListItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id on the ID just tried, so the message names the first absent view. A
    // missing tvCity yields its name even if later views are also absent.
    missingId: {
      id = R.id.ivChat;
      ImageView ivChat = rootView.findViewById(R.id.ivChat);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = rootView.findViewById(R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = rootView.findViewById(R.id.ivOnlineStatus);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ivRealNameStatus;
      ImageView ivRealNameStatus = rootView.findViewById(R.id.ivRealNameStatus);
      if (ivRealNameStatus == null) {
        break missingId;
      }

      id = R.id.ivRealPerson;
      ImageView ivRealPerson = rootView.findViewById(R.id.ivRealPerson);
      if (ivRealPerson == null) {
        break missingId;
      }

      // This ID is tv_age while the others here use camel case, so the layout must keep that exact
      // spelling.
      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(R.id.tv_age);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAnchor;
      TextView tvAnchor = rootView.findViewById(R.id.tvAnchor);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(R.id.tvCity);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvGender;
      ImageView tvGender = rootView.findViewById(R.id.tvGender);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = rootView.findViewById(R.id.tvHeight);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = rootView.findViewById(R.id.tvIntro);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(R.id.tvNickname);
      if (tvNickname == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all twelve lookups, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new LayoutAccostListItemBinding((RelativeLayout) rootView, ivChat, ivHeader,
          ivOnlineStatus, ivRealNameStatus, ivRealPerson, tvAge, tvAnchor, tvCity, tvGender,
          tvHeight, tvIntro, tvNickname);
    }
    // Resolves the numeric ID to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
