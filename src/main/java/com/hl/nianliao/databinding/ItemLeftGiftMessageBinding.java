/*
 * Binds the item_left_gift_message layout to typed fields: a SimpleDraweeView and an SvgaPlayView
 * for the gift, beside the usual date, avatar and chat container views. Callers either inflate
 * through one of the inflate overloads or bind a tree they already have. bind checks the seven
 * required child ids in alphabetical order and throws a NullPointerException with the resource
 * name of the first one not found. Only after all of them are found does it build the instance, so
 * every public field is non-null.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.layout.svgaanim.SvgaPlayView;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;

public final class ItemLeftGiftMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the root LinearLayout here as well.
   */
  public final LinearLayout chatBg;

  public final TextView chatDateTime;

  public final SimpleDraweeView ivChatGift;

  public final SvgaPlayView ivChatGiftIcon;

  public final AvatarFrameView ivChatUserIcon;

  public final RelativeLayout llChat;

  public final LinearLayout llChatMessage;

  public final TextView tvChatGiftNameNum;

  private ItemLeftGiftMessageBinding(LinearLayout rootView, LinearLayout chatBg,
      TextView chatDateTime, SimpleDraweeView ivChatGift, SvgaPlayView ivChatGiftIcon,
      AvatarFrameView ivChatUserIcon, RelativeLayout llChat, LinearLayout llChatMessage,
      TextView tvChatGiftNameNum) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatGift = ivChatGift;
    this.ivChatGiftIcon = ivChatGiftIcon;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.tvChatGiftNameNum = tvChatGiftNameNum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must add getRoot() to a container itself.
   */
  public static ItemLeftGiftMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLeftGiftMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_left_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLeftGiftMessageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block ends in a return on success, so control reaches the code after it only through a
    // break, with id set to the failed lookup.
    missingId: {
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      TextView chatDateTime = rootView.findViewById(id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_gift;
      // findViewById's generic result is cast to the variable's type, so a view of another class
      // under this id fails with ClassCastException rather than a null.
      SimpleDraweeView ivChatGift = rootView.findViewById(id);
      if (ivChatGift == null) {
        break missingId;
      }

      id = R.id.iv_chat_gift_icon;
      // Same rule: the view under iv_chat_gift_icon must be an SvgaPlayView.
      SvgaPlayView ivChatGiftIcon = rootView.findViewById(id);
      if (ivChatGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat_user_icon;
      AvatarFrameView ivChatUserIcon = rootView.findViewById(id);
      if (ivChatUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      RelativeLayout llChat = rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_chat_message;
      LinearLayout llChatMessage = rootView.findViewById(id);
      if (llChatMessage == null) {
        break missingId;
      }

      // Final check; past it, no required id is left unverified.
      id = R.id.tv_chat_gift_name_num;
      TextView tvChatGiftNameNum = rootView.findViewById(id);
      if (tvChatGiftNameNum == null) {
        break missingId;
      }

      return new ItemLeftGiftMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatGift, ivChatGiftIcon, ivChatUserIcon, llChat, llChatMessage, tvChatGiftNameNum);
    }
    // Example: with iv_chat_gift missing, only chat_date_time has been checked, and the message
    // carries the resource name of iv_chat_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
