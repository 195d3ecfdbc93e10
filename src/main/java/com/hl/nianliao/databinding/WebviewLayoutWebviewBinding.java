/*
 * Binds the webview_layout_webview layout: a FrameLayout root holding a load-error layout, a
 * loading layout and a NativeWebView, all of them required. The inflate overloads create the tree,
 * optionally add it to a parent, and pass the root to bind. bind resolves the three children by ID
 * in a fixed order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first absent ID.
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
import com.hl.nianliao.layout.CommonLoadErrorLayout;
import com.hl.nianliao.layout.CommonLoadingLayout;
import com.hl.nianliao.view.widget.web.NativeWebView;

public final class WebviewLayoutWebviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and typed as FrameLayout because of the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonLoadErrorLayout webViewWrapperLayoutLoadError;

  @NonNull
  public final CommonLoadingLayout webViewWrapperLayoutLoading;

  @NonNull
  public final NativeWebView webViewWrapperNativeWebView;

  /**
   * Private, so a binding is made only by bind, after all three children were found.
   */
  private WebviewLayoutWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull CommonLoadErrorLayout webViewWrapperLayoutLoadError,
      @NonNull CommonLoadingLayout webViewWrapperLayoutLoading,
      @NonNull NativeWebView webViewWrapperNativeWebView) {
    this.rootView = rootView;
    this.webViewWrapperLayoutLoadError = webViewWrapperLayoutLoadError;
    this.webViewWrapperLayoutLoading = webViewWrapperLayoutLoading;
    this.webViewWrapperNativeWebView = webViewWrapperNativeWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach through the inflater, so the parent only shapes the root's layout
    // parameters. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.webview_layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLayoutWebviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its name.
    int id;
    // Example: if web_view_wrapper_layout_loading is missing, the error layout is found first, id
    // holds R.id.web_view_wrapper_layout_loading at the break, and the NativeWebView is never
    // looked up.
    missingId: {
      id = R.id.web_view_wrapper_layout_load_error;
      CommonLoadErrorLayout webViewWrapperLayoutLoadError = rootView.findViewById(id);
      if (webViewWrapperLayoutLoadError == null) {
        break missingId;
      }

      id = R.id.web_view_wrapper_layout_loading;
      CommonLoadingLayout webViewWrapperLayoutLoading = rootView.findViewById(id);
      if (webViewWrapperLayoutLoading == null) {
        break missingId;
      }

      id = R.id.web_view_wrapper_nativeWebView;
      NativeWebView webViewWrapperNativeWebView = rootView.findViewById(id);
      if (webViewWrapperNativeWebView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new WebviewLayoutWebviewBinding((FrameLayout) rootView, webViewWrapperLayoutLoadError,
          webViewWrapperLayoutLoading, webViewWrapperNativeWebView);
    }
    // getResourceName yields the package:type/name form of the ID, which makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
