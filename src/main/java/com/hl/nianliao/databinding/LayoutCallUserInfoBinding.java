/*
 * Holds direct references to the views of the layout_call_user_info layout so callers can reach
 * them without doing their own lookups. Either inflate overload creates the layout and hands its
 * root to bind, which finds each required child by id under that root and builds the holder. bind
 * can also be called on a root that was inflated elsewhere. The holder keeps no state beyond the
 * final view references set once in the constructor.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.view.widget.GenderAgeView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once a caller sees the object.
 */
public final class LayoutCallUserInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final ImageView ivFollowUser;

  @NonNull
  public final ImageView ivRealPerson;

  @NonNull
  public final SimpleDraweeView ivUserAvatar;

  @NonNull
  public final TextView tvCallTips;

  @NonNull
  public final TextView tvUserName;

  private LayoutCallUserInfoBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull GenderAgeView genderView, @NonNull ImageView ivFollowUser,
      @NonNull ImageView ivRealPerson, @NonNull SimpleDraweeView ivUserAvatar,
      @NonNull TextView tvCallTips, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.genderView = genderView;
    this.ivFollowUser = ivFollowUser;
    this.ivRealPerson = ivRealPerson;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCallTips = tvCallTips;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container, so the caller must attach and size the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: with attachToRoot true, inflate would return the parent
    // instead of the new root, and bind needs the root. Passing parent only lets the root's layout
    // parameters be built for that container.
    View root = inflater.inflate(R.layout.layout_call_user_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view that was not found, in the order listed below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderAgeView genderView = (GenderAgeView) rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivFollowUser;
      ImageView ivFollowUser = (ImageView) rootView.findViewById(id);
      if (ivFollowUser == null) {
        break missingId;
      }

      id = R.id.ivRealPerson;
      ImageView ivRealPerson = (ImageView) rootView.findViewById(id);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      SimpleDraweeView ivUserAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvCallTips;
      TextView tvCallTips = (TextView) rootView.findViewById(id);
      if (tvCallTips == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a FrameLayout; any other root type fails here
      // with a ClassCastException even when every child was found.
      return new LayoutCallUserInfoBinding((FrameLayout) rootView, barrier, genderView,
          ivFollowUser, ivRealPerson, ivUserAvatar, tvCallTips, tvUserName);
    }
    // Example: if barrier is found but genderView is not, id still holds R.id.genderView, so the
    // message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
