/*
 * Binds layout_chat_intro_pic, a FrameLayout containing one RoundedImageView. inflate creates the
 * root and bind looks up the image by id, throwing if it is absent, so a returned holder always
 * has both views.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutChatIntroPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView imgPic;

  private LayoutChatIntroPicBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView imgPic) {
    this.rootView = rootView;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatIntroPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatIntroPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the FrameLayout itself. The addView below
    // attaches it only when asked, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_intro_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatIntroPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPic;
      RoundedImageView imgPic = (RoundedImageView) rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new LayoutChatIntroPicBinding((FrameLayout) rootView, imgPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only imgPic can be reported here, because it is the single required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
