/*
 * Gives direct access to the four views of layout_chat_business_card_popup: two LinearLayout
 * sections and two ImageView locks. inflate builds the layout and delegates to bind, which
 * resolves each child id under the root; bind also accepts a root that is already inflated. The
 * fields are fixed at construction.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * The constructor is private and bind is the only way in, so no field is ever null in a returned
 * instance.
 */
public final class LayoutChatBusinessCardPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout businessGetLayout;

  @NonNull
  public final LinearLayout businessSendLayout;

  @NonNull
  public final ImageView getLock;

  @NonNull
  public final ImageView sendLock;

  private LayoutChatBusinessCardPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout businessGetLayout, @NonNull LinearLayout businessSendLayout,
      @NonNull ImageView getLock, @NonNull ImageView sendLock) {
    this.rootView = rootView;
    this.businessGetLayout = businessGetLayout;
    this.businessSendLayout = businessSendLayout;
    this.getLock = getLock;
    this.sendLock = sendLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBusinessCardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses no parent and does not attach, so the caller must add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBusinessCardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_business_card_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBusinessCardPopupBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each findViewById call, which is why the failure path
    // below can report exactly which view was absent.
    missingId: {
      id = R.id.businessGetLayout;
      LinearLayout businessGetLayout = (LinearLayout) rootView.findViewById(id);
      if (businessGetLayout == null) {
        break missingId;
      }

      id = R.id.businessSendLayout;
      LinearLayout businessSendLayout = (LinearLayout) rootView.findViewById(id);
      if (businessSendLayout == null) {
        break missingId;
      }

      id = R.id.getLock;
      ImageView getLock = (ImageView) rootView.findViewById(id);
      if (getLock == null) {
        break missingId;
      }

      id = R.id.sendLock;
      ImageView sendLock = (ImageView) rootView.findViewById(id);
      if (sendLock == null) {
        break missingId;
      }

      // Because of the cast to FrameLayout, bind throws a ClassCastException for a root of any
      // other type.
      return new LayoutChatBusinessCardPopupBinding((FrameLayout) rootView, businessGetLayout,
          businessSendLayout, getLock, sendLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a root that contains businessGetLayout and businessSendLayout but no getLock
    // breaks out with id equal to R.id.getLock, and sendLock is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
