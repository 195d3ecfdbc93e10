/*
 * Wraps every observer in Once, and all wrappers share the pending flag. setValue raises the flag,
 * and the first wrapper notified clears it while delivering. Of several observers, only the first
 * notified sees each value, and an observer added later finds the flag already cleared. The
 * wrappers map links each caller's observer to its wrapper so removeObserver can find it.
 */
package com.hl.nianliao.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A LiveData whose every value is delivered once: to one observer, and not again to later observers. */
public class SingleLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Keyed by the caller's observer, so observing the same observer twice leaves only the latest
     * wrapper in the map.
     */
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    public SingleLiveData() {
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
        // Passing the wrapper itself also clears the map entry for the observer it wraps.
        if (wrapper == null && observer instanceof Once) wrappers.remove(((Once<?>) observer).inner);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> wrapper = new Once<>(observer, pending);
        wrappers.put(observer, wrapper);
        return wrapper;
    }

    private static final class Once<T> implements Observer<T> {
        final Observer<? super T> inner;
        private final AtomicBoolean pending;

        Once(Observer<? super T> inner, AtomicBoolean pending) {
            this.inner = inner;
            this.pending = pending;
        }

        @Override
        public void onChanged(T value) {
            // compareAndSet lets exactly one delivery through per setValue, even across observers.
            if (pending.compareAndSet(true, false)) inner.onChanged(value);
        }
    }
}
