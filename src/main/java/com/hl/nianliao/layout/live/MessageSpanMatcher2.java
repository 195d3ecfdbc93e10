/*
 * Turns one BaseRoomMessage into a single styled line and sets it on the text view. The line is an
 * optional level badge, then the sender's name as a clickable span, then a part chosen by message
 * type: gift, enter, leave, or a chat text with emoji images. Each part is appended with its own
 * span, so its colour ends where it does. Taps on the name post the sender's uid on the
 * "open_usercard" event.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hl.nianliao.biz2.model.im.BaseRoomMessage;
import com.hl.nianliao.biz2.model.im.RoomEnter;
import com.hl.nianliao.biz2.model.im.RoomGift;
import com.hl.nianliao.biz2.model.im.RoomLeave;
import com.hl.nianliao.view.emoji.util.EmojiUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Live-room message line: "Lv.n" badge, the sender's name (tap opens the user card) and the text, gift or
 * enter/leave notice, with the chat's emoji shown as pictures.
 */
public class MessageSpanMatcher2 implements IMessageSpanMatcher {
    private static final int NAME_COLOR = Color.parseColor("#FFE07A");
    private static final int LEVEL_COLOR = Color.parseColor("#FF9EC1");
    private static final int NOTICE_COLOR = Color.parseColor("#B3FFFFFF");
    private static final int GIFT_COLOR = Color.parseColor("#FF7BAC");

    private final Context context;

    public MessageSpanMatcher2(Context context) {
        this.context = context;
    }

    @Override
    public void loadSpan(TextView textView, BaseRoomMessage msg) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // No badge when the level is empty or "0".
        if (!TextUtils.isEmpty(msg.level) && !"0".equals(msg.level)) {
            append(text, "Lv." + msg.level + " ", new ForegroundColorSpan(LEVEL_COLOR));
        }
        // Falls back to the uid, then to "", so the name span is never built on null.
        String name = !TextUtils.isEmpty(msg.nickname) ? msg.nickname : msg.uid == null ? "" : msg.uid;
        append(text, name, new NameSpan(msg.uid));
        if (msg instanceof RoomGift) {
            RoomGift gift = (RoomGift) msg;
            // A missing gift name prints empty, and a missing count prints x1.
            append(text, " 送出 " + (gift.giftName == null ? "" : gift.giftName) + " x" + (TextUtils.isEmpty(gift.giftNum) ? "1" : gift.giftNum),
                    new ForegroundColorSpan(GIFT_COLOR));
        } else if (msg instanceof RoomEnter) {
            // An enter message shows its own content if it has one, otherwise a default text.
            append(text, " " + (TextUtils.isEmpty(msg.content) ? "来了" : msg.content), new ForegroundColorSpan(NOTICE_COLOR));
        } else if (msg instanceof RoomLeave) {
            append(text, " 离开了直播间", new ForegroundColorSpan(NOTICE_COLOR));
        } else {
            text.append("：");
            String content = msg.content == null ? "" : msg.content;
            // Emoji size is given in sp, taken from the view's text size. For example, 42 px at a
            // scaled density of 3.0 gives 14.
            int emojiSp = Math.round(textView.getTextSize() / textView.getResources().getDisplayMetrics().scaledDensity);
            text.append(EmojiUtils.getExpressionString(context, content, emojiSp));
        }
        textView.setText(text);
    }

    private static void append(SpannableStringBuilder text, String part, Object span) {
        int start = text.length();
        text.append(part);
        // Exclusive at both ends, so text appended later does not take on this span.
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static class NameSpan extends ClickableSpan {
        private final String uid;

        NameSpan(String uid) {
            this.uid = uid;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Messages without a uid have a name that does nothing when tapped.
            if (!TextUtils.isEmpty(uid)) LiveEventBus.get("open_usercard").post(uid);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Sets the name colour here because a ClickableSpan paints itself when drawn; the
            // underline that clickable spans get is removed.
            ds.setColor(NAME_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
