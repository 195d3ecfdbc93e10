/*
 * Binds the game hall layout: an included common action bar, the game list and a refresh layout.
 * bind checks the three ids in order, turns the action bar view into its own nested binding, and
 * throws on the first missing id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityGameHallBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view, so callers reach the action bar's children through
   * its fields.
   */
  public final LayoutCommonActionBarBinding actionBarLayout;

  public final RecyclerView rvGameList;

  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityGameHallBinding(FrameLayout rootView, LayoutCommonActionBarBinding actionBarLayout,
      RecyclerView rvGameList, SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.rvGameList = rvGameList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGameHallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameHallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGameHallBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionBarLayout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }
      // Wraps the included root with LayoutCommonActionBarBinding.bind. Anything that call throws
      // propagates as is, since only a null lookup reaches the labeled-break path.
      LayoutCommonActionBarBinding binding_actionBarLayout = LayoutCommonActionBarBinding.bind(actionBarLayout);

      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and the included action bar is passed as its binding, not
      // as the raw view.
      return new ActivityGameHallBinding((FrameLayout) rootView, binding_actionBarLayout, rvGameList,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
