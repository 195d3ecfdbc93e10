/*
 * Binds the silent-item row layout: a LinearLayout root plus five required children, namely a
 * GenderAgeView, a SimpleDraweeView, a LevelFontTextView and two TextViews. inflate reads the
 * layout without attaching it, optionally adds it to the parent, and hands it to bind. bind
 * resolves the children by ID in a fixed order and throws on the first one absent, so a returned
 * binding has no null view fields.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;
import com.hl.nianliao.view.widget.GenderAgeView;

public final class LayoutSilentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderAgeView genderView;

  @NonNull
  public final TextView ivDelSilent;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private LayoutSilentItemBinding(@NonNull LinearLayout rootView,
      @NonNull GenderAgeView genderView, @NonNull TextView ivDelSilent,
      @NonNull SimpleDraweeView ivHeader, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivDelSilent = ivDelSilent;
    this.ivHeader = ivHeader;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSilentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container. Callers that
    // depend on the root's width and height attributes should use the three-argument form with a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSilentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_silent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSilentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup. Falling out of it reaches the
    // throw, while success returns from inside. If genderView is found but ivDelSilent is not, id
    // holds R.id.ivDelSilent when the exception is built.
    missingId: {
      id = R.id.genderView;
      GenderAgeView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivDelSilent;
      TextView ivDelSilent = rootView.findViewById(id);
      if (ivDelSilent == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      SimpleDraweeView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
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

      // The root must be a LinearLayout for this cast to succeed. Otherwise bind throws
      // ClassCastException.
      return new LayoutSilentItemBinding((LinearLayout) rootView, genderView, ivDelSilent, ivHeader,
          tvLevel, tvNickname);
    }
    // The message uses the resource name rather than the raw int ID, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
