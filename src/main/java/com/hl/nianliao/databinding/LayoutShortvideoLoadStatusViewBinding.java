/*
 * Binds a short video load status layout whose views are added straight into a caller-supplied
 * parent, so that parent serves as the root. It holds two ViewStubs for the empty and error
 * states, plus a nested binding for the loading view. There is only the parent-taking inflate, and
 * bind looks up the stubs and the loading view under that root, throwing on the first one missing.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

import java.util.Objects;

public final class LayoutShortvideoLoadStatusViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ViewStub is replaced in the hierarchy once inflated, so this field and layoutError keep
   * pointing at the stub objects, not at the layouts they inflate.
   */
  @NonNull
  public final ViewStub layoutEmpty;

  @NonNull
  public final ViewStub layoutError;

  /**
   * A nested binding, so the loading view's children are reached through this field rather than
   * through separate lookups here.
   */
  @NonNull
  public final PlLibmainShortvideLayoutLoadingBinding layoutLoading;

  private LayoutShortvideoLoadStatusViewBinding(@NonNull View rootView,
      @NonNull ViewStub layoutEmpty, @NonNull ViewStub layoutError,
      @NonNull PlLibmainShortvideLayoutLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortvideoLoadStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation
    // starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's content to parent, so parent itself, not a
    // new child, is passed to bind and returned by getRoot.
    inflater.inflate(R.layout.layout_shortvideo_load_status_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutShortvideoLoadStatusViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_empty;
      ViewStub layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ViewStub layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Binding the loading view's root gives typed access to its children; a view missing inside
      // it is reported by that class's bind, not by the label block here.
      PlLibmainShortvideLayoutLoadingBinding binding_layoutLoading = PlLibmainShortvideLayoutLoadingBinding.bind(layoutLoading);

      return new LayoutShortvideoLoadStatusViewBinding(rootView, layoutEmpty, layoutError,
          binding_layoutLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
