/*
 * Holds typed references to the views of the chat screen layout, so callers reach them without
 * repeated lookups. The inflate overloads build the view tree from R.layout.activity_chat and pass
 * its root to bind. bind looks up each required child by ID in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. Only when every lookup
 * succeeds does it call the private constructor, so every field of an instance is non-null and
 * fixed for its lifetime. The root is cast to FrameLayout, and the title area is wrapped in a
 * nested ViewChatTitleBinding rather than exposed as a plain view.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.layout.svgaanim.GiftPlayView;
import com.hl.nianliao.view.emoji.EmojiLayout;
import com.hl.nianliao.view.widget.GenderAgeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each instance is tied to one inflated view tree because all fields are final. If the layout is
 * inflated again, a new binding must be created; the old one keeps pointing at the old views.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FrameLayout because bind casts
   * the root it receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * GiftPlayView is an app class. The binding only stores the reference, and any setup of it is
   * left to the caller.
   */
  @NonNull
  public final GiftPlayView animationContainer;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final Button btnSoundMsg;

  @NonNull
  public final LinearLayout chatBusinessCard;

  @NonNull
  public final ImageView chatCamera;

  @NonNull
  public final LinearLayout chatCameraLayout;

  @NonNull
  public final ImageView chatCard;

  @NonNull
  public final LinearLayout chatGame;

  /**
   * SmartRefreshLayout comes from the scwang refresh library. Any content it wraps is looked up
   * separately by its own ID.
   */
  @NonNull
  public final SmartRefreshLayout chatRefreshLayout;

  @NonNull
  public final ImageView chatSoundMsg;

  @NonNull
  public final ImageView chatUseful;

  @NonNull
  public final ImageView delReference;

  /**
   * The name is kept with a lowercase "l" to match the layout ID R.id.emojilayout, which bind uses
   * for the lookup.
   */
  @NonNull
  public final EmojiLayout emojilayout;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final GenderAgeView friendGender;

  @NonNull
  public final LinearLayout friendIntroLayout;

  @NonNull
  public final LinearLayout giftWishLayout;

  @NonNull
  public final LinearLayout imlistView;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivChatAlbum;

  @NonNull
  public final ImageView ivChatGift;

  @NonNull
  public final ImageView ivChatSend;

  @NonNull
  public final ImageView ivChatVideo;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivWish;

  @NonNull
  public final ImageView ivWishClose;

  @NonNull
  public final ImageView ivWishTitle;

  @NonNull
  public final FrameLayout layoutChatSend;

  @NonNull
  public final LinearLayout llChatAlbum;

  @NonNull
  public final LinearLayout llChatGift;

  @NonNull
  public final LinearLayout llChatVideo;

  @NonNull
  public final LinearLayout llGuard;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreView;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final TextView recordingHint;

  @NonNull
  public final RecyclerView recyclerHobbies;

  @NonNull
  public final RecyclerView recyclerPics;

  @NonNull
  public final LinearLayout referenceLayout;

  @NonNull
  public final RelativeLayout rlMsgHint;

  @NonNull
  public final RelativeLayout rlTextMsg;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvChatAccost;

  /**
   * This field is a binding, not a View. Views inside the title area are reached through this
   * object's own fields.
   */
  @NonNull
  public final ViewChatTitleBinding titleInfo;

  @NonNull
  public final TextView tvChatCamera;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final TextView tvIntroText;

  @NonNull
  public final TextView tvReferenceName;

  @NonNull
  public final TextView tvReferenceText;

  @NonNull
  public final TextView tvWishBtn;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. The parameter order
   * must match the argument list in bind's return statement exactly. Adding a view therefore needs
   * a field, a parameter, an assignment and a lookup step, all in agreement.
   */
  private ActivityChatBinding(@NonNull FrameLayout rootView,
      @NonNull GiftPlayView animationContainer, @NonNull LinearLayout bottomActionLayout,
      @NonNull Button btnSoundMsg, @NonNull LinearLayout chatBusinessCard,
      @NonNull ImageView chatCamera, @NonNull LinearLayout chatCameraLayout,
      @NonNull ImageView chatCard, @NonNull LinearLayout chatGame,
      @NonNull SmartRefreshLayout chatRefreshLayout, @NonNull ImageView chatSoundMsg,
      @NonNull ImageView chatUseful, @NonNull ImageView delReference,
      @NonNull EmojiLayout emojilayout, @NonNull EditText etChat,
      @NonNull GenderAgeView friendGender, @NonNull LinearLayout friendIntroLayout,
      @NonNull LinearLayout giftWishLayout, @NonNull LinearLayout imlistView,
      @NonNull ImageView ivAvatarBg, @NonNull ImageView ivChatAlbum, @NonNull ImageView ivChatGift,
      @NonNull ImageView ivChatSend, @NonNull ImageView ivChatVideo, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivGame, @NonNull ImageView ivGuard, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMore, @NonNull ImageView ivWish, @NonNull ImageView ivWishClose,
      @NonNull ImageView ivWishTitle, @NonNull FrameLayout layoutChatSend,
      @NonNull LinearLayout llChatAlbum, @NonNull LinearLayout llChatGift,
      @NonNull LinearLayout llChatVideo, @NonNull LinearLayout llGuard, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llMoreView, @NonNull ImageView micImage,
      @NonNull TextView recordingHint, @NonNull RecyclerView recyclerHobbies,
      @NonNull RecyclerView recyclerPics, @NonNull LinearLayout referenceLayout,
      @NonNull RelativeLayout rlMsgHint, @NonNull RelativeLayout rlTextMsg,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvChatAccost,
      @NonNull ViewChatTitleBinding titleInfo, @NonNull TextView tvChatCamera,
      @NonNull TextView tvGuard, @NonNull TextView tvIntroText, @NonNull TextView tvReferenceName,
      @NonNull TextView tvReferenceText, @NonNull TextView tvWishBtn) {
    // Plain assignments with no checks. The non-null guarantee rests entirely on bind having
    // checked each value first.
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.bottomActionLayout = bottomActionLayout;
    this.btnSoundMsg = btnSoundMsg;
    this.chatBusinessCard = chatBusinessCard;
    this.chatCamera = chatCamera;
    this.chatCameraLayout = chatCameraLayout;
    this.chatCard = chatCard;
    this.chatGame = chatGame;
    this.chatRefreshLayout = chatRefreshLayout;
    this.chatSoundMsg = chatSoundMsg;
    this.chatUseful = chatUseful;
    this.delReference = delReference;
    this.emojilayout = emojilayout;
    this.etChat = etChat;
    this.friendGender = friendGender;
    this.friendIntroLayout = friendIntroLayout;
    this.giftWishLayout = giftWishLayout;
    this.imlistView = imlistView;
    this.ivAvatarBg = ivAvatarBg;
    this.ivChatAlbum = ivChatAlbum;
    this.ivChatGift = ivChatGift;
    this.ivChatSend = ivChatSend;
    this.ivChatVideo = ivChatVideo;
    this.ivEmoji = ivEmoji;
    this.ivGame = ivGame;
    this.ivGuard = ivGuard;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivWish = ivWish;
    this.ivWishClose = ivWishClose;
    this.ivWishTitle = ivWishTitle;
    this.layoutChatSend = layoutChatSend;
    this.llChatAlbum = llChatAlbum;
    this.llChatGift = llChatGift;
    this.llChatVideo = llChatVideo;
    this.llGuard = llGuard;
    this.llMore = llMore;
    this.llMoreView = llMoreView;
    this.micImage = micImage;
    this.recordingHint = recordingHint;
    this.recyclerHobbies = recyclerHobbies;
    this.recyclerPics = recyclerPics;
    this.referenceLayout = referenceLayout;
    this.rlMsgHint = rlMsgHint;
    this.rlTextMsg = rlTextMsg;
    this.rvChat = rvChat;
    this.rvChatAccost = rvChatAccost;
    this.titleInfo = titleInfo;
    this.tvChatCamera = tvChatCamera;
    this.tvGuard = tvGuard;
    this.tvIntroText = tvIntroText;
    this.tvReferenceName = tvReferenceName;
    this.tvReferenceText = tvReferenceText;
    this.tvWishBtn = tvWishBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost FrameLayout of the layout, which is the view to attach to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, so any
    // layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from its layout_ attributes.
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // The root is added to the parent before bind runs. If a lookup then fails, the exception is
      // thrown while the view is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the root of activity_chat, that is, a FrameLayout. A different root
   * class fails with ClassCastException at the cast in the return statement. findViewById searches
   * the whole subtree, so each ID may sit at any depth below the root.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Any null lookup breaks out with id still holding the ID that failed, which
    // the code after the block turns into the error message. The success path returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. For example,
      // if both et_chat and iv_emoji are absent, the break happens at et_chat, so id holds
      // R.id.et_chat and iv_emoji is never checked.
      id = R.id.animation_container;
      // findViewById infers its result type from the variable. A view that has this ID but is not
      // a GiftPlayView throws ClassCastException here; it is not reported as missing.
      GiftPlayView animationContainer = rootView.findViewById(id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.bottom_action_layout;
      LinearLayout bottomActionLayout = rootView.findViewById(id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.btn_sound_msg;
      Button btnSoundMsg = rootView.findViewById(id);
      if (btnSoundMsg == null) {
        break missingId;
      }

      id = R.id.chatBusinessCard;
      LinearLayout chatBusinessCard = rootView.findViewById(id);
      if (chatBusinessCard == null) {
        break missingId;
      }

      id = R.id.chatCamera;
      ImageView chatCamera = rootView.findViewById(id);
      if (chatCamera == null) {
        break missingId;
      }

      id = R.id.chatCameraLayout;
      LinearLayout chatCameraLayout = rootView.findViewById(id);
      if (chatCameraLayout == null) {
        break missingId;
      }

      id = R.id.chatCard;
      ImageView chatCard = rootView.findViewById(id);
      if (chatCard == null) {
        break missingId;
      }

      id = R.id.chatGame;
      LinearLayout chatGame = rootView.findViewById(id);
      if (chatGame == null) {
        break missingId;
      }

      id = R.id.chat_refresh_layout;
      // Same null-check pattern as above. A SmartRefreshLayout found under this ID is stored as
      // is, without inspecting its children.
      SmartRefreshLayout chatRefreshLayout = rootView.findViewById(id);
      if (chatRefreshLayout == null) {
        break missingId;
      }

      id = R.id.chatSoundMsg;
      ImageView chatSoundMsg = rootView.findViewById(id);
      if (chatSoundMsg == null) {
        break missingId;
      }

      id = R.id.chatUseful;
      ImageView chatUseful = rootView.findViewById(id);
      if (chatUseful == null) {
        break missingId;
      }

      id = R.id.delReference;
      ImageView delReference = rootView.findViewById(id);
      if (delReference == null) {
        break missingId;
      }

      id = R.id.emojilayout;
      EmojiLayout emojilayout = rootView.findViewById(id);
      if (emojilayout == null) {
        break missingId;
      }

      id = R.id.et_chat;
      // The message input is required like every other view here. If it is missing, construction
      // fails and no partial binding is returned.
      EditText etChat = rootView.findViewById(id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.friendGender;
      GenderAgeView friendGender = rootView.findViewById(id);
      if (friendGender == null) {
        break missingId;
      }

      id = R.id.friendIntroLayout;
      LinearLayout friendIntroLayout = rootView.findViewById(id);
      if (friendIntroLayout == null) {
        break missingId;
      }

      id = R.id.giftWishLayout;
      LinearLayout giftWishLayout = rootView.findViewById(id);
      if (giftWishLayout == null) {
        break missingId;
      }

      id = R.id.imlistView;
      LinearLayout imlistView = rootView.findViewById(id);
      if (imlistView == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      ImageView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_chat_album;
      ImageView ivChatAlbum = rootView.findViewById(id);
      if (ivChatAlbum == null) {
        break missingId;
      }

      id = R.id.iv_chat_gift;
      ImageView ivChatGift = rootView.findViewById(id);
      if (ivChatGift == null) {
        break missingId;
      }

      id = R.id.iv_chat_send;
      ImageView ivChatSend = rootView.findViewById(id);
      if (ivChatSend == null) {
        break missingId;
      }

      id = R.id.iv_chat_video;
      ImageView ivChatVideo = rootView.findViewById(id);
      if (ivChatVideo == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView ivGuard = rootView.findViewById(id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivWish;
      ImageView ivWish = rootView.findViewById(id);
      if (ivWish == null) {
        break missingId;
      }

      id = R.id.ivWishClose;
      ImageView ivWishClose = rootView.findViewById(id);
      if (ivWishClose == null) {
        break missingId;
      }

      id = R.id.ivWishTitle;
      ImageView ivWishTitle = rootView.findViewById(id);
      if (ivWishTitle == null) {
        break missingId;
      }

      id = R.id.layout_chat_send;
      FrameLayout layoutChatSend = rootView.findViewById(id);
      if (layoutChatSend == null) {
        break missingId;
      }

      id = R.id.ll_chat_album;
      LinearLayout llChatAlbum = rootView.findViewById(id);
      if (llChatAlbum == null) {
        break missingId;
      }

      id = R.id.ll_chat_gift;
      LinearLayout llChatGift = rootView.findViewById(id);
      if (llChatGift == null) {
        break missingId;
      }

      id = R.id.ll_chat_video;
      LinearLayout llChatVideo = rootView.findViewById(id);
      if (llChatVideo == null) {
        break missingId;
      }

      id = R.id.ll_guard;
      LinearLayout llGuard = rootView.findViewById(id);
      if (llGuard == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_more_view;
      LinearLayout llMoreView = rootView.findViewById(id);
      if (llMoreView == null) {
        break missingId;
      }

      id = R.id.mic_image;
      ImageView micImage = rootView.findViewById(id);
      if (micImage == null) {
        break missingId;
      }

      id = R.id.recording_hint;
      TextView recordingHint = rootView.findViewById(id);
      if (recordingHint == null) {
        break missingId;
      }

      id = R.id.recyclerHobbies;
      RecyclerView recyclerHobbies = rootView.findViewById(id);
      if (recyclerHobbies == null) {
        break missingId;
      }

      id = R.id.recyclerPics;
      RecyclerView recyclerPics = rootView.findViewById(id);
      if (recyclerPics == null) {
        break missingId;
      }

      id = R.id.referenceLayout;
      LinearLayout referenceLayout = rootView.findViewById(id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.rl_msg_hint;
      RelativeLayout rlMsgHint = rootView.findViewById(id);
      if (rlMsgHint == null) {
        break missingId;
      }

      id = R.id.rl_text_msg;
      RelativeLayout rlTextMsg = rootView.findViewById(id);
      if (rlTextMsg == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rvChatAccost;
      RecyclerView rvChatAccost = rootView.findViewById(id);
      if (rvChatAccost == null) {
        break missingId;
      }

      id = R.id.title_info;
      // The title area is fetched as a plain View, because only its subtree is needed to build the
      // nested binding below.
      View titleInfo = rootView.findViewById(id);
      if (titleInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws escapes before
      // tvChatCamera and the later IDs are checked. The wrapped binding, not the raw view, goes
      // into the titleInfo field.
      ViewChatTitleBinding binding_titleInfo = ViewChatTitleBinding.bind(titleInfo);

      id = R.id.tvChatCamera;
      TextView tvChatCamera = rootView.findViewById(id);
      if (tvChatCamera == null) {
        break missingId;
      }

      id = R.id.tv_guard;
      TextView tvGuard = rootView.findViewById(id);
      if (tvGuard == null) {
        break missingId;
      }

      id = R.id.tvIntroText;
      TextView tvIntroText = rootView.findViewById(id);
      if (tvIntroText == null) {
        break missingId;
      }

      id = R.id.tvReferenceName;
      TextView tvReferenceName = rootView.findViewById(id);
      if (tvReferenceName == null) {
        break missingId;
      }

      id = R.id.tvReferenceText;
      TextView tvReferenceText = rootView.findViewById(id);
      if (tvReferenceText == null) {
        break missingId;
      }

      id = R.id.tvWishBtn;
      TextView tvWishBtn = rootView.findViewById(id);
      if (tvWishBtn == null) {
        break missingId;
      }

      // Every local is non-null at this point. Argument positions must line up with the
      // constructor's parameters; several neighbours share a type, so swapping two of them would
      // still compile but bind the wrong views.
      return new ActivityChatBinding((FrameLayout) rootView, animationContainer,
          bottomActionLayout, btnSoundMsg, chatBusinessCard, chatCamera, chatCameraLayout, chatCard,
          chatGame, chatRefreshLayout, chatSoundMsg, chatUseful, delReference, emojilayout, etChat,
          friendGender, friendIntroLayout, giftWishLayout, imlistView, ivAvatarBg, ivChatAlbum,
          ivChatGift, ivChatSend, ivChatVideo, ivEmoji, ivGame, ivGuard, ivIcon, ivMore, ivWish,
          ivWishClose, ivWishTitle, layoutChatSend, llChatAlbum, llChatGift, llChatVideo, llGuard,
          llMore, llMoreView, micImage, recordingHint, recyclerHobbies, recyclerPics,
          referenceLayout, rlMsgHint, rlTextMsg, rvChat, rvChatAccost, binding_titleInfo,
          tvChatCamera, tvGuard, tvIntroText, tvReferenceName, tvReferenceText, tvWishBtn);
    }
    // getResourceName turns the integer ID back into a readable "package:id/name" string, for
    // example ending in "id/et_chat". It throws Resources.NotFoundException if the ID is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a malformed
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
