/*
 * Binds the dialog_user_plate layout, a RelativeLayout root with nineteen child views of several
 * types, including a SimpleDraweeView and a LevelFontTextView. Both inflate overloads inflate that
 * layout and delegate to bind. bind looks up each id in turn and gives up at the first missing
 * one, reporting its resource name in a NullPointerException. The constructor is private, so
 * instances come only through these static methods.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.LevelFontTextView;

public final class DialogUserPlateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout below;

  /**
   * close is held as a plain View, so any view type at that id satisfies bind; callers that need
   * more than View methods must cast it themselves.
   */
  @NonNull
  public final View close;

  @NonNull
  public final ImageView ivAgeBg;

  /**
   * ivAvatar is typed as SimpleDraweeView, so the view at iv_avatar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBio;

  /**
   * tvLevel uses the LevelFontTextView type, so a plain TextView at tv_level would fail the cast
   * in bind.
   */
  @NonNull
  public final LevelFontTextView tvLevel;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvToolChat;

  @NonNull
  public final TextView tvToolFollow;

  @NonNull
  public final TextView tvToolManager;

  @NonNull
  public final TextView tvToolMoreInfo;

  @NonNull
  public final TextView tvUuid;

  /**
   * The constructor only stores its arguments. Every view is non-null because bind calls it only
   * after all nineteen lookups succeed.
   */
  private DialogUserPlateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout below, @NonNull View close, @NonNull ImageView ivAgeBg,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivClose, @NonNull LinearLayout llId,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llTool, @NonNull RelativeLayout rlAge,
      @NonNull TextView tvAge, @NonNull TextView tvBio, @NonNull LevelFontTextView tvLevel,
      @NonNull TextView tvLocal, @NonNull TextView tvNickname, @NonNull TextView tvToolChat,
      @NonNull TextView tvToolFollow, @NonNull TextView tvToolManager,
      @NonNull TextView tvToolMoreInfo, @NonNull TextView tvUuid) {
    this.rootView = rootView;
    this.below = below;
    this.close = close;
    this.ivAgeBg = ivAgeBg;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.llId = llId;
    this.llLevel = llLevel;
    this.llTool = llTool;
    this.rlAge = rlAge;
    this.tvAge = tvAge;
    this.tvBio = tvBio;
    this.tvLevel = tvLevel;
    this.tvLocal = tvLocal;
    this.tvNickname = tvNickname;
    this.tvToolChat = tvToolChat;
    this.tvToolFollow = tvToolFollow;
    this.tvToolManager = tvToolManager;
    this.tvToolMoreInfo = tvToolMoreInfo;
    this.tvUuid = tvUuid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own RelativeLayout
    // root, which bind casts. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_user_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPlateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is reassigned before each one so that a break carries the
    // id that failed. For example, if tv_bio is missing, tv_age has already been found, id equals
    // R.id.tv_bio, and the message names tv_bio.
    missingId: {
      id = R.id.below;
      RelativeLayout below = rootView.findViewById(id);
      if (below == null) {
        break missingId;
      }

      id = R.id.close;
      View close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_age_bg;
      ImageView ivAgeBg = rootView.findViewById(id);
      if (ivAgeBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the RelativeLayout, not only as direct children.
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_id;
      LinearLayout llId = rootView.findViewById(id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_tool;
      LinearLayout llTool = rootView.findViewById(id);
      if (llTool == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = rootView.findViewById(id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_level;
      LevelFontTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_tool_chat;
      TextView tvToolChat = rootView.findViewById(id);
      if (tvToolChat == null) {
        break missingId;
      }

      id = R.id.tv_tool_follow;
      TextView tvToolFollow = rootView.findViewById(id);
      if (tvToolFollow == null) {
        break missingId;
      }

      id = R.id.tv_tool_manager;
      TextView tvToolManager = rootView.findViewById(id);
      if (tvToolManager == null) {
        break missingId;
      }

      id = R.id.tv_tool_more_info;
      TextView tvToolMoreInfo = rootView.findViewById(id);
      if (tvToolMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = rootView.findViewById(id);
      if (tvUuid == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root of the wrong type raises
      // ClassCastException rather than the missing-view exception.
      return new DialogUserPlateBinding((RelativeLayout) rootView, below, close, ivAgeBg, ivAvatar,
          ivClose, llId, llLevel, llTool, rlAge, tvAge, tvBio, tvLevel, tvLocal, tvNickname,
          tvToolChat, tvToolFollow, tvToolManager, tvToolMoreInfo, tvUuid);
    }
    // This line is reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
