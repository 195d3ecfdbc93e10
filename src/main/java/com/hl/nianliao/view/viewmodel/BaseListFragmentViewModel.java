package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.databus.LoadEvent;

/**
 * Base of the paged list view models: loadData(event) picks the page (first page on init/retry and
 * pull-to-refresh, next page on load-more) and calls doLoadData; the subclass posts the answer
 * (with its event) to _getData() and calls loadError() when the load failed.
 */
public abstract class BaseListFragmentViewModel<M> extends AndroidViewModel {
    private static final int FIRST_PAGE = 1;

    protected int mPage = FIRST_PAGE;
    private LoadEvent mLastEvent;
    private final MutableLiveData<M> mData = new MutableLiveData<>();

    public BaseListFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<M> getData() {
        return mData;
    }

    protected MutableLiveData<M> _getData() {
        return mData;
    }

    public void loadData(LoadEvent event) {
        mLastEvent = event;
        mPage = event == LoadEvent.EVENT_LOAD_MORE ? mPage + 1 : FIRST_PAGE;
        doLoadData(mPage, event);
    }

    public abstract void doLoadData(int page, LoadEvent event);

    /** A failed load-more leaves the page where it was, so the next load-more asks for the same page again. */
    protected void loadError() {
        if (mLastEvent == LoadEvent.EVENT_LOAD_MORE && mPage > FIRST_PAGE) mPage--;
    }
}
