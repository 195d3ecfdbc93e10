package com.hl.nianliao.databus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for events: an observer gets only the values set after it started observing, except that a value set
 * while nobody observed yet (a screen's part setting its start value before the screen observes) goes to the first.
 */
public class LiveEvent<T> extends MutableLiveData<T> {
    private int version;
    private boolean unobserved;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        int start = unobserved ? version - 1 : version;
        unobserved = false;
        super.observe(owner, new Observer<T>() {
            int seen = start;

            @Override
            public void onChanged(T value) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        version++;
        unobserved = !hasObservers();
        super.setValue(value);
    }
}
