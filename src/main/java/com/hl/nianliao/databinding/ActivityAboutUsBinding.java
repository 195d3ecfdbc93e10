/*
 * Gives typed access to the views of the activity_about_us layout. The inflate overloads inflate
 * that layout and pass its root to bind. bind can also be called directly on a tree that is
 * already inflated. It finds each of the fourteen child views by ID and hands them, with the root,
 * to the private constructor, so every public field is set once, is non-null and never changes.
 * The layout's root must be a LinearLayout, since bind casts it to that type.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * This is the same object bind received. It is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnonymousAccess;

  @NonNull
  public final ImageView ivHideCity;

  @NonNull
  public final ImageView ivHideGifts;

  @NonNull
  public final ImageView ivHideHarem;

  @NonNull
  public final ImageView ivHideInfo;

  @NonNull
  public final ImageView ivHideLevel;

  /**
   * Bound from the ID iv_publish_back, not ivPublishBack, so searching the layout for the field
   * name finds nothing.
   */
  @NonNull
  public final ImageView ivPublishBack;

  @NonNull
  public final ImageView ivStealth;

  @NonNull
  public final LinearLayout layoutCustomerService;

  @NonNull
  public final LinearLayout layoutNewVersion;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutUserAgreement;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnonymousAccess, @NonNull ImageView ivHideCity,
      @NonNull ImageView ivHideGifts, @NonNull ImageView ivHideHarem, @NonNull ImageView ivHideInfo,
      @NonNull ImageView ivHideLevel, @NonNull ImageView ivPublishBack,
      @NonNull ImageView ivStealth, @NonNull LinearLayout layoutCustomerService,
      @NonNull LinearLayout layoutNewVersion, @NonNull LinearLayout layoutPrivacy,
      @NonNull LinearLayout layoutUserAgreement, @NonNull LinearLayout layoutVersion,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAnonymousAccess = ivAnonymousAccess;
    this.ivHideCity = ivHideCity;
    this.ivHideGifts = ivHideGifts;
    this.ivHideHarem = ivHideHarem;
    this.ivHideInfo = ivHideInfo;
    this.ivHideLevel = ivHideLevel;
    this.ivPublishBack = ivPublishBack;
    this.ivStealth = ivStealth;
    this.layoutCustomerService = layoutCustomerService;
    this.layoutNewVersion = layoutNewVersion;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutUserAgreement = layoutUserAgreement;
    this.layoutVersion = layoutVersion;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use layout
   * methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // while still returning the layout's own root rather than the parent. Attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; null
    // with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id holding the ID that
    // failed. Only the first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.ivAnonymousAccess;
      ImageView ivAnonymousAccess = rootView.findViewById(id);
      if (ivAnonymousAccess == null) {
        break missingId;
      }

      id = R.id.ivHideCity;
      ImageView ivHideCity = rootView.findViewById(id);
      if (ivHideCity == null) {
        break missingId;
      }

      id = R.id.ivHideGifts;
      ImageView ivHideGifts = rootView.findViewById(id);
      if (ivHideGifts == null) {
        break missingId;
      }

      id = R.id.ivHideHarem;
      ImageView ivHideHarem = rootView.findViewById(id);
      if (ivHideHarem == null) {
        break missingId;
      }

      id = R.id.ivHideInfo;
      ImageView ivHideInfo = rootView.findViewById(id);
      if (ivHideInfo == null) {
        break missingId;
      }

      id = R.id.ivHideLevel;
      ImageView ivHideLevel = rootView.findViewById(id);
      if (ivHideLevel == null) {
        break missingId;
      }

      id = R.id.iv_publish_back;
      ImageView ivPublishBack = rootView.findViewById(id);
      if (ivPublishBack == null) {
        break missingId;
      }

      id = R.id.ivStealth;
      ImageView ivStealth = rootView.findViewById(id);
      if (ivStealth == null) {
        break missingId;
      }

      id = R.id.layoutCustomerService;
      LinearLayout layoutCustomerService = rootView.findViewById(id);
      if (layoutCustomerService == null) {
        break missingId;
      }

      id = R.id.layoutNewVersion;
      LinearLayout layoutNewVersion = rootView.findViewById(id);
      if (layoutNewVersion == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutUserAgreement;
      LinearLayout layoutUserAgreement = rootView.findViewById(id);
      if (layoutUserAgreement == null) {
        break missingId;
      }

      id = R.id.layoutVersion;
      LinearLayout layoutVersion = rootView.findViewById(id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, for example a view from another layout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ivAnonymousAccess, ivHideCity,
          ivHideGifts, ivHideHarem, ivHideInfo, ivHideLevel, ivPublishBack, ivStealth,
          layoutCustomerService, layoutNewVersion, layoutPrivacy, layoutUserAgreement, layoutVersion,
          tvVersion);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing tvVersion
    // gives a message ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
