/*
 * Holds typed references into the fragment_only_recycler_refresh_tran layout. The inflate
 * overloads inflate that layout and hand the root to bind, which finds the recycler and throws if
 * it is absent. The root must be a SmartRefreshLayout, since bind casts it and stores it both as
 * the root and as sfLayout.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOnlyRecyclerRefreshTranBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final SmartRefreshLayout sfLayout;

  private FragmentOnlyRecyclerRefreshTranBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvRecycler, @NonNull SmartRefreshLayout sfLayout) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
    this.sfLayout = sfLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlyRecyclerRefreshTranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlyRecyclerRefreshTranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the returned binding is the same whether or not
    // the view is added to parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_only_recycler_refresh_tran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlyRecyclerRefreshTranBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = rootView.findViewById(id);
      if (rvRecycler == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the recycler lookup has
      // already succeeded.
      SmartRefreshLayout sfLayout = (SmartRefreshLayout) rootView;

      return new FragmentOnlyRecyclerRefreshTranBinding((SmartRefreshLayout) rootView, rvRecycler,
          sfLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
