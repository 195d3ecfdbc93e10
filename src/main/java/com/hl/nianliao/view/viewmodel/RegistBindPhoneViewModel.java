/*
 * Drives phone binding during registration. sendSms requests a verification code for a number, and
 * bindPhone submits the phone, code, openid and channel, then publishes the login result. Each
 * failure is wrapped in a new model carrying errCode and errMsg and is set on the same LiveData as
 * a success, so observers tell the two apart by errCode.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.login.LoginBiz;
import com.hl.nianliao.biz2.model.FastLoginModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class RegistBindPhoneViewModel extends AndroidViewModel {
    public MutableLiveData<BaseModel> sendSmsMuta = new MutableLiveData<>();
    public MutableLiveData<FastLoginModel> bindPhone = new MutableLiveData<>();

    public RegistBindPhoneViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * openid and channel are forwarded unchanged to LoginBiz. The resulting FastLoginModel, or the
     * error model, goes to the bindPhone field, which shares the method's name.
     */
    public void bindPhone(String phone, String code, String openid, String channel) {
        LoginBiz.getInstance().bindPhone(phone, code, openid, channel, new RequestListener<FastLoginModel>() {
            @Override
            public void onSuccess(String tag, FastLoginModel fastLoginModel) {
                bindPhone.setValue(fastLoginModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                FastLoginModel fastLoginModel = new FastLoginModel();
                fastLoginModel.errMsg = errMsg;
                fastLoginModel.errCode = Integer.parseInt(errCode);
                bindPhone.setValue(fastLoginModel);
            }
        });
    }

    /**
     * Passes a null tag to LoginBiz.sendSms and publishes the server model, or an error model, on
     * sendSmsMuta.
     */
    public void sendSms(String phone) {
        LoginBiz.getInstance().sendSms(null, phone, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel baseModel) {
                sendSmsMuta.setValue(baseModel);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel baseModel = new BaseModel();
                baseModel.errMsg = errMsg;
                baseModel.errCode = Integer.parseInt(errCode);
                sendSmsMuta.setValue(baseModel);
            }

        });
    }
}
