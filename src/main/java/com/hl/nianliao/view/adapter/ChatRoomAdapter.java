/*
 * Binds each stored chat record to a row of a chat screen: the record's item type picks the
 * layout, then the avatar, time label and body are filled in for text, photo, voice, gift, call,
 * contact-exchange, game-invite and system messages. convert dispatches on the item type, and the
 * per-kind helpers read the record's location (2000 own, 1000 received), its send status and the
 * JSON kept in its content. Several helpers read and write the conversation table through
 * AppDataBase: they look up quoted records, clear unread counts, mark voices as played and delete
 * rows. Voice playback goes through the shared EaseChatRowVoicePlayer, and one animation field
 * tracks the row that is playing. Long presses open a shared options popup, and its quote action
 * is forwarded to the listener set with setOnReferenceListener.
 */
package com.hl.nianliao.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.legacy.view.SimpleDraweeView;
import com.hl.nianliao.R;
import com.hl.nianliao.biz2.user.ChatBubble;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.db.entity.ConversationItemEntity;
import com.hl.nianliao.game.model.ChatGameEntity;
import com.hl.nianliao.layout.svgaanim.SvgaPlayView;
import com.hl.nianliao.push.JPushSchemeUtil;
import com.hl.nianliao.utils.AlbumImageLoader;
import com.hl.nianliao.utils.ChatTimeUtil;
import com.hl.nianliao.utils.DateUtils;
import com.hl.nianliao.utils.DisplayUtil;
import com.hl.nianliao.utils.ExtUtils;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.utils.LoadDian9TuUtil;
import com.hl.nianliao.utils.ToastUtils;
import com.hl.nianliao.utils.VoiceLengthUtils;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.activity.PersonalCenterActivity;
import com.hl.nianliao.view.avatarFrame.AvatarFrameView;
import com.hl.nianliao.view.avatarFrame.model.AvatarFrameEntity;
import com.hl.nianliao.view.dialog.ChatBubbleAttachPopup;
import com.hl.nianliao.view.dialog.ChatReferenceTextDetail;
import com.hl.nianliao.view.dialog.CustomImageViewerPopupView;
import com.hl.nianliao.view.dialog.GetSystemCoinPop;
import com.hl.nianliao.view.emoji.util.EmojiUtils;
import com.hl.nianliao.view.helper.RankHelper;
import com.hl.nianliao.view.manager.chat.EaseChatRowVoicePlayer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ning.libnet.net2.PLog;
import com.opensource.svgaplayer.SVGACallback;

import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-type adapter for ConversationItemEntity rows. Holders are recycled, so the game card,
 * reference, voice and text binders reset the visibility, colours and listeners they touch before
 * applying the current item.
 */
public class ChatRoomAdapter extends BaseMultiItemQuickAdapter<ConversationItemEntity, BaseViewHolder> {

    /**
     * The current user's bubble style, read once when the adapter is built. Own text and voice
     * rows use its right-side image and text colour, so a style changed later is only picked up by
     * a newly created adapter.
     */
    private final ChatBubble chatBubble;
    private OnReferenceListener referenceListener;
    /**
     * Drawable of the voice animation started most recently. Only one is tracked, so starting
     * another row overwrites it, and stopVoicePlayAnimation stops whichever was started last.
     */
    private AnimationDrawable voiceAnimation;
    private List<String> giftConversationIds = new ArrayList<>();

    /**
     * Listener for the quote action of the long-press popup; while it is unset, that action does
     * nothing.
     */
    public void setOnReferenceListener(OnReferenceListener referenceListener) {
        this.referenceListener = referenceListener;
    }

    /**
     * Callback that receives the record the user chose to quote from the options popup.
     */
    public interface OnReferenceListener {
        void OnReference(ConversationItemEntity entity);
    }

