/*
 * Binds emoji_new_layout, which inflates straight into a caller-supplied parent instead of
 * producing its own root. The parent therefore becomes the binding's root view, and bind searches
 * its whole subtree for the three children by id.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class EmojiNewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout faceLayout;

  @NonNull
  public final ImageView ivDeleteEmoji;

  @NonNull
  public final RecyclerView rvEmoji;

  private EmojiNewLayoutBinding(@NonNull View rootView, @NonNull RelativeLayout faceLayout,
      @NonNull ImageView ivDeleteEmoji, @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.faceLayout = faceLayout;
    this.ivDeleteEmoji = ivDeleteEmoji;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, the parent here is mandatory; this explicit check fails fast with
    // a message before inflation touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent and returns parent, which
    // is why the next line binds parent rather than a new root.
    inflater.inflate(R.layout.emoji_new_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EmojiNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The search covers all of parent, so a view with one of these ids that was already in parent
    // could be found instead of the newly inflated one.
    missingId: {
      id = R.id.faceLayout;
      RelativeLayout faceLayout = rootView.findViewById(id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete_emoji;
      ImageView ivDeleteEmoji = rootView.findViewById(id);
      if (ivDeleteEmoji == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = rootView.findViewById(id);
      if (rvEmoji == null) {
        break missingId;
      }

      return new EmojiNewLayoutBinding(rootView, faceLayout, ivDeleteEmoji, rvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
