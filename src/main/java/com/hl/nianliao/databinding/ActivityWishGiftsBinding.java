/*
 * Binds the wish-gifts screen layout. inflate builds the view tree and hands it to bind, which
 * finds the back button, gift list and confirm text by id and keeps them in final fields. The
 * binding never changes after it is built, and getRoot returns the root LinearLayout for the
 * caller to show.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/** Immutable binding representation of {@code activity_wish_gifts.xml}. */
public final class ActivityWishGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMyGiftList;

  @NonNull
  public final TextView tvConfirm;

  private ActivityWishGiftsBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView ivBack,
                                   @NonNull RecyclerView rvMyGiftList,
                                   @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvMyGiftList = rvMyGiftList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent still supplies layout params, and bind
    // gets the new root rather than the parent, which inflate would return if asked to attach.
    View root = inflater.inflate(R.layout.activity_wish_gifts, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, after inflation, so the returned binding still wraps the
      // inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishGiftsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvMyGiftList;
      RecyclerView rvMyGiftList = rootView.findViewById(id);
      if (rvMyGiftList == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityWishGiftsBinding((LinearLayout) rootView, ivBack, rvMyGiftList, tvConfirm);
    }
    // Turns the numeric id into its resource name, so a layout without tvConfirm gets an exception
    // naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
