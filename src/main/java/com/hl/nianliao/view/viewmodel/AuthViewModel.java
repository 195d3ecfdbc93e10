/*
 * Exposes three identity-check requests as LiveData, one field per request, so a screen receives a
 * result object whether the call succeeded or failed. On failure, a fresh model is filled by
 * failed with the error code and message. CallViewModel also uses failed for its error results.
 */
package com.hl.nianliao.view.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hl.nianliao.biz2.auth.AuthBiz;
import com.hl.nianliao.biz2.model.CardInfoModel;
import com.hl.nianliao.biz2.model.MahitoAuthModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

/** Identity checks: the ID card photos (name authentication) and the link of the real-person check. */
public class AuthViewModel extends ViewModel {
    public MutableLiveData<MahitoAuthModel> mahitoAuthModelMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<CardInfoModel> cardInfoModelMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseModel> saveMutableLiveData = new MutableLiveData<>();

    public void getRealAuthUrl() {
        AuthBiz.getInstance().getRealAuthUrl(new RequestListener<MahitoAuthModel>() {
            @Override
            public void onSuccess(String reqId, MahitoAuthModel model) {
                mahitoAuthModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                mahitoAuthModelMutableLiveData.setValue(failed(new MahitoAuthModel(), errCode, errMsg));
            }
        });
    }

    /** Reads one side of the ID card ("face" or "back") from its uploaded photo. */
    public void checkCard(String type, String cardUrl) {
        AuthBiz.getInstance().getCardNum(type, cardUrl, new RequestListener<CardInfoModel>() {
            @Override
            public void onSuccess(String reqId, CardInfoModel model) {
                // The requested side is written onto the answer, so one observer can tell the face
                // result from the back result.
                model.setType(type);
                cardInfoModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                CardInfoModel model = failed(new CardInfoModel(), errCode, errMsg);
                // A failure is tagged with its side too, so the observer knows which photo to ask
                // for again.
                model.setType(type);
                cardInfoModelMutableLiveData.setValue(model);
            }
        });
    }

    /** Saves the ID number with the photos ("faceUrl,backUrl"). */
    public void saveCardInfo(String cardNum, String cardUrls) {
        AuthBiz.getInstance().saveCardId(cardNum, cardUrls, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel model) {
                saveMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                saveMutableLiveData.setValue(failed(new BaseModel(), errCode, errMsg));
            }
        });
    }

    /**
     * Turns an error into a model. A numeric code is kept, while a non-numeric code and the code 1
     * both become -1. For example, "404" gives 404, "abc" gives -1 and "1" gives -1, so a failure
     * never carries the code 1.
     */
    static <T extends BaseModel> T failed(T model, String errCode, String errMsg) {
        try {
            model.errCode = Integer.parseInt(errCode);
        } catch (NumberFormatException e) {
            model.errCode = -1;
        }
        if (model.errCode == 1) model.errCode = -1;
        model.errMsg = errMsg;
        return model;
    }
}
