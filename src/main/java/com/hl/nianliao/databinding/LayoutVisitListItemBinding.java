/*
 * Holds typed references to the eight child views of a visit-list row layout plus its LinearLayout
 * root, so callers avoid repeated id lookups. The inflate overloads build the view tree from the
 * layout resource and pass it to bind, which can also be called directly on a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name; otherwise it builds the holder. All fields are
 * final and set once by the private constructor.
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
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.widget.GenderAgeView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutVisitListItemBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, whose override narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final ImageView ivFollowStatus;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVisitNum;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutVisitListItemBinding(@NonNull LinearLayout rootView, @NonNull GenderAgeView genderView,
      @NonNull ImageView ivFollowStatus, @NonNull RoundedImageView ivHeader,
      @NonNull LinearLayout rightLayout, @NonNull TextView tvDesc, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvNickname, @NonNull TextView tvVisitNum) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivFollowStatus = ivFollowStatus;
    this.ivHeader = ivHeader;
    this.rightLayout = rightLayout;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvVisitNum = tvVisitNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_visit_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisitListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block works as a forward jump: each failed lookup breaks out to the error path
    // below with id still set, and success returns from inside.
    missingId: {
      id = R.id.genderView;
      GenderAgeView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivFollowStatus;
      ImageView ivFollowStatus = rootView.findViewById(id);
      if (ivFollowStatus == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvVisitNum;
      TextView tvVisitNum = rootView.findViewById(id);
      if (tvVisitNum == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutVisitListItemBinding((LinearLayout) rootView, genderView, ivFollowStatus,
          ivHeader, rightLayout, tvDesc, tvLevel, tvNickname, tvVisitNum);
    }
    // Reached only through a break, so id names the first lookup that failed; if tvLevel is
    // absent, the five lookups before it have already matched and the message names tvLevel's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
