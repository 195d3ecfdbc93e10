/*
 * Inflates layout_intercation_common straight into a caller-supplied parent and binds three
 * children found anywhere under that parent. Unlike the other bindings, the root is the parent
 * itself, typed as plain View, so there is no cast and no detached inflate overload.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.BaseLiveGiftView;
import com.hl.nianliao.layout.live.DanmakuListLayout;

public final class LayoutIntercationCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DanmakuListLayout danmakuList;

  @NonNull
  public final BaseLiveGiftView livegiftview;

  @NonNull
  public final LinearLayout llDanmuku;

  private LayoutIntercationCommonBinding(@NonNull View rootView,
      @NonNull DanmakuListLayout danmakuList, @NonNull BaseLiveGiftView livegiftview,
      @NonNull LinearLayout llDanmuku) {
    this.rootView = rootView;
    this.danmakuList = danmakuList;
    this.livegiftview = livegiftview;
    this.llDanmuku = llDanmuku;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntercationCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent directly.
    // That is why the parent, not the returned view, goes to bind.
    inflater.inflate(R.layout.layout_intercation_common, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutIntercationCommonBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups search the whole parent, including views it held before this inflate. findViewById
    // returns the first match in its traversal, so inflating this layout twice into one parent can
    // bind the earlier copy's views.
    missingId: {
      id = R.id.danmaku_list;
      DanmakuListLayout danmakuList = rootView.findViewById(id);
      if (danmakuList == null) {
        break missingId;
      }

      id = R.id.livegiftview;
      BaseLiveGiftView livegiftview = rootView.findViewById(id);
      if (livegiftview == null) {
        break missingId;
      }

      id = R.id.ll_danmuku;
      LinearLayout llDanmuku = rootView.findViewById(id);
      if (llDanmuku == null) {
        break missingId;
      }

      return new LayoutIntercationCommonBinding(rootView, danmakuList, livegiftview, llDanmuku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
