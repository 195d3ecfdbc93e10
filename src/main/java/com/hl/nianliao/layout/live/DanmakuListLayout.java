/*
 * Shows the room's chat lines in a RecyclerView stacked from the bottom. Four IM room streams
 * (chat, join, gift, leave) feed add(); they are subscribed on attach and unsubscribed on detach.
 * add() decides between following the newest line and counting unread lines. The unread count goes
 * back to zero when the user reaches the bottom, either by scrolling or by tapping the tip.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.im.BaseRoomMessage;
import com.hl.nianliao.biz2.model.im.RoomEnter;
import com.hl.nianliao.biz2.model.im.RoomGift;
import com.hl.nianliao.biz2.model.im.RoomLeave;
import com.hl.nianliao.biz2.model.im.RoomMessage;
import com.hl.nianliao.view.adapter.DanmakuListAdapter;
import com.hl.nianliao.view.manager.im.HIMManager;

/**
 * The live room's chat list: text messages, arrivals, departures and gifts of the chat room as they come. It follows the newest
 * line unless the user has scrolled up; then a "new messages" tip counts what came and scrolls down when tapped.
 */
public class DanmakuListLayout extends RelativeLayout {
    /**
     * Cap on kept lines; beyond it the oldest line is dropped.
     */
    private static final int MAX_LINES = 200;

    private final RecyclerView list;
    private final DanmakuListAdapter adapter;
    private final View newChatTip;
    private final TextView tvNewChat;
    private int unread;

    /**
     * Kept as fields so that the exact instances can be removed on detach.
     */
    private final Observer<RoomMessage> messageObserver = this::add;
    private final Observer<RoomEnter> enterObserver = this::add;
    private final Observer<RoomGift> giftObserver = this::add;
    private final Observer<RoomLeave> leaveObserver = this::add;

    public DanmakuListLayout(Context context) {
        this(context, null);
    }

    public DanmakuListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pl_stream_layout_chatlist, this);
        list = findViewById(R.id.room_message_list);
        newChatTip = findViewById(R.id.rl_new_chat);
        tvNewChat = findViewById(R.id.tv_new_chat);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // New lines appear at the bottom, and a short list sits against the lower edge.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        adapter = new DanmakuListAdapter(context);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Reaching the end, by hand or by scrollToPosition, hides the tip and resets the
                // count.
                if (!recyclerView.canScrollVertically(1)) clearUnread();
            }
        });
        newChatTip.setVisibility(GONE);
        newChatTip.setOnClickListener(v -> scrollToNewest());
    }

    /** Adds a line at the bottom (the oldest goes when the list is full). */
    public void add(BaseRoomMessage message) {
        // Checked before the insert, because the new line can itself make the list scrollable. An
        // empty list counts as being at the bottom.
        boolean atBottom = adapter.getItemCount() == 0 || !list.canScrollVertically(1);
        adapter.addData(message);
        // Only one line is removed per add, so the size stays at or below MAX_LINES if it started
        // there. For example, the 201st line removes index 0 and leaves 200.
        if (adapter.getData().size() > MAX_LINES) adapter.remove(0);
        if (atBottom) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            // With the user scrolled up, the list stays put. For example, three arrivals show the
            // tip with the count 3.
            unread++;
            tvNewChat.setText(unread + "条新消息");
            newChatTip.setVisibility(VISIBLE);
        }
    }

    private void scrollToNewest() {
        // Guarded so that an empty list is not scrolled to position -1.
        if (adapter.getItemCount() > 0) list.scrollToPosition(adapter.getItemCount() - 1);
        clearUnread();
    }

    private void clearUnread() {
        unread = 0;
        newChatTip.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HIMManager.Room room = HIMManager._getInstance().room;
        room.chmsg.observe(messageObserver);
        room.join.observe(enterObserver);
        room.gift.observe(giftObserver);
        room.leaveroom.observe(leaveObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        HIMManager.Room room = HIMManager._getInstance().room;
        room.chmsg.removeObserver(messageObserver);
        room.join.removeObserver(enterObserver);
        room.gift.removeObserver(giftObserver);
        room.leaveroom.removeObserver(leaveObserver);
        super.onDetachedFromWindow();
    }
}
