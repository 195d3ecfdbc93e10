/*
 * Holds typed references to the fragment_home layout, whose root is a RelativeLayout, along with
 * sixteen named views. Fifteen of them are found by id in bind, in a fixed order. The first one
 * missing aborts with a NullPointerException naming its resource. The field smartrefreshlayout is
 * not looked up at all: bind assigns the root view itself, so that field and getRoot return the
 * same object. The inflate overloads only create the tree and then call bind, so every path to an
 * instance goes through the same checks.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.rtlviewpager.RtlViewPager;
import com.hl.nianliao.view.widget.BannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root passed to bind; also stored a second time as smartrefreshlayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnGoEdit;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final BannerView homeBanner;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final ImageView ivDriftBottle;

  @NonNull
  public final ImageView ivHomeTask;

  @NonNull
  public final ImageView ivTopInvite;

  @NonNull
  public final ImageView ivTopVideo;

  @NonNull
  public final ImageView ivTopVoice;

  @NonNull
  public final RelativeLayout rlEditprofileTip;

  /**
   * Holds the root view itself rather than a child, and is typed RelativeLayout; it is the same
   * reference as getRoot returns.
   */
  @NonNull
  public final RelativeLayout smartrefreshlayout;

  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final TextView tvGoTip;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final RtlViewPager vpContent;

  /**
   * Seventeen parameters, five of them ImageView and two each of RelativeLayout and TextView; bind
   * must pass them in exactly this order, because a swap between same-typed views would still
   * compile.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnGoEdit, @NonNull CollapsingToolbarLayout ctlLayout,
      @NonNull BannerView homeBanner, @NonNull ImageView ivCloseTip,
      @NonNull ImageView ivDriftBottle, @NonNull ImageView ivHomeTask,
      @NonNull ImageView ivTopInvite, @NonNull ImageView ivTopVideo, @NonNull ImageView ivTopVoice,
      @NonNull RelativeLayout rlEditprofileTip, @NonNull RelativeLayout smartrefreshlayout,
      @NonNull MagicIndicator tablayout, @NonNull TextView tvGoTip, @NonNull TextView tvSearch,
      @NonNull RtlViewPager vpContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnGoEdit = btnGoEdit;
    this.ctlLayout = ctlLayout;
    this.homeBanner = homeBanner;
    this.ivCloseTip = ivCloseTip;
    this.ivDriftBottle = ivDriftBottle;
    this.ivHomeTask = ivHomeTask;
    this.ivTopInvite = ivTopInvite;
    this.ivTopVideo = ivTopVideo;
    this.ivTopVoice = ivTopVoice;
    this.rlEditprofileTip = rlEditprofileTip;
    this.smartrefreshlayout = smartrefreshlayout;
    this.tablayout = tablayout;
    this.tvGoTip = tvGoTip;
    this.tvSearch = tvSearch;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees this layout's root; addView then runs only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Fifteen lookups share this labeled block; the first null breaks out with id holding that
    // view's id, and later views are not examined.
    missingId: {
      id = R.id.appbar;
      // findViewById casts to the declared type, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_go_edit;
      Button btnGoEdit = rootView.findViewById(id);
      if (btnGoEdit == null) {
        break missingId;
      }

      id = R.id.ctl_layout;
      CollapsingToolbarLayout ctlLayout = rootView.findViewById(id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      BannerView homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = rootView.findViewById(id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.iv_drift_bottle;
      ImageView ivDriftBottle = rootView.findViewById(id);
      if (ivDriftBottle == null) {
        break missingId;
      }

      // This id and homeBanner and tvGoTip are written in camel case while the rest use
      // underscores; each must match its layout entry exactly.
      id = R.id.ivHomeTask;
      ImageView ivHomeTask = rootView.findViewById(id);
      if (ivHomeTask == null) {
        break missingId;
      }

      id = R.id.iv_top_invite;
      ImageView ivTopInvite = rootView.findViewById(id);
      if (ivTopInvite == null) {
        break missingId;
      }

      id = R.id.iv_top_video;
      ImageView ivTopVideo = rootView.findViewById(id);
      if (ivTopVideo == null) {
        break missingId;
      }

      id = R.id.iv_top_voice;
      ImageView ivTopVoice = rootView.findViewById(id);
      if (ivTopVoice == null) {
        break missingId;
      }

      id = R.id.rl_editprofile_tip;
      RelativeLayout rlEditprofileTip = rootView.findViewById(id);
      if (rlEditprofileTip == null) {
        break missingId;
      }

      // Takes the root directly with no lookup or null check, and leaves id unchanged; the cast
      // here throws ClassCastException before tablayout and later views are checked if the root is
      // not a RelativeLayout.
      RelativeLayout smartrefreshlayout = (RelativeLayout) rootView;

      id = R.id.tablayout;
      MagicIndicator tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tvGoTip;
      TextView tvGoTip = rootView.findViewById(id);
      if (tvGoTip == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_content;
      RtlViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new FragmentHomeBinding((RelativeLayout) rootView, appbar, btnGoEdit, ctlLayout,
          homeBanner, ivCloseTip, ivDriftBottle, ivHomeTask, ivTopInvite, ivTopVideo, ivTopVoice,
          rlEditprofileTip, smartrefreshlayout, tablayout, tvGoTip, tvSearch, vpContent);
    }
    // Converts the failed id into its full resource name, for example ending in id/vp_content, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
