/*
 * Resets a password using a phone number, a verification code and a new password, and delivers the
 * outcome on forgotPwd.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.login.LoginBiz;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class ForgotPwdViewModel extends AndroidViewModel {


    /**
     * Holds the server model on success. On failure it is a new BaseModel with errMsg and errCode
     * parsed from the server's code string.
     */
    public MutableLiveData<BaseModel> forgotPwd = new MutableLiveData<>();

    public ForgotPwdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The three values are forwarded unchanged. There is no local check, so validation is left to
     * the caller and the server.
     */
    public void forgetPwd(String phone, String code, String pwd) {
        LoginBiz.getInstance().forgetPwd(phone, code, pwd, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                forgotPwd.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel baseModel = new BaseModel();
                baseModel.errMsg = errMsg;
                baseModel.errCode = Integer.parseInt(errCode);
                forgotPwd.setValue(baseModel);

            }
        });
    }

}
