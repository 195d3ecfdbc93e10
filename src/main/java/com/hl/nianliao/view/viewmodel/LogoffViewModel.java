/*
 * Runs an account logoff request through LoginBiz and publishes the outcome as a BaseModel on
 * modelMutableLiveData. A failure is turned into a BaseModel that carries the error code and
 * message, so observers read both success and failure from the same field.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.login.LoginBiz;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class LogoffViewModel extends AndroidViewModel {
    /**
     * Holds either the server's BaseModel or one built from the failure code and message.
     */
    public MutableLiveData<BaseModel> modelMutableLiveData = new MutableLiveData<>();

    public LogoffViewModel(@NonNull Application application) {
        super(application);
    }

    public void logoff() {
        LoginBiz.getInstance().logoff(new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel data) {
                modelMutableLiveData.setValue(data);
            }

            @Override
            public void onFailure(String tag, String code, String errMsg) {
                BaseModel baseModel = new BaseModel();
                // The code must be a decimal integer string, since parseInt throws on anything
                // else.
                baseModel.errCode = Integer.parseInt(code);
                baseModel.errMsg = errMsg;
                // setValue delivers at once but must run on the main thread.
                modelMutableLiveData.setValue(baseModel);
            }
        });
    }

}
