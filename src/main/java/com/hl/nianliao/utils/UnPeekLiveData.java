/*
 * Wraps every observer so it is only called for values set after it was registered. A shared
 * version counter rises on each setValue call, and each wrapper remembers the counter at
 * registration and forwards a value only once the counter has moved past that number. The wrappers
 * map lets removeObserver find the wrapper that belongs to the caller's original observer.
 */
package com.hl.nianliao.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** A LiveData that gives each observer only the values set after it started observing (no replay of the last value). */
public class UnPeekLiveData<T> extends MutableLiveData<T> {
    private final AtomicInteger version = new AtomicInteger(0);
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    public UnPeekLiveData() {
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        // When the caller passes in a wrapper itself, its map entry is found and removed through
        // the observer it wraps.
        if (wrapper == null && observer instanceof Fresh) wrappers.remove(((Fresh<?>) observer).inner);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(T value) {
        // The version is raised before delivery, so an observer registered at version 3 receives
        // the value that moves it to 4.
        version.incrementAndGet();
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> wrapper = new Fresh<>(observer, version, version.get());
        wrappers.put(observer, wrapper);
        return wrapper;
    }

    private static final class Fresh<T> implements Observer<T> {
        final Observer<? super T> inner;
        private final AtomicInteger version;
        private final int start;

        Fresh(Observer<? super T> inner, AtomicInteger version, int start) {
            this.inner = inner;
            this.version = version;
            this.start = start;
        }

        @Override
        public void onChanged(T value) {
            // An equal version means nothing has been set since registration, so the replay of the
            // current value on first activation is skipped.
            if (version.get() > start) inner.onChanged(value);
        }
    }
}
