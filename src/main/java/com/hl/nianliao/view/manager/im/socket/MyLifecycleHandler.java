/*
 * Counts started activities in one shared instance. Going from zero to one fires
 * onBecameForeground() and going from one to zero fires onBecameBackground(), each with the
 * activity that caused it. Listeners sit in a copy-on-write list, so a listener may add or remove
 * listeners during a notification.
 */
package com.hl.nianliao.view.manager.im.socket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (its first activity starts) and when it goes to the
 * background (its last started activity stops). DirectApp registers it.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);
    }

    private static final MyLifecycleHandler INSTANCE = new MyLifecycleHandler();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of activities between onStart and onStop. When one activity opens another, the new
     * one starts before the old one stops, so the count stays above zero.
     */
    private int started;

    public static MyLifecycleHandler getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: the check sees the count before this start, so only the first start
        // fires.
        if (started++ == 0) {
            for (Listener l : listeners) l.onBecameForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: fires when the last started activity stops.
        if (--started == 0) {
            for (Listener l : listeners) l.onBecameBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
