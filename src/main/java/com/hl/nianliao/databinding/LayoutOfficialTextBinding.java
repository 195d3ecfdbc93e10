/*
 * Binds a text-only content layout under a LinearLayout: title, detail, time and tvOpen texts plus
 * a vvLine view. Both inflate overloads delegate to bind, which resolves the five children in a
 * fixed order and throws on the first missing. The holder stores final references, so callers
 * update the views through fields without further lookups.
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

import com.hl.nianliao.R;

public final class LayoutOfficialTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View vvLine;

  /**
   * Private so only bind, after its five checks, can build an instance.
   */
  private LayoutOfficialTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetail,
      @NonNull TextView tvOpen, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View vvLine) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvOpen = tvOpen;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vvLine = vvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfficialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams with attach false; attaching is left to the explicit addView
    // and happens only when requested.
    View root = inflater.inflate(R.layout.layout_official_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficialTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order is detail, open, time, title, line. When several are missing, the earliest in
      // that order is the one reported.
      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vvLine;
      View vvLine = rootView.findViewById(id);
      if (vvLine == null) {
        break missingId;
      }

      // All five views exist at this point; the cast requires a LinearLayout root or throws
      // ClassCastException.
      return new LayoutOfficialTextBinding((LinearLayout) rootView, tvDetail, tvOpen, tvTime,
          tvTitle, vvLine);
    }
    // The id held at the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
