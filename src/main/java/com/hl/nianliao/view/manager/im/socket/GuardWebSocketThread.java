/*
 * A single daemon thread checks the login state every five seconds and connects or disconnects the
 * IMSocketBase singleton to match. It ends only when interrupted.
 */
package com.hl.nianliao.view.manager.im.socket;

import com.hl.nianliao.databus.DataBus;

/** Keeps the app's socket connected while a user is logged in, and closes it after logout. */
public class GuardWebSocketThread extends Thread {
    private static final long CHECK_MS = 5000;
    private static final GuardWebSocketThread INSTANCE = new GuardWebSocketThread();

    private GuardWebSocketThread() {
        super("GuardWebSocket");
        setDaemon(true);
    }

    public static GuardWebSocketThread instance() {
        return INSTANCE;
    }

    @Override
    public synchronized void start() {
        // start() may be called any number of times, but only a thread in the NEW state is
        // started, because a Thread cannot be started twice.
        if (getState() == State.NEW) super.start();
    }

    @Override
    public void run() {
        while (true) {
            if (DataBus.instance().isLogin()) IMSocketBase.instance().connect();
            else IMSocketBase.instance().disconnect();
            try {
                Thread.sleep(CHECK_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
