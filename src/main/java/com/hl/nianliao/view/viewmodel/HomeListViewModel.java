/*
 * Loads paged home list entries for one type fixed at construction. Each page is tagged with its
 * LoadEvent and set on the base list data, and failures also call loadError().
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hl.nianliao.biz2.home.HomeBiz;
import com.hl.nianliao.biz2.model.HomeListModel;
import com.hl.nianliao.databus.LoadEvent;
import com.ning.libnet.net2.RequestListener;

public class HomeListViewModel extends BaseListFragmentViewModel<HomeListModel>  {
    /**
     * Set only in the constructor and never changed, so a different type needs a new view model.
     */
    private String mType;
    public HomeListViewModel(@NonNull Application application, String type) {
        super(application);
        mType = type;
    }

    @Override
    public void doLoadData(int page, LoadEvent event) {
        // The page number comes from the base class's paging.
        HomeBiz.getInstance().getHomeList(null, page, mType, new RequestListener<HomeListModel>() {
            @Override
            public void onSuccess(String tag, HomeListModel model) {
                model.event=event;
                _getData().setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                // The failure model carries errCode 1 whatever the server sent, and the server's
                // message is not kept.
                HomeListModel model =new HomeListModel();
                model.event=event;
                try {
                    model.errCode = 1;
                } catch (NumberFormatException e) {
                    model.errCode = -1;
                }
                _getData().setValue(model);
                loadError();
            }
        });
    }
}
