/*
 * Binds the fragment_message layout: a LinearLayout root holding a clean-unread ImageView, a
 * MagicIndicator tab strip and an RtlViewPager. Either inflate overload ends in bind, which
 * requires all three children by ID and returns a holder whose fields stay fixed for its lifetime.
 * getRoot gives the LinearLayout that the fragment shows as its view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCleanUnread;

  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final RtlViewPager vpMessage;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCleanUnread, @NonNull MagicIndicator tablayout,
      @NonNull RtlViewPager vpMessage) {
    this.rootView = rootView;
    this.ivCleanUnread = ivCleanUnread;
    this.tablayout = tablayout;
    this.vpMessage = vpMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation and is attached afterwards on
    // request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The order ivCleanUnread, tablayout, vp_message decides which ID is reported when more than
      // one is missing: the first absent one wins.
      id = R.id.ivCleanUnread;
      ImageView ivCleanUnread = rootView.findViewById(id);
      if (ivCleanUnread == null) {
        break missingId;
      }

      id = R.id.tablayout;
      MagicIndicator tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp_message;
      RtlViewPager vpMessage = rootView.findViewById(id);
      if (vpMessage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // with ClassCastException instead of the missing-view exception.
      return new FragmentMessageBinding((LinearLayout) rootView, ivCleanUnread, tablayout,
          vpMessage);
    }
    // Only reachable through the break, where id holds the first ID whose lookup returned null. If
    // only vp_message is absent, the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
