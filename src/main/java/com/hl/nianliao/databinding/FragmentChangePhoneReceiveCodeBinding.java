/*
 * Binds fragment_change_phone_receive_code, whose LinearLayout root holds one EditText and three
 * TextView children. inflate creates the tree and passes the root to bind. bind looks up the four
 * ids in a fixed order and calls the private constructor only when every one was found.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class FragmentChangePhoneReceiveCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so instances come only from bind; the arguments are stored unchecked because bind has
   * already rejected nulls.
   */
  private FragmentChangePhoneReceiveCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCode, @NonNull TextView tvGetCode, @NonNull TextView tvHint,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneReceiveCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the result is detached, and its root's layout attributes
    // are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneReceiveCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the returned view is the layout root. Attaching is
    // done by hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_phone_receive_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneReceiveCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still naming that view; with etCode and tvGetCode
    // present but tvHint absent, the message names tvHint.
    missingId: {
      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentChangePhoneReceiveCodeBinding((LinearLayout) rootView, etCode, tvGetCode,
          tvHint, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
