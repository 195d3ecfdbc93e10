/*
 * Holds typed references to the fragment_dynamic layout's FrameLayout root and four required
 * children. It follows the same path as the other bindings: inflate creates the view tree, then
 * bind looks up each id in order. A missing view aborts with a NullPointerException naming its
 * resource. Otherwise the constructor stores every view, so no field is null afterwards.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDynamicBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, since bind casts the root to that type before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDynamicPublish;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  /**
   * Typed as plain View, so any view class carrying view_tran is accepted and this lookup cannot
   * fail on type.
   */
  @NonNull
  public final View viewTran;

  private FragmentDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDynamicPublish, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout smartrefreshlayout, @NonNull View viewTran) {
    this.rootView = rootView;
    this.ivDynamicPublish = ivDynamicPublish;
    this.recyclerview = recyclerview;
    this.smartrefreshlayout = smartrefreshlayout;
    this.viewTran = viewTran;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the layout's own root, not the parent;
    // attachment follows only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_dynamic_publish, recyclerview, smartrefreshlayout, view_tran;
    // the first null breaks out with id set to that entry, so later entries are not checked.
    missingId: {
      id = R.id.iv_dynamic_publish;
      ImageView ivDynamicPublish = rootView.findViewById(id);
      if (ivDynamicPublish == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartrefreshlayout;
      SmartRefreshLayout smartrefreshlayout = rootView.findViewById(id);
      if (smartrefreshlayout == null) {
        break missingId;
      }

      id = R.id.view_tran;
      View viewTran = rootView.findViewById(id);
      if (viewTran == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every constructor argument is
      // non-null.
      return new FragmentDynamicBinding((FrameLayout) rootView, ivDynamicPublish, recyclerview,
          smartrefreshlayout, viewTran);
    }
    // id is always assigned before any break, so it names the exact view that was absent when the
    // exception message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
