/*
 * Publishes a post and, after a successful publish, refreshes the stored dynamic-task state. The
 * publish outcome reaches the screen through publishLiveData. The task refresh only writes to
 * Storage and reports nothing back.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.discover.DynamicBiz;
import com.hl.nianliao.biz2.home.HomeBiz;
import com.hl.nianliao.biz2.model.BasicEntity;
import com.hl.nianliao.biz2.model.DynamicTaskModel;
import com.hl.nianliao.utils.GsonUtils;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;
import com.bririra.storage.Key;
import com.bririra.storage.Storage;

/**
 * 动态发布
 */
public class DynamicPublishViewModel extends AndroidViewModel {

    /**
     * Holds the server model on success. On failure it is a new BaseModel with errCode (-1 if the
     * code cannot be parsed) and errMsg.
     */
    public MutableLiveData<BaseModel> publishLiveData = new MutableLiveData<>();


    public DynamicPublishViewModel(@NonNull Application application) {
        super(application);
    }

    public void publishDynamic(String simpleName, String type, String fontText, String topic, String url, String is_open) {

        // The argument order differs from this method's parameters: is_open is passed before
        // fontText. Keep this order when editing the call.
        DynamicBiz.getInstance().publishDynamic(null, simpleName, type, is_open, fontText, topic, url, new RequestListener<BaseModel>() {

            @Override
            public void onSuccess(String tag, BaseModel model) {
                // The result is set before the task request starts, so observers see the publish
                // outcome whatever the task request does.
                publishLiveData.setValue(model);

                getDynamicTask();
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model = new BaseModel();
                try {
                    // Any exception, including one from a null code, leaves errCode at -1.
                    model.errCode = Integer.valueOf(errCode);
                } catch (Exception e) {
                    model.errCode = -1;
                }
                model.errMsg = errMsg;
                publishLiveData.setValue(model);
            }
        });

    }

    /**
     * Stores whether is_show equals 1 as a boolean, and the whole task data as JSON. On failure
     * nothing is written, so earlier stored values stay.
     */
    public void getDynamicTask() {
        HomeBiz.getInstance().getDynamicTask(null, new RequestListener<BasicEntity<DynamicTaskModel>>() {
            @Override
            public void onSuccess(String tag, BasicEntity<DynamicTaskModel> entity) {
                Storage.instance().set(Key.IS_SHOW_DYNAMIC_TASK, entity.getData().getIs_show() == 1);
                Storage.instance().set(Key.DYNAMIC_TASK_INFO, GsonUtils.toJson(entity.getData()));
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }
}
