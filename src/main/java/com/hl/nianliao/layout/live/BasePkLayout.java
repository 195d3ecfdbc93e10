package com.hl.nianliao.layout.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.im.PkEndMessage;
import com.hl.nianliao.biz2.model.im.PkGiftMessage;
import com.hl.nianliao.biz2.model.im.PkStartMessage;
import com.hl.nianliao.view.manager.im.HIMManager;
import com.hl.nianliao.view.viewmodel.StreamControlViewModel;

/**
 * The PK bar of a live room: shown while a PK runs, with its countdown, the two rooms' heat and, once it ends, the
 * final heat and the punishment of the losing side until co-hosting ends. Heat is shown from this room's side (left) against the other room's (right).
 */
public abstract class BasePkLayout extends RelativeLayout {
    private StreamControlViewModel controlViewModel;
    private PkCountDownTimeLayout countDown;
    private PkPunishLayout punish;
    private PkProgressLayout progress;
    private String ownTopic = "";
    private String otherTopic = "";

    private final Observer<PkStartMessage> startObserver = this::onPkStart;
    private final Observer<PkGiftMessage> heatObserver = msg -> showHeat(msg.liveId, msg.heat, msg.byHeat);
    private final Observer<PkEndMessage> endObserver = this::onPkEnd;

    public BasePkLayout(Context context) {
        super(context);
        init(context);
    }

    public BasePkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasePkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BasePkLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /** True for the anchor's own screen, false for a viewer's. */
    protected abstract boolean isStreamOwner();

    private void init(Context context) {
        inflate(context, R.layout.layout_pk, this);
        countDown = findViewById(R.id.layout_pk_countdown_time);
        punish = findViewById(R.id.pk_punish_layout);
        progress = findViewById(R.id.pkpblayout);
        punish.setVisibility(GONE);
        setVisibility(GONE);
        FragmentActivity activity = (FragmentActivity) context;
        controlViewModel = ViewModelProviders.of(activity).get(StreamControlViewModel.class);
        // the result stays until co-hosting ends (a viewer's screen hears that as the PK stopping)
        (isStreamOwner() ? controlViewModel.lianmai : controlViewModel.isStartPK).observe(activity, on -> {
            if (!Boolean.TRUE.equals(on)) hidePk();
        });
    }

    private void onPkStart(PkStartMessage msg) {
        // liveId is the room that started the PK; its topic comes first
        boolean weStarted = TextUtils.equals(msg.liveId, controlViewModel.getRoomID());
        ownTopic = weStarted ? msg.content : msg.byContent;
        otherTopic = weStarted ? msg.byContent : msg.content;
        setVisibility(VISIBLE);
        punish.setVisibility(GONE);
        progress.resetData();
        long end = parseLong(msg.endTime) * 1000;
        countDown.setTime(System.currentTimeMillis(), end);
    }

    private void onPkEnd(PkEndMessage msg) {
        countDown.setViewsGone();
        int[] heats = showHeat(msg.endLiveId, msg.heat, msg.byHeat);
        if (heats[0] == heats[1]) return;
        String loserTopic = heats[0] < heats[1] ? ownTopic : otherTopic;
        if (!TextUtils.isEmpty(loserTopic)) {
            punish.setPunish(loserTopic);
            punish.setVisibility(VISIBLE);
        }
    }

    /** Shows the heats; heat belongs to liveId's room, byHeat to the other. Returns {ours, theirs}. */
    private int[] showHeat(String liveId, String heat, String byHeat) {
        boolean ours = TextUtils.equals(liveId, controlViewModel.getRoomID());
        int a = (int) parseLong(heat);
        int b = (int) parseLong(byHeat);
        int[] heats = ours ? new int[]{a, b} : new int[]{b, a};
        setVisibility(VISIBLE);
        progress.upDataProgress(heats[0], heats[1]);
        return heats;
    }

    private void hidePk() {
        countDown.setViewsGone();
        punish.setVisibility(GONE);
        setVisibility(GONE);
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HIMManager.Room room = HIMManager._getInstance().room;
        room.pkStart.observe(startObserver);
        room.pkGift.observe(heatObserver);
        room.pkEnd.observe(endObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        HIMManager.Room room = HIMManager._getInstance().room;
        room.pkStart.removeObserver(startObserver);
        room.pkGift.removeObserver(heatObserver);
        room.pkEnd.removeObserver(endObserver);
        super.onDetachedFromWindow();
    }
}
