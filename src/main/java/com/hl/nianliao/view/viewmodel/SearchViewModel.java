/*
 * Runs a paged user search whose filter values are fixed at construction. The base list class
 * calls doLoadData with a page number and a LoadEvent. The result is tagged with that event and
 * set on the inherited data LiveData, so observers receive each page together with the load that
 * asked for it. On failure an empty SearchModel with errCode 1 is published, and then loadError is
 * called.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hl.nianliao.biz2.home.HomeBiz;
import com.hl.nianliao.biz2.model.SearchModel;
import com.hl.nianliao.databus.LoadEvent;
import com.ning.libnet.net2.RequestListener;

public class SearchViewModel extends BaseListFragmentViewModel {
    /**
     * The filters start as empty strings, but the constructor overwrites all seven, so whatever
     * the caller passes, including null, is what gets sent.
     */
    private String key = "";
    private String authId = "";
    private String local = "";
    private String age = "";
    private String height = "";
    private String edu = "";
    private String home = "";

    public SearchViewModel(@NonNull Application application, String authId, String local, String age, String height, String edu, String home, String key) {
        super(application);
        this.authId = authId;
        this.local = local;
        this.age = age;
        this.height = height;
        this.edu = edu;
        this.home = home;
        this.key = key;
    }

    @Override
    public void doLoadData(int page, final LoadEvent event) {
        // All seven filter values go to HomeBiz on every page; only page changes between calls.
        HomeBiz.getInstance().searchList(page, authId, local, age, height, edu, home, key, new RequestListener<SearchModel>() {
            @Override
            public void onSuccess(String tag, SearchModel searchModel) {
                // The event is copied onto the server model so that observers get it with the page
                // data.
                searchModel.event = event;
                _getData().setValue(searchModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                SearchModel searchModel = new SearchModel();
                searchModel.event = event;
                try {
                    searchModel.errCode = 1;
                } catch (NumberFormatException e) {
                    searchModel.errCode = -1;
                }
                _getData().setValue(searchModel);
                // loadError runs after the error model has been set, so observers of the data see
                // the failed page before the base class reacts to the error.
                loadError();
            }
        });
    }
}
