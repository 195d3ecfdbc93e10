package com.hl.nianliao.databus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A callback list: each value set (from any thread) is handed to the observers registered at that moment, on the
 * main thread. Unlike LiveData nothing is replayed to an observer that registers later.
 */
public class LiveCallback<T> {
    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void observe(Observer<? super T> observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    /** Observes until the owner is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        observe(observer);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                removeObserver(observer);
            }
        });
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }

    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (Observer<? super T> o : observers) o.onChanged(value);
        } else {
            main.post(() -> setValue(value));
        }
    }

    public void call() {
        setValue(null);
    }
}
