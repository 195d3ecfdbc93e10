/*
 * Binds the activity_test_stream layout to typed references. inflate builds the view tree, then
 * bind looks up each required child by id and passes them all to the private constructor, so an
 * instance exists only when every child was found. The fields are final and public and are set
 * once, and getRoot hands back the RelativeLayout at the top of the tree. A missing child ends
 * binding with a NullPointerException naming its resource, so callers get either a full binding or
 * an exception, never a partly filled one.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.live.HostToolsView;
import com.hl.nianliao.layout.live.PkCountDownTimeLayout;
import com.hl.nianliao.layout.live.PkProgressLayout;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

public final class ActivityTestStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final PkCountDownTimeLayout layoutPkCountdownTime;

  @NonNull
  public final PkProgressLayout progress;

  @NonNull
  public final Button test;

  @NonNull
  public final HostToolsView testFloatPullDownView;

  @NonNull
  public final AvatarFrameView userAvatar;

  private ActivityTestStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chronometer, @NonNull PkCountDownTimeLayout layoutPkCountdownTime,
      @NonNull PkProgressLayout progress, @NonNull Button test,
      @NonNull HostToolsView testFloatPullDownView, @NonNull AvatarFrameView userAvatar) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.layoutPkCountdownTime = layoutPkCountdownTime;
    this.progress = progress;
    this.test = test;
    this.testFloatPullDownView = testFloatPullDownView;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true. Inflating with attach set would
    // return the parent instead of the layout root, and bind needs the layout's own root. The
    // parent is still used to build the root's layout params. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_test_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestStreamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.layout_pk_countdown_time;
      PkCountDownTimeLayout layoutPkCountdownTime = rootView.findViewById(id);
      if (layoutPkCountdownTime == null) {
        break missingId;
      }

      id = R.id.progress;
      PkProgressLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.test;
      Button test = rootView.findViewById(id);
      if (test == null) {
        break missingId;
      }

      id = R.id.testFloatPullDownView;
      HostToolsView testFloatPullDownView = rootView.findViewById(id);
      if (testFloatPullDownView == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarFrameView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityTestStreamBinding((RelativeLayout) rootView, chronometer,
          layoutPkCountdownTime, progress, test, testFloatPullDownView, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
