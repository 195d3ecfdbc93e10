/*
 * Loads pages of official notices through ChatBiz into the data LiveData of
 * BaseListFragmentViewModel. Every result, success or failure, is tagged with the LoadEvent that
 * requested it before it is delivered. Failures also trigger the base class's loadError.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hl.nianliao.biz2.chat.ChatBiz;
import com.hl.nianliao.biz2.model.OfficialNotifyEntity;
import com.hl.nianliao.databus.LoadEvent;
import com.ning.libnet.net2.RequestListener;

public class OfficialNotifyVM extends BaseListFragmentViewModel<OfficialNotifyEntity> {
    public OfficialNotifyVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void doLoadData(int page, LoadEvent event) {
        ChatBiz.getInstance().getNoticeList(page, new RequestListener<OfficialNotifyEntity>() {
            @Override
            public void onSuccess(String tag, OfficialNotifyEntity data) {
                // The event is attached before setValue, so the observer sees which load produced
                // this page.
                data.event = event;
                _getData().setValue(data);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                OfficialNotifyEntity entity = new OfficialNotifyEntity();
                entity.event = event;
                try {
                    entity.errCode = Integer.valueOf(code);
                } catch (NumberFormatException e) {
                    // A non-numeric code falls back to -1.
                    entity.errCode = -1;
                }
                _getData().setValue(entity);
                // Runs after the error entity has been delivered, so observers get the tagged
                // entity first.
                loadError();
            }
        });
    }
}
