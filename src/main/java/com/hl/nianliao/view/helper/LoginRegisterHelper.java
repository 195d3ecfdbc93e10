/*
 * Checks that a phone number has the expected form and, if it does, asks LoginBiz to send an SMS
 * code. Loading, success and failure are reported through a listener that must be set beforehand.
 */
package com.hl.nianliao.view.helper;

import com.hl.nianliao.biz2.login.LoginBiz;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

/** Sends the SMS code for login, registration and password reset after checking the phone number. */
public class LoginRegisterHelper {
    public interface LoginRegisterListener {
        void onSuccess(boolean sent);

        void onError(String msg);

        void onLoading();
    }

    private LoginRegisterListener listener;

    /**
     * Must be called before validatePhone(), which uses the listener without a null check.
     */
    public void setLoginRegisterListener(LoginRegisterListener listener) {
        this.listener = listener;
    }

    public void validatePhone(String phone) {
        // Accepts only 11 digits that begin with 1, so 12345678901 passes. Null, a number with a
        // "+" prefix or a 10-digit number goes to onError() and no request is sent.
        if (phone == null || !phone.matches("1\\d{10}")) {
            listener.onError("请输入正确的手机号");
            return;
        }
        // onLoading() fires only after the format check passes, just before the request starts.
        listener.onLoading();
        LoginBiz.getInstance().sendSms(null, phone, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel result) {
                listener.onSuccess(true);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                listener.onError(msg);
            }
        });
    }
}
