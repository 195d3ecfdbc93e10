/*
 * Gives typed access to the views of the video list item. The inflate overloads build the item and
 * pass it to bind, which finds seven views by ID, stores them in public final fields and keeps the
 * root ConstraintLayout for getRoot. No state changes after that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.CustomPrepareView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final ImageView ivVideoIcon;

  /**
   * Typed as CardView, so the view under player_container must be one for the cast in bind to
   * succeed.
   */
  @NonNull
  public final CardView playerContainer;

  /**
   * Typed as the app's CustomPrepareView; another class under prepare_view makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final CustomPrepareView prepareView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view type under view_click passes the lookup.
   */
  @NonNull
  public final View viewClick;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRealName,
      @NonNull ImageView ivRealPerson, @NonNull ImageView ivVideoIcon,
      @NonNull CardView playerContainer, @NonNull CustomPrepareView prepareView,
      @NonNull TextView tvTitle, @NonNull View viewClick) {
    this.rootView = rootView;
    this.ivRealName = ivRealName;
    this.ivRealPerson = ivRealPerson;
    this.ivVideoIcon = ivVideoIcon;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.tvTitle = tvTitle;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each miss breaks out with id naming the view just sought; if tv_title is absent, id equals
    // R.id.tv_title at the throw.
    missingId: {
      id = R.id.ivRealName;
      ImageView ivRealName = rootView.findViewById(R.id.ivRealName);
      if (ivRealName == null) {
        break missingId;
      }

      id = R.id.ivRealPerson;
      ImageView ivRealPerson = rootView.findViewById(R.id.ivRealPerson);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = rootView.findViewById(R.id.iv_video_icon);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.player_container;
      CardView playerContainer = rootView.findViewById(R.id.player_container);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.prepare_view;
      CustomPrepareView prepareView = rootView.findViewById(R.id.prepare_view);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = rootView.findViewById(R.id.view_click);
      if (viewClick == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // ConstraintLayout fails even when every child is present.
      return new ItemVideoBinding((ConstraintLayout) rootView, ivRealName, ivRealPerson, ivVideoIcon,
          playerContainer, prepareView, tvTitle, viewClick);
    }
    // Turns the numeric ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
