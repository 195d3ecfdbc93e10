/*
 * Binds layout_chat_game_enter_list, a FrameLayout holding one RecyclerView. inflate produces the
 * root and bind looks up the list by id, throwing if it is absent. This class sets no adapter on
 * the list; the caller must do that.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

public final class LayoutChatGameEnterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gameListView;

  private LayoutChatGameEnterListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gameListView) {
    this.rootView = rootView;
    this.gameListView = gameListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatGameEnterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatGameEnterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind receives the FrameLayout. addView below
    // attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_chat_game_enter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatGameEnterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameListView;
      RecyclerView gameListView = (RecyclerView) rootView.findViewById(id);
      if (gameListView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here.
      return new LayoutChatGameEnterListBinding((FrameLayout) rootView, gameListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the only id this message can name is gameListView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
