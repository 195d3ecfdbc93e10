/*
 * Fetches one page of live listings for a fixed type and publishes each result, tagged with the
 * load event that requested it; a failed request still publishes an empty model before loadError
 * runs.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hl.nianliao.biz2.live.LiveBiz;
import com.hl.nianliao.biz2.model.LiveListModel;
import com.hl.nianliao.databus.LoadEvent;
import com.ning.libnet.net2.RequestListener;

public class LiveListViewModel extends BaseListFragmentViewModel<LiveListModel> {

    /**
     * Sent as the type filter with every page request.
     */
    String mType = "";

    public LiveListViewModel(@NonNull Application application, String type) {
        super(application);
        mType = type;

    }

    @Override
    public void doLoadData(int page, LoadEvent event) {
        LiveBiz.getInstance().getLiveList(null, page, mType, new RequestListener<LiveListModel>() {
            @Override
            public void onSuccess(String tag, LiveListModel model) {
                model.event = event;
                _getData().setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                // A failed request still reaches observers of the data, as an empty model carrying
                // the same event.
                LiveListModel model = new LiveListModel();
                model.event = event;
                _getData().setValue(model);
                loadError();
            }
        });
    }
}
