/*
 * Binds the game-match screen layout: an included common action bar, a game icon, an animated
 * background, a hint text and a view stub. Inflating and calling bind directly both end in bind.
 * bind checks five ids in order, wraps the action bar view in its own binding, and throws on the
 * first id it cannot find.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityGameMatchBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LayoutCommonActionBarBinding actionBarLayout;

  public final ImageView ivGameIcon;

  public final SVGAImageView svgBg;

  public final TextView tvHint;

  /**
   * Refers to the stub as found at bind time. Once a ViewStub is inflated it removes itself from
   * the hierarchy, so this field then points to a detached view.
   */
  public final ViewStub viewStub;

  private ActivityGameMatchBinding(FrameLayout rootView,
      LayoutCommonActionBarBinding actionBarLayout, ImageView ivGameIcon, SVGAImageView svgBg,
      TextView tvHint, ViewStub viewStub) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.ivGameIcon = ivGameIcon;
    this.svgBg = svgBg;
    this.tvHint = tvHint;
    this.viewStub = viewStub;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGameMatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameMatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGameMatchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionBarLayout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }
      // A failure inside this nested bind is not caught here. It propagates instead of producing
      // this class's missing-view message.
      LayoutCommonActionBarBinding binding_actionBarLayout = LayoutCommonActionBarBinding.bind(actionBarLayout);

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = (ImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.svg_bg;
      SVGAImageView svgBg = (SVGAImageView) rootView.findViewById(id);
      if (svgBg == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // bind must run before the stub is inflated, since an inflated ViewStub is no longer in the
      // hierarchy to be found.
      id = R.id.viewStub;
      ViewStub viewStub = (ViewStub) rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      return new ActivityGameMatchBinding((FrameLayout) rootView, binding_actionBarLayout, ivGameIcon,
          svgBg, tvHint, viewStub);
    }
    // For example, with svg_bg absent the message names R.id.svg_bg's resource, and tvHint and
    // viewStub are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
