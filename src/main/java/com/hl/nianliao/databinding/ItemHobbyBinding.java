/*
 * Gives typed access to the item_hobby layout, whose root is a single TextView with no children to
 * look up; getRoot returns that TextView.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class ItemHobbyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHobbyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHobbyBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds, so without this check a null view would be stored and
    // returned by getRoot. Instead it fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in, or the root of item_hobby, is not
    // a TextView.
    return new ItemHobbyBinding((TextView) rootView);
  }
}
