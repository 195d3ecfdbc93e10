/*
 * Binds the layout_dynamic_prepare_view layout, whose FrameLayout root holds a progress bar, two
 * texts, an inner FrameLayout and two images. inflate builds the tree and hands it to bind, which
 * looks up the six ids in turn. It either returns a binding with every field filled or throws,
 * naming the first id it could not find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * Fields are final and set once by the private constructor, which bind calls only after all six
 * lookups pass.
 */
public final class LayoutDynamicPrepareViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout netWarningLayout;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final ImageView thumb;

  private LayoutDynamicPrepareViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loading, @NonNull TextView message,
      @NonNull FrameLayout netWarningLayout, @NonNull ImageView startPlay,
      @NonNull TextView statusBtn, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.loading = loading;
    this.message = message;
    this.netWarningLayout = netWarningLayout;
    this.startPlay = startPlay;
    this.statusBtn = statusBtn;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicPrepareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicPrepareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by inflate, so the returned view is the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.layout_dynamic_prepare_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException before any
      // binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicPrepareViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // No field here is taken from the root itself, so the FrameLayout cast happens only at the
    // return, after all six ids are found.
    missingId: {
      // The order of lookups decides which id is reported when several are absent: with loading
      // and thumb both missing, the message names loading.
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.net_warning_layout;
      FrameLayout netWarningLayout = rootView.findViewById(id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = rootView.findViewById(id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = rootView.findViewById(id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      return new LayoutDynamicPrepareViewBinding((FrameLayout) rootView, loading, message,
          netWarningLayout, startPlay, statusBtn, thumb);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
