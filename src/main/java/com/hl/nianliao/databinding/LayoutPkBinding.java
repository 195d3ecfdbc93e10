/*
 * Binds the layout_pk layout, a RelativeLayout root holding a PkCountDownTimeLayout, a
 * PkPunishLayout and a PkProgressLayout, to final fields. bind finds them by ID and returns an
 * instance only when all three are found; inflate builds the tree first and then defers to bind.
 * This binding only locates and types these children; their behaviour is left to their own
 * classes.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.PkCountDownTimeLayout;
import com.hl.nianliao.layout.live.PkProgressLayout;
import com.hl.nianliao.layout.live.PkPunishLayout;

public final class LayoutPkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PkCountDownTimeLayout layoutPkCountdownTime;

  @NonNull
  public final PkPunishLayout pkPunishLayout;

  /**
   * The field name matches the resource ID pkpblayout as written. The other two field names come
   * from snake_case IDs.
   */
  @NonNull
  public final PkProgressLayout pkpblayout;

  private LayoutPkBinding(@NonNull RelativeLayout rootView,
      @NonNull PkCountDownTimeLayout layoutPkCountdownTime,
      @NonNull PkPunishLayout pkPunishLayout, @NonNull PkProgressLayout pkpblayout) {
    this.rootView = rootView;
    this.layoutPkCountdownTime = layoutPkCountdownTime;
    this.pkPunishLayout = pkPunishLayout;
    this.pkpblayout = pkpblayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RelativeLayout root is returned. A non-null parent still
    // supplies layout params, and attachToParent true requires one for addView.
    View root = inflater.inflate(R.layout.layout_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order layout_pk_countdown_time, pk_punish_layout, pkpblayout. id holds
    // the ID under test, so a break reports the first one absent.
    missingId: {
      id = R.id.layout_pk_countdown_time;
      PkCountDownTimeLayout layoutPkCountdownTime = rootView.findViewById(id);
      if (layoutPkCountdownTime == null) {
        break missingId;
      }

      id = R.id.pk_punish_layout;
      PkPunishLayout pkPunishLayout = rootView.findViewById(id);
      if (pkPunishLayout == null) {
        break missingId;
      }

      id = R.id.pkpblayout;
      PkProgressLayout pkpblayout = rootView.findViewById(id);
      if (pkpblayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new LayoutPkBinding((RelativeLayout) rootView, layoutPkCountdownTime, pkPunishLayout,
          pkpblayout);
    }
    // The ID is turned into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
