/*
 * While attached, queues each gift from the room's gift stream and hands the gifts in arrival
 * order to two banner rows. A row asks for the next gift when its banner finishes, so at most two
 * gifts are on screen and the rest wait.
 */
package com.hl.nianliao.layout.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.im.RoomGift;
import com.hl.nianliao.layout.gift.GiftShowView;
import com.hl.nianliao.view.manager.im.HIMManager;

import java.util.ArrayDeque;

/** The live room's small gift banners: each gift sent in the chat room slides in on a free one of two rows, in order. */
public class BaseLiveGiftView extends FrameLayout {
    private final GiftShowView[] rows;
    private final ArrayDeque<RoomGift> waiting = new ArrayDeque<>();

    private final Observer<RoomGift> giftObserver = gift -> {
        waiting.add(gift);
        showNext();
    };

    public BaseLiveGiftView(Context context) {
        this(context, null);
    }

    public BaseLiveGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLiveGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.stream_layout_small_gift, this);
        rows = new GiftShowView[]{findViewById(R.id.giftShowView1), findViewById(R.id.giftShowView2)};
        // Each finished row calls showNext, so the queue drains without a timer.
        for (GiftShowView row : rows) row.setOnFinishListener(this::showNext);
    }

    private void showNext() {
        for (GiftShowView row : rows) {
            // Example: three gifts at once fill row one and row two, and the third waits for
            // whichever row finishes first.
            if (waiting.isEmpty()) return;
            if (!row.isShowing()) row.show(waiting.poll());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HIMManager._getInstance().room.gift.observe(giftObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        HIMManager._getInstance().room.gift.removeObserver(giftObserver);
        // Queued gifts are discarded, so they are not shown if the view is attached again.
        waiting.clear();
        super.onDetachedFromWindow();
    }
}
