/*
 * Caches the views of the search layout as public final fields, built once per view tree. inflate
 * loads the layout and passes its root to bind. bind treats the root itself as the bg view, then
 * resolves each remaining child by id in a fixed order, throwing on the first one that cannot be
 * found. The bg field and getRoot therefore return the same LinearLayout object.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;

/**
 * Instances only come from bind, directly or through inflate, because the constructor is private
 * and assigns every field once.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to it rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlAuth;

  @NonNull
  public final RelativeLayout rlEdu;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlLocal;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvEdu;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLocal;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btnReset, @NonNull ImageView btnSearch, @NonNull EditText etSearch,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlAuth,
      @NonNull RelativeLayout rlEdu, @NonNull RelativeLayout rlHeight, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlLocal, @NonNull TextView tvAge, @NonNull TextView tvAuth,
      @NonNull TextView tvEdu, @NonNull TextView tvGender, @NonNull TextView tvHeight,
      @NonNull TextView tvHome, @NonNull TextView tvLocal) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.llTop = llTop;
    this.rlAge = rlAge;
    this.rlAuth = rlAuth;
    this.rlEdu = rlEdu;
    this.rlHeight = rlHeight;
    this.rlHome = rlHome;
    this.rlLocal = rlLocal;
    this.tvAge = tvAge;
    this.tvAuth = tvAuth;
    this.tvEdu = tvEdu;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvHome = tvHome;
    this.tvLocal = tvLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied as LayoutParams
   * until a container adds it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false so that it returns the layout's own root rather than the
   * parent, which is what bind expects. Attaching then goes through addView, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover rootView and its descendants; if two views share an id, findViewById returns the
   * first one it reaches, and that is the one bound.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of any missing-id error.
      LinearLayout bg = (LinearLayout) rootView;

      // Ids in this layout use underscore names, so each field pairs with the id of the same
      // words, as btnReset with R.id.btn_reset.
      id = R.id.btn_reset;
      ImageView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_auth;
      RelativeLayout rlAuth = rootView.findViewById(id);
      if (rlAuth == null) {
        break missingId;
      }

      id = R.id.rl_edu;
      RelativeLayout rlEdu = rootView.findViewById(id);
      if (rlEdu == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout rlHeight = rootView.findViewById(id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_local;
      RelativeLayout rlLocal = rootView.findViewById(id);
      if (rlLocal == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_edu;
      TextView tvEdu = rootView.findViewById(id);
      if (tvEdu == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, bg, btnReset, btnSearch, etSearch,
          llTop, rlAge, rlAuth, rlEdu, rlHeight, rlHome, rlLocal, tvAge, tvAuth, tvEdu, tvGender,
          tvHeight, tvHome, tvLocal);
    }
    // Runs only after a break. For example, if btn_reset and btn_search resolve but et_search does
    // not, id holds R.id.et_search, its resource name goes into the thrown message, and the later
    // ids are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
