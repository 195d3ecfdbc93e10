package com.hl.nianliao.layout.live;

import android.widget.TextView;

import com.hl.nianliao.biz2.model.im.BaseRoomMessage;

/** Writes one live-room message into a text view as styled, clickable text. */
public interface IMessageSpanMatcher {
    void loadSpan(TextView textView, BaseRoomMessage msg);
}
