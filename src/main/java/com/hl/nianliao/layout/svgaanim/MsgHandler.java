/*
 * Receives each message that MsgLooper dispatches to its registered handlers.
 */
package com.hl.nianliao.layout.svgaanim;

public interface MsgHandler<T> {
    void handleMessage(Msg<T> msg);
}
