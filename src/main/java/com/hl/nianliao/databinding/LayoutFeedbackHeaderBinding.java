package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * A view binding for the {@code layout_feedback_header.xml} layout.
 */
public final class LayoutFeedbackHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackContent;

  private LayoutFeedbackHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText feedbackContent) {
    this.rootView = rootView;
    this.feedbackContent = feedbackContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   */
  @NonNull
  public static LayoutFeedbackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for a fragment or a component of a
   * layout.
   *
   * @param parent When {@code attachToParent} is true, the root of the inflated hierarchy is
   * attached to this view. If false, the layout is inflated but not attached to the parent. This
   * value may be null if {@code attachToParent} is false.
   */
  @NonNull
  public static LayoutFeedbackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the root. Attaching happens separately through addView below.
    View root = inflater.inflate(R.layout.layout_feedback_header, parent, false);
    if (attachToParent) {
      // The parent must be non-null on this path. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackHeaderBinding bind(@NonNull View rootView) {
    // The id variable keeps the last ID looked up, so when a lookup fails, the message below names
    // that view.
    int id;
    missingId: {
      id = R.id.feedbackContent;
      EditText feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutFeedbackHeaderBinding((LinearLayout) rootView, feedbackContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