    /**
     * Requires the user info held by DataBus to be loaded, because its data is dereferenced
     * without a null check. The adapter starts with no data.
     */
    public ChatRoomAdapter(Context context) {
        super(null);
        UserInfo userInfo = (UserInfo) DataBus.instance().getUserInfo().getValue();
        chatBubble = userInfo.data.getChat_bubble();
        // Item types pair a kind code with a side: the 1000 range maps to left-hand layouts and
        // the 2000 range to right-hand ones, and the same remainder gives the same kind, e.g. 1003
        // and 2003 both bind voice rows. -1 falls back to the left text layout, and 3010 has its
        // own system layout.
        addItemType(-1, R.layout.item_left_text_message);
        addItemType(1001, R.layout.item_left_text_message);
        addItemType(2001, R.layout.item_right_text_message);
        addItemType(1002, R.layout.item_left_photo);
        addItemType(2002, R.layout.item_right_photo);
        addItemType(1003, R.layout.item_left_voice_message);
        addItemType(2003, R.layout.item_right_voice_message);
        addItemType(1005, R.layout.item_left_gift_message);
        addItemType(2005, R.layout.item_right_gift_message);
        addItemType(1006, R.layout.item_left_call_message);
        addItemType(2006, R.layout.item_right_call_message);
        addItemType(1007, R.layout.item_left_call_message);
        addItemType(2007, R.layout.item_right_call_message);
        addItemType(1009, R.layout.item_left_sys_text_message);
        addItemType(2009, R.layout.item_right_sys_text_message);
        addItemType(3010, R.layout.item_chat_system_message);
        addItemType(1011, R.layout.item_left_get_content_message);
        addItemType(2011, R.layout.item_right_get_content_message);
        addItemType(1012, R.layout.item_left_game_message);
        addItemType(2012, R.layout.item_right_game_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConversationItemEntity item) {
        // Re-applies AndroidAutoSize's global density to the row's resources before anything is
        // measured, so dimension lookups during binding use the adapted scale.
        AutoSizeCompat.autoConvertDensityOfGlobal(holder.itemView.getResources());
        if (item == null) {
            return;
        }
        // Every row registers its background as a child click target, which is delivered through
        // the adapter's item-child click listener.
        holder.addOnClickListener(R.id.chat_bg);
        // Text and system-text rows bind the body before the time and avatar; the other kinds bind
        // the time and avatar first. Type 3010 binds only the message text.
        switch (item.getItemType()) {
            // -1 covers kinds this build cannot render; the row shows a fixed notice asking the
            // user to update instead of the content.
            case -1:
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertNormalMsg(holder, item);
                break;
            case 1009:
            case 2009:
            case 1001:
            case 2001:
                convertMessage(holder, item);
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertReference(holder, item);
                break;
            case 1005:
            case 2005:
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertGift(holder, item);
                break;
            case 1002:
            case 2002:
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertPhoto(holder, item);
                break;
            case 1006:
            case 2006:
            case 1007:
            case 2007:
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertCallStatus(holder, item);
                break;
            case 1003:
            case 2003:
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertVoice(holder, item);
                break;
            case 1011:
            case 2011:
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertContactMsg(holder, item);
                break;
            case 3010:
                convertSystemMsg(holder, item);
                break;
            case 1012:
            case 2012:
                setLabelTime(holder, item);
                convertAvatar(holder, item);
                convertGameCard(holder, item);
                break;
        }
        // Every registered type except -1 is above 20, so whenever adapter position 0 is bound the
        // list is scrolled back to position 0.
        if (item.getItemType() > 20 && holder.getLayoutPosition() == 0 && getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Renders a game invitation stored as JSON in the record content. The card's state comes from
     * the entity's type code, the invite deadline, and whether the record was received (1000) or
     * sent.
     */
    private void convertGameCard(BaseViewHolder holder, ConversationItemEntity item) {
        holder.addOnClickListener(R.id.tvBottomStatus);
        RoundedImageView ivIcon = holder.getView(R.id.ivGameIcon);
        TextView tvTitle = holder.getView(R.id.tvGameTitle);
        RoundedImageView ivWinnerAvatar = holder.getView(R.id.ivWinnerAvatar);
        ImageView ivWinIcon = holder.getView(R.id.ivWinIcon);
        ImageView gamePeaceIcon = holder.getView(R.id.ivPeaceIcon);
        TextView tvStatus = holder.getView(R.id.tvGameStatus);
        TextView tvBottomStatus = holder.getView(R.id.tvBottomStatus);
        ImageView gameIconMask = holder.getView(R.id.gameIconMask);


        // Resets the mask, result icon, winner avatar and win badge, since a recycled holder may
        // still show a finished game.
        gameIconMask.setSelected(false);
        gamePeaceIcon.setVisibility(View.GONE);
        ivWinnerAvatar.setVisibility(View.GONE);
        ivWinIcon.setVisibility(View.GONE);

        // When parsing yields null, the card stays in the reset state set above.
        ChatGameEntity ChatGameEntity = GsonUtils.fromJson(item.getContext(), ChatGameEntity.class);
        // The parsed entity is stored on the bottom button under its own tag key, so the child
        // click handler registered above can read which game that button belongs to.
        tvBottomStatus.setTag(R.id.tv_game_card_item_status, ChatGameEntity);

        if (ChatGameEntity != null) {
            tvTitle.setText(ChatGameEntity.getGameName());
            Glide.with(ivIcon).load(ChatGameEntity.getGameIcon()).into(ivIcon);

            // A recycled holder may still run a countdown from its previous item. Any Job left
            // under the count-down tag on either label is cancelled before a new countdown starts;
            // otherwise an old timer could overwrite this card's text.
            Object tagGameCardItemCountDown = tvStatus.getTag(R.id.tv_game_card_item_count_down);
            if (tagGameCardItemCountDown instanceof Job) {
                ((Job) tagGameCardItemCountDown).cancel(null);
            }

            Object tagGameCardItemCountDown2 = tvBottomStatus.getTag(R.id.tv_game_card_item_count_down);
            if (tagGameCardItemCountDown2 instanceof Job) {
                ((Job) tagGameCardItemCountDown2).cancel(null);
            }

            //1=进行中 2=已超时 3已取消 4结束 5已接受
            switch (ChatGameEntity.getType()) {
                case "1":
                    tvBottomStatus.setVisibility(View.VISIBLE);
                    // The invite end time is parsed as epoch seconds and compared with the clock
                    // in seconds. For example, an end of 1000 with the clock at 940000 ms leaves
                    // 60 seconds for the countdown, while 1000000 ms or later shows the timed-out
                    // state at once.
                    long endInviteTime = Long.parseLong(ChatGameEntity.getEndInviteTime());
                    long currentTimeMillis = System.currentTimeMillis();
                    if ((currentTimeMillis / 1000) >= endInviteTime) {
                        showOverTimeView(tvStatus, tvBottomStatus, gameIconMask);
                    } else {
                        // A received invite shows the countdown on the status label next to an
                        // enabled accept button. A sent invite shows the countdown on the bottom
                        // button, which stays disabled while waiting. Both countdowns switch the
                        // card to the timed-out view when they finish.
                        if (item.getLocation() == 1000) {
                            tvStatus.setVisibility(View.VISIBLE);
                            gameIconMask.setVisibility(View.VISIBLE);
                            tvBottomStatus.setText("接受");
                            tvBottomStatus.setEnabled(true);
                            ViewExt.setCountDownText(tvStatus, endInviteTime - (currentTimeMillis / 1000), "对方邀请您一起玩(%ds)", () -> {
                                showOverTimeView(tvStatus, tvBottomStatus, gameIconMask);
                                return null;
                            });
                        } else {
                            tvStatus.setVisibility(View.GONE);
                            gameIconMask.setVisibility(View.GONE);
                            ViewExt.setCountDownText(tvBottomStatus, endInviteTime - (currentTimeMillis / 1000), "等待对方接受邀请(%ds)", () -> {
                                showOverTimeView(tvStatus, tvBottomStatus, gameIconMask);
                                return null;
                            });
                            tvBottomStatus.setEnabled(false);
                        }
                    }
                    break;
                case "2":
                    showOverTimeView(tvStatus, tvBottomStatus, gameIconMask);
                    break;
                case "3":
                    tvBottomStatus.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    gameIconMask.setVisibility(View.VISIBLE);
                    tvStatus.setText("已取消");
                    break;
                // A finished game selects the mask and shows the result icon. Win status 3 shows
                // the draw image. Win status 2 shows the win image plus the winner's avatar when
                // one is given, falling back to the friend default avatar if loading fails.
                case "4":
                    gameIconMask.setSelected(true);
                    tvStatus.setVisibility(View.GONE);
                    gameIconMask.setVisibility(View.VISIBLE);
                    tvBottomStatus.setVisibility(View.VISIBLE);
                    gamePeaceIcon.setVisibility(View.VISIBLE);

                    if (ChatGameEntity.getWinStatus().equals("3")) {
                        //平局
                        gamePeaceIcon.setImageResource(R.drawable.ic_game_peace);
                    } else if (ChatGameEntity.getWinStatus().equals("2")) {
                        //胜者
                        gamePeaceIcon.setImageResource(R.drawable.bg_chat_game_win);
                        if (!TextUtils.isEmpty(ChatGameEntity.getWinUserAvatar())) {
                            ivWinnerAvatar.setVisibility(View.VISIBLE);
                            ivWinIcon.setVisibility(View.VISIBLE);
                            Glide.with(ivWinnerAvatar).load(ChatGameEntity.getWinUserAvatar()).error(RankHelper.getFriendDefautAvatar()).into(ivWinnerAvatar);
                        }
                    }
                    tvBottomStatus.setText("再来一局");
                    tvBottomStatus.setEnabled(true);
                    break;
                // Accepted invites keep the status label visible with the accepted text and offer
                // a replay button.
                case "5":
                    tvStatus.setVisibility(View.VISIBLE);
                    gameIconMask.setVisibility(View.VISIBLE);
                    tvStatus.setText("已接受");

                    tvBottomStatus.setVisibility(View.VISIBLE);
                    tvBottomStatus.setText("再来一局");
                    tvBottomStatus.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Shared timed-out state, used by type 2, by a type 1 invite whose deadline has passed, and by
     * both countdown callbacks. The bottom button is re-enabled as a replay action.
     */
    private void showOverTimeView(TextView tvStatus, TextView tvBottomStatus, View gameIconMask) {
        tvStatus.setVisibility(View.VISIBLE);
        gameIconMask.setVisibility(View.VISIBLE);
        tvStatus.setText("已超时");
        tvBottomStatus.setVisibility(View.VISIBLE);
        tvBottomStatus.setText("再来一局");
        tvBottomStatus.setEnabled(true);
    }

    /**
     * Only placeholder text is set for the -1 fallback type; the item content is not read.
     */
    private void convertNormalMsg(BaseViewHolder holder, ConversationItemEntity item) {
        holder.setText(R.id.tv_chat_message, "版本不支持，请更新到最新版查看");
    }

    /**
     * Contact-exchange card. The content is JSON with msgId, type and number, and the type decides
     * between a request card and a card that shows a number.
     */
    private void convertContactMsg(BaseViewHolder holder, ConversationItemEntity item) {
        // The number, state and resend views are registered as child click targets, which are
        // handled by the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_content_num, R.id.tv_state, R.id.iv_send_again);

        // Only own messages (2000) have the resend icon. Status 1 shows it and every other status
        // hides it.
        if (item.getLocation() == 2000) {
            View sendFail = holder.getView(R.id.iv_send_again);
            if (item.getSendStatus() == 1) {
                // 发送失败
                sendFail.setVisibility(View.VISIBLE);
            } else {
                sendFail.setVisibility(View.GONE);
            }
        }
        String msg = item.getContext();
        TextView tvTitle = holder.getView(R.id.tv_content_title);
        TextView tvNum = holder.getView(R.id.tv_content_num);
        TextView tvState = holder.getView(R.id.tv_state);
        try {
            JSONObject object = new JSONObject(msg);
            // optString returns an empty string for missing keys. A record without msgId therefore
            // takes the plain share title below, and a missing number prints nothing after the
            // colon.
            String id = object.optString("msgId");
            String type = object.optString("type");
            String number = object.optString("number");
            // A request is recognised by the English word in any letter case or by its Chinese
            // form. Its state label is grey when accepted and red while pending; that state comes
            // from the record's acceptContact flag, not from the JSON.
            if (type.equalsIgnoreCase("ask") || type.equals("索要")) {
                tvTitle.setText("我想要你的联系方式");
                tvState.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.GONE);
                tvState.setText(item.isAcceptContact() ? "已接受" : "待接受");
                tvState.setTextColor(Color.parseColor(item.isAcceptContact() ? "#666666" : "#FF3F3F"));
            } else {
                tvState.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(id)) {
                    tvTitle.setText("我的");
                } else {
                    tvTitle.setText("我已接受，我的");
                }
                tvNum.setText(type + "：" + number);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * System rows render their content through createLinkSpannable, so HTML links inside it become
     * tappable.
     */
    private void convertSystemMsg(BaseViewHolder holder, ConversationItemEntity item) {
        TextView messageView = holder.getView(R.id.tv_chat_message);
        messageView.setText(createLinkSpannable(holder, item.getContext()));
    }

    /**
     * Quoted-message strip. It is hidden when the record has no reference id; otherwise it shows a
     * not-found placeholder until the lookup below fills it in.
     */
    private void convertReference(BaseViewHolder helper, ConversationItemEntity item) {
        LinearLayout layoutReference = helper.getView(R.id.layoutReference);
        layoutReference.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.getReferenceId()))
            return;
        layoutReference.setVisibility(View.VISIBLE);
        helper.setText(R.id.tvReferenceName, "引用内容不存在");
        final ImageView referenceVoice = helper.getView(R.id.referenceVoice);
        final SimpleDraweeView ivReferenceImage = helper.getView(R.id.ivReferenceImage);
        // The click handler reads the quoted record from the layout's tag, which is set only once
        // the lookup below finds it. A tap before that, after a failed lookup, or on a deleted
        // record shows the not-found toast.
        layoutReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationItemEntity referenceItem = (ConversationItemEntity) view.getTag();
                if (referenceItem == null || referenceItem.isDelete) {
                    ToastUtils.show(view.getContext(), "引用内容不存在");
                } else {
                    switch (referenceItem.getType()) {
                        //type 消息类型：1.=文字，2.=图片，3.=语音
                        case 1:
                            new XPopup.Builder(view.getContext()).isTouchThrough(true)
                                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                    .shadowBgColor(Color.WHITE).isLightStatusBar(true)
                                    .asCustom(new ChatReferenceTextDetail(view.getContext(), referenceItem.getContext()))
                                    .show();
                            break;
                        // Quoted images open in the image viewer with the thumbnail as the source
                        // view and saving disabled.
                        case 2:
                            new XPopup.Builder(view.getContext()).isTouchThrough(true)
                                    .asImageViewer(ivReferenceImage, referenceItem.isDelete ? "" : referenceItem.getContext(), new AlbumImageLoader())
                                    .isShowSaveButton(false)
                                    .setBgColor(Color.parseColor("#000000")).show();
                            break;
                        case 3:
                            // Quoted voices that cannot be played are ignored. Playback is keyed
                            // by a string built from a reference prefix plus the content.
                            if (!referenceItem.canPlay) {
                                return;
                            }
                            // The quote's icon animation starts before playback; the completion
                            // callback stops it and marks the quoted record as played.
                            startVoicePlayAnimation(referenceVoice, referenceItem);
                            EaseChatRowVoicePlayer.getInstance(view.getContext()).play(referenceItem.isDelete ? "" : referenceItem.getContext(), "referenceVoice" + referenceItem.getContext(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    stopVoicePlayAnimation(referenceVoice, referenceItem);
                                }
                            });
                            break;
                    }
                }

            }
        });
        // Looks the quoted record up by its message id. The error consumer swallows failures,
        // which leaves the placeholder in place.
        AppDataBase.getInstance().getConversationDao().getConversationEntityByEmMessageId(item.getReferenceId()).subscribe(new Consumer<ConversationItemEntity>() {
            @Override
            public void accept(ConversationItemEntity referenceItem) throws Exception {
                if (referenceItem == null) {
                    return;
                }
                layoutReference.setTag(referenceItem);
                // For received quotes, the display name prefers the note name over the sender
                // name. For quotes of own messages (location other than 1000), the current user's
                // nickname is used instead.
                String referenceNick = TextUtils.isEmpty(referenceItem.notesName) ? referenceItem.getToUserName() : referenceItem.notesName;
                if (referenceItem.getLocation() != 1000) {
                    referenceItem.setToUserName(DataBus.instance().getNickName());
                } else {
                    referenceItem.setToUserName(referenceNick);
                }
                // The location is forced to 1000 on the looked-up record, which is also the tag
                // object. As a result, start and stop of the voice animation use the received-side
                // icons for every quoted voice, whoever sent it.
                referenceItem.setLocation(1000);
                helper.setText(R.id.tvReferenceName, referenceItem.getToUserName() + "：");
                final SimpleDraweeView ivReferenceImage = helper.getView(R.id.ivReferenceImage);
                final LinearLayout referenceVoiceLayout = helper.getView(R.id.referenceVoiceLayout);
                final TextView referenceVoiceLength = helper.getView(R.id.referenceVoiceLength);
                switch (referenceItem.getType()) {
                    //type 消息类型：1.=文字，2.=图片，3.=语音
                    case 1:
                        ivReferenceImage.setVisibility(View.GONE);
                        referenceVoiceLayout.setVisibility(View.GONE);
                        // Text quotes replace the name line with name, colon and text, run through
                        // the emoji converter at size 16.
                        helper.setText(R.id.tvReferenceName, EmojiUtils.getExpressionString(mContext, referenceItem.getToUserName() + "：" + referenceItem.getContext(), 16));
                        break;
                    case 2:
                        ivReferenceImage.setVisibility(View.VISIBLE);
                        referenceVoiceLayout.setVisibility(View.GONE);
                        ivReferenceImage.setImageURI(referenceItem.isDelete ? "" : referenceItem.getContext());
                        break;
                    case 3:
                        ivReferenceImage.setVisibility(View.GONE);
                        referenceVoiceLayout.setVisibility(View.VISIBLE);
                        // The stored length is a decimal seconds string truncated toward zero,
                        // e.g. "12.7" becomes 12''.
                        referenceVoiceLength.setText(((int) Float.parseFloat(referenceItem.getLength())) + "''");
                        break;
                }
            }
        }, error -> {
        });
    }

    /**
     * Marks the conversation read as soon as an unread row is attached. The header count is
     * subtracted to turn the layout position into a data index, and the null check covers
     * positions that map to no data item.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ConversationItemEntity conversationItemEntity = getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
        if (conversationItemEntity != null && !conversationItemEntity.readStatus) {
            AppDataBase.getInstance().getConversationDao().clearUnReadNumById(conversationItemEntity.getConversationId());
        }
    }

    /**
     * Call record. The content holds a status code, and for codes 4 and 6 the length holds the
     * call duration in seconds.
     */
    private void convertCallStatus(BaseViewHolder helper, ConversationItemEntity item) {
        ImageView ivVoice = helper.getView(R.id.iv_voice_or_video);
        StringBuffer textBuff = new StringBuffer();
        // Code 5 is a cancelled call, worded for the caller when the record is own. Code 2 is a
        // declined call, worded as declined by the current user when received. Code 3 is an
        // interrupted call, codes 4 and 6 are completed calls with a duration, and anything else
        // is no answer. The buffer starts empty, so inserting at 0 acts as a plain append.
        if (item.getContext().equals("5")) {
            if (item.getLocation() == 2000) textBuff.insert(0, "已取消");
            else textBuff.insert(0, "对方已取消");
        } else if (item.getContext().equals("2")) {
            if (item.getLocation() == 1000) textBuff.insert(0, "已拒绝");
            else textBuff.insert(0, "对方已拒绝");
        } else if (item.getContext().equals("3")) {
            textBuff.insert(0, "通话中断");
        } else if (item.getContext().equals("4")) {
            // The duration in seconds goes to DateUtils.formatTime as milliseconds, e.g. length
            // "75" becomes 75000. The length must parse as an integer here.
            textBuff.insert(0, "通话完成 " + DateUtils.formatTime(Integer.valueOf(item.getLength()) * 1000L));
        } else if (item.getContext().equals("6")) {
            textBuff.insert(0, "通话完成 " + DateUtils.formatTime(Integer.valueOf(item.getLength()) * 1000L));
        } else {
            textBuff.insert(0, "通话无应答");
        }
        helper.setText(R.id.tv_chat_message, textBuff.toString());
        // Type 6 draws the voice-call icon; any other type draws the video icon.
        ivVoice.setImageResource(item.getType() == 6 ? R.drawable.ic_chat_voice_call : R.drawable.ic_chat_video_call_left);
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Call rows offer neither copy nor revoke in the options popup.
                chatItemOption(helper.getView(R.id.ll_chat_message), item, false, false);
                return true;
            }
        });
        helper.getView(R.id.ll_chat_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bubble posts the call type on the chat_list_to_call channel of
                // LiveEventBus.
                LiveEventBus.get("chat_list_to_call", Integer.class).post(item.getType());
            }
        });
    }

    /**
     * Gift row. The SVGA view is hidden and the static image shown on every bind, and the name
     * line reads name, x, count.
     */
    private void convertGift(BaseViewHolder helper, ConversationItemEntity item) {
        SvgaPlayView ivGiftIcon = helper.getView(R.id.iv_chat_gift_icon);
        SimpleDraweeView ivGift = helper.getView(R.id.iv_chat_gift);
        TextView tvName = helper.getView(R.id.tv_chat_gift_name_num);
        ivGiftIcon.setVisibility(View.GONE);
        ivGift.setVisibility(View.VISIBLE);
        ivGift.setImageURI("https://assets.example" + item.getGiftIcon());
        tvName.setText(item.getGiftName() + "x" + item.getNum());
        // Own gifts show the resend icon only for send status 1, and the icon is registered as a
        // child click target.
        if (item.getLocation() == 2000) {
            View sendFail = helper.getView(R.id.iv_send_again);
            if (item.getSendStatus() == 1) {
                // 发送失败
                sendFail.setVisibility(View.VISIBLE);
            } else {
                sendFail.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.iv_send_again);
        }
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                chatItemOption(helper.getView(R.id.ll_chat_message), item, false, false);
                return true;
            }
        });
    }

    /**
     * Voice row: length label, bubble width, colours, read markers and playback wiring.
     */
    private void convertVoice(BaseViewHolder holder, ConversationItemEntity item) {
        final TextView tvTime = holder.getView(R.id.tv_length);
        final TextView tvFailTime = holder.getView(R.id.tv_fail_length);
        String time = "0''";
        float lengthValue = 0f;
        // The length string holds decimal seconds, e.g. "8.9" shows 8''. If the string is null or
        // malformed, the label falls back to 0'' and the width calculation uses 0.
        try {
            lengthValue = Float.parseFloat(item.getLength());
            time = ((int) lengthValue) + "''";
        } catch (Exception e) {
        }
        holder.setText(R.id.tv_length, time);
        holder.setText(R.id.tv_fail_length, time);
        final ImageView ivVoice = holder.getView(R.id.iv_voice);
        final ImageView ivFailVoice = holder.getView(R.id.iv_fail_voice);
        final RelativeLayout bubble = holder.getView(R.id.bubble);
        final LinearLayout failLayout = holder.getView(R.id.ll_send_fail);
        final TextView tvFail = holder.getView(R.id.tv_voice_fail);
        // Unplayable voices are dimmed to 40 percent opacity, and their taps are ignored below.
        bubble.setAlpha(item.canPlay ? 1 : 0.4f);
        // Extra width from VoiceLengthUtils for this duration. It is applied as left padding on
        // own rows and right padding on received ones, so longer clips draw longer bubbles.
        int voiceLength = VoiceLengthUtils.getVoiceLength(mContext, lengthValue);
        if (item.getLocation() == 2000) {
            View sendFail = holder.getView(R.id.iv_send_again);
            sendFail.setVisibility(View.GONE);
            switch (item.getSendStatus()) {
                case 0:
                    sendFail.setVisibility(View.GONE);
                    break;
                case 1: // 发送失败
                    sendFail.setVisibility(View.VISIBLE);
                    break;
                default:
                    sendFail.setVisibility(View.GONE);
                    break;
            }
            holder.addOnClickListener(R.id.iv_send_again);
            tvTime.setPadding(voiceLength, 0, 0, 0);
            tvFailTime.setPadding(voiceLength, 0, 0, 0);
            // Own voices that cannot be played show the failure label.
            tvFail.setVisibility(item.canPlay ? View.GONE : View.VISIBLE);
            // When the user's bubble defines a right text colour, its right image becomes the
            // bubble background and the icon and time take that colour. Otherwise the default
            // right bubble, icon and grey tint are restored, which also clears a custom style left
            // by a recycled row.
            if (!TextUtils.isEmpty(chatBubble.getRight_text_color())) {
                LoadDian9TuUtil.loadDian9Tu(mContext, bubble, chatBubble.getRight_image());
                ivVoice.setImageTintList(ColorStateList.valueOf(Color.parseColor(chatBubble.getRight_text_color())));
                ivVoice.setImageTintMode(PorterDuff.Mode.SRC_IN);
                tvTime.setTextColor(Color.parseColor(chatBubble.getRight_text_color()));
            } else {
                ivVoice.setImageResource(R.drawable.ic_right_voice);
                tvTime.setTextColor(mContext.getResources().getColor(R.color.c_333333));
                bubble.setBackgroundResource(R.drawable.bg_chat_pop_normal_right);
                ivVoice.setImageTintList(ColorStateList.valueOf(Color.parseColor("#333333")));
                ivVoice.setImageTintMode(PorterDuff.Mode.SRC_IN);
            }
            TextView tvBeReadStatus = holder.getView(R.id.tvBeReadStatus);
            // The read label is used only when DataBus reports the user as an anchor. Status 2
            // shows read or unread from hasBeRead, and status 1 hides the label.
            if (DataBus.instance().isAnchor()) {
                tvBeReadStatus.setVisibility(View.VISIBLE);
                if (item.sendStatus == 2) {
                    if (item.hasBeRead) {
                        tvBeReadStatus.setText("已读");
                    } else {
                        tvBeReadStatus.setText("未读");
                    }
                } else if (item.sendStatus == 1) {
                    tvBeReadStatus.setVisibility(View.GONE);
                }
            } else {
                tvBeReadStatus.setVisibility(View.GONE);
            }
        } else {
            tvTime.setPadding(0, 0, voiceLength, 0);
            tvFailTime.setPadding(0, 0, voiceLength, 0);
            // The unread dot is shown for received voices that are playable and have not been
            // played yet.
            holder.setVisible(R.id.view_read, !item.playStatus && item.canPlay);
            tvFail.setVisibility(View.GONE);
            // Defaults for received voices are applied first and then overridden when the sender's
            // bubble JSON has a left image. In that case its left text colour must be a string
            // that Color.parseColor accepts.
            ivVoice.setImageResource(R.drawable.ic_left_voice);
            tvTime.setTextColor(Color.parseColor("#333333"));
            bubble.setBackgroundResource(R.drawable.bg_chat_pop_normal_left);
            ivVoice.setImageTintList(ColorStateList.valueOf(Color.parseColor("#333333")));
            ivVoice.setImageTintMode(PorterDuff.Mode.SRC_IN);
            if (item.chatBubble != null && !TextUtils.isEmpty(item.chatBubble)) {
                ChatBubble bubble1 = GsonUtils.fromJson(item.chatBubble, ChatBubble.class);
                if (bubble1 != null && !TextUtils.isEmpty(bubble1.getLeft_image())) {
                    LoadDian9TuUtil.loadDian9Tu(mContext, bubble, bubble1.getLeft_image());
                    tvTime.setTextColor(Color.parseColor(bubble1.getLeft_text_color()));
                    ivVoice.setImageTintList(ColorStateList.valueOf(Color.parseColor(bubble1.getLeft_text_color())));
                    ivVoice.setImageTintMode(PorterDuff.Mode.SRC_IN);
                }
            }
        }
        // On tap, unplayable voices and repeated fast clicks are ignored. Whatever the shared
        // player is playing is stopped, then this voice plays. The local file is used when the
        // remote content is empty or the player still reports playing after the stop.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.canPlay) {
                    return;
                }
                if (ViewExt.isFastClick(v)) {
                    return;
                }
                EaseChatRowVoicePlayer.getInstance(mContext).stop();
                String path = item.getContext();
                if (TextUtils.isEmpty(path) || EaseChatRowVoicePlayer.getInstance(mContext).isPlaying()) {
                    path = "file://" + item.getLocalPath();
                }
                startVoicePlayAnimation(ivVoice, item);
                // On completion the static icon is restored and the record is marked as played.
                EaseChatRowVoicePlayer.getInstance(mContext).play(path, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopVoicePlayAnimation(ivVoice, item);
                    }
                });
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Revoke is offered only for records with send status 2 and a non-empty
                // emMessageId; copy is not offered for voice.
                chatItemOption(bubble, item, false, item.sendStatus == 2 && !TextUtils.isEmpty(item.emMessageId));
                return true;
            }
        });
    }

    /**
     * Text row. Type 9 content goes through the link builder; everything else goes through the
     * emoji converter at size 17.
     */
    private void convertMessage(BaseViewHolder helper, ConversationItemEntity item) {
        final String msg = item.getContext();
        if (item.getType() == 9) {
            helper.setText(R.id.tv_chat_message, createLinkSpannable(helper, msg));
        } else {
            helper.setText(R.id.tv_chat_message, EmojiUtils.getChatPopExpressionString(mContext, msg, 17));
        }

        helper.setVisible(R.id.ll_chat_message, true);
        if (item.getLocation() == 2000) {
            View sendFail = helper.getView(R.id.iv_send_again);
            sendFail.setVisibility(View.GONE);
            // Send statuses 1 and 3 both show the resend icon for own text. The click target is
            // registered whether or not the icon is visible.
            switch (item.getSendStatus()) {
                case 0:
                    sendFail.setVisibility(View.GONE);
                    break;
                case 1: // 发送失败
                case 3:
                    sendFail.setVisibility(View.VISIBLE);
                    break;
                default:
                    sendFail.setVisibility(View.GONE);
                    break;
            }
            helper.addOnClickListener(R.id.iv_send_again);
            if (!TextUtils.isEmpty(chatBubble.getLeft_image())) {
                helper.setTextColor(R.id.tv_chat_message, Color.parseColor(chatBubble.getRight_text_color()));
                LoadDian9TuUtil.loadDian9Tu(mContext, helper.getView(R.id.tv_chat_message), chatBubble.getRight_image());
            } else {
                helper.setTextColor(R.id.tv_chat_message, mContext.getResources().getColor(R.color.c_333333));
                helper.getView(R.id.tv_chat_message).setBackgroundResource(R.drawable.bg_chat_pop_normal_right);
            }

            TextView tvBeReadStatus = helper.getView(R.id.tvBeReadStatus);
            if (DataBus.instance().isAnchor()) {
                tvBeReadStatus.setVisibility(View.VISIBLE);
                if (item.sendStatus == 2) {
                    if (item.hasBeRead) {
                        tvBeReadStatus.setText("已读");
                    } else {
                        tvBeReadStatus.setText("未读");
                    }
                } else if (item.sendStatus == 1) {
                    tvBeReadStatus.setVisibility(View.GONE);
                }
            } else {
                tvBeReadStatus.setVisibility(View.GONE);
            }
        } else {
            // Received text starts from the default left bubble and grey colour. The sender's
            // bubble from the record's JSON overrides both when it has a left image.
            helper.setTextColor(R.id.tv_chat_message, Color.parseColor("#333333"));
            helper.getView(R.id.tv_chat_message).setBackgroundResource(R.drawable.bg_chat_pop_normal_left);
            if (item.chatBubble != null && !TextUtils.isEmpty(item.chatBubble)) {
                ChatBubble bubble = GsonUtils.fromJson(item.chatBubble, ChatBubble.class);
                if (bubble != null && !TextUtils.isEmpty(bubble.getLeft_image())) {
                    helper.setTextColor(R.id.tv_chat_message, Color.parseColor(bubble.getLeft_text_color()));
                    LoadDian9TuUtil.loadDian9Tu(mContext, helper.getView(R.id.tv_chat_message), bubble.getLeft_image());
                }
            }
        }

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Type 9 rows return false, so no options popup opens and the long press is not
                // consumed.
                if (item.getType() == 9) {
                    return false;
                }
                // Text rows are the only ones that pass true for copy to the options popup.
                chatItemOption(helper.getView(R.id.tv_chat_message), item, true, item.sendStatus == 2 && !TextUtils.isEmpty(item.emMessageId));
                return true;
            }
        });
    }

    /**
     * Builds the displayed text for system and type 9 messages. It also configures the TextView it
     * is given, setting the link colour and LinkMovementMethod; without the movement method the
     * spans would receive no taps.
     */
    private static SpannableStringBuilder createLinkSpannable(BaseViewHolder helper, String msg) {
        Spanned spanned = new SpannedString(msg);
        TextView tvMsg = helper.getView(R.id.tv_chat_message);
        tvMsg.setLinkTextColor(Color.parseColor("#B060FD"));
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        try {
            // Content is parsed as HTML only when ExtUtils.isHtml says so. On API 24 and later,
            // paragraphs are separated by single line breaks. A parse exception is logged and the
            // plain text is kept.
            if (ExtUtils.isHtml(msg)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(msg, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
                } else {
                    spanned = Html.fromHtml(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // The span array is a snapshot, so replacing spans inside the loop does not disturb the
        // iteration. Only URLSpans are replaced; other clickable spans keep their own behaviour.
        ClickableSpan[] clickableSpans = builder.getSpans(0, builder.length(), ClickableSpan.class);
        for (int i = 0; i < clickableSpans.length; i++) {
            ClickableSpan span = clickableSpans[i];
            if (span instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span;
                // Each URLSpan is swapped for a ClickableSpan over the same range with the same
                // flags. The getGold app link has its parameters parsed: an empty map stops there,
                // otherwise its id opens the coin popup. The gift link posts an event with no
                // payload. Any other URL goes to an ACTION_VIEW intent, where NEW_TASK lets the
                // start succeed from a non-Activity context; failures such as no matching handler
                // are swallowed.
                builder.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String url = urlSpan.getURL();
                                        PLog.e("LinkClick", "Link : " + url);
                                        if (url.startsWith("nl://message/getGold")) {
                                            Map<String, String> scheme = JPushSchemeUtil.getScheme(Uri.parse(url));
                                            if (scheme.isEmpty()) {
                                                return;
                                            }
                                            String id = scheme.get("id");
                                            PLog.e("LinkClick", "Link : " + id);
                                            GetSystemCoinPop.show(widget.getContext(), id);
                                        } else if (url.startsWith("nl://message/gift")) {
                                            LiveEventBus.get("show_gift_dialog").post(null);
                                        } else {
                                            try {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                tvMsg.getContext().startActivity(intent);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }, builder.getSpanStart(span),
                        builder.getSpanEnd(span),
                        builder.getSpanFlags(span));
                // Removing the original leaves the new span as the only clickable one on that
                // range.
                builder.removeSpan(span);
            }
        }
        return builder;
    }

    /**
     * Time label. The last adapter position always shows its time. Any other row shows it only
     * when ChatTimeUtil.getDateCount between its time and the next row's time is at least 5.
     */
    private void setLabelTime(BaseViewHolder holder, ConversationItemEntity item) {
        Long itemTime = item.getCreateTime();

        int position = holder.getLayoutPosition();
        if (position == this.getItemCount() - 1) {
            holder.setText(R.id.chat_date_time, ChatTimeUtil.getChatTimeString(itemTime));
            holder.setVisible(R.id.chat_date_time, true);
        } else {
            ConversationItemEntity dataItem = this.getData().get(position + 1);
            Long pretime = dataItem.getCreateTime();
            long delta = ChatTimeUtil.getDateCount(itemTime, pretime);

            if (delta >= 5L) {
                holder.setText(R.id.chat_date_time, ChatTimeUtil.getChatTimeString(itemTime));
                holder.setVisible(R.id.chat_date_time, true);
            } else {
                holder.getView(R.id.chat_date_time).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 9 uses the built-in system avatar and returns before any click listener is set.
     */
    private void convertAvatar(BaseViewHolder holder, ConversationItemEntity item) {
        AvatarFrameView ivIcon = holder.getView(R.id.iv_chat_user_icon);
        if (item.getType() == 9) {
            ivIcon.loadAvatarRes(R.drawable.ic_sys_msg_avatar);
            return;
        }
        // 2000 为自己发送的消息，1000 为收到的消息
        if (item.getLocation() == 2000) {
            // Own rows take the avatar, the gender-specific default and the frame from DataBus.
            ivIcon.loadAvatarWithDefault(DataBus.instance().getAvatar(), DataBus.instance().isFemale() ? R.drawable.defualt_female : R.drawable.defualt_male);
            ivIcon.setAvatarFrame(DataBus.instance().getAvatarFrame());
        } else {
            // For others' rows, the frame comes from the record's avatarFrame JSON, and tapping
            // the avatar opens the profile with the user id passed as a string.
            ivIcon.loadAvatarWithDefault(item.getToUserAvatar(), RankHelper.getFriendDefautAvatar());
            ivIcon.setAvatarFrame(GsonUtils.fromJson(item.avatarFrame, AvatarFrameEntity.class));
            holder.setOnClickListener(R.id.iv_chat_user_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalCenterActivity.class);
                    intent.putExtra("uid", item.getToUserId() + "");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private void convertPhoto(BaseViewHolder holder, ConversationItemEntity item) {
        holder.getView(R.id.iv_chat_photo).setVisibility(View.VISIBLE);
        // The photo view carries the record's conversation id as a tag, keyed by the avatar id.
        holder.getView(R.id.iv_chat_photo).setTag(R.id.iv_chat_user_icon, item.getConversationId());
        RoundedImageView ivPhoto = holder.getView(R.id.iv_chat_photo);
        String path = null;
        // For own photos the remote content is used, unless it is empty or the view already holds
        // a drawable; in those cases the local file is used when a local path exists. For example,
        // a just-sent photo with no remote address yet loads from the file.
        if (item.getLocation() == 2000) {
            path = item.getContext();
            Drawable drawable = ivPhoto.getDrawable();
            if ((TextUtils.isEmpty(path) || drawable != null) && !TextUtils.isEmpty(item.getLocalPath()))
                path = "file://" + item.getLocalPath();
            View sendFail = holder.getView(R.id.iv_send_again);
            sendFail.setVisibility(View.GONE);
            sendFail.setVisibility(View.GONE);
            switch (item.getSendStatus()) {
                case 0:
                    sendFail.setVisibility(View.GONE);
                    break;
                case 1: // 发送失败
                case 3:
                    sendFail.setVisibility(View.VISIBLE);
                    break;
                default:
                    sendFail.setVisibility(View.GONE);
                    break;
            }
            holder.addOnClickListener(R.id.iv_send_again);
            TextView tvBeReadStatus = holder.getView(R.id.tvBeReadStatus);
            if (DataBus.instance().isAnchor()) {
                tvBeReadStatus.setVisibility(View.VISIBLE);
                if (item.sendStatus == 2) {
                    if (item.hasBeRead) {
                        tvBeReadStatus.setText("已读");
                    } else {
                        tvBeReadStatus.setText("未读");
                    }
                } else if (item.sendStatus == 1) {
                    tvBeReadStatus.setVisibility(View.GONE);
                }
            } else {
                tvBeReadStatus.setVisibility(View.GONE);
            }
        } else {
            path = item.getContext();
        }
        // The stored width and height must be integer strings for Integer.valueOf. The displayed
        // size itself is derived from the loaded drawable in setImageSize.
        setImageSize(Uri.parse(path), ivPhoto, Integer.valueOf(item.getImageWidth()), Integer.valueOf(item.getImageHeight()));
        String finalPath = path;
        // Tapping opens a single-image viewer with saving enabled, using the tapped view as the
        // source for its transition.
        holder.setOnClickListener(R.id.iv_chat_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(finalPath);
                CustomImageViewerPopupView customImageViewerPopupView = new CustomImageViewerPopupView(mContext);
                customImageViewerPopupView.setImageUrls(list).setBgColor(Color.parseColor("#000000"))
                        .setXPopupImageLoader(new AlbumImageLoader()).isShowSaveButton(true).setSrcView((ImageView) v, 0);
                new XPopup.Builder(mContext).isTouchThrough(true)
                        .asCustom(customImageViewerPopupView)
                        .show();
            }
        });
        holder.setOnLongClickListener(R.id.iv_chat_photo, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                chatItemOption(v, item, false, item.sendStatus == 2 && !TextUtils.isEmpty(item.emMessageId));
                return true;
            }
        });
    }

    /**
     * Sizes the bubble image from the loaded drawable. The maximum width is the screen width minus
     * twice dp_12 minus dp_73. The maximum height keeps a 240:330 ratio to it, e.g. 660 px wide
     * gives 480 px high.
     */
    public void setImageSize(Uri uri, final RoundedImageView imageView, int imageWidth, int imageHeight) {
        int mMinPicWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_12) * 2;
        final int mMaxWidth = DisplayUtil.screenWidth(mContext) - mMinPicWidth - mContext.getResources().getDimensionPixelSize(R.dimen.dp_73);
        final int mMaxHeight = (mMaxWidth * mContext.getResources().getDimensionPixelSize(R.dimen.dp_240)) / mContext.getResources().getDimensionPixelSize(R.dimen.dp_330);
        // 单图时候的图片最小宽高
        final int[] MIN_SINGLE_IMG_SIZE = {mContext.getResources().getDimensionPixelSize(R.dimen.dp_100)};
        Glide.with(imageView).asDrawable().load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        int[] newSize = new int[]{mMaxWidth, mMaxHeight};
                        // Drawables without an intrinsic size take the maximum box. An image
                        // larger than the box on both sides is scaled by whichever side overflows
                        // more. For example, 1320x1200 against 660x480 compares 1320*480 with
                        // 660*1200; the first is smaller, so the height is pinned and the result
                        // is 528x480.
                        if (width <= 0 || height <= 0) {
                            width = newSize[0];
                            height = newSize[1];
                        } else if (width > newSize[0] && height > newSize[1]) {
                            if (width * newSize[1] < newSize[0] * height) {
                                width = width * newSize[1] / height;
                                height = newSize[1];
                            } else {
                                height = height * newSize[0] / width;
                                width = newSize[0];
                            }
                        } else if (width > newSize[0] && height <= newSize[1]) {
                            height = height * newSize[0] / width;
                            width = newSize[0];
                        } else if (width <= newSize[0] && height > newSize[1]) {
                            width = width * newSize[1] / height;
                            height = newSize[1];
                        }


                        // Each side is then raised to at least dp_100 on its own. A thin result
                        // such as 150x480 therefore becomes dp_100 wide if that is larger, which
                        // changes its proportions.
                        if (width < MIN_SINGLE_IMG_SIZE[0]) {
                            width = MIN_SINGLE_IMG_SIZE[0];
                        }
                        if (height < MIN_SINGLE_IMG_SIZE[0]) {
                            height = MIN_SINGLE_IMG_SIZE[0];
                        }
                        // The new size is written to the view's layout params before the drawable
                        // is set, so the row lays out at that size.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Swaps in the animated drawable for the row's side and starts it. The resource must be an
     * AnimationDrawable, or the cast fails.
     */
    public void startVoicePlayAnimation(ImageView ivVoice, ConversationItemEntity item) {
        if (item.getLocation() == 2000) {
            ivVoice.setImageResource(R.drawable.voice_to_icon);
        } else {
            ivVoice.setImageResource(R.drawable.voice_from_icon);
        }
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Stops the tracked animation, restores the static icon for the row's side, and records the
     * item as played in the conversation table by its id.
     */
    public void stopVoicePlayAnimation(ImageView ivVoice, ConversationItemEntity item) {
        if (voiceAnimation != null)
            voiceAnimation.stop();
        if (item.getLocation() == 2000) {
            ivVoice.setImageResource(R.drawable.ic_right_voice);
        } else {
            ivVoice.setImageResource(R.drawable.ic_left_voice);
        }
        AppDataBase.getInstance().getConversationDao().changePlayStatus(item.getConversationId(), true);
    }

    /**
     * SVGA callback that holds its record through a SoftReference, which lets the record be
     * reclaimed under memory pressure. All four callbacks are empty.
     */
    private static class AdapterPlayAnimationCallback implements SVGACallback {
        private SoftReference<ConversationItemEntity> conversationItemEntitySoftReference;

        public AdapterPlayAnimationCallback(ConversationItemEntity conversationItemEntity) {
            this.conversationItemEntitySoftReference = new SoftReference<>(conversationItemEntity);
        }

        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onRepeat() {

        }

    }

    /**
     * Spins the view around its centre forever, linearly, one turn per 2000 ms, starting after 10
     * ms; a repeat count of -1 is Animation.INFINITE.
     */
    private void startSendingAnim(final ImageView view) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        animation.setRepeatCount(-1);
        animation.setStartOffset(10);
        view.startAnimation(animation);
    }

    /**
     * Options popup anchored above the view, centred horizontally, offset by 2 dp and destroyed on
     * dismiss; the flags decide whether copy and revoke are shown. The three callbacks copy the
     * content text, hand the record to the reference listener, and delete its row by conversation
     * id.
     */
    private void chatItemOption(View anchorView, ConversationItemEntity item, boolean showCopy, boolean showRevoke) {
        new XPopup.Builder(mContext)
                .hasShadowBg(false).isTouchThrough(true)
                .isDestroyOnDismiss(true)
                .atView(anchorView)
                .popupPosition(PopupPosition.Top)
                .isCenterHorizontal(true)
                .offsetY(XPopupUtils.dp2px(mContext, 2))
                .hasShadowBg(false)
                .asCustom(new ChatBubbleAttachPopup(mContext, showCopy, showRevoke, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                ExtUtils.copyText(mContext, item.getContext());
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The quote action is forwarded only when a listener is set, and
                                // it receives the same record the row was bound with.
                                if (referenceListener != null) {
                                    referenceListener.OnReference(item);
                                }
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Deletion goes straight to the database by conversation id; the
                                // adapter's own list is not changed here.
                                AppDataBase.getInstance().getConversationDao().delConversationById(item.getConversationId());
                                return null;
                            }
                        }

                )).show();
    }
}
