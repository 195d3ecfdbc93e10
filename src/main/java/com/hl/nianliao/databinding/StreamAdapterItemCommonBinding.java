/*
 * Binds the stream_adapter_item_common layout, a FrameLayout root with one ClickTextView child;
 * inflate either returns the detached root or adds it to the given parent, and both paths pass
 * through bind.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.ClickTextView;

public final class StreamAdapterItemCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickTextView textView;

  private StreamAdapterItemCommonBinding(@NonNull FrameLayout rootView,
      @NonNull ClickTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamAdapterItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is used only for layout params during inflation; attaching happens
   * afterwards through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static StreamAdapterItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_adapter_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamAdapterItemCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      ClickTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when the ClickTextView was found; the cast requires the root passed to bind
      // to be a FrameLayout.
      return new StreamAdapterItemCommonBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
