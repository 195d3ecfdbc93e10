/*
 * Binds the fragment_only_recycler_no_refresh layout, whose root is a LinearLayout containing a
 * RecyclerView with ID rv_recycler. inflate creates the tree and hands it to bind. bind returns a
 * binding once the recycler is found, or throws NullPointerException naming that ID.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class FragmentOnlyRecyclerNoRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  private FragmentOnlyRecyclerNoRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecycler) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlyRecyclerNoRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlyRecyclerNoRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. The true branch
    // below attaches it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_only_recycler_no_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlyRecyclerNoRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = (RecyclerView) rootView.findViewById(id);
      if (rvRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the recycler
      // lookup has already succeeded.
      return new FragmentOnlyRecyclerNoRefreshBinding((LinearLayout) rootView, rvRecycler);
    }
    // Turns the failed numeric ID into its resource name for the message; the only ID that can be
    // missing here is rv_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
